/*
 * Gson-mapped record for one danger report: the place (id, name and detail), an integer danger
 * level, attached photos as PhotosListModel entries, the poster's name, type and avatar URLs in
 * four sizes, creation and update timestamps, and lists of readers and non-readers that reuse the
 * blog read-status models. Every field is read and written through plain accessors with no
 * validation and no derived values. Missing JSON keys leave object fields null and numeric fields
 * 0.
 */
package jp.gallarex.API.DangerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.API.BlogModel.ReadTitleModel;
import jp.gallarex.API.BlogModel.UnreadTitleModel;

public class DangerTitleModel implements Serializable {
    /**
     * Four avatar URL variants of the posting user. They are independent strings, and nothing here
     * falls back from one size to another.
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;
    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;
    @SerializedName("avatarUrlLarge")
    private String avatarUrlLarge;
    @SerializedName("dangerPlaceId")
    private String dangerPlaceId;
    @SerializedName("dangerPlace")
    private String dangerPlace;
    @SerializedName("dangerPlaceDetail")
    private String dangerPlaceDetail;
    /**
     * Taken as sent; no range is enforced here, and an absent key reads as 0.
     */
    @SerializedName("dangerLevel")
    private int dangerLevel;
    /**
     * Null rather than empty when the JSON has no dangerImage key, so check it before iterating.
     */
    @SerializedName("dangerImage")
    private List<PhotosListModel> dangerImage;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private String userType;
    /**
     * Both timestamps are longs copied as they arrive; an absent key gives 0, not the current
     * time.
     */
    @SerializedName("createAt")
    private long createAt;
    @SerializedName("updateAt")
    private long updateAt;
    /**
     * The unread and read lists are separate fields filled independently, and nothing here checks
     * that a user appears in only one of them.
     */
    @SerializedName("unreads")
    private List<UnreadTitleModel> unreads;
    @SerializedName("reads")
    private List<ReadTitleModel> reads;

    public List<UnreadTitleModel> getUnreads() {
        return unreads;
    }

    public void setUnreads(List<UnreadTitleModel> unreads) {
        this.unreads = unreads;
    }

    public List<ReadTitleModel> getReads() {
        return reads;
    }

    public void setReads(List<ReadTitleModel> reads) {
        this.reads = reads;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public void setAvatarUrlThumb(String avatarUrlThumb) {
        this.avatarUrlThumb = avatarUrlThumb;
    }

    public String getAvatarUrlMiddle() {
        return avatarUrlMiddle;
    }

    public void setAvatarUrlMiddle(String avatarUrlMiddle) {
        this.avatarUrlMiddle = avatarUrlMiddle;
    }

    public String getAvatarUrlLarge() {
        return avatarUrlLarge;
    }

    public void setAvatarUrlLarge(String avatarUrlLarge) {
        this.avatarUrlLarge = avatarUrlLarge;
    }

    public String getDangerPlaceId() {
        return dangerPlaceId;
    }

    public void setDangerPlaceId(String dangerPlaceId) {
        this.dangerPlaceId = dangerPlaceId;
    }

    public String getDangerPlace() {
        return dangerPlace;
    }

    public void setDangerPlace(String dangerPlace) {
        this.dangerPlace = dangerPlace;
    }

    public String getDangerPlaceDetail() {
        return dangerPlaceDetail;
    }

    public void setDangerPlaceDetail(String dangerPlaceDetail) {
        this.dangerPlaceDetail = dangerPlaceDetail;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(int dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<PhotosListModel> getDangerImage() {
        return dangerImage;
    }

    public void setDangerImage(List<PhotosListModel> dangerImage) {
        this.dangerImage = dangerImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
