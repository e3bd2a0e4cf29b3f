/*
 * Serializable day care data for a date, holding time slots and a seat count that is used to
 * decide whether every slot is booked.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayCareModel implements Serializable {

	public List<DayCareTimeSlot> timeSlots = new ArrayList<>();

	public int seats;

	/**
	 * Compares each slot's request count with this model's seats, not the slot's own seats field,
	 * and returns false at the first slot with room left; with no slots it returns true. With
	 * seats 3 and slots holding 3 and 2 requests, the result is false.
	 */
	public boolean isFull() {
		for (DayCareTimeSlot timeSlot : timeSlots) {
			// 残席
			if (timeSlot.requests.size() < seats) {
				return false;
			}
		}
		return true;
	}
}
