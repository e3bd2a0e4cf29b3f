/*
 * Groups foods under one category name. Gson reads the foods from the key "ingestListModel", each
 * becoming an IngestListModel, and the list is null when that key is missing.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One food category of the ingest list with its foods.
 */
public class IngestTitleModel implements Serializable {
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("ingestListModel")
    private List<IngestListModel> ingestListModel;

    public String getCategoryName() {
        return categoryName;
    }

    public List<IngestListModel> getIngestListModel() {
        return ingestListModel;
    }
}
