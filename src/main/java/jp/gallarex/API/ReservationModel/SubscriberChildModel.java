/*
 * Describes a subscribed child: four avatar URL sizes, room id and name, master id, user name and
 * a list of subscriber ids.
 */
package jp.gallarex.API.ReservationModel;

import java.util.List;

public class SubscriberChildModel {

    public String avatarUrl;
    public String avatarUrlLarge;
    public String avatarUrlMiddle;
    public String avatarUrlThumb;
    public String roomId;
    public String roomName;
    public String schoolChildMasterId;
    public List<String> subscriberChildId;
    public String userName;

}
