/*
 * Connects SelectCalendarTypeActivity's annotated fields and click handlers to its inflated
 * layout. The constructor looks up each view by id, stores it in the matching activity field, and
 * wires the three tappable rows to onTopRL, onBottomRL and onDayCare. The clicked views are also
 * kept here so unbind can detach their listeners and null every field. A binding can be unbound
 * only once.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SelectCalendarTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SelectCalendarTypeActivity target;

  private View view2131297246;

  private View view2131297245;

  private View view2131296696;

  public SelectCalendarTypeActivity_ViewBinding(SelectCalendarTypeActivity target) {
    // This form searches the window's decor view, so the layout must already be set; onCreate
    // calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCalendarTypeActivity_ViewBinding(final SelectCalendarTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, with the quoted text naming the field
    // that failed.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.onTopRL, "field 'onTopRL' and method 'onTopRL'");
    target.onTopRL = Utils.castView(view, R.id.onTopRL, "field 'onTopRL'", RelativeLayout.class);
    view2131297246 = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.onBottomRL, "field 'onBottomRL' and method 'onBottomRL'");
    target.onBottomRL = Utils.castView(view, R.id.onBottomRL, "field 'onBottomRL'", RelativeLayout.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.dayCare, "field 'dayCare' and method 'onDayCare'");
    target.dayCare = Utils.castView(view, R.id.dayCare, "field 'dayCare'", RelativeLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayCare();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCalendarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call hits the IllegalStateException above.
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.onTopRL = null;
    target.onBottomRL = null;
    target.dayCare = null;

    // Removing the listeners stops the views from holding anonymous classes that point back at the
    // activity.
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
