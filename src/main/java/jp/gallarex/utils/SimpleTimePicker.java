package jp.gallarex.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker dialog that reports the picked time as a Calendar: the day of the initial value
 * with the picked hour and minute (seconds cleared).
 */
public class SimpleTimePicker {

    private final Context context;
    private final OnTimeSetListener listener;
    private final Calendar initialTime;

    /**
     * Opens at the given time, or at now when it is null.
     */
    public SimpleTimePicker(Context context, OnTimeSetListener listener, Date initialTime) {
        this(context, listener, initialTime != null ? initialTime.getTime() : System.currentTimeMillis());
    }

    /**
     * initialTime is epoch milliseconds.
     */
    public SimpleTimePicker(Context context, OnTimeSetListener listener, long initialTime) {
        this.context = context;
        this.listener = listener;
        this.initialTime = Calendar.getInstance();
        this.initialTime.setTimeInMillis(initialTime);
    }

    public void show() {
        new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            Calendar pickedTime = (Calendar) initialTime.clone();
            pickedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            pickedTime.set(Calendar.MINUTE, minute);
            pickedTime.set(Calendar.SECOND, 0);
            pickedTime.set(Calendar.MILLISECOND, 0);
            listener.onTimeSet(pickedTime);
        }, initialTime.get(Calendar.HOUR_OF_DAY), initialTime.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
    }

    public interface OnTimeSetListener {
        void onTimeSet(Calendar pickedTime);
    }
}
