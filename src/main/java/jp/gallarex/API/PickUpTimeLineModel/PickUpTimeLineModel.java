/*
 * Top-level wrapper whose "list" key holds PickUpTimeLineTitleModel groups, each with its own
 * pick-up records; the list is null when the key is absent.
 */
package jp.gallarex.API.PickUpTimeLineModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PickUpTimeLineModel implements Serializable {

    @SerializedName("list")
    private List<PickUpTimeLineTitleModel> list;

    public List<PickUpTimeLineTitleModel> getList() {
        return list;
    }

    public void setList(List<PickUpTimeLineTitleModel> list) {
        this.list = list;
    }
}
