/*
 * Wraps the JSON array under "list", and Gson turns each element into a timeline event read back
 * through the getter.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The day timeline of a child.
 */
public class DiaryDetailsTimelineModel implements Serializable {
    @SerializedName("list")
    private List<DiaryDetailsTimelineListModel> list;

    public List<DiaryDetailsTimelineListModel> getList() {
        return list;
    }
}
