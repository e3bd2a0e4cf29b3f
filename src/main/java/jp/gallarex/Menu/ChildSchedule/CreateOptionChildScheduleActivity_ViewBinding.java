/*
 * Binds CreateOptionChildScheduleActivity's list and toolbar fields to views under a root view. It
 * also attaches a repeat-tap-filtering click listener to the next button that calls
 * onClickbtnNext. unbind clears the fields and the listener and throws if called a second time.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateOptionChildScheduleActivity_ViewBinding implements Unbinder {
  private CreateOptionChildScheduleActivity target;

  /**
   * The next button has no activity field, so unbind reaches it only through this reference.
   */
  private View btnNextClickView;

  public CreateOptionChildScheduleActivity_ViewBinding(CreateOptionChildScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOptionChildScheduleActivity_ViewBinding(final CreateOptionChildScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Like every lookup here, this throws IllegalStateException if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickbtnNext'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOptionChildScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the steps, so a repeated unbind fails at the check above.
    this.target = null;

    target.listview = null;
    target.toolbar = null;

    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
