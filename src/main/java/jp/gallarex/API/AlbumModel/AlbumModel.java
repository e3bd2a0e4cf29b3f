package jp.gallarex.API.AlbumModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The type Album model.
 */
public class AlbumModel implements Serializable {
    /**
     * Paging values are held as String, so callers must parse them before doing arithmetic. Each
     * stays null when its key is missing.
     */
    @SerializedName("totalHits")
    private String totalHits;

    @SerializedName("pageIndex")
    private String pageIndex;

    @SerializedName("pageSize")
    private String pageSize;

    /**
     * Null rather than empty when the response has no "list" key.
     */
    @SerializedName("list")
    private List<AlbumTitleModel> list;

    /**
     * Gets total hits.
     *
     * @return the total hits
     */
    public String getTotalHits() {
        return totalHits;
    }

    /**
     * Sets total hits.
     *
     * @param totalHits the total hits
     */
    public void setTotalHits(String totalHits) {
        this.totalHits = totalHits;
    }

    /**
     * Gets page index.
     *
     * @return the page index
     */
    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets page index.
     *
     * @param pageIndex the page index
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Gets page size.
     *
     * @return the page size
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Sets page size.
     *
     * @param pageSize the page size
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Gets list.
     *
     * @return the list
     */
    public List<AlbumTitleModel> getList() {
        return list;
    }

    /**
     * Sets list.
     *
     * @param list the list
     */
    public void setList(List<AlbumTitleModel> list) {
        this.list = list;
    }
}
