package jp.gallarex.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog that reports the picked day as a Calendar. The result keeps the time of
 * day of the initial value, so picking a new day for a start date keeps its time.
 */
public class SimpleDatePicker {

    /**
     * Run when the picker is cancelled (cancel button or back key) instead of a day being picked.
     */
    public Runnable cancelListener;

    private final Context context;
    private final OnDateSetListener listener;
    private final Calendar initialDate;
    private final Long minDate;
    private final Long maxDate;

    /**
     * Opens at now.
     */
    public SimpleDatePicker(Context context, OnDateSetListener listener) {
        this(context, listener, Calendar.getInstance(), null, null);
    }

    /**
     * Opens at the given date, or at now when it is null.
     */
    public SimpleDatePicker(Context context, OnDateSetListener listener, Date initialDate) {
        this(context, listener, toCalendar(initialDate), null, null);
    }

    /**
     * minDate and maxDate are epoch milliseconds; null leaves that side open.
     */
    public SimpleDatePicker(Context context, OnDateSetListener listener, Calendar initialDate, Long minDate, Long maxDate) {
        this.context = context;
        this.listener = listener;
        this.initialDate = initialDate != null ? (Calendar) initialDate.clone() : Calendar.getInstance();
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTimeInMillis(date.getTime());
        }
        return calendar;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar pickedDate = (Calendar) initialDate.clone();
            pickedDate.set(year, month, dayOfMonth);
            listener.onDateSet(pickedDate);
        }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.run();
            }
        });
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(Calendar pickedDate);
    }
}
