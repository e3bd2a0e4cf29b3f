/*
 * Holds a child's start and finish times, plus a second pair under Saturday keys, as Gson reads
 * them. The class has no setters, so its values come only from deserialization.
 */
package jp.gallarex.API.NurseryTimeModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NurseryTimeModel implements Serializable {
    @SerializedName("childId")
    private String childId;
    /**
     * These explicit 0 initializers match Java's default for long, so a missing key gives 0 either
     * way.
     */
    @SerializedName("startTime")
    private long startTime = 0;
    @SerializedName("finishTime")
    private long finishTime = 0;
    @SerializedName("saturdayStartTime")
    private long saturdayStartTime = 0;
    @SerializedName("saturdayFinishTime")
    private long saturdayFinishTime = 0;

    public String getChildId() {
        return childId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getSaturdayStartTime() {
        return saturdayStartTime;
    }

    public long getSaturdayFinishTime() {
        return saturdayFinishTime;
    }
}
