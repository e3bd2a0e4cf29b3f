/*
 * Gson-mapped page of danger entries: the list for the current page plus totalHits, pageIndex and
 * pageSize paging values from the same JSON. All four are plain fields with getters and setters
 * and no checks between them, so the list size is not tied to pageSize here.
 */
package jp.gallarex.API.DangerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DangerModel implements Serializable {
    /**
     * Null when the JSON omits "list"; the int paging fields read as 0 when their keys are absent.
     */
    @SerializedName("list")
    private List<DangerTitleModel> list;
    @SerializedName("totalHits")
    private int totalHits;
    @SerializedName("pageIndex")
    private int pageIndex;
    @SerializedName("pageSize")
    private int pageSize;

    public List<DangerTitleModel> getList() {
        return list;
    }

    public void setList(List<DangerTitleModel> list) {
        this.list = list;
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
}
