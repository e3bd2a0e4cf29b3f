/*
 * Binds CreateUserCheckActivity's annotated fields to views in its layout and sends clicks on
 * btnEdit and btnDone to the methods of the same name; ButterKnife.bind creates it during
 * onCreate. Every lookup is required, so a missing or wrongly typed view fails at bind time with a
 * message naming the field. unbind undoes all of this and may run only once.
 */
package jp.gallarex.CreateUser;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreateUserCheckActivity_ViewBinding implements Unbinder {
  private CreateUserCheckActivity target;

  /**
   * Kept so that unbind can detach the click listeners from the same views.
   */
  private View btnEditView;
  private View btnDoneView;

  public CreateUserCheckActivity_ViewBinding(CreateUserCheckActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CreateUserCheckActivity_ViewBinding(final CreateUserCheckActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textDisplayName = Utils.findRequiredViewAsType(source, R.id.textDisplayName, "field 'textDisplayName'", MaterialEditText.class);
    target.readNameText = Utils.findRequiredViewAsType(source, R.id.readNameText, "field 'readNameText'", MaterialEditText.class);
    target.textLoginName = Utils.findRequiredViewAsType(source, R.id.textLoginName, "field 'textLoginName'", MaterialEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.textPassword, "field 'textPassword'", MaterialEditText.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", MaterialEditText.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", MaterialEditText.class);
    target.guardiantRL = Utils.findRequiredViewAsType(source, R.id.guardiantRL, "field 'guardiantRL'", RelativeLayout.class);
    target.childTextDisplayName = Utils.findRequiredViewAsType(source, R.id.childTextDisplayName, "field 'childTextDisplayName'", MaterialEditText.class);
    target.childNameReadText = Utils.findRequiredViewAsType(source, R.id.childNameReadText, "field 'childNameReadText'", MaterialEditText.class);
    target.childBirthText = Utils.findRequiredViewAsType(source, R.id.childBirthText, "field 'childBirthText'", MaterialEditText.class);
    target.childGenderText = Utils.findRequiredViewAsType(source, R.id.childGenderText, "field 'childGenderText'", MaterialEditText.class);
    target.childSchoolText = Utils.findRequiredViewAsType(source, R.id.childSchoolText, "field 'childSchoolText'", MaterialEditText.class);
    // The view is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'btnEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap does not run btnEdit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDone();
      }
    });
  }

  @Override
  public void unbind() {
    CreateUserCheckActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.textDisplayName = null;
    target.readNameText = null;
    target.textLoginName = null;
    target.textPassword = null;
    target.textPhone = null;
    target.textEmail = null;
    target.guardiantRL = null;
    target.childTextDisplayName = null;
    target.childNameReadText = null;
    target.childBirthText = null;
    target.childGenderText = null;
    target.childSchoolText = null;
    target.btnEdit = null;
    target.btnDone = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
