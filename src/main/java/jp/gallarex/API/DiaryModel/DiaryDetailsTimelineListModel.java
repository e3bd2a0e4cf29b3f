package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One event of a child's day timeline (sleep, food, health, pee, poop, pick-up ...).
 */
public class DiaryDetailsTimelineListModel implements Serializable {
    /**
     * "Sleep", "Awake", "Food", "Health", "Pee", "Poop", "PickUp", ...
     */
    @SerializedName("type")
    private String type;
    @SerializedName("time")
    private long time;
    @SerializedName("text")
    private String text;

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
