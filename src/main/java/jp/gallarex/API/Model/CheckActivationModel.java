package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the signed-in account is active.
 */
public class CheckActivationModel {
    /**
     * "0" when the account is not active.
     */
    @SerializedName("active")
    private String active;

    public String getActive() {
        return active;
    }
}
