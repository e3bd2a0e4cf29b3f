/*
 * Holds one food record as parsed by Gson from JSON, and exposes it through plain getters and
 * setters. Each field's @SerializedName matches its own name, so a field can be renamed in Java
 * without changing the JSON key. Fields missing from the JSON stay null, or 0 for the two long
 * fields. The class carries no logic, so values pass through unchanged, and it is Serializable so
 * it can go through Java serialization.
 */
package jp.gallarex.API.FoodModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodTitleModel implements Serializable {

    /**
     * Avatar image URLs come in a base form plus thumb, middle and large sizes; each is stored as
     * sent, with no fallback between sizes.
     */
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
    /**
     * Kept as a primitive long, so a JSON null or absent key leaves 0, which callers cannot tell
     * apart from a real 0.
     */
    @SerializedName("foodDate")
    private long foodDate;
    @SerializedName("contents")
    private String contents;
    @SerializedName("timeCode")
    private String timeCode;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private String userType;
    /**
     * Photo URLs follow the same four-size pattern as the avatar ones.
     */
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("photoUrlLarge")
    private String photoUrlLarge;
    @SerializedName("photoUrlMiddle")
    private String photoUrlMiddle;
    @SerializedName("photoUrlThumb")
    private String photoUrlThumb;
    /**
     * Stored as a String like the rating fields below; no parsing or range check happens here.
     */
    @SerializedName("saveFoodTaste")
    private String saveFoodTaste;
    @SerializedName("foodTime")
    private long foodTime;
    /**
     * The rating fields from taste through stink are all plain Strings, so any value the server
     * sends, including an empty one, is kept as is.
     */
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

    /**
     * The accessors below do no validation or copying; a setter can store null, and the matching
     * getter then returns null.
     */
    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getSaveFoodTaste() {
        return saveFoodTaste;
    }

    public void setSaveFoodTaste(String saveFoodTaste) {
        this.saveFoodTaste = saveFoodTaste;
    }

    public long getFoodTime() {
        return foodTime;
    }

    /**
     * Accepts any long, including negatives; nothing here ties it to foodDate.
     */
    public void setFoodTime(long foodTime) {
        this.foodTime = foodTime;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getHardness() {
        return hardness;
    }

    public void setHardness(String hardness) {
        this.hardness = hardness;
    }

    public String getFreshness() {
        return freshness;
    }

    public void setFreshness(String freshness) {
        this.freshness = freshness;
    }

    public String getDishUp() {
        return dishUp;
    }

    public void setDishUp(String dishUp) {
        this.dishUp = dishUp;
    }

    public String getColoring() {
        return coloring;
    }

    public void setColoring(String coloring) {
        this.coloring = coloring;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getForeignObject() {
        return foreignObject;
    }

    public void setForeignObject(String foreignObject) {
        this.foreignObject = foreignObject;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getStink() {
        return stink;
    }

    public void setStink(String stink) {
        this.stink = stink;
    }

    /**
     * Avatar getters return exactly what was parsed; no other size is substituted when one is
     * null.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public void setAvatarUrlThumb(String avatarUrlThumb) {
        this.avatarUrlThumb = avatarUrlThumb;
    }

    public String getAvatarUrlMiddle() {
        return avatarUrlMiddle;
    }

    public void setAvatarUrlMiddle(String avatarUrlMiddle) {
        this.avatarUrlMiddle = avatarUrlMiddle;
    }

    public String getAvatarUrlLarge() {
        return avatarUrlLarge;
    }

    public void setAvatarUrlLarge(String avatarUrlLarge) {
        this.avatarUrlLarge = avatarUrlLarge;
    }

    public String getCalendarFoodId() {
        return calendarFoodId;
    }

    public void setCalendarFoodId(String calendarFoodId) {
        this.calendarFoodId = calendarFoodId;
    }

    /**
     * Returns 0 when the JSON lacked foodDate, since the field is a primitive long.
     */
    public long getFoodDate() {
        return foodDate;
    }

    public void setFoodDate(long foodDate) {
        this.foodDate = foodDate;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrlLarge() {
        return photoUrlLarge;
    }

    public void setPhotoUrlLarge(String photoUrlLarge) {
        this.photoUrlLarge = photoUrlLarge;
    }

    public String getPhotoUrlMiddle() {
        return photoUrlMiddle;
    }

    public void setPhotoUrlMiddle(String photoUrlMiddle) {
        this.photoUrlMiddle = photoUrlMiddle;
    }

    public String getPhotoUrlThumb() {
        return photoUrlThumb;
    }

    /**
     * The class defines no equals, hashCode or toString, so two instances with equal fields still
     * compare as different objects.
     */
    public void setPhotoUrlThumb(String photoUrlThumb) {
        this.photoUrlThumb = photoUrlThumb;
    }
}
