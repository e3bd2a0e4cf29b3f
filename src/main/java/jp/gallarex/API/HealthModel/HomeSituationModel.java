/*
 * Gson wrapper that reads the JSON key list into HomeSituationDetailModel entries; an absent key
 * leaves the list null rather than empty.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeSituationModel implements Serializable {
    @SerializedName("list")
    private List<HomeSituationDetailModel> list;

    public List<HomeSituationDetailModel> getList() {
        return list;
    }

    public void setList(List<HomeSituationDetailModel> list) {
        this.list = list;
    }
}
