/*
 * Gson-mapped wrapper around the JSON "list" array of per-child attendance entries. The list stays
 * null when the key is absent, so callers should check it before iterating.
 */
package jp.gallarex.API.ChildAttendanceModel_V2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChildAttendanceModel_V2 implements Serializable {
    @SerializedName("list")
    private List<ChildAttendanceTitleModel_V2> list;

    // Getter
    public List<ChildAttendanceTitleModel_V2> getList() {
        return list;
    }
    public void setList(List<ChildAttendanceTitleModel_V2> list) {
        this.list = list;
    }
}
