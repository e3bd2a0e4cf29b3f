/*
 * Holds one pick-up record nested in PickUpTimeLineTitleModel's pickUpList, with Gson filling each
 * field from the key named on it. Besides the time and the person, it carries a name and four
 * avatar URL strings: base, thumb, middle and large.
 */
package jp.gallarex.API.PickUpTimeLineModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickUpTimeLineDetailTitleModel implements Serializable {

    /**
     * A long that stays 0 when "pickUpTime" is missing, so a zero cannot be told apart from an
     * absent time.
     */
    @SerializedName("pickUpTime")
    private long pickUpTime;

    /**
     * The key is "pickUpPerson" with a capital U, unlike "pickupPerson" in the reserve models, so
     * the two JSON shapes do not share this key.
     */
    @SerializedName("pickUpPerson")
    private String pickUpPerson;

    @SerializedName("name")
    private String name;

    /**
     * Each avatar variant stands alone and is null when its key is absent; this class does not
     * fall back from one size to another.
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;

    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;

    @SerializedName("avatarUrlLarge")
    private String avatarUrlLarge;

    public long getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getPickUpPerson() {
        return pickUpPerson;
    }

    public void setPickUpPerson(String pickUpPerson) {
        this.pickUpPerson = pickUpPerson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
