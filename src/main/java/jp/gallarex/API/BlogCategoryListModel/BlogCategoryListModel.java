/*
 * Wraps a JSON response whose "list" key Gson maps to BlogCategoryListDetailModel entries, one per
 * category, which are read and replaced through the getter and setter.
 */
package jp.gallarex.API.BlogCategoryListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogCategoryListModel implements Serializable {

    @SerializedName("list")
    private List<BlogCategoryListDetailModel> list;

    public List<BlogCategoryListDetailModel> getList() {
        return list;
    }

    public void setList(List<BlogCategoryListDetailModel> list) {
        this.list = list;
    }

}
