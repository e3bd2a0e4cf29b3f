/*
 * Holds the detailed view of one food record as parsed by Gson, with the same fields as
 * FoodTitleModel plus userId and allergy. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString from the private fields at compile time, so no hand-written accessors need
 * to stay in step. Every @SerializedName repeats its field name, which keeps the JSON keys fixed
 * if a Java field is renamed.
 */
package jp.gallarex.API.FoodModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * The generated equals and hashCode compare every field, so two parsed copies of one record are
 * equal only if all values, URLs included, match.
 */
@Data
public class FoodDetailModelV2 implements Serializable {
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;
    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;
    @SerializedName("avatarUrlLarge")
    private String avatarUrlLarge;
    @SerializedName("calendarFoodId")
    private String calendarFoodId;
    @SerializedName("foodDate")
    private long foodDate;
    @SerializedName("contents")
    private String contents;
    @SerializedName("timeCode")
    private String timeCode;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userType")
    private String userType;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("photoUrlLarge")
    private String photoUrlLarge;
    @SerializedName("photoUrlMiddle")
    private String photoUrlMiddle;
    @SerializedName("photoUrlThumb")
    private String photoUrlThumb;
    @SerializedName("allergy")
    private String allergy;
    @SerializedName("saveFoodTaste")
    private String saveFoodTaste;
    @SerializedName("foodTime")
    private long foodTime;
    @SerializedName("taste")
    private String taste;
    @SerializedName("hardness")
    private String hardness;
    @SerializedName("freshness")
    private String freshness;
    @SerializedName("dishUp")
    private String dishUp;
    @SerializedName("coloring")
    private String coloring;
    @SerializedName("amount")
    private String amount;
    @SerializedName("foreignObject")
    private String foreignObject;
    @SerializedName("heat")
    private String heat;
    @SerializedName("stink")
    private String stink;
    @SerializedName("materials")
    private String materials;

}
