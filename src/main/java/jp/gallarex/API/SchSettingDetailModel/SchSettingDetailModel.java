/*
 * Carries a school's settings as decoded by Gson, with each private field bound to its JSON key by
 * @SerializedName. The four time values and the diary-download flag have only getters, so they are
 * set only by deserialization. The other string settings also have setters, which let code change
 * a decoded copy. Implementing Serializable lets a whole instance be passed through Java
 * serialization.
 */
package jp.gallarex.API.SchSettingDetailModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchSettingDetailModel implements Serializable {

    /**
     * Times are held as long with no unit conversion here; a key missing from the JSON leaves the
     * field at 0.
     */
    @SerializedName("shortTimeStart")
    private long shortTimeStart;
    @SerializedName("shortTimeFinish")
    private long shortTimeFinish;
    @SerializedName("standardTimeStart")
    private long standardTimeStart;
    @SerializedName("standardTimeFinish")
    private long standardTimeFinish;

    /**
     * Plain getter; none of the four time fields has a setter, so their values come only from the
     * decoded JSON or stay 0.
     */
    public long getShortTimeStart() {
        return shortTimeStart;
    }

    public long getShortTimeFinish() {
        return shortTimeFinish;
    }

    public long getStandardTimeStart() {
        return standardTimeStart;
    }

    public long getStandardTimeFinish() {
        return standardTimeFinish;
    }

    /**
     * Stored as raw strings; nothing in this class checks or parses the allowed values.
     */
    @SerializedName("schoolType")
    private String schoolType;
    @SerializedName("interfaceType")
    private String interfaceType;


    /**
     * This and the following settings are kept as strings, so callers compare text rather than
     * test a boolean, and a missing key leaves null.
     */
    @SerializedName("attendanceGuardianPush")
    private String attendanceGuardianPush;

    @SerializedName("multipleAttendance")
    private String multipleAttendance;

    @SerializedName("multipleAttendanceTeacher")
    private String multipleAttendanceTeacher;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("prefecture")
    private String prefecture;

    @SerializedName("address")
    private String address;

    /**
     * Capacity values are strings too, so any arithmetic on them needs parsing by the caller,
     * which must also handle null or non-numeric text.
     */
    @SerializedName("capacity")
    private String capacity;

    @SerializedName("capacity03")
    private String capacity03;

    @SerializedName("capacity45")
    private String capacity45;

    @SerializedName("blogMailSend")
    private String blogMailSend;

    @SerializedName("diaryInterfaceType")
    private String diaryInterfaceType;

    /**
     * Unlike the other settings this is a primitive boolean, so a missing key reads as false
     * rather than null.
     */
    @SerializedName("enableDiaryDownload")
    private boolean enableDiaryDownload;

    /**
     * Setters only replace the stored reference, with no validation.
     */
    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getAttendanceGuardianPush() {
        return attendanceGuardianPush;
    }

    public void setAttendanceGuardianPush(String attendanceGuardianPush) {
        this.attendanceGuardianPush = attendanceGuardianPush;
    }

    public String getMultipleAttendance() {
        return multipleAttendance;
    }

    public void setMultipleAttendance(String multipleAttendance) {
        this.multipleAttendance = multipleAttendance;
    }


    public String getMultipleAttendanceTeacher() {
        return multipleAttendanceTeacher;
    }

    public void setMultipleAttendanceTeacher(String multipleAttendanceTeacher) {
        this.multipleAttendanceTeacher = multipleAttendanceTeacher;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCapacity03() {
        return capacity03;
    }

    public void setCapacity03(String capacity03) {
        this.capacity03 = capacity03;
    }

    public String getCapacity45() {
        return capacity45;
    }

    public void setCapacity45(String capacity45) {
        this.capacity45 = capacity45;
    }

    public String getBlogMailSend() {
        return blogMailSend;
    }

    public void setBlogMailSend(String blogMailSend) {
        this.blogMailSend = blogMailSend;
    }

    public String getDiaryInterfaceType() {
        return diaryInterfaceType;
    }

    public void setDiaryInterfaceType(String diaryInterfaceType) {
        this.diaryInterfaceType = diaryInterfaceType;
    }

    /**
     * Named with get rather than is and paired with no setter, so the value comes only from
     * deserialization.
     */
    public boolean getEnableDiaryDownload() {
        return enableDiaryDownload;
    }
}
