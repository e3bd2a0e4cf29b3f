/*
 * Connects DomainSwitchActivity's layout to its fields and click methods. The constructor looks up
 * three text fields, two views that are both fields and click targets, and two click-only views,
 * keeping each clickable view so unbind can detach its listener. Unbind clears the activity's
 * fields, removes all four listeners and drops the references, and can run only once.
 */
package jp.gallarex;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DomainSwitchActivity_ViewBinding implements Unbinder {
  private DomainSwitchActivity target;

  private View btnLoginView;
  private View passwordButtonView;
  private View buttonDomainView;
  private View buttonLinkView;

  public DomainSwitchActivity_ViewBinding(DomainSwitchActivity target) {
    // Searches the window's decor view, so the layout must already be set; the activity binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DomainSwitchActivity_ViewBinding(final DomainSwitchActivity target, View source) {
    this.target = target;

    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.textFieldName, "field 'textFieldName'", MaterialEditText.class);
    target.textFieldPassword = Utils.findRequiredViewAsType(source, R.id.textFieldPassword, "field 'textFieldPassword'", MaterialEditText.class);
    target.textFieldLink = Utils.findRequiredViewAsType(source, R.id.textFieldLink, "field 'textFieldLink'", MaterialEditText.class);
    View view;
    // One lookup serves both the field, via castView, and the listener, so the field and the click
    // handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", CircularProgressButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run btnLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordButton, "field 'passwordButton' and method 'passwordButton'");
    target.passwordButton = Utils.castView(view, R.id.passwordButton, "field 'passwordButton'", Button.class);
    passwordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordButton();
      }
    });
    // buttonDomain and buttonLink have no fields in the activity, so only the listener is attached
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.buttonDomain, "method 'buttonDomain'");
    buttonDomainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDomain();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLink, "method 'buttonLink'");
    buttonLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonLink();
      }
    });
  }

  @Override
  public void unbind() {
    DomainSwitchActivity target = this.target;
    // The null check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldName = null;
    target.textFieldPassword = null;
    target.textFieldLink = null;
    target.btnLogin = null;
    target.passwordButton = null;

    // The anonymous listeners capture the target parameter, so removing them stops these views
    // from keeping the activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    passwordButtonView.setOnClickListener(null);
    passwordButtonView = null;
    buttonDomainView.setOnClickListener(null);
    buttonDomainView = null;
    buttonLinkView.setOnClickListener(null);
    buttonLinkView = null;
  }
}
