/*
 * Connects a NumberKeyboardDialogWithDatePicker to the views of its window: the constructor looks
 * up each required view by id, stores it in the dialog's matching field, and installs a
 * DebouncingOnClickListener that forwards clicks to the dialog's handler method. Each clickable
 * view is also kept in a private field here so unbind can detach its listener. Every lookup is
 * required, so construction throws when an id is missing or a view has a different type than its
 * field. unbind clears the dialog fields and the kept views and works once; a second call throws
 * IllegalStateException.
 */
package jp.gallarex.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class NumberKeyboardDialogWithDatePicker_ViewBinding implements Unbinder {
  /**
   * The bound dialog; set to null by unbind, which is how a repeated unbind is detected.
   */
  private NumberKeyboardDialogWithDatePicker target;

  /**
   * This field and the sixteen below each keep one clickable view (C, the ten digits, dot, Cancel,
   * OK, delete, Now and Edit, as assigned in the constructor) so unbind can remove its listener.
   */
  private View view2131296465;

  private View view2131296451;

  private View view2131296452;

  private View view2131296453;

  private View view2131296454;

  private View view2131296455;

  private View view2131296456;

  private View view2131296457;

  private View view2131296458;

  private View view2131296459;

  private View view2131296460;

  private View view2131296469;

  private View view2131296466;

  private View view2131296476;

  private View view2131296968;

  private View view2131296540;

  private View view2131296528;

  /**
   * Binds against the dialog window's decor view, so the dialog must already have called
   * setContentView with a layout that has every id below.
   */
  public NumberKeyboardDialogWithDatePicker_ViewBinding(
      NumberKeyboardDialogWithDatePicker target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so the anonymous listeners can call
   * it.
   */
  public NumberKeyboardDialogWithDatePicker_ViewBinding(final NumberKeyboardDialogWithDatePicker target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method and appears in the exception thrown when the id
    // is not found under source.
    view = Utils.findRequiredView(source, R.id.btnC, "field 'btnC' and method 'btnC'");
    // castView checks that the found view is a Button and throws if it is another type, so the
    // layout and the field type must agree.
    target.btnC = Utils.castView(view, R.id.btnC, "field 'btnC'", Button.class);
    view2131296465 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending its re-enable on the main thread, so a quick double tap calls btnC only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnC();
      }
    });
    // The digit keys repeat the same three steps: find and cast into the dialog field, keep the
    // view for unbind, then forward clicks to the method with the same name.
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'btn0'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn2'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn3'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn4'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'btn5'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn5();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'btn6'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn6();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'btn7'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn7();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'btn8'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn8();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'btn9'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn9();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDot, "field 'btnDot' and method 'btnDot'");
    target.btnDot = Utils.castView(view, R.id.btnDot, "field 'btnDot'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDot();
      }
    });
    // Cancel is the one button whose handler name differs from its field: its clicks go to
    // setBtnCancel.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    // Clicks go to btnOk, which may keep the dialog open when temperature validation rejects the
    // text.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOk();
      }
    });
    // These three views have no click handlers, so each is found and type-checked in one call and
    // not kept for unbind.
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", MaterialEditText.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // The delete key is an ImageView rather than a Button, so castView checks for that type.
    view = Utils.findRequiredView(source, R.id.imageViewDelete, "field 'imageViewDelete' and method 'imageViewDelete'");
    target.imageViewDelete = Utils.castView(view, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageViewDelete();
      }
    });
    // Now and Edit have a handler method but no dialog field, so the view is found without a cast
    // and kept only for unbind; the description names just the method.
    view = Utils.findRequiredView(source, R.id.buttonNow, "method 'buttonNow'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEdit, "method 'buttonEdit'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonEdit();
      }
    });
  }

  @Override
  public void unbind() {
    NumberKeyboardDialogWithDatePicker target = this.target;
    // target is cleared on the next line before anything else, so a second unbind fails here
    // instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the dialog; dialog methods that use these fields cannot be called
    // after this.
    target.btnC = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnDot = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.textDate = null;
    target.textViewNumber = null;
    target.textViewTitle = null;
    target.imageViewDelete = null;

    // Each listener is removed before its view reference is dropped, so a later click on that view
    // no longer reaches the dialog.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
