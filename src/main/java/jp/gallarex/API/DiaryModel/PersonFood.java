/*
 * Food entry received in diary details: the menu is a string and the time is a long, unlike
 * FoodPost, which sends both as strings.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonFood implements Serializable {
    public PersonFood() {
    }

    public String getFoodMenu() {
        return foodMenu;
    }

    public void setFoodMenu(String foodMenu) {
        this.foodMenu = foodMenu;
    }

    public long getFoodTime() {
        return foodTime;
    }

    public void setFoodTime(long foodTime) {
        this.foodTime = foodTime;
    }

    @SerializedName("foodMenu")
    private String foodMenu;

    /**
     * Defaults to 0 when the JSON key is absent.
     */
    @SerializedName("foodTime")
    private long foodTime;

}
