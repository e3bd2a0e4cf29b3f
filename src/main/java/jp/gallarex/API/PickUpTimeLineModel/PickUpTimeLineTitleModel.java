/*
 * Groups pick-up records under one keyTime value, forming the middle level between
 * PickUpTimeLineModel and PickUpTimeLineDetailTitleModel.
 */
package jp.gallarex.API.PickUpTimeLineModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PickUpTimeLineTitleModel implements Serializable {

    @SerializedName("keyTime")
    private long keyTime;

    /**
     * Null when "pickUpList" is missing; the getter returns this same list, not a copy.
     */
    @SerializedName("pickUpList")
    private List<PickUpTimeLineDetailTitleModel> pickUpList;

    public long getKeyTime() {
        return keyTime;
    }

    public void setKeyTime(long keyTime) {
        this.keyTime = keyTime;
    }

    public List<PickUpTimeLineDetailTitleModel> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(List<PickUpTimeLineDetailTitleModel> pickUpList) {
        this.pickUpList = pickUpList;
    }
}
