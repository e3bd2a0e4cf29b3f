/*
 * Holds one result entry nested under MonthlyReserveDetailModel's "results", with Gson filling
 * each field from the key named on it. It repeats most of the detail fields and adds a
 * childcareReserveResultId and a second OptionItemList list. It has no memo field, so Gson skips
 * any "memo" key in its JSON.
 */
package jp.gallarex.API.MonthlyReserveListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MonthlyResultListModel implements Serializable{

        /**
         * Both lists use OptionItemList as their element type, one under "optionItemList" and one
         * under "optionItemResultList"; each is null when its key is absent.
         */
        @SerializedName("optionItemList")
        private List<OptionItemList> optionItemList;
        @SerializedName("optionItemResultList")
        private List<OptionItemList> optionItemResultList;
        /**
         * Holds the reserve id next to this entry's own result id; both are plain strings and are
         * null when missing.
         */
        @SerializedName("childcareReserveId")
        private String childcareReserveId;
        @SerializedName("childcareReserveResultId")
        private String childcareReserveResultId;
        /**
         * The long times default to 0, and statusAttendance to 0, when their keys are missing.
         */
        @SerializedName("startTime")
        private long startTime;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("statusAttendance")
        private int statusAttendance;
        @SerializedName("absentReason")
        private String absentReason;
        /**
         * A boxed Boolean that is null when the key is missing, so unboxing getSchoolHoliday
         * without a null check throws NullPointerException.
         */
        @SerializedName("schoolHoliday")
        private Boolean schoolHoliday;
        @SerializedName("pickupPerson")
        private String pickupPerson;

    public String getChildcareReserveId() {
        return childcareReserveId;
    }

    public void setChildcareReserveId(String childcareReserveId) {
        this.childcareReserveId = childcareReserveId;
    }

    public String getChildcareReserveResultId() {
        return childcareReserveResultId;
    }

    public void setChildcareReserveResultId(String childcareReserveResultId) {
        this.childcareReserveResultId = childcareReserveResultId;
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

    public String getPickupPerson() {
        return pickupPerson;
    }

    public void setPickupPerson(String pickupPerson) {
        this.pickupPerson = pickupPerson;
    }

    public Boolean getSchoolHoliday() {
        return schoolHoliday;
    }

    public void setSchoolHoliday(Boolean schoolHoliday) {
        this.schoolHoliday = schoolHoliday;
    }

    /**
     * These getters return the stored list objects, not copies, so changes made through them show
     * up in this entry.
     */
    public List<OptionItemList> getOptionItemList() {
        return optionItemList;
    }

    public void setOptionItemList(List<OptionItemList> optionItemList) {
        this.optionItemList = optionItemList;
    }

    public List<OptionItemList> getOptionItemResultList() {
        return optionItemResultList;
    }

    public void setOptionItemResultList(List<OptionItemList> optionItemResultList) {
        this.optionItemResultList = optionItemResultList;
    }
}
