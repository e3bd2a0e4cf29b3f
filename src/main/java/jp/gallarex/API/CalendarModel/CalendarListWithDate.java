/*
 * Serializable calendar entries for one day, with Gson mapping the JSON keys date and
 * scheduleResult onto startDate and list, plus that day's day care data.
 */
package jp.gallarex.API.CalendarModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalendarListWithDate implements Serializable{

	@SerializedName("date")
	public long startDate;

	@SerializedName("scheduleResult")
	public List<CalendarModelTitle> list;

	public DayCareModel dayCareResult;

}
