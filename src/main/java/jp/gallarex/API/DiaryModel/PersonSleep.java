/*
 * Holds one nap as two times from the keys sleepTime and awakeTime, exposed only through getters.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One nap of a diary.
 */
public class PersonSleep implements Serializable {
    @SerializedName("sleepTime")
    private long sleepTime;
    /**
     * A missing key leaves 0.
     */
    @SerializedName("awakeTime")
    private long awakeTime;

    public long getSleepTime() {
        return sleepTime;
    }

    public long getAwakeTime() {
        return awakeTime;
    }
}
