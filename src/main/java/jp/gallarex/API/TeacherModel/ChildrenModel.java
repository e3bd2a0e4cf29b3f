/*
 * Describes one child record decoded by Gson: id, name and kana name, birth date and age as text,
 * room name, avatar URLs in four sizes, a guardian id, attendance start and finish times and
 * status, a message type, two details and a time, and an unread-diary marker. Every field is
 * private, bound to its JSON key with @SerializedName, and has both a getter and a setter, so
 * instances can be filled by deserialization or built and edited by hand. Field declarations are
 * interleaved with accessors, and that order does not affect how Gson matches keys.
 */
package jp.gallarex.API.TeacherModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildrenModel implements Serializable {

    @SerializedName("childId")
    private String childId;
    @SerializedName("childName")
    private String childName;
    /**
     * Birth date and age arrive as strings; no parsing or format check is done here, so callers
     * must handle null or unexpected text.
     */
    @SerializedName("childBirthDate")
    private String childBirthDate;
    @SerializedName("childNameKana")
    private String childNameKana;
    @SerializedName("childAge")
    private String childAge;
    @SerializedName("roomName")
    private String roomName;
    /**
     * The four avatar URL variants are stored side by side, and none falls back to another when
     * null.
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;
    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;
    @SerializedName("avatarUrlLarge")
    private String avatarUrlLarge;

    public String getGuardianId() {
        return guardianId;
    }

    public void setGuardianId(String guardianId) {
        this.guardianId = guardianId;
    }

    @SerializedName("guardianId")
    private String guardianId;

    /**
     * startTime and finishTime are primitive longs, so a missing JSON key yields 0 rather than
     * null, and callers cannot tell an absent time from a literal 0.
     */
    @SerializedName("startTime")
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    @SerializedName("finishTime")
    private long finishTime;

    /**
     * Kept as raw text; no set of allowed statuses is enforced in this class.
     */
    @SerializedName("attendanceStatus")
    private String attendanceStatus;

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public String getMessageDetail2() {
        return messageDetail2;
    }

    public void setMessageDetail2(String messageDetail2) {
        this.messageDetail2 = messageDetail2;
    }

    /**
     * The message type and its two detail strings are independent fields, and any of them may be
     * null.
     */
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageDetail")
    private String messageDetail;
    @SerializedName("messageDetail2")
    private String messageDetail2;
    /**
     * Like the attendance times, messageTime defaults to 0 when the key is absent.
     */
    @SerializedName("messageTime")
    private long messageTime;

    public String getUnreadDiary() {
        return unreadDiary;
    }

    public void setUnreadDiary(String unreadDiary) {
        this.unreadDiary = unreadDiary;
    }

    /**
     * Stored as a string rather than a boolean or count, so callers compare its text.
     */
    @SerializedName("unreadDiary")
    private String unreadDiary;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildBirthDate() {
        return childBirthDate;
    }

    public void setChildBirthDate(String childBirthDate) {
        this.childBirthDate = childBirthDate;
    }

    /**
     * setChildName sits apart from getChildName but works like the other setters, replacing only
     * the reference.
     */
    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildNameKana() {
        return childNameKana;
    }

    public void setChildNameKana(String childNameKana) {
        this.childNameKana = childNameKana;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public void setAvatarUrlThumb(String avatarUrlThumb) {
        this.avatarUrlThumb = avatarUrlThumb;
    }

    public String getAvatarUrlMiddle() {
        return avatarUrlMiddle;
    }

    public void setAvatarUrlMiddle(String avatarUrlMiddle) {
        this.avatarUrlMiddle = avatarUrlMiddle;
    }

    public String getAvatarUrlLarge() {
        return avatarUrlLarge;
    }

    public void setAvatarUrlLarge(String avatarUrlLarge) {
        this.avatarUrlLarge = avatarUrlLarge;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
