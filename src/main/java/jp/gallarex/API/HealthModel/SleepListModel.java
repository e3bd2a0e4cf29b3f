/*
 * Holds one sleep record as parsed by Gson: an identifier, the sleep and awake times as long
 * values, and a flag marking a teacher diary entry, read and written through plain getters and
 * setters; the class is Serializable so a record can be passed whole.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SleepListModel implements Serializable {
    @SerializedName("childDataSleepId")
    private String childDataSleepId = null;

    @SerializedName("sleepTime")
    private long sleepTime;

    @SerializedName("awakeTime")
    private long awakeTime;

    @SerializedName("isTeacherDiary")
    private boolean isTeacherDiary;

    public void setAwakeTime(long awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setChildDataSleepId(String childDataSleepId) {
        this.childDataSleepId = childDataSleepId;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setTeacherDiary(boolean teacherDiary) {
        isTeacherDiary = teacherDiary;
    }

    public boolean isTeacherDiary() {
        return isTeacherDiary;
    }

    public String getChildDataSleepId() {
        return childDataSleepId;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public long getAwakeTime() {
        return awakeTime;
    }
}
