/*
 * Describes a teacher, mapping the JSON keys teacherId, teacherName and teacherNameKana to short
 * field names, with avatar paths in several sizes plus schedule and room details.
 */
package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.utils.DeviceInfo;

public class Teacher implements Serializable {
    @SerializedName(value="teacherId") public String id;
    @SerializedName(value="teacherName") public String name;

    @SerializedName(value="teacherNameKana") public String nameKana;
    public String avatarUrlThumb;
    public String avatarUrlMiddle;
    public String avatarUrlLarge;
    public String avatarUrl;
    public String finishTime;
    public String startTime;
    public String roomName;
    public List<String> roomNames;

    /**
     * Prefixes the image server domain to the middle avatar on large-resolution devices and to the
     * thumbnail otherwise; string concatenation turns a null path into the text "null".
     */
    public String getThumbnailPath() {
        return DeviceInfo.getSeverDomainImage() + (DeviceInfo.isLargeResolution() ? avatarUrlMiddle : avatarUrlThumb);
    }
}
