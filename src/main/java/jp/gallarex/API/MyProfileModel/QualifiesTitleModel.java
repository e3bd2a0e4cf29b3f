package jp.gallarex.API.MyProfileModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One qualification of a teacher.
 */
public class QualifiesTitleModel implements Serializable {
    /**
     * Server key such as "Childminder" or "Nurse".
     */
    @SerializedName("qualified")
    private String qualified;

    public String getQualified() {
        return qualified;
    }

    public void setQualified(String qualified) {
        this.qualified = qualified;
    }
}
