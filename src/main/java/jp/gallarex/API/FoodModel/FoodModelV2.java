/*
 * Wraps the JSON "list" array as FoodTitleModelV2 items; getList returns the stored reference, or
 * null if the key was absent.
 */
package jp.gallarex.API.FoodModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodModelV2 implements Serializable {
    @SerializedName("list")
    private List<FoodTitleModelV2> list;

    public List<FoodTitleModelV2> getList() {
        return list;
    }

    public void setList(List<FoodTitleModelV2> list) {
        this.list = list;
    }
}
