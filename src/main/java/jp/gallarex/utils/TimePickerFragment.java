package jp.gallarex.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Time picker opening at the current time. The result is today at the picked hour and minute,
 * in epoch milliseconds (seconds cleared); callers join it with another day where they need one.
 * It goes to {@link #listener} when set (it may be set after show(), as it is read only when the
 * user acts), otherwise to the host activity if that implements OnDialogTimeResultListener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public OnDialogTimeResultListener listener;

    public void setOnDialogResultListener(OnDialogTimeResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(requireActivity(), this,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        OnDialogTimeResultListener resultListener = getListener();
        if (resultListener != null) {
            resultListener.onPositiveTimePickerResult(calendar.getTimeInMillis());
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        OnDialogTimeResultListener resultListener = getListener();
        if (resultListener != null) {
            resultListener.onNegativeTimePickerResult();
        }
    }

    private OnDialogTimeResultListener getListener() {
        if (listener != null) {
            return listener;
        }
        return getActivity() instanceof OnDialogTimeResultListener ? (OnDialogTimeResultListener) getActivity() : null;
    }

    public interface OnDialogTimeResultListener {
        void onPositiveTimePickerResult(long time);

        void onNegativeTimePickerResult();
    }
}
