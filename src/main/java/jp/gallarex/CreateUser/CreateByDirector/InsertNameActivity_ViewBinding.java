/*
 * Connects InsertNameActivity's annotated view fields to views found by id, and routes clicks on
 * buttonSubmit and sexBtn to the activity's methods of the same names. unbind clears the fields
 * and detaches the listeners again.
 */
package jp.gallarex.CreateUser.CreateByDirector;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class InsertNameActivity_ViewBinding implements Unbinder {
  private InsertNameActivity target;

  private View sexBtnView;

  private View buttonSubmitView;

  public InsertNameActivity_ViewBinding(InsertNameActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InsertNameActivity_ViewBinding(final InsertNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these ids with the matching class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.textFieldName, "field 'textFieldName'", MaterialEditText.class);
    target.textFieldName2 = Utils.findRequiredViewAsType(source, R.id.textFieldName2, "field 'textFieldName2'", MaterialEditText.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.textSex, "field 'textSex'", MaterialEditText.class);
    // buttonSubmit is both a field and a click target. Its view is cast into the field and also
    // kept in buttonSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'buttonSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmit();
      }
    });
    // sexBtn has only a click method and no field, so its view is stored only in sexBtnView.
    view = Utils.findRequiredView(source, R.id.sexBtn, "method 'sexBtn'");
    sexBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexBtn();
      }
    });
  }

  @Override
  public void unbind() {
    InsertNameActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.rlSex = null;
    target.textFieldName = null;
    target.textFieldName2 = null;
    target.textSex = null;
    target.buttonSubmit = null;

    // Both listeners are removed so that the views no longer call into the activity once the
    // bindings are cleared.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    sexBtnView.setOnClickListener(null);
    sexBtnView = null;
  }
}
