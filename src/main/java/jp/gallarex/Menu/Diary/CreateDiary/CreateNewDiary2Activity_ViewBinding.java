/*
 * Connects CreateNewDiary2Activity's annotated view fields to views of its layout, and its click
 * methods to listeners on those views, and unbind undoes both. The constructor looks up each view
 * by id in the source view and casts it to the field's type. It also sets debouncing click
 * listeners on the three photo slots, the recover button and the next button. Views that carry
 * listeners are also kept here, so unbind can clear them after setting the activity's view fields
 * to null.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreateNewDiary2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CreateNewDiary2Activity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View iv1Click;
  private View iv2Click;
  private View iv3Click;
  private View buttonRecoverClick;
  private View btnNextClick;

  public CreateNewDiary2Activity_ViewBinding(CreateNewDiary2Activity target) {
    // With no source view given, the window's decor view is searched, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewDiary2Activity_ViewBinding(final CreateNewDiary2Activity target, View source) {
    this.target = target;

    // The description text names the field in the error raised when the id is absent or the view
    // has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MaterialEditText.class);
    target.relativeLayoutOption = Utils.findRequiredViewAsType(source, R.id.relativeLayoutOption, "field 'relativeLayoutOption'", RelativeLayout.class);
    target.optionText = Utils.findRequiredViewAsType(source, R.id.optionText, "field 'optionText'", MaterialEditText.class);
    View view;
    // For views that have both a field and a click method, one lookup serves both: the view is
    // cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'iv1'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1Click = view;
    // The debouncing listener forwards a click to the activity method while filtering out rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv1();
      }
    });
    target.iv1_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_diary_1, "field 'iv1_minus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'iv2'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv2();
      }
    });
    target.iv2_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_diary_2, "field 'iv2_minus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'iv3'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv3();
      }
    });
    target.iv3_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_diary_3, "field 'iv3_minus'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonRecover, "field 'buttonRecover' and method 'buttonRecover'");
    target.buttonRecover = Utils.castView(view, R.id.buttonRecover, "field 'buttonRecover'", Button.class);
    buttonRecoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRecover();
      }
    });
    // btnNext has a click method but no field, so its view is kept only here.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewDiary2Activity target = this.target;
    // A second call finds target null and throws, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.editText = null;
    target.relativeLayoutOption = null;
    target.optionText = null;
    target.iv1 = null;
    target.iv1_minus = null;
    target.iv2 = null;
    target.iv2_minus = null;
    target.iv3 = null;
    target.iv3_minus = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.buttonRecover = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    iv1Click.setOnClickListener(null);
    iv1Click = null;
    iv2Click.setOnClickListener(null);
    iv2Click = null;
    iv3Click.setOnClickListener(null);
    iv3Click = null;
    buttonRecoverClick.setOnClickListener(null);
    buttonRecoverClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
  }
}
