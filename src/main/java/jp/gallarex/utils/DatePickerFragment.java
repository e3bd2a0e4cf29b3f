package jp.gallarex.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker opening at today. The result goes to the host activity, which must implement
 * OnDialogResultListener: the picked day as "yyyy-MM-dd" (the form DeviceInfo.convertStringToLong
 * reads), or a negative result when the dialog is cancelled.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based.
        OnDialogResultListener listener = getListener();
        if (listener != null) {
            listener.onPositiveDatePickerResult(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        OnDialogResultListener listener = getListener();
        if (listener != null) {
            listener.onNegativeDatePickerResult();
        }
    }

    private OnDialogResultListener getListener() {
        return getActivity() instanceof OnDialogResultListener ? (OnDialogResultListener) getActivity() : null;
    }

    public interface OnDialogResultListener {
        void onPositiveDatePickerResult(String date);

        void onNegativeDatePickerResult();
    }
}
