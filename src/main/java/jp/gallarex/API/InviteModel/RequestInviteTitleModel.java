/*
 * Pairs a room name with its invitation code, both read by Gson from keys of the same names and
 * exposed only through getters.
 */
package jp.gallarex.API.InviteModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One invitation code of a room.
 */
public class RequestInviteTitleModel implements Serializable {
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("inviteCode")
    private String inviteCode;

    public String getRoomName() {
        return roomName;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
