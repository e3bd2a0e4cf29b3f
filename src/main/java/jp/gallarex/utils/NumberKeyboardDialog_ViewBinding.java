/*
 * Connects NumberKeyboardDialog's views to its fields and its click methods. The constructor looks
 * up each id under source; a missing id makes findRequiredView throw. Each view is cast into the
 * dialog's field. For the fifteen keys, the view is also kept in a private field and given a
 * DebouncingOnClickListener that calls the dialog method for that key. The number and title views
 * are only assigned. unbind nulls the dialog's fields and clears each saved listener. It can run
 * once: a second call throws IllegalStateException.
 */
package jp.gallarex.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

/**
 * Binds NumberKeyboardDialog's keys, number and title views, and routes each key's click to the
 * method of the same name (Cancel to setBtnCancel); unbind reverses this.
 */
public class NumberKeyboardDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private NumberKeyboardDialog target;

  /**
   * Each View field keeps its clickable view apart from the dialog's typed field, so unbind can
   * still clear the listener after the dialog's fields are nulled.
   */
  private View btnCView;

  private View btn0View;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn7View;

  private View btn8View;

  private View btn9View;

  private View btnDotView;

  private View btnCancelView;

  private View btnOkView;

  private View imageViewDeleteView;

  public NumberKeyboardDialog_ViewBinding(NumberKeyboardDialog target) {
    // Views are looked up from the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. The dialog's layout must therefore hold
   * all fifteen clickable views and both text views, or binding fails here.
   */
  public NumberKeyboardDialog_ViewBinding(final NumberKeyboardDialog target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message when the id is missing, and it
    // names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btnC, "field 'btnC' and method 'btnC'");
    // castView checks that the view is a Button and throws with the field name otherwise, so a
    // change of view class in the layout fails at bind time rather than at first use.
    target.btnC = Utils.castView(view, R.id.btnC, "field 'btnC'", Button.class);
    btnCView = view;
    // The debouncing listener filters rapid repeated taps before calling the dialog's method, so a
    // quick double tap on a key does not reach it twice. Every key gets its own anonymous listener
    // naming its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnC();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'btn0'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn2'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn3'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn4'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'btn5'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn5();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'btn6'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn6();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'btn7'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn7();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'btn8'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn8();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'btn9'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn9();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDot, "field 'btnDot' and method 'btnDot'");
    target.btnDot = Utils.castView(view, R.id.btnDot, "field 'btnDot'", Button.class);
    btnDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDot();
      }
    });
    // Cancel is the one key whose method does not share its field's name: its clicks go to
    // setBtnCancel.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOk();
      }
    });
    // The delete control is an ImageView rather than a Button, so it is cast as one, but it still
    // gets a click handler like the keys.
    view = Utils.findRequiredView(source, R.id.imageViewDelete, "field 'imageViewDelete' and method 'imageViewDelete'");
    target.imageViewDelete = Utils.castView(view, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    imageViewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewDelete();
      }
    });
    // The two text views are only assigned. They have no click handler, so there is no saved View
    // field for them to clean up in unbind.
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NumberKeyboardDialog target = this.target;
    // A second call throws here instead of passing silently, because this.target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that still touches these fields gets null, so the dialog must
    // not use them once unbound.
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
    target.imageViewDelete = null;
    target.textViewNumber = null;
    target.textViewTitle = null;

    // Listeners are cleared through the saved views because the dialog's fields are already null
    // here. Clearing them also drops the anonymous listeners, each of which holds the dialog.
    btnCView.setOnClickListener(null);
    btnCView = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btnDotView.setOnClickListener(null);
    btnDotView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    imageViewDeleteView.setOnClickListener(null);
    imageViewDeleteView = null;
  }
}
