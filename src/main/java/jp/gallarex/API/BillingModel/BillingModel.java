/*
 * Wraps a JSON response whose "list" key Gson maps to BillingDetailModel entries, which are read
 * and replaced through the getter and setter.
 */
package jp.gallarex.API.BillingModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillingModel implements Serializable {

    @SerializedName("list")
    private List<BillingDetailModel> list;

    public List<BillingDetailModel> getList() {
        return list;
    }

    public void setList(List<BillingDetailModel> list) {
        this.list = list;
    }

}
