/*
 * Wraps the JSON array under the key "list" as RequestInviteTitleModel entries behind a getter and
 * setter; the field is null when the key is absent.
 */
package jp.gallarex.API.InviteModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestInviteModel implements Serializable {
    @SerializedName("list")
    private List<RequestInviteTitleModel> list;

    public List<RequestInviteTitleModel> getList() {
        return list;
    }

    public void setList(List<RequestInviteTitleModel> list) {
        this.list = list;
    }
}
