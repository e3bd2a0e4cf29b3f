/*
 * Holds one health check read by Gson from the keys healthTime, temperature and healthStatus,
 * exposed only through getters.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One health check of a diary: time, temperature and condition.
 */
public class PersonHealth implements Serializable {
    @SerializedName("healthTime")
    private long healthTime;
    /**
     * The temperature is kept as text as sent, not as a number, so no parsing happens here.
     */
    @SerializedName("temperature")
    private String temperature;
    @SerializedName("healthStatus")
    private String healthStatus;

    public long getHealthTime() {
        return healthTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHealthStatus() {
        return healthStatus;
    }
}
