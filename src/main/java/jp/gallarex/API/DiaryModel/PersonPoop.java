/*
 * Poop entry received in diary details: the status is a string and the time is a long, unlike
 * PoopPost, which sends both as strings.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonPoop implements Serializable {
    public PersonPoop() {
    }

    public String getPoopStatus() {
        return poopStatus;
    }

    public void setPoopStatus(String poopStatus) {
        this.poopStatus = poopStatus;
    }

    public long getPoopTime() {
        return poopTime;
    }

    public void setPoopTime(long poopTime) {
        this.poopTime = poopTime;
    }

    @SerializedName("poopStatus")
    private String poopStatus;

    /**
     * Defaults to 0 when the JSON key is absent.
     */
    @SerializedName("poopTime")
    private long poopTime;

}
