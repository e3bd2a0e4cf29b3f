/*
 * One row of a height-to-weight curve: a height point and an age, a weight, six w-prefixed
 * reference values and a weightRange list, all as text. No field has @SerializedName, so the JSON
 * keys must equal the field names under Gson's default naming.
 */
package jp.gallarex.API.HealthModel;

import java.util.ArrayList;

/**
 * Not Serializable, unlike GrowthCurveModelTitle, so it cannot be written by Java serialization as
 * it stands.
 */
public class HeightWeightCurveModelTitle {
    /**
     * heightPoint is a String like every other value, so it must be parsed before use as a number
     * or as a sort key.
     */
    private String heightPoint;
    private String age;
    private String weight;
    private String wThirtyPerUp;
    private String wTwentyPerUp;
    private String wFifteenPerUp;
    private String wNormal;
    private String wFifteenPerDown;
    private String wTwentyPerDown;
    /**
     * Declared as ArrayList, so the setter accepts only that concrete type.
     */
    private ArrayList<String> weightRange;


    /**
     * Accessors for the w-prefixed fields keep the lower-case w after get or set, as in
     * getwNormal.
     */
    public String getHeightPoint() {
        return heightPoint;
    }

    public void setHeightPoint(String heightPoint) {
        this.heightPoint = heightPoint;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getwThirtyPerUp() {
        return wThirtyPerUp;
    }

    public void setwThirtyPerUp(String wThirtyPerUp) {
        this.wThirtyPerUp = wThirtyPerUp;
    }

    public String getwTwentyPerUp() {
        return wTwentyPerUp;
    }

    public void setwTwentyPerUp(String wTwentyPerUp) {
        this.wTwentyPerUp = wTwentyPerUp;
    }

    public String getwFifteenPerUp() {
        return wFifteenPerUp;
    }

    public void setwFifteenPerUp(String wFifteenPerUp) {
        this.wFifteenPerUp = wFifteenPerUp;
    }

    public String getwNormal() {
        return wNormal;
    }

    public void setwNormal(String wNormal) {
        this.wNormal = wNormal;
    }

    public String getwFifteenPerDown() {
        return wFifteenPerDown;
    }

    public void setwFifteenPerDown(String wFifteenPerDown) {
        this.wFifteenPerDown = wFifteenPerDown;
    }

    public String getwTwentyPerDown() {
        return wTwentyPerDown;
    }

    public void setwTwentyPerDown(String wTwentyPerDown) {
        this.wTwentyPerDown = wTwentyPerDown;
    }

    public ArrayList<String> getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(ArrayList<String> weightRange) {
        this.weightRange = weightRange;
    }
}
