/*
 * Gson maps a health-status JSON object onto twenty fields: normalTemperature, a group of birth
 * and feeding values, and ten fields ending in Month. Each field reads from the JSON key of the
 * same name and has a plain getter and setter, with no checks or conversion. Every field except
 * birthWeight is a String, so values arrive as text and a missing key leaves null.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so an instance can be written whole by Java
 * serialization.
 */
public class HealthStatusDetailModel implements Serializable {
    /**
     * Read as text, not a number: any temperature arithmetic has to parse this string and handle
     * null when the key is missing.
     */
    @SerializedName("normalTemperature")
    private String normalTemperature;
    @SerializedName("crawlingMonth")
    private String crawlingMonth;
    @SerializedName("feedingMethod")
    private String feedingMethod;
    /**
     * birthHeight is a String while birthWeight below is an int, so the two birth measurements are
     * read and compared differently.
     */
    @SerializedName("birthHeight")
    private String birthHeight;
    /**
     * This is the only primitive field. A missing key leaves 0, which cannot be told apart from a
     * real 0. A JSON value that Gson cannot read as an integer, such as a non-numeric string,
     * makes parsing of the whole object fail.
     */
    @SerializedName("birthWeight")
    private int birthWeight;
    @SerializedName("headGirth")
    private String headGirth;
    /**
     * pregnantStatus, delivery and birthStatus are free strings; no allowed values are checked
     * here.
     */
    @SerializedName("pregnantStatus")
    private String pregnantStatus;
    @SerializedName("delivery")
    private String delivery;
    @SerializedName("gestationalAge")
    private String gestationalAge;
    @SerializedName("birthStatus")
    private String birthStatus;
    @SerializedName("feedingPeriod")
    private String feedingPeriod;
    /**
     * The ten Month fields are Strings, so a month count arrives as text and an absent one as
     * null.
     */
    @SerializedName("weaningStartMonth")
    private String weaningStartMonth;
    @SerializedName("yellLaughMonth")
    private String yellLaughMonth;
    @SerializedName("holdHeadUpMonth")
    private String holdHeadUpMonth;
    @SerializedName("rollingOverMonth")
    private String rollingOverMonth;
    @SerializedName("shyMonth")
    private String shyMonth;
    @SerializedName("sittingAloneMonth")
    private String sittingAloneMonth;
    @SerializedName("grabbingMonth")
    private String grabbingMonth;
    @SerializedName("walkingWithSupportMonth")
    private String walkingWithSupportMonth;
    @SerializedName("walkingAloneMonth")
    private String walkingAloneMonth;

    public String getNormalTemperature() {
        return normalTemperature;
    }

    public void setNormalTemperature(String normalTemperature) {
        this.normalTemperature = normalTemperature;
    }

    /**
     * Getters and setters follow a different order from the field declarations; match them by
     * name, not by position, when editing.
     */
    public int getBirthWeight() {
        return birthWeight;
    }

    /**
     * Because the setter takes an int, a fractional weight cannot be stored here.
     */
    public void setBirthWeight(int birthWeight) {
        this.birthWeight = birthWeight;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getPregnantStatus() {
        return pregnantStatus;
    }

    public void setPregnantStatus(String pregnantStatus) {
        this.pregnantStatus = pregnantStatus;
    }

    public String getBirthHeight() {
        return birthHeight;
    }

    public void setBirthHeight(String birthHeight) {
        this.birthHeight = birthHeight;
    }

    public String getHeadGirth() {
        return headGirth;
    }

    public void setHeadGirth(String headGirth) {
        this.headGirth = headGirth;
    }

    public String getGestationalAge() {
        return gestationalAge;
    }

    public void setGestationalAge(String gestationalAge) {
        this.gestationalAge = gestationalAge;
    }

    public String getBirthStatus() {
        return birthStatus;
    }

    public void setBirthStatus(String birthStatus) {
        this.birthStatus = birthStatus;
    }

    public String getFeedingMethod() {
        return feedingMethod;
    }

    public void setFeedingMethod(String feedingMethod) {
        this.feedingMethod = feedingMethod;
    }

    public String getFeedingPeriod() {
        return feedingPeriod;
    }

    public void setFeedingPeriod(String feedingPeriod) {
        this.feedingPeriod = feedingPeriod;
    }

    public String getWeaningStartMonth() {
        return weaningStartMonth;
    }

    public void setWeaningStartMonth(String weaningStartMonth) {
        this.weaningStartMonth = weaningStartMonth;
    }

    public String getYellLaughMonth() {
        return yellLaughMonth;
    }

    public void setYellLaughMonth(String yellLaughMonth) {
        this.yellLaughMonth = yellLaughMonth;
    }

    public String getHoldHeadUpMonth() {
        return holdHeadUpMonth;
    }

    public void setHoldHeadUpMonth(String holdHeadUpMonth) {
        this.holdHeadUpMonth = holdHeadUpMonth;
    }

    public String getRollingOverMonth() {
        return rollingOverMonth;
    }

    public void setRollingOverMonth(String rollingOverMonth) {
        this.rollingOverMonth = rollingOverMonth;
    }

    public String getShyMonth() {
        return shyMonth;
    }

    public void setShyMonth(String shyMonth) {
        this.shyMonth = shyMonth;
    }

    /**
     * crawlingMonth is declared second among the fields, but its accessors sit among the other
     * month fields.
     */
    public String getCrawlingMonth() {
        return crawlingMonth;
    }

    public void setCrawlingMonth(String crawlingMonth) {
        this.crawlingMonth = crawlingMonth;
    }

    public String getSittingAloneMonth() {
        return sittingAloneMonth;
    }

    public void setSittingAloneMonth(String sittingAloneMonth) {
        this.sittingAloneMonth = sittingAloneMonth;
    }

    public String getGrabbingMonth() {
        return grabbingMonth;
    }

    public void setGrabbingMonth(String grabbingMonth) {
        this.grabbingMonth = grabbingMonth;
    }

    public String getWalkingWithSupportMonth() {
        return walkingWithSupportMonth;
    }

    public void setWalkingWithSupportMonth(String walkingWithSupportMonth) {
        this.walkingWithSupportMonth = walkingWithSupportMonth;
    }

    public String getWalkingAloneMonth() {
        return walkingAloneMonth;
    }

    public void setWalkingAloneMonth(String walkingAloneMonth) {
        this.walkingAloneMonth = walkingAloneMonth;
    }
}
