// Stand-in for com.kunzisoft.switchdatetime (the SwitchDateTimePicker library), written for this build.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog to pick a date and a time. A header shows the picked month/day and time; tapping it
 * switches between the calendar and the clock. The buttons hand the picked moment, kept within
 * the minimum and maximum, to the listener.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    private Date minimumDateTime;
    private Date maximumDateTime;
    private Date defaultDateTime;
    private boolean is24HoursMode;
    private boolean startAtCalendarView;
    private SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
    private OnButtonClickListener onButtonClickListener;

    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView header;

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, label);
        args.putString(ARG_POSITIVE, positiveButton);
        args.putString(ARG_NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    /** Opens on the calendar instead of the clock. */
    public void startAtCalendarView() {
        startAtCalendarView = true;
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    public void setMinimumDateTime(Date minimumDateTime) {
        this.minimumDateTime = minimumDateTime;
    }

    public void setMaximumDateTime(Date maximumDateTime) {
        this.maximumDateTime = maximumDateTime;
    }

    /** The moment shown when the dialog opens (now if not set). */
    public void setDefaultDateTime(Date defaultDateTime) {
        this.defaultDateTime = defaultDateTime;
    }

    /**
     * The format of the month and day in the header. Only month and day fields may be used.
     */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        String pattern = format.toPattern().replaceAll("'[^']*'", "");
        for (char c : pattern.toCharArray()) {
            if (Character.isLetter(c) && c != 'M' && c != 'd') {
                throw new SimpleDateMonthAndDayFormatException(
                        pattern + " is not a month and day format, use only M and d");
            }
        }
        monthAndDayFormat = format;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar start = Calendar.getInstance();
        if (defaultDateTime != null) start.setTime(defaultDateTime);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        header = new TextView(requireContext());
        header.setTextSize(20);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(datePicker.getVisibility() != View.VISIBLE);
            }
        });
        layout.addView(header);

        datePicker = new DatePicker(requireContext());
        if (minimumDateTime != null) datePicker.setMinDate(minimumDateTime.getTime());
        if (maximumDateTime != null) datePicker.setMaxDate(maximumDateTime.getTime());
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        updateHeader();
                    }
                });
        layout.addView(datePicker);

        timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(is24HoursMode);
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                updateHeader();
            }
        });
        layout.addView(timePicker);

        showCalendar(startAtCalendarView);
        updateHeader();

        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setView(layout)
                .setPositiveButton(args.getString(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onButtonClickListener != null) onButtonClickListener.onPositiveButtonClick(pickedDate());
                    }
                })
                .setNegativeButton(args.getString(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onButtonClickListener != null) onButtonClickListener.onNegativeButtonClick(pickedDate());
                    }
                })
                .create();
    }

    private void showCalendar(boolean calendar) {
        datePicker.setVisibility(calendar ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(calendar ? View.GONE : View.VISIBLE);
    }

    private void updateHeader() {
        Date date = pickedDate();
        SimpleDateFormat time = new SimpleDateFormat(is24HoursMode ? "HH:mm" : "h:mm a", Locale.getDefault());
        header.setText(monthAndDayFormat.format(date) + "  " + time.format(date));
    }

    /** The date and time in the pickers, kept within the minimum and maximum. */
    @SuppressWarnings("deprecation")
    private Date pickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        Date date = c.getTime();
        if (minimumDateTime != null && date.before(minimumDateTime)) return minimumDateTime;
        if (maximumDateTime != null && date.after(maximumDateTime)) return maximumDateTime;
        return date;
    }

    /** Receives the picked moment when a button is pressed. */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    /** The month and day format given uses fields other than month and day. */
    public static class SimpleDateMonthAndDayFormatException extends Exception {
        SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}
