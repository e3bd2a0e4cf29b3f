/*
 * Puts several text fields in one MaterialDialog and hands back all their texts together. Each
 * addInput call makes an EditText, keeps it in editTexts and adds it to a vertical LinearLayout.
 * build attaches that layout as the dialog's custom view and sets a positive-button handler. The
 * handler reads every field and passes the texts to the callback given to inputs. The callback
 * field is read only when the button is pressed, so it is the value last given to inputs before
 * that press that gets the texts.
 */
package jp.gallarex.utils;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * MaterialDialog builder with several text inputs, one per addInput call, in that order. On the
 * positive button the callback receives every input's text in the same order. There are no
 * validators, so allInputsValidated is always true.
 */
public class MultiInputMaterialDialogBuilder extends MaterialDialog.Builder {
    private final LinearLayout inputsLayout;
    /**
     * Kept in the same order as the views in inputsLayout, so index i of the list sent to the
     * callback is the text of the i-th addInput call.
     */
    private final List<EditText> editTexts = new ArrayList<>();
    private InputsCallback callback;

    public MultiInputMaterialDialogBuilder(Context context) {
        super(context);
        inputsLayout = new LinearLayout(context);
        inputsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public MultiInputMaterialDialogBuilder addInput(String prefill, String hint) {
        return addInput(prefill, hint, false);
    }

    /**
     * isPassword hides the typed text.
     */
    public MultiInputMaterialDialogBuilder addInput(String prefill, String hint, boolean isPassword) {
        // Uses the context field the builder got from super(context), the same one inputsLayout
        // was made with.
        EditText editText = new EditText(context);
        editText.setText(prefill);
        editText.setHint(hint);
        editText.setSingleLine(true);
        if (isPassword) {
            // The password variation takes effect only together with TYPE_CLASS_TEXT, so both
            // flags are set.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editTexts.add(editText);
        inputsLayout.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MultiInputMaterialDialogBuilder inputs(InputsCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public MaterialDialog build() {
        // true asks MaterialDialog to wrap the layout in a scroll view, so a long stack of inputs
        // can still be reached.
        customView(inputsLayout, true);
        onPositive((dialog, which) -> {
            if (callback != null) {
                // Each text is copied to a String when the button is pressed, so later edits to a
                // field do not change the list.
                List<CharSequence> inputs = new ArrayList<>();
                for (EditText editText : editTexts) {
                    inputs.add(editText.getText().toString());
                }
                callback.onInputs(dialog, inputs, true);
            }
        });
        return super.build();
    }

    public interface InputsCallback {
        void onInputs(MaterialDialog dialog, List<CharSequence> inputs, boolean allInputsValidated);
    }
}
