/*
 * Wraps the JSON array under the key "list" as RequestTeacherTitleModel entries behind a getter
 * and setter; the field is null when the key is absent.
 */
package jp.gallarex.API.InviteModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestTeacherModel implements Serializable {
    @SerializedName("list")
    private List<RequestTeacherTitleModel> list;

    public List<RequestTeacherTitleModel> getList() {
        return list;
    }

    public void setList(List<RequestTeacherTitleModel> list) {
        this.list = list;
    }
}
