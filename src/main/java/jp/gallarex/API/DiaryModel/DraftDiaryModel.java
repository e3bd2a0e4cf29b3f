/*
 * Wraps the JSON array under "list" as draft entries, and the list stays null when the key is
 * missing.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of draft diaries.
 */
public class DraftDiaryModel implements Serializable {
    @SerializedName("list")
    private List<DraftDiaryListModel> list;

    public List<DraftDiaryListModel> getList() {
        return list;
    }
}
