/*
 * Gson-mapped record for one child's attendance entry: name, room and ids, four avatar URL
 * strings, a message, a nested list of attendance time entries and a status code string. Fields
 * are filled from JSON keys of the same name and read or replaced through plain accessors.
 * getStatusColorSrc turns the status string into an Android color resource id for display. An
 * unrecognized status falls back to the same gray used for NOT_ATTENDANCE.
 */
package jp.gallarex.API.ChildAttendanceModel_V2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.R;

public class ChildAttendanceTitleModel_V2 implements Serializable {
    @SerializedName("messageDetail")
    private String messageDetail;
    /**
     * Nested time entries for this child; null when the JSON omits attendanceList.
     */
    @SerializedName("attendanceList")
    private List<ChildAttendanceTitleModelTimes_V2> attendanceList;

    /**
     * Four independent avatar URL sizes; nothing here picks one of them or falls back from one to
     * another.
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarUrlLarge")
    private String avatarUrlLarge;
    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;

    @SerializedName("childName")
    private String childName;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("childId")
    private String childId;
    @SerializedName("childSurveyId")
    private String childSurveyId;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;

    // Getter / Setter
    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public List<ChildAttendanceTitleModelTimes_V2> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<ChildAttendanceTitleModelTimes_V2> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlLarge() {
        return avatarUrlLarge;
    }

    public void setAvatarUrlLarge(String avatarUrlLarge) {
        this.avatarUrlLarge = avatarUrlLarge;
    }

    public String getAvatarUrlMiddle() {
        return avatarUrlMiddle;
    }

    public void setAvatarUrlMiddle(String avatarUrlMiddle) {
        this.avatarUrlMiddle = avatarUrlMiddle;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public void setAvatarUrlThumb(String avatarUrlThumb) {
        this.avatarUrlThumb = avatarUrlThumb;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildSurveyId() {
        return childSurveyId;
    }

    public void setChildSurveyId(String childSurveyId) {
        this.childSurveyId = childSurveyId;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    /**
     * Maps the status string to a color resource in two steps: the switch expression turns the
     * string into a code from 0 to 3, or -1, and the second switch picks the color for that code.
     * Example: "GO_HOME" gives 2, which returns R.color.BASE_RED.
     */
    public int getStatusColorSrc(){
        // Matching is exact and case-sensitive, so "absent" falls to the default -1. A null
        // attendanceStatus makes this switch throw NullPointerException, so the field must be set
        // before calling.
        int value = switch (attendanceStatus) {
            case "ABSENT" -> 0;
            case "ATTENDANCE" -> 1;
            case "GO_HOME" -> 2;
            case "NOT_ATTENDANCE" -> 3;
            default -> -1;
        };
        switch (value){
            case 0:
                return R.color.BASE_PASTLEBLUE;
            case 1:
                return R.color.BASE_GREEN;
            case 2:
                return R.color.BASE_RED;
            // Code 3 and the default share BASE_GRAY_STROKE, so any unrecognized status looks the
            // same as NOT_ATTENDANCE.
            case 3:
                return R.color.BASE_GRAY_STROKE;
            default:
                return R.color.BASE_GRAY_STROKE;
        }
    }
}
