/*
 * Serializable holiday entry holding an identifier, its date as a long and descriptive contents.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;

public class SchoolHoliday implements Serializable {

	public String schoolHolidayId;

	public long dateAt;

	public String contents;
}
