/*
 * Holds one page of the diary list together with the draft count, total hit count, page index and
 * page size. All of these are mapped from JSON through Gson and exposed by plain getters and
 * setters.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 * 日誌リスト
 */
public class DiaryModel implements Serializable {

    @SerializedName("draftCount")
    private int draftCount;
    @SerializedName("totalHits")
    private int totalHits;
    @SerializedName("pageIndex")
    private int pageIndex;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Read from the JSON key "list" but held as diaryListModel, so the getter and setter use that
     * name rather than the key.
     */
    @SerializedName("list")
    private List<DiaryListModel> diaryListModel;

    public int getDraftCount() {
        return draftCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<DiaryListModel> getDiaryListModel() {
        return diaryListModel;
    }

    public void setDiaryListModel(List<DiaryListModel> diaryListModel) {
        this.diaryListModel = diaryListModel;
    }

}
