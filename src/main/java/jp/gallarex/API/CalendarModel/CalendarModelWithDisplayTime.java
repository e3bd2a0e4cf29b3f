/*
 * Immutable pairing of a calendar title with the time to display it; neither field can be
 * reassigned after construction.
 */
package jp.gallarex.API.CalendarModel;

/**
 * <p>
 * 表示するための時間を追加で、持つようなモデル
 */
public class CalendarModelWithDisplayTime {

    public final long time;
    public final CalendarModelTitle model;

    public CalendarModelWithDisplayTime(long time, CalendarModelTitle model) {
        this.time = time;
        this.model = model;
    }
}
