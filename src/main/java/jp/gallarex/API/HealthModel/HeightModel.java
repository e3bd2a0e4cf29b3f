/*
 * Gson wrapper reading the JSON key list into HeightModelTitle rows; the list stays null if that
 * key is absent.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeightModel implements Serializable {
    @SerializedName("list")
    private List<HeightModelTitle> list;

    public List<HeightModelTitle> getList() {
        return list;
    }

    public void setList(List<HeightModelTitle> list) {
        this.list = list;
    }
}
