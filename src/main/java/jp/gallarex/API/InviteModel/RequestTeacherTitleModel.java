/*
 * Holds one join request as Gson reads it: the request id, the asking user's id, name and type,
 * the room, and the avatar URL. Every field is a string from the key of the same name, with
 * getters only.
 */
package jp.gallarex.API.InviteModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One request to join the school, waiting for approval.
 */
public class RequestTeacherTitleModel implements Serializable {
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    /**
     * "TEACHER" or "GUARDIAN".
     */
    @SerializedName("userType")
    private String userType;
    @SerializedName("roomName")
    private String roomName;
    /**
     * Read from the key avatarUrl, not from a thumb or middle variant.
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
