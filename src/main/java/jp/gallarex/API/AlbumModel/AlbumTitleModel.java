package jp.gallarex.API.AlbumModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The type Album title model.
 */
@SuppressWarnings("CanBeFinal")
public class AlbumTitleModel implements Serializable {
    /**
     * An int defaults to 0 when the key is missing, so albumId 0 cannot be told apart from an
     * absent id.
     */
    @SerializedName("albumId")
    private int albumId;

    @SerializedName("url")
    private String url;

    @SerializedName("albumTitle")
    private String albumTitle;

    /**
     * total also defaults to 0 when the key is absent.
     */
    @SerializedName("total")
    private int total;

    /**
     * The three sized URLs are read from separate keys, independent of url. Each is null when its
     * key is missing, so callers choosing a size must handle null.
     */
    @SerializedName("urlLarge")
    private String urlLarge;

    @SerializedName("urlMiddle")
    private String urlMiddle;

    @SerializedName("urlThumb")
    private String urlThumb;


    /**
     * Sets album id.
     *
     * @param albumId the album id
     */
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    /**
     * Gets total.
     *
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * Sets total.
     *
     * @param total the total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Gets url large.
     *
     * @return the url large
     */
    public String getUrlLarge() {
        return urlLarge;
    }

    /**
     * Sets url large.
     *
     * @param urlLarge the url large
     */
    public void setUrlLarge(String urlLarge) {
        this.urlLarge = urlLarge;
    }

    /**
     * Gets url middle.
     *
     * @return the url middle
     */
    public String getUrlMiddle() {
        return urlMiddle;
    }

    /**
     * Sets url middle.
     *
     * @param urlMiddle the url middle
     */
    public void setUrlMiddle(String urlMiddle) {
        this.urlMiddle = urlMiddle;
    }

    /**
     * Gets url thumb.
     *
     * @return the url thumb
     */
    public String getUrlThumb() {
        return urlThumb;
    }

    /**
     * Sets url thumb.
     *
     * @param urlThumb the url thumb
     */
    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    /**
     * Gets album id.
     *
     * @return the album id
     */
    public int getAlbumId() {
        return albumId;
    }

    /**
     * Gets album title.
     *
     * @return the album title
     */
    public String getAlbumTitle() {
        return albumTitle;
    }

    /**
     * Sets album title.
     *
     * @param albumTitle the album title
     */
    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
