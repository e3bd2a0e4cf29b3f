/*
 * Serializable booking of one user into a day care time slot, linked by slot ID, with the user's
 * name, room and avatar URLs in several sizes.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;

public class DayCareRequest implements Serializable{

	public String dayCareRequestId;

	public String dayCareTimeSlotId;

	public String userId;

	public String userName;

	public String roomName;

	public String avatarUrl;

	public String avatarUrlThumb;

	public String avatarUrlMiddle;

	public String avatarUrlLarge;
}
