/*
 * Serializable page of holiday entries that starts empty, with totalHits kept as a count separate
 * from the list size.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolHolidayList implements Serializable {

	public List<SchoolHoliday> list = new ArrayList<SchoolHoliday>();

	public int totalHits;
}
