/*
 * Describes a subscribed teacher: four avatar URL sizes, room id and name, master id, user name
 * and a list of subscriber ids.
 */
package jp.gallarex.API.ReservationModel;

import java.util.List;

public class SubscriberTeacherModel {

    public String avatarUrl;
    public String avatarUrlLarge;
    public String avatarUrlMiddle;
    public String avatarUrlThumb;
    public String roomId;
    public String roomName;
    public String schoolTeacherMasterId;
    public List<String> subscriberTeacherId;
    public String userName;

}
