package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The sleep of one day: the total and the single naps.
 */
public class SleepTitleModel implements Serializable {
    @SerializedName("date")
    private long date;
    /**
     * Total sleep of the day in minutes.
     */
    @SerializedName("sleep")
    private int sleep;
    @SerializedName("sleepList")
    private List<SleepListModel> sleepList;

    public long getDate() {
        return date;
    }

    public int getSleep() {
        return sleep;
    }

    public List<SleepListModel> getSleepList() {
        return sleepList;
    }
}
