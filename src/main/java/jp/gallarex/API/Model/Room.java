/*
 * A room whose JSON keys roomId and roomName map to id and name.
 */
package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

public class Room {
    @SerializedName(value="roomId") public String id;
    @SerializedName(value="roomName") public String name;
}
