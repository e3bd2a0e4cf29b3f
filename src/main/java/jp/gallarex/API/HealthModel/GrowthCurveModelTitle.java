/*
 * Holds one row of growth-curve data keyed by age. It has seven h-prefixed reference values with a
 * height and a heightRange, and seven matching w-prefixed values with a weight and a weightRange.
 * Every value is kept as text, so numeric use needs parsing by the reader. Without @SerializedName
 * annotations, the JSON keys must equal the field names, such as hThird or wNinetySeventh, under
 * Gson's default naming.
 */
package jp.gallarex.API.HealthModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All fields are Strings or ArrayLists of Strings, both serializable, so a row can be
 * Java-serialized as part of a GrowthCurveModel.
 */
public class GrowthCurveModelTitle implements Serializable {
    private String age;
    private String hThird;
    private String hTenth;
    private String hTwentyFifth;
    private String hFiftieth;
    private String hSeventyFifth;
    private String hNinetieth;
    private String hNinetySeventh;
    /**
     * height and weight sit beside the reference columns in each row; being Strings, a missing
     * value reads as null rather than 0.
     */
    private String height;
    /**
     * Declared as ArrayList rather than List, so callers get and set that concrete type; its
     * element count is not fixed here.
     */
    private ArrayList<String> heightRange;
    /**
     * The w-prefixed set mirrors the seven h-prefixed fields one for one, with the same suffixes.
     */
    private String wThird;
    private String wTenth;
    private String wTwentyFifth;
    private String wFiftieth;
    private String wSeventyFifth;
    private String wNinetieth;
    private String wNinetySeventh;
    private String weight;
    private ArrayList<String> weightRange;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Accessor names put get or set in front of the field name unchanged, as in gethThird and
     * sethThird.
     */
    public String gethThird() {
        return hThird;
    }

    public void sethThird(String hThird) {
        this.hThird = hThird;
    }

    public String gethTenth() {
        return hTenth;
    }

    public void sethTenth(String hTenth) {
        this.hTenth = hTenth;
    }

    public String gethTwentyFifth() {
        return hTwentyFifth;
    }

    public void sethTwentyFifth(String hTwentyFifth) {
        this.hTwentyFifth = hTwentyFifth;
    }

    public String gethFiftieth() {
        return hFiftieth;
    }

    public void sethFiftieth(String hFiftieth) {
        this.hFiftieth = hFiftieth;
    }

    public String gethSeventyFifth() {
        return hSeventyFifth;
    }

    public void sethSeventyFifth(String hSeventyFifth) {
        this.hSeventyFifth = hSeventyFifth;
    }

    public String gethNinetieth() {
        return hNinetieth;
    }

    public void sethNinetieth(String hNinetieth) {
        this.hNinetieth = hNinetieth;
    }

    public String gethNinetySeventh() {
        return hNinetySeventh;
    }

    public void sethNinetySeventh(String hNinetySeventh) {
        this.hNinetySeventh = hNinetySeventh;
    }

    public ArrayList<String> getHeightRange() {
        return heightRange;
    }

    public void setHeightRange(ArrayList<String> heightRange) {
        this.heightRange = heightRange;
    }

    public String getwThird() {
        return wThird;
    }

    public void setwThird(String wThird) {
        this.wThird = wThird;
    }

    public String getwTenth() {
        return wTenth;
    }

    public void setwTenth(String wTenth) {
        this.wTenth = wTenth;
    }

    public String getwTwentyFifth() {
        return wTwentyFifth;
    }

    public void setwTwentyFifth(String wTwentyFifth) {
        this.wTwentyFifth = wTwentyFifth;
    }

    public String getwFiftieth() {
        return wFiftieth;
    }

    public void setwFiftieth(String wFiftieth) {
        this.wFiftieth = wFiftieth;
    }

    public String getwSeventyFifth() {
        return wSeventyFifth;
    }

    public void setwSeventyFifth(String wSeventyFifth) {
        this.wSeventyFifth = wSeventyFifth;
    }

    public String getwNinetieth() {
        return wNinetieth;
    }

    public void setwNinetieth(String wNinetieth) {
        this.wNinetieth = wNinetieth;
    }

    public String getwNinetySeventh() {
        return wNinetySeventh;
    }

    public void setwNinetySeventh(String wNinetySeventh) {
        this.wNinetySeventh = wNinetySeventh;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public ArrayList<String> getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(ArrayList<String> weightRange) {
        this.weightRange = weightRange;
    }
}
