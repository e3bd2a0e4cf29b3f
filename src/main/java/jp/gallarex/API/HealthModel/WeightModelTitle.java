/*
 * Holds one weight record from the keys date and weight; a missing key leaves 0 in either
 * primitive field.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One weight record.
 */
public class WeightModelTitle implements Serializable {
    @SerializedName("date")
    private long date;
    @SerializedName("weight")
    private float weight;

    public long getDate() {
        return date;
    }

    public float getWeight() {
        return weight;
    }
}
