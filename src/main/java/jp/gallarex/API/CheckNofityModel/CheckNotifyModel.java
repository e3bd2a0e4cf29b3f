package jp.gallarex.API.CheckNofityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckNotifyModel implements Serializable {
    @SerializedName("blog")
    private String blog;
    @SerializedName("diary")
    private String diary;
    @SerializedName("list")
    private List<CheckNofityTitleModel> list;
    @SerializedName("totalHits")
    private int totalHits;

    // Getter / Setter
    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getDiary() {
        return diary;
    }

    public void setDiary(String diary) {
        this.diary = diary;
    }

    public List<CheckNofityTitleModel> getList() {
        return list;
    }

    public void setList(List<CheckNofityTitleModel> list) {
        this.list = list;
    }

    public int getTotalHits() {
        return totalHits;
    }

    // Method to prune large lists
    public void pruneList() {
        // A null list, or one of 100 or fewer items, is left untouched, order included. Longer
        // lists are sorted in place, newest getTime first.
        if (list != null && list.size() > 100) { // Cap at 100 items
            // Sort by time, most recent first
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            // Keeps the 100 newest. The result is a copy, so the sorted list is no longer
            // referenced.
            list = new ArrayList<>(list.subList(0, 100));
        }
    }
}
