package jp.gallarex.API.LatePushModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The late-arrival push setting of one weekday.
 */
public class LatePushTitleModel implements Serializable {
    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    /**
     * "0" off, "1" to "3" the kind of push.
     */
    @SerializedName("pushState")
    private String pushState;
    /**
     * Time of day as text (DeviceInfo.convertLongTime24Hour), or empty.
     */
    @SerializedName("startTime")
    private String startTime;
    /**
     * Time of day as text (DeviceInfo.convertLongTime24Hour), or empty.
     */
    @SerializedName("finishTime")
    private String finishTime;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getPushState() {
        return pushState;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
