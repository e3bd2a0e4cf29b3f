/*
 * Carries one page of blog entries from a JSON response. Gson fills the total hit count, the page
 * index, the page size and the list of BlogTitleModel entries, and each one has a getter and
 * setter.
 */
package jp.gallarex.API.BlogModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogModel implements Serializable {

    /**
     * The paging counts are held as strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("totalHits")
    private String totalHits;
    @SerializedName("pageIndex")
    private String pageIndex;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("list")
    private List<BlogTitleModel> list;

    public String getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(String totalHits) {
        this.totalHits = totalHits;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<BlogTitleModel> getList() {
        return list;
    }

    public void setList(List<BlogTitleModel> list) {
        this.list = list;
    }

}
