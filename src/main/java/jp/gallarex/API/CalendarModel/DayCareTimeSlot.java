/*
 * Serializable day care time slot with start and end times, a price, a seat count and the requests
 * booked into it, which start as an empty list.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayCareTimeSlot implements Serializable{

	public long start;
	public long end;

	public int price;

	public String dayCareTimeSlotId;

	public int seats;

	public List<DayCareRequest> requests = new ArrayList<>();
}
