/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * It gives every clickable view a DebouncingOnClickListener that calls the matching LoginActivity
 * method. It keeps its own reference to each of those views, so that unbind can later clear the
 * target's fields and detach every listener; a second unbind throws.
 */
package jp.gallarex;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These eight views are kept only so unbind can remove their click listeners; the target's own
   * fields are nulled separately.
   */
  private View btnLoginView;
  private View BtnNewUserView;
  private View passwordButtonView;
  private View trialBtnView;
  private View buttonCodeView;
  private View termsOfServiceView;
  private View privacyPolicyView;
  private View buttonDomainView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has another type, so a layout change breaks binding at once rather than leaving a
    // null field.
    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.textFieldName, "field 'textFieldName'", MaterialEditText.class);
    target.textFieldPassword = Utils.findRequiredViewAsType(source, R.id.textFieldPassword, "field 'textFieldPassword'", MaterialEditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", CircularProgressButton.class);
    btnLoginView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap does not run btnLogin twice together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnNewUser, "field 'BtnNewUser' and method 'BtnNewUser'");
    target.BtnNewUser = Utils.castView(view, R.id.BtnNewUser, "field 'BtnNewUser'", Button.class);
    BtnNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnNewUser();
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
    view = Utils.findRequiredView(source, R.id.trialBtn, "field 'trialBtn' and method 'trialBtn'");
    target.trialBtn = Utils.castView(view, R.id.trialBtn, "field 'trialBtn'", Button.class);
    trialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trialBtn();
      }
    });
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'textViewVersion'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.publicFacilityLayout = Utils.findRequiredViewAsType(source, R.id.public_facility_layout, "field 'publicFacilityLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCode, "field 'buttonCode' and method 'buttonCode'");
    target.buttonCode = Utils.castView(view, R.id.buttonCode, "field 'buttonCode'", Button.class);
    buttonCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_service, "field 'termsOfServiceButton' and method 'termsOfServiceButton'");
    target.termsOfServiceButton = Utils.castView(view, R.id.terms_of_service, "field 'termsOfServiceButton'", Button.class);
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsOfServiceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicyButton' and method 'privacyPolicyButton'");
    target.privacyPolicyButton = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicyButton'", Button.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyButton();
      }
    });
    // buttonDomain is bound only for its click method and has no LoginActivity field, so unbind
    // clears its listener but no target field.
    view = Utils.findRequiredView(source, R.id.buttonDomain, "method 'buttonDomain'");
    buttonDomainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDomain();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and calling it again
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.textFieldName = null;
    target.textFieldPassword = null;
    target.btnLogin = null;
    target.BtnNewUser = null;
    target.passwordButton = null;
    target.trialBtn = null;
    target.textViewVersion = null;
    target.ll2 = null;
    target.publicFacilityLayout = null;
    target.buttonCode = null;
    target.termsOfServiceButton = null;
    target.privacyPolicyButton = null;

    // Each listener captured target, so removing them stops the retained views from referring back
    // to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    BtnNewUserView.setOnClickListener(null);
    BtnNewUserView = null;
    passwordButtonView.setOnClickListener(null);
    passwordButtonView = null;
    trialBtnView.setOnClickListener(null);
    trialBtnView = null;
    buttonCodeView.setOnClickListener(null);
    buttonCodeView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    buttonDomainView.setOnClickListener(null);
    buttonDomainView = null;
  }
}
