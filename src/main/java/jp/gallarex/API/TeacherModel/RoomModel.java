/*
 * Wraps the room list found under the JSON key "list"; a missing key leaves getList returning
 * null, so callers check for null before iterating.
 */
package jp.gallarex.API.TeacherModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomModel implements Serializable {

    @SerializedName("list")
    private List<RoomTitleModel> list;

    public List<RoomTitleModel> getList() {
        return list;
    }

    public void setList(List<RoomTitleModel> list) {
        this.list = list;
    }
}
