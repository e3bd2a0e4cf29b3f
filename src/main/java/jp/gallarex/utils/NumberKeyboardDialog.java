/*
 * Shows a numeric keypad in a dialog, where the digit and dot keys append to textViewNumber, the
 * delete key drops the last character and C clears the text. OK hands the typed string to an
 * OnNumberKeyboardResultListener and dismisses, and Cancel calls the same listener's negative
 * callback and dismisses. The listener comes from the Context when it implements the interface,
 * from a constructor argument, or from setOnDialogResultListener, and the last one set is used.
 * When the title equals one of the two temperature strings, OK first runs
 * CheckStringUtils.tempValidation and stays open if the text would change.
 */
package jp.gallarex.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;

/**
 * Number keyboard emulator 数値入力用のテンキーエミュレータ
 */
public class NumberKeyboardDialog extends Dialog {

    @BindView(R.id.btnC)
    Button btnC;

    @BindView(R.id.btn0)
    Button btn0;

    @BindView(R.id.btn1)
    Button btn1;

    @BindView(R.id.btn2)
    Button btn2;

    @BindView(R.id.btn3)
    Button btn3;

    @BindView(R.id.btn4)
    Button btn4;

    @BindView(R.id.btn5)
    Button btn5;

    @BindView(R.id.btn6)
    Button btn6;

    @BindView(R.id.btn7)
    Button btn7;

    @BindView(R.id.btn8)
    Button btn8;

    @BindView(R.id.btn9)
    Button btn9;

    @BindView(R.id.btnDot)
    Button btnDot;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnOk)
    Button btnOk;

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.imageViewDelete)
    ImageView imageViewDelete;

    public OnNumberKeyboardResultListener onNumberKeyboardResultListener;

    /**
     * Takes the listener by casting the Context; if the Context does not implement the interface,
     * the stack trace is printed and the listener stays null, so OK does nothing until
     * setOnDialogResultListener is called.
     */
    public NumberKeyboardDialog(Context context, String title) {
        super(context, R.style.alert_dialog);
        // The layout must be set before ButterKnife.bind, which looks up every annotated view in
        // the window and throws if one is missing.
        this.setContentView(R.layout.number_keyboard);
        ButterKnife.bind(this);

        // Starts from empty text; every key handler builds on this string.
        textViewNumber.setText("");
        textViewTitle.setText(title);

        try {
            onNumberKeyboardResultListener = (OnNumberKeyboardResultListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the given listener as is, and it may be null; the title also decides whether OK applies
     * temperature validation.
     */
    public NumberKeyboardDialog(Context context, OnNumberKeyboardResultListener listener, String title) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.number_keyboard);
        ButterKnife.bind(this);

        textViewNumber.setText("");
        textViewTitle.setText(title);

        try {
            onNumberKeyboardResultListener = listener;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * With disableDot true the dot key is disabled, so the keys can only produce integers;
     * disableDot is a Boolean, and null throws a NullPointerException when unboxed.
     */
    public NumberKeyboardDialog(Context context, OnNumberKeyboardResultListener listener, String title, Boolean disableDot) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.number_keyboard);
        ButterKnife.bind(this);

        textViewNumber.setText("");
        textViewTitle.setText(title);

        try {
            if (disableDot) {
                btnDot.setEnabled(false);
            }
            onNumberKeyboardResultListener = listener;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shown text, for example to prefill a value; later key presses append to it and
     * nothing is validated here.
     */
    public void setNumber(String number) {
        this.textViewNumber.setText(number);
    }

    @OnClick(R.id.btnC)
    public void btnC() {
        textViewNumber.setText("");
    }

    /**
     * A dot is appended on every press, and a second dot is not blocked here.
     */
    @OnClick(R.id.btnDot)
    public void btnDot() {
        textViewNumber.append(".");
    }

    @OnClick(R.id.btn0)
    public void btn0() {
        textViewNumber.append("0");
    }

    @OnClick(R.id.btn1)
    public void btn1() {
        textViewNumber.append("1");
    }

    @OnClick(R.id.btn2)
    public void btn2() {
        textViewNumber.append("2");
    }

    @OnClick(R.id.btn3)
    public void btn3() {
        textViewNumber.append("3");
    }

    @OnClick(R.id.btn4)
    public void btn4() {
        textViewNumber.append("4");
    }

    @OnClick(R.id.btn5)
    public void btn5() {
        textViewNumber.append("5");
    }

    @OnClick(R.id.btn6)
    public void btn6() {
        textViewNumber.append("6");
    }

    @OnClick(R.id.btn7)
    public void btn7() {
        textViewNumber.append("7");
    }

    @OnClick(R.id.btn8)
    public void btn8() {
        textViewNumber.append("8");
    }

    @OnClick(R.id.btn9)
    public void btn9() {
        textViewNumber.append("9");
    }

    /**
     * Removes the last character, so "36.5" becomes "36."; the length check keeps substring from
     * being called with -1 on empty text.
     */
    @OnClick(R.id.imageViewDelete)
    public void imageViewDelete() {
        if (textViewNumber.getText().length() > 0) {
            textViewNumber.setText(textViewNumber.getText().toString().substring(0, textViewNumber.getText().length() - 1));
        }
    }

    @OnClick(R.id.btnOk)
    public void btnOk() {
        // Without a listener the press is ignored and the dialog stays open.
        if (onNumberKeyboardResultListener != null) {
            String number = textViewNumber.getText().toString();
            String validatedNumber = number;
            // Validation applies only when the shown title equals one of the two temperature
            // strings from resources.
            if(textViewTitle.getText().equals(getContext().getString(R.string.tempreature_c)) || textViewTitle.getText().equals(getContext().getString(R.string.body_temperature))) {
                validatedNumber = CheckStringUtils.tempValidation(getContext(), number);
                // A result that differs from the input is shown as a toast, and OK returns without
                // notifying or dismissing.
                if (!number.equals(validatedNumber)) {
                    Toast.makeText(getContext(), validatedNumber, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Passes the raw typed string, which may be empty or end in a dot.
            onNumberKeyboardResultListener.onPositiveNumberKeyboardResult(number);
            dismiss();
        }
    }


    /**
     * Unlike OK, Cancel dismisses even when no listener is set.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        if (onNumberKeyboardResultListener != null) {
            onNumberKeyboardResultListener.onNegativeKeyboardResult();
        }

        dismiss();
    }

    /**
     * Replaces any listener set by a constructor or taken from the Context.
     */
    public void setOnDialogResultListener(OnNumberKeyboardResultListener listener) {
        onNumberKeyboardResultListener = listener;
    }


    /**
     * The positive callback receives the text from OK, and the negative one is called from Cancel
     * with no argument.
     */
    public interface OnNumberKeyboardResultListener {
        void onPositiveNumberKeyboardResult(String number);

        void onNegativeKeyboardResult();
    }
}
