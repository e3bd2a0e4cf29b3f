package jp.gallarex.API.AttendanceLogModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the attendance log (late arrival, late pick-up or absence notice).
 */
public class AttendanceLogDetailModel implements Serializable {
    /**
     * Posting time in milliseconds; 0 when the key is absent.
     */
    @SerializedName("createAt")
    private long createAt;
    /**
     * "1" late arrival, "2" late pick-up, anything else a day off.
     */
    @SerializedName("messageType")
    private String messageType;
    /**
     * Minutes late as text, or "20" when detail2 holds free text.
     */
    @SerializedName("detail")
    private String detail;
    @SerializedName("detail2")
    private String detail2;

    public long getCreateAt() {
        return createAt;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetail2() {
        return detail2;
    }
}
