/*
 * Gson wrapper holding IngestTitleModel entries.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IngestModel implements Serializable {
    /**
     * The field is named ingestTitleModel but reads the JSON key list, so renaming it in Java does
     * not change parsing.
     */
    @SerializedName("list")
    private List<IngestTitleModel> ingestTitleModel;

    public List<IngestTitleModel> getIngestTitleModel() {
        return ingestTitleModel;
    }

    public void setIngestTitleModel(List<IngestTitleModel> ingestTitleModel) {
        this.ingestTitleModel = ingestTitleModel;
    }
}
