/*
 * Pee entry received in diary details: the status is a string and the time is a long, unlike
 * PeePost, which sends both as strings.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonPee implements Serializable {
    public PersonPee() {
    }

    public String getPeeStatus() {
        return peeStatus;
    }

    public void setPeeStatus(String peeStatus) {
        this.peeStatus = peeStatus;
    }

    public long getPeeTime() {
        return peeTime;
    }

    public void setPeeTime(long peeTime) {
        this.peeTime = peeTime;
    }

    @SerializedName("peeStatus")
    private String peeStatus;
    /**
     * Defaults to 0 when the JSON key is absent.
     */
    @SerializedName("peeTime")
    private long peeTime;

}
