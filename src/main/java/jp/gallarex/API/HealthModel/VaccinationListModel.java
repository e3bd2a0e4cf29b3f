/*
 * Holds one vaccination record parsed by Gson: its identifier and date as a long value; these
 * records fill VaccinationTitleModel's vaccinationList, where their count can raise the injection
 * count reported for a vaccine.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VaccinationListModel implements Serializable {
    @SerializedName("vaccinationId")
    private String vaccinationId;

    @SerializedName("vaccinationDate")
    private long vaccinationDate;

    public long getVaccinationDate() {
        return vaccinationDate;
    }

    public void setVaccinationDate(long vaccinationDate) {
        this.vaccinationDate = vaccinationDate;
    }

    public String getVaccinationId() {
        return vaccinationId;
    }

    public void setVaccinationId(String vaccinationId) {
        this.vaccinationId = vaccinationId;
    }
}
