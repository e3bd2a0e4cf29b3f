/*
 * One allergy entry mapped by Gson from the keys allergyId and allergyText.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllergyTitleModel implements Serializable {
    /**
     * A missing allergyId reads as 0, since the field is a primitive int; a missing allergyText
     * stays null.
     */
    @SerializedName("allergyId")
    private int allergyId;
    @SerializedName("allergyText")
    private String allergyText;

    public String getAllergyText() {
        return allergyText;
    }

    public void setAllergyText(String allergyText) {
        this.allergyText = allergyText;
    }

    public int getAllergyId() {
        return allergyId;
    }

    public void setAllergyId(int allergyId) {
        this.allergyId = allergyId;
    }
}
