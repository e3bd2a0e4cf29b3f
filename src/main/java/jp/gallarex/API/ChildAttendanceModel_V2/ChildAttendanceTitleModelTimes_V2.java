package jp.gallarex.API.ChildAttendanceModel_V2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One enter/leave pair of a child's day.
 */
public class ChildAttendanceTitleModelTimes_V2 implements Serializable {
    /**
     * 0 when the child has not entered.
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     * 0 when the child has not left.
     */
    @SerializedName("finishTime")
    private long finishTime;
    /**
     * Who brought the child.
     */
    @SerializedName("startNote")
    private String startNote;
    /**
     * Who picked the child up.
     */
    @SerializedName("finishNote")
    private String finishNote;

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getStartNote() {
        return startNote;
    }

    public String getFinishNote() {
        return finishNote;
    }
}
