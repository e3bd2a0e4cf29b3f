/*
 * Binds a TuttionActivity's toolbar and three RelativeLayout fields to views found under a given
 * root view, and wires four views to click handlers on the activity through debouncing listeners.
 * The constructor must run after the activity's layout is set, because each lookup is required and
 * fails when its id is absent. unbind() reverses the work: it nulls the activity's fields,
 * detaches each listener and drops the stored view references, and it may run only once.
 */
package jp.gallarex.TuttionActivity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class TuttionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target marks the bindings as already cleared.
   */
  private TuttionActivity target;

  /**
   * Each of the four View fields keeps a clicked view so unbind() can remove its listener; the
   * buttonQR view is kept only here, since the activity gets no field for it.
   */
  private View view7f090440;

  private View view7f090441;

  private View view7f09043b;

  private View view7f090121;

  public TuttionActivity_ViewBinding(TuttionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TuttionActivity_ViewBinding(final TuttionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, and the message names both so a
    // missing view reports what depended on it.
    view = Utils.findRequiredView(source, R.id.relativeLayoutLate, "field 'relativeLayoutLate' and method 'relativeLayoutLate'");
    target.relativeLayoutLate = Utils.castView(view, R.id.relativeLayoutLate, "field 'relativeLayoutLate'", RelativeLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutLate();
      }
    });
    // The field and handler names differ here: clicks on relativeLayoutNotification call
    // relativeLayoutReport().
    view = Utils.findRequiredView(source, R.id.relativeLayoutNotification, "field 'relativeLayoutNotification' and method 'relativeLayoutReport'");
    target.relativeLayoutNotification = Utils.castView(view, R.id.relativeLayoutNotification, "field 'relativeLayoutNotification'", RelativeLayout.class);
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutCalendar, "field 'relativeLayoutCalendar' and method 'relativeLayoutCalendar'");
    target.relativeLayoutCalendar = Utils.castView(view, R.id.relativeLayoutCalendar, "field 'relativeLayoutCalendar'", RelativeLayout.class);
    view7f09043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutCalendar();
      }
    });
    // Only a click handler is bound for this id; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.buttonQR, "method 'buttonQR'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonQR();
      }
    });
  }

  @Override
  public void unbind() {
    TuttionActivity target = this.target;
    // A second call throws here instead of reaching setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.relativeLayoutLate = null;
    target.relativeLayoutNotification = null;
    target.relativeLayoutCalendar = null;

    // Removing each listener drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
