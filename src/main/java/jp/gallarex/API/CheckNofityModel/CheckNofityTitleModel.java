/*
 * Holds one notification as Gson fills it: each field takes the JSON key of the same name, and
 * only getters are offered, so values come from deserialization alone. It is Serializable, so
 * instances can go through Java serialization.
 */
package jp.gallarex.API.CheckNofityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification of the notification list.
 */
public class CheckNofityTitleModel implements Serializable {
    /**
     * e.g. "DIARY".
     */
    @SerializedName("type")
    private String type;
    @SerializedName("childId")
    private String childId;
    /**
     * Empty for an assistant (bot) entry.
     */
    @SerializedName("userName")
    private String userName;
    /**
     * "SERVICE", "GUARDIAN", "TEACHER" or "DIRECTOR".
     */
    @SerializedName("userType")
    private String userType;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;
    /**
     * A primitive, so a missing key leaves 0 rather than null, while the string fields stay null
     * instead.
     */
    @SerializedName("time")
    private long time;

    public String getType() {
        return type;
    }

    public String getChildId() {
        return childId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public long getTime() {
        return time;
    }
}
