/*
 * Gson-mapped pairing of a long date with the FoodDetailModelV2 entries read from the JSON keys
 * date and foodList; the setters replace the stored list reference as given.
 */
package jp.gallarex.API.FoodModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodTitleModelV2 implements Serializable {
    @SerializedName("date")
    private long date;
    @SerializedName("foodList")
    private List<FoodDetailModelV2> foodList;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<FoodDetailModelV2> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodDetailModelV2> foodList) {
        this.foodList = foodList;
    }

}
