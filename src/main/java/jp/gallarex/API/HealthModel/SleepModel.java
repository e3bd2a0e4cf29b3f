/*
 * Wraps the JSON array under the key "list" as SleepTitleModel entries; the field stays null when
 * that key is absent.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SleepModel implements Serializable {
    @SerializedName("list")
    private List<SleepTitleModel> sleepTitleModel;

    public List<SleepTitleModel> getSleepTitleModel() {
        return sleepTitleModel;
    }

    public void setSleepTitleModel(List<SleepTitleModel> sleepTitleModel) {
        this.sleepTitleModel = sleepTitleModel;
    }
}
