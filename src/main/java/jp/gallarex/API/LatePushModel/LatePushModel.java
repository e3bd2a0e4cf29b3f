package jp.gallarex.API.LatePushModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The late-arrival push settings of a room or a child, one entry per weekday.
 */
public class LatePushModel implements Serializable {
    /**
     * "1" when the child has own settings, "0" when the room's apply.
     */
    @SerializedName("usePersonal")
    private String usePersonal;
    @SerializedName("list")
    private List<LatePushTitleModel> list;

    public String getUsePersonal() {
        return usePersonal;
    }

    public List<LatePushTitleModel> getList() {
        return list;
    }
}
