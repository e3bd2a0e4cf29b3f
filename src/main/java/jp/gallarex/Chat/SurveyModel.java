/*
 * Serializable holder for one survey id, filled by Gson from the JSON key surveyId.
 */
package jp.gallarex.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyModel implements Serializable {
    @SerializedName("surveyId")
    private String surveyId;

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }
}
