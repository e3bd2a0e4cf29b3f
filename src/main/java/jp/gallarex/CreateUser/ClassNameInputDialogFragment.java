/*
 * Shows a dialog that asks for a class name and passes the trimmed entry to the hosting activity,
 * if that activity implements ClassNameInputDialogListener. onAttach captures the listener, and
 * onCreateDialog builds an AlertDialog from an input layout with Add and No buttons. The Add
 * button's handler is replaced once the dialog is shown, so an empty field keeps the dialog open
 * with an error message instead of closing it.
 */
package jp.gallarex.CreateUser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class ClassNameInputDialogFragment extends DialogFragment {

    public interface ClassNameInputDialogListener {
        void DialogClick(String className);
    }

    private ClassNameInputDialogListener listener;

    @Override
    public void onAttach(Activity activity) { // DialogFragmentがいるActivityを会話先の参照とする
        super.onAttach(activity);
        // When the activity does not implement the interface, listener stays null and a valid
        // entry only closes the dialog.
        if (activity instanceof ClassNameInputDialogListener)
            listener = (ClassNameInputDialogListener)activity;
    }

    /**
     * Each call creates and shows a new instance; nothing checks whether one is already showing.
     */
    public static void start(FragmentManager fm) {
        ClassNameInputDialogFragment classNameInputDialogFragment = new ClassNameInputDialogFragment();
        classNameInputDialogFragment.show(fm, "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.confirm_new_class_name);

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.class_name_input_dialog, null, false);
        final MaterialEditText editText = (MaterialEditText) view.findViewById(R.id.classNameInput);
        builder.setView(view);

        // A null listener is passed here because AlertDialog would dismiss on click; the real
        // handler is attached in onShow.
        builder.setPositiveButton(getString(R.string.add), null);
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton returns the button only after the dialog has been created and shown,
                // which is why the listener is set inside onShow.
                Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editText.getText().toString().length() == 0) {
                            // validate shows the message when the text does not match \d+; empty
                            // text can never match, so the error always appears on this branch.
                            editText.validate("\\d+", getString(R.string.confirm_class_name));

                        } else {
                            // The field is disabled before the listener is called, so the text
                            // cannot change while the dialog is closing.
                            editText.setEnabled(false);
                            if (listener != null) {
                                listener.DialogClick(editText.getText().toString().trim());
                            }
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        return alertDialog;
    }
}
