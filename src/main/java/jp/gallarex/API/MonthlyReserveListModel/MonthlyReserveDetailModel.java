/*
 * Holds one reservation entry as Gson reads it from JSON, with each field filled from the key
 * named in its @SerializedName annotation. It nests MonthlyResultListModel entries under "results"
 * and OptionItemList entries under "optionItemList". It is itself the element type of
 * MonthlyReserveListModel's list. Every nested type is Serializable too, so the whole tree can
 * pass through Java serialization.
 */
package jp.gallarex.API.MonthlyReserveListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MonthlyReserveDetailModel implements Serializable{

    /**
     * Gson leaves a list field null, not empty, when its key is missing, so callers must check it
     * before iterating.
     */
    @SerializedName("results")
    private List<MonthlyResultListModel> results;
    @SerializedName("optionItemList")
    private List<OptionItemList> optionItemList;
    @SerializedName("childcareReserveId")
    private String childcareReserveId;
    /**
     * Both times are raw long values, and a missing key leaves 0, which cannot be told apart from
     * a real zero.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    /**
     * Kept as a plain int code; this class gives the values no meaning.
     */
    @SerializedName("statusAttendance")
    private int statusAttendance;
    @SerializedName("absentReason")
    private String absentReason;
    /**
     * Boxed so that a missing or null key stays null; unboxing the result of getSchoolHoliday into
     * a boolean then throws NullPointerException.
     */
    @SerializedName("schoolHoliday")
    private Boolean schoolHoliday;
    @SerializedName("memo")
    private String memo;
    @SerializedName("pickupPerson")
    private String pickupPerson;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<MonthlyResultListModel> getResults() {
        return results;
    }

    public void setResults(List<MonthlyResultListModel> results) {
        this.results = results;
    }

    public List<OptionItemList> getOptionItemList() {
        return optionItemList;
    }

    public void setOptionItemList(List<OptionItemList> optionItemList) {
        this.optionItemList = optionItemList;
    }

    public String getChildcareReserveId() {
        return childcareReserveId;
    }

    public void setChildcareReserveId(String childcareReserveId) {
        this.childcareReserveId = childcareReserveId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatusAttendance() {
        return statusAttendance;
    }

    public void setStatusAttendance(int statusAttendance) {
        this.statusAttendance = statusAttendance;
    }

    public String getAbsentReason() {
        return absentReason;
    }

    public void setAbsentReason(String absentReason) {
        this.absentReason = absentReason;
    }

    public Boolean getSchoolHoliday() {
        return schoolHoliday;
    }

    public void setSchoolHoliday(Boolean schoolHoliday) {
        this.schoolHoliday = schoolHoliday;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPickupPerson() {
        return pickupPerson;
    }

    public void setPickupPerson(String pickupPerson) {
        this.pickupPerson = pickupPerson;
    }
}
