/*
 * Holds one temperature reading as Gson reads it from JSON.
 */
package jp.gallarex.API.TemperatureModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One temperature record.
 */
public class TemperatureModelTitle implements Serializable {
    /**
     * Stays 0 when the JSON lacks "date".
     */
    @SerializedName("date")
    private long date;
    /**
     * Kept as the server's text, so it is not parsed or rounded here.
     */
    @SerializedName("temperature")
    private String temperature;

    public long getDate() {
        return date;
    }

    public String getTemperature() {
        return temperature;
    }
}
