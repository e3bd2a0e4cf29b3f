/*
 * Wraps the JSON "list" array as FoodTitleModel items; getList returns null when that key was
 * absent.
 */
package jp.gallarex.API.FoodModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodModel implements Serializable {
    @SerializedName("list")
    private List<FoodTitleModel> list;

    public List<FoodTitleModel> getList() {
        return list;
    }

    public void setList(List<FoodTitleModel> list) {
        this.list = list;
    }
}
