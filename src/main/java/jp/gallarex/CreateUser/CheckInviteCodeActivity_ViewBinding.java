/*
 * Connects CheckInviteCodeActivity's root and textCode fields and its back and submit click
 * handlers to views by id, throwing if any is missing. The two view fields keep the clicked views
 * so unbind can remove their listeners.
 */
package jp.gallarex.CreateUser;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CheckInviteCodeActivity_ViewBinding implements Unbinder {
  private CheckInviteCodeActivity target;

  private View view2131296412;

  private View view2131296550;

  public CheckInviteCodeActivity_ViewBinding(CheckInviteCodeActivity target) {
    // With no explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInviteCodeActivity_ViewBinding(final CheckInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.textCode, "field 'textCode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296412 = view;
    // DebouncingOnClickListener drops clicks that come too soon after another, so a double tap
    // does not send the invite code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'buttonSubmit'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.textCode = null;

    // The listeners are detached so these views no longer reach the activity after unbinding.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
