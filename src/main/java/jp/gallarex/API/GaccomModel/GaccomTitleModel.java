/*
 * Holds one notice as Gson reads it; fields and getters keep the snake-case key names, such as
 * city_name and getCity_name.
 */
package jp.gallarex.API.GaccomModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One area safety notice of the external notice service. Its keys are snake case.
 */
public class GaccomTitleModel implements Serializable {
    @SerializedName("title")
    private String title;
    /**
     * The date stays a string as sent, unlike the long times in the school-server models.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("city_name")
    private String city_name;
    /**
     * The image URL is kept as given, and nothing here joins it with a domain.
     */
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
