/*
 * Serializable holder whose single list of URLDetailModel entries Gson fills from the JSON key
 * list, read and replaced through a getter and setter.
 */
package jp.gallarex.API.URLModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class URLModel implements Serializable {
    @SerializedName("list")
    private List<URLDetailModel> list;

    public List<URLDetailModel> getList() {
        return list;
    }

    public void setList(List<URLDetailModel> list) {
        this.list = list;
    }
}
