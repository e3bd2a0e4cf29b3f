/*
 * Binds ChildScheduleActivity's toolbar field and wires its two rows, rlEdit and rlResult, to the
 * create and result click handlers. The rows have no fields in the activity; they are kept here
 * only so unbind can remove their listeners. Unbinding twice throws.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChildScheduleActivity_ViewBinding implements Unbinder {
  private ChildScheduleActivity target;

  private View view2131297414;

  private View view2131297461;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ChildScheduleActivity_ViewBinding(ChildScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildScheduleActivity_ViewBinding(final ChildScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fails immediately if the layout lacks rlEdit. The quoted text names only the method because
    // no field receives this view.
    view = Utils.findRequiredView(source, R.id.rlEdit, "method 'onClickCreateLayout'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlResult, "method 'onClickResultLayout'");
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResultLayout();
      }
    });
  }

  @Override
  public void unbind() {
    ChildScheduleActivity target = this.target;
    // The target reference doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listeners drops their references to the activity.
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
  }
}
