/*
 * Holds one height record from the keys date and height; a missing key leaves 0 in either
 * primitive field.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One height record.
 */
public class HeightModelTitle implements Serializable {
    @SerializedName("date")
    private long date;
    @SerializedName("height")
    private float height;

    public long getDate() {
        return date;
    }

    public float getHeight() {
        return height;
    }
}
