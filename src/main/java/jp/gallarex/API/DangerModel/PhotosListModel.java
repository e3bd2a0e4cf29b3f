/*
 * Gson-mapped description of one photo: a base URL, thumbnail, middle and large URL variants, and
 * a caption. Each is an independent string with a plain getter and setter. Nothing derives one
 * size from another or falls back when a variant is missing, so callers choosing a size must
 * handle null themselves.
 */
package jp.gallarex.API.DangerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotosListModel implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("urlThumb")
    private String urlThumb;
    @SerializedName("urlMiddle")
    private String urlMiddle;
    @SerializedName("urlLarge")
    private String urlLarge;
    /**
     * An absent caption key leaves this null, so display code must handle a null caption.
     */
    @SerializedName("caption")
    private String caption;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getUrlMiddle() {
        return urlMiddle;
    }

    public void setUrlMiddle(String urlMiddle) {
        this.urlMiddle = urlMiddle;
    }

    public String getUrlLarge() {
        return urlLarge;
    }

    public void setUrlLarge(String urlLarge) {
        this.urlLarge = urlLarge;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
