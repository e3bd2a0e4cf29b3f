package jp.gallarex.API.URLModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One server path (e.g. the QR code image), relative to the server domain.
 */
public class URLDetailModel implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
