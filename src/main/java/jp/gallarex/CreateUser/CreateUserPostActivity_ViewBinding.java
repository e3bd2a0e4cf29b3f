/*
 * Binds CreateUserPostActivity's root, btnLogin and tvTittle fields to views under the given root,
 * and each lookup must find a view of the stated type. The one-argument constructor searches the
 * window's decor view. unbind sets the three fields to null and throws IllegalStateException if it
 * is called a second time.
 */
package jp.gallarex.CreateUser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;

import jp.gallarex.R;

public class CreateUserPostActivity_ViewBinding implements Unbinder {
  private CreateUserPostActivity target;

  public CreateUserPostActivity_ViewBinding(CreateUserPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateUserPostActivity_ViewBinding(CreateUserPostActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", CircularProgressButton.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'tvTittle'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateUserPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.btnLogin = null;
    target.tvTittle = null;
  }
}
