/*
 * One home-situation entry mapped by Gson from childId, homeSituationId, homeSituationType and
 * homeSituationContents, with a plain getter and setter for each.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeSituationDetailModel implements Serializable {
    /**
     * Both ids are Strings here, whereas HospitalInsuranceModel holds childId as an int, so
     * comparing ids across the two models needs a conversion.
     */
    @SerializedName("childId")
    private String childId;
    @SerializedName("homeSituationId")
    private String homeSituationId;
    /**
     * The type is plain text with no allowed values checked, so code that branches on it must
     * handle unknown or null values.
     */
    @SerializedName("homeSituationType")
    private String homeSituationType;
    @SerializedName("homeSituationContents")
    private String homeSituationContents;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getHomeSituationId() {
        return homeSituationId;
    }

    public void setHomeSituationId(String homeSituationId) {
        this.homeSituationId = homeSituationId;
    }

    public String getHomeSituationType() {
        return homeSituationType;
    }

    public void setHomeSituationType(String homeSituationType) {
        this.homeSituationType = homeSituationType;
    }

    public String getHomeSituationContents() {
        return homeSituationContents;
    }

    public void setHomeSituationContents(String homeSituationContents) {
        this.homeSituationContents = homeSituationContents;
    }
}
