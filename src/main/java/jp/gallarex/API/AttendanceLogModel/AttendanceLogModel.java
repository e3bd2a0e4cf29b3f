/*
 * Wraps a JSON response whose "list" key Gson maps to AttendanceLogDetailModel entries, which are
 * read and replaced through a plain getter and setter.
 */
package jp.gallarex.API.AttendanceLogModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendanceLogModel implements Serializable {

    @SerializedName("list")
    private List<AttendanceLogDetailModel> list;

    public List<AttendanceLogDetailModel> getList() {
        return list;
    }

    public void setList(List<AttendanceLogDetailModel> list) {
        this.list = list;
    }

}
