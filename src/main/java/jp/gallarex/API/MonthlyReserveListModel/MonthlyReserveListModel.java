/*
 * Top-level wrapper for a response whose "list" key holds MonthlyReserveDetailModel entries; the
 * list is null when the key is absent.
 */
package jp.gallarex.API.MonthlyReserveListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MonthlyReserveListModel implements Serializable{

    @SerializedName("list")
    private List<MonthlyReserveDetailModel> list;

    public List<MonthlyReserveDetailModel> getList() {
        return list;
    }

    public void setList(List<MonthlyReserveDetailModel> list) {
        this.list = list;
    }
}
