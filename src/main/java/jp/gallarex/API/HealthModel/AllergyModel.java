/*
 * Gson wrapper that reads the JSON key list into AllergyTitleModel entries; a response without
 * that key leaves the list null.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllergyModel implements Serializable {
    @SerializedName("list")
    private List<AllergyTitleModel> list;

    public List<AllergyTitleModel> getList() {
        return list;
    }

    public void setList(List<AllergyTitleModel> list) {
        this.list = list;
    }
}
