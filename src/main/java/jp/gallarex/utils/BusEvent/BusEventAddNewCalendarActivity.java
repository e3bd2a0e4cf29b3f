/*
 * Wraps one CalendarModelTitle passed to the constructor; the getter returns that same reference,
 * with no copying and no null check.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.CalendarModel.CalendarModelTitle;

public class BusEventAddNewCalendarActivity {
    private CalendarModelTitle calendarModelTitle;

    public BusEventAddNewCalendarActivity(CalendarModelTitle calendarModelTitle) {
        this.calendarModelTitle = calendarModelTitle;
    }

    public CalendarModelTitle getBusEventAddNewCalendarActivity() {
        return calendarModelTitle;
    }
}
