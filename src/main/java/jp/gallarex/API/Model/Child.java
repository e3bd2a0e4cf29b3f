package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.gallarex.utils.DeviceInfo;

/**
 * A child of the school, as listed for attendance and for the bus groups. Like Teacher, the
 * JSON keys childId and childName fill id and name.
 */
public class Child implements Serializable {
    @SerializedName(value="childId") public String id;
    @SerializedName(value="childName") public String name;
    @SerializedName(value="avatarUrlThumb") public String avatarUrlThumb;
    @SerializedName(value="avatarUrlMiddle") public String avatarUrlMiddle;
    @SerializedName(value="startTime") public String startTime;
    @SerializedName(value="finishTime") public String finishTime;
    /**
     * "ATTENDANCE", "NOT_ATTENDANCE", "ABSENT" or "GO_HOME".
     */
    @SerializedName(value="attendanceStatus") public String attendanceStatus;
    @SerializedName(value="guardianId") public String guardianId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getGuardianId() {
        return guardianId;
    }

    /**
     * Joins the image domain with avatarUrlMiddle on large resolution and with avatarUrlThumb
     * otherwise, as Teacher does.
     */
    public String getThumbnailPath() {
        return DeviceInfo.getSeverDomainImage() + (DeviceInfo.isLargeResolution() ? avatarUrlMiddle : avatarUrlThumb);
    }
}
