package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One message of a diary (contact book) thread, by a guardian or a teacher.
 */
public class DiaryDetailBody implements Serializable {
    /**
     * "GUARDIAN" or "TEACHER".
     */
    @SerializedName("userType")
    private String userType;
    @SerializedName("userName")
    private String userName;
    /**
     * Read directly by the body views.
     */
    @SerializedName("avatarUrlThumb")
    public String avatarUrlThumb;
    @SerializedName("time")
    private long time;
    @SerializedName("textContent")
    private String textContent;
    @SerializedName("photos")
    private List<PhotoListModel> photos;

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public long getTime() {
        return time;
    }

    public String getTextContent() {
        return textContent;
    }

    public List<PhotoListModel> getPhotos() {
        return photos;
    }
}
