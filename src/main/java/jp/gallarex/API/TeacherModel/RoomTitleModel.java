/*
 * Describes one room with attendance counts, its children, teachers and room names, plus a
 * roomNotSet code read through getRoomLatePushSettingEnable. Lombok's @Data generates equals,
 * hashCode, toString and any accessor not written here. The hand-written getters and setters take
 * precedence, so access stays plain field reads and writes. With no @SerializedName annotations,
 * Gson maps JSON keys by the exact field names.
 */
package jp.gallarex.API.TeacherModel;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.API.Model.Teacher;
import lombok.Data;

@Data
public class RoomTitleModel implements Serializable {

    private String roomId;
    private String roomName;
    private String remark;
    /**
     * Counts are strings, so summing or comparing them needs parsing by the caller.
     */
    private String attendanceCount;
    private String noAttendanceCount;
    private String absentCount;
    private String totalChildCount;
    private List<ChildrenModel> children;
    /**
     * teachers and roomNames are public as well as having accessors, so code can bypass the
     * getters and setters.
     */
    public List<Teacher> teachers;
    public List<String> roomNames;
    //roomNotset=1 pushをoffにする。
    private int roomNotSet;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAttendanceCount(String attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public void setNoAttendanceCount(String noAttendanceCount) {
        this.noAttendanceCount = noAttendanceCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public void setRoomNotSet(int roomNotSet) {
        this.roomNotSet = roomNotSet;
    }

    public void setTotalChildCount(String totalChildCount) {
        this.totalChildCount = totalChildCount;
    }
    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttendanceCount() {
        return attendanceCount;
    }

    public String getNoAttendanceCount() {
        return noAttendanceCount;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public String getTotalChildCount() {
        return totalChildCount;
    }


    public List<ChildrenModel> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenModel> children) {
        this.children = children;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public List<String> getRoomNames() {
        return roomNames;
    }

    public void setRoomNames(List<String> roomNames) {
        this.roomNames = roomNames;
    }

    public int getRoomNotSet() {
        return roomNotSet;
    }

    /**
     * Any value other than 1, including the default 0 when the key is absent, reports the setting
     * as enabled; for example 2 gives true and 1 gives false.
     */
    public boolean getRoomLatePushSettingEnable() {
        return roomNotSet != 1;

    }


}
