package jp.gallarex.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic on the device time zone. The given Date is not changed; a new one is returned.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * @param days may be negative, e.g. -1 for the day before
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static Date addMinute(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }
}
