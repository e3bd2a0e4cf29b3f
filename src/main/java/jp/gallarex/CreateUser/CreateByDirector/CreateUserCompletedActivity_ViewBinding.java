/*
 * Connects CreateUserCompletedActivity's annotated fields to views found by id, and forwards
 * clicks on buttonOK to the activity's buttonOK method. unbind undoes both.
 */
package jp.gallarex.CreateUser.CreateByDirector;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateUserCompletedActivity_ViewBinding implements Unbinder {
  private CreateUserCompletedActivity target;

  private View buttonOKView;

  public CreateUserCompletedActivity_ViewBinding(CreateUserCompletedActivity target) {
    // This form looks views up under the window's decor view, so setContentView must already have
    // run, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CreateUserCompletedActivity_ViewBinding(final CreateUserCompletedActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDetail = Utils.findRequiredViewAsType(source, R.id.textViewDetail, "field 'textViewDetail'", TextView.class);
    // The button view is also kept in buttonOKView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'buttonOK'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
    buttonOKView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before calling buttonOK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOK();
      }
    });
  }

  @Override
  public void unbind() {
    CreateUserCompletedActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDetail = null;
    target.buttonOK = null;

    buttonOKView.setOnClickListener(null);
    buttonOKView = null;
  }
}
