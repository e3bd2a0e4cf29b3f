/*
 * Wires DIYActivity's view fields and click handlers to the views under a given root. The
 * constructor looks up each required view, stores it in the activity and hooks its clicks to the
 * matching activity method through a debouncing listener. The view fields of this class keep each
 * clickable view so that unbind can detach its listener later. One instance serves one bind and
 * unbind cycle.
 */
package jp.gallarex.DIYActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class DIYActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is cleared in unbind, which is how a second unbind call is detected.
   */
  private DIYActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener and drop the reference.
   */
  private View view7f09043f;

  private View view7f09043c;

  private View view7f090441;

  private View view7f090437;

  private View view7f09043b;

  private View view7f09043e;

  private View view7f09043a;

  private View view7f090440;

  private View view7f090121;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or the required lookups throw.
   */
  public DIYActivity_ViewBinding(DIYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DIYActivity_ViewBinding(final DIYActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the field and given the
    // listener.
    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view is
    // of another type, so a layout change surfaces here at bind time.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Views with both a field and a click method are looked up once, cast separately for the
    // field, and saved so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.relativeLayoutHealth, "field 'relativeLayoutHealth' and method 'relativeLayoutHealth'");
    target.relativeLayoutHealth = Utils.castView(view, R.id.relativeLayoutHealth, "field 'relativeLayoutHealth'", RelativeLayout.class);
    view7f09043f = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // back, so a rapid double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutDiary, "field 'relativeLayoutDiary' and method 'relativeLayoutDiary'");
    target.relativeLayoutDiary = Utils.castView(view, R.id.relativeLayoutDiary, "field 'relativeLayoutDiary'", RelativeLayout.class);
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutDiary();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutNotification, "field 'relativeLayoutNotification' and method 'relativeLayoutNotification'");
    target.relativeLayoutNotification = Utils.castView(view, R.id.relativeLayoutNotification, "field 'relativeLayoutNotification'", RelativeLayout.class);
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutAlbum, "field 'relativeLayoutAlbum' and method 'relativeLayoutAlbum'");
    target.relativeLayoutAlbum = Utils.castView(view, R.id.relativeLayoutAlbum, "field 'relativeLayoutAlbum'", RelativeLayout.class);
    view7f090437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutCalendar, "field 'relativeLayoutCalendar' and method 'relativeLayoutCalendar'");
    target.relativeLayoutCalendar = Utils.castView(view, R.id.relativeLayoutCalendar, "field 'relativeLayoutCalendar'", RelativeLayout.class);
    view7f09043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutFood, "field 'relativeLayoutFood' and method 'relativeLayoutFood'");
    target.relativeLayoutFood = Utils.castView(view, R.id.relativeLayoutFood, "field 'relativeLayoutFood'", RelativeLayout.class);
    view7f09043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutBus, "field 'relativeLayoutBus' and method 'relativeLayoutBus'");
    target.relativeLayoutBus = Utils.castView(view, R.id.relativeLayoutBus, "field 'relativeLayoutBus'", RelativeLayout.class);
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutBus();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutLate, "field 'relativeLayoutLate' and method 'relativeLayoutLate'");
    target.relativeLayoutLate = Utils.castView(view, R.id.relativeLayoutLate, "field 'relativeLayoutLate'", RelativeLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLayoutLate();
      }
    });
    // tvAlbum is only bound, with no click handler.
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    // buttonQR has a click handler but no field in the activity, so only this class holds the
    // view.
    view = Utils.findRequiredView(source, R.id.buttonQR, "method 'buttonQR'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonQR();
      }
    });
  }

  /**
   * Must run at most once; after it the activity's view fields are null, so any activity code that
   * touches them afterwards will meet null.
   */
  @Override
  public void unbind() {
    DIYActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.ll = null;
    target.relativeLayoutHealth = null;
    target.relativeLayoutDiary = null;
    target.relativeLayoutNotification = null;
    target.relativeLayoutAlbum = null;
    target.relativeLayoutCalendar = null;
    target.relativeLayoutFood = null;
    target.relativeLayoutBus = null;
    target.relativeLayoutLate = null;
    target.tvAlbum = null;

    // Listeners are removed because each one captures the activity; leaving them would keep the
    // activity reachable from the views.
    view7f09043f.setOnClickListener(null);
    view7f09043f = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f090437.setOnClickListener(null);
    view7f090437 = null;
    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
    view7f09043e.setOnClickListener(null);
    view7f09043e = null;
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
