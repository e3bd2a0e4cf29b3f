/*
 * Gson-mapped insurance details: an int childId plus the insurance type, symbol and number, and
 * the beneficiary and defrayer numbers.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HospitalInsuranceModel implements Serializable {
    /**
     * Primitive int, so a missing childId key reads as 0, and a value Gson cannot read as an
     * integer makes the whole parse fail.
     */
    @SerializedName("childId")
    private int childId;
    @SerializedName("insuranceType")
    private String insuranceType;
    /**
     * The symbol and numbers are Strings, which keeps any leading zeros a JSON string carries; the
     * setters check no format or length.
     */
    @SerializedName("insuranceSymbol")
    private String insuranceSymbol;
    @SerializedName("insuranceNumber")
    private String insuranceNumber;
    @SerializedName("beneficiaryNumber")
    private String beneficiaryNumber;
    @SerializedName("defrayerNumber")
    private String defrayerNumber;

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceSymbol() {
        return insuranceSymbol;
    }

    public void setInsuranceSymbol(String insuranceSymbol) {
        this.insuranceSymbol = insuranceSymbol;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getBeneficiaryNumber() {
        return beneficiaryNumber;
    }

    public void setBeneficiaryNumber(String beneficiaryNumber) {
        this.beneficiaryNumber = beneficiaryNumber;
    }

    public String getDefrayerNumber() {
        return defrayerNumber;
    }

    public void setDefrayerNumber(String defrayerNumber) {
        this.defrayerNumber = defrayerNumber;
    }
}
