/*
 * Looks up the icon, title and body views in a row layout and assigns them to a
 * CreateAccountConfirmActivity.MyViewHolder, failing at once if any view is missing or has the
 * wrong type; unbind later nulls those fields and may run only once.
 */
package jp.gallarex.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateAccountConfirmActivity$MyViewHolder_ViewBinding implements Unbinder {
  private CreateAccountConfirmActivity.MyViewHolder target;

  @UiThread
  public CreateAccountConfirmActivity$MyViewHolder_ViewBinding(CreateAccountConfirmActivity.MyViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountConfirmActivity.MyViewHolder target = this.target;
    // A second unbind finds target already null from the first call and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.body = null;
  }
}
