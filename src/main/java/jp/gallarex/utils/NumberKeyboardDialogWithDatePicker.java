/*
 * Shows the same numeric keypad as a dialog, adding a date field filled with a short date-and-time
 * string, a Now button that refills it with the current time, and an Edit button. OK sends the
 * typed text to an OnNumberKeyboardResultListener, while Cancel and Edit both call its negative
 * callback, with isEdit false or true, and each then dismisses. Temperature titles make OK run
 * CheckStringUtils.tempValidation and keep the dialog open with a toast when the text would
 * change. Each constructor sets the window to keep the system soft keyboard hidden.
 */
package jp.gallarex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;

/**
Number keyboard emulator with date and time picker 数値入力用のテンキーエミュレータ
 */
public class NumberKeyboardDialogWithDatePicker extends Dialog {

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

    @BindView(R.id.textDate)
    MaterialEditText textDate;

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.imageViewDelete)
    ImageView imageViewDelete;

    public OnNumberKeyboardResultListener onNumberKeyboardResultListener;

    /**
     * Only this constructor uses the date layout and fills textDate; the listener is cast from the
     * Context and stays null, after a printed stack trace, when the Context does not implement the
     * interface.
     */
    public NumberKeyboardDialogWithDatePicker(Context context, String title, final Date date) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.number_keyboard_date);
        ButterKnife.bind(this);

        textViewNumber.setText("");
        textViewTitle.setText(title);

        // The date text is shown only; btnOk passes just the typed number to the listener, not
        // this date.
        textDate.setText(DeviceInfo.convertDateToDateAndTimeShort(date));

        hideSoftKeyboard();

        try {
            onNumberKeyboardResultListener = (OnNumberKeyboardResultListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the listener as given, possibly null, and sets no date.
     */
    public NumberKeyboardDialogWithDatePicker(Context context, OnNumberKeyboardResultListener listener, String title) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.number_keyboard);
        ButterKnife.bind(this);

        textViewNumber.setText("");
        textViewTitle.setText(title);

        hideSoftKeyboard();

        try {
            onNumberKeyboardResultListener = listener;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * With disableDot true the dot key is disabled; a null disableDot throws a
     * NullPointerException when unboxed.
     */
    public NumberKeyboardDialogWithDatePicker(Context context, OnNumberKeyboardResultListener listener, String title, Boolean disableDot) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.number_keyboard);
        ButterKnife.bind(this);

        textViewNumber.setText("");
        textViewTitle.setText(title);

        hideSoftKeyboard();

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
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden when this window gains focus,
     * even though textDate is an editable field.
     */
    private void hideSoftKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Overwrites whatever date text is shown with the device's current time, in the same short
     * format the constructor uses.
     */
    @OnClick(R.id.buttonNow)
    public void buttonNow(){
        textDate.setText(DeviceInfo.convertDateToDateAndTimeShort(Calendar.getInstance().getTime()));
    }

    /**
     * Edit uses the negative callback with isEdit true, so the caller can tell it apart from
     * Cancel; the typed number is not passed on, and the dialog closes even without a listener.
     */
    @OnClick(R.id.buttonEdit)
    public void buttonEdit(){
        if(onNumberKeyboardResultListener != null){
            onNumberKeyboardResultListener.onNegativeKeyboardResult(true);
        }
        dismiss();
    }


    @OnClick(R.id.btnC)
    public void btnC() {
        textViewNumber.setText("");
    }

    /**
     * The dot is appended on every press; repeated dots are not blocked here.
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
     * Drops one character, so "36.5" becomes "36."; empty text is left alone so substring never
     * gets -1.
     */
    @OnClick(R.id.imageViewDelete)
    public void imageViewDelete() {
        if (textViewNumber.getText().length() > 0) {
            textViewNumber.setText(textViewNumber.getText().toString().substring(0, textViewNumber.getText().length() - 1));
        }
    }

    @OnClick(R.id.btnOk)
    public void btnOk() {
        // Without a listener nothing happens and the dialog stays open.
        if (onNumberKeyboardResultListener != null) {
            String number = textViewNumber.getText().toString();
            // For the two temperature titles the text must come back unchanged from
            // tempValidation; any other returned string is toasted and the dialog stays open.
            // Other titles pass the raw text, possibly empty, straight through.
            if(textViewTitle.getText().equals(getContext().getString(R.string.tempreature_c)) || textViewTitle.getText().equals(getContext().getString(R.string.body_temperature))) {
                String validatedNumber = CheckStringUtils.tempValidation(getContext(), number);
                if (!number.equals(validatedNumber)) {
                    Toast.makeText(getContext(), validatedNumber, Toast.LENGTH_SHORT).show();
                } else {
                    onNumberKeyboardResultListener.onPositiveNumberKeyboardResult(number);
                    dismiss();
                }
            } else {
                onNumberKeyboardResultListener.onPositiveNumberKeyboardResult(number);
                dismiss();
            }
        }
    }


    /**
     * Cancel reports isEdit false and dismisses even when no listener is set.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        if (onNumberKeyboardResultListener != null) {
            onNumberKeyboardResultListener.onNegativeKeyboardResult(false);
        }

        dismiss();
    }

    public void setOnDialogResultListener(OnNumberKeyboardResultListener listener) {
        onNumberKeyboardResultListener = listener;
    }


    /**
     * This interface is separate from NumberKeyboardDialog's; its negative callback carries
     * isEdit, true from Edit and false from Cancel.
     */
    public interface OnNumberKeyboardResultListener {
        void onPositiveNumberKeyboardResult(String number);

        void onNegativeKeyboardResult(Boolean isEdit);
    }
}
