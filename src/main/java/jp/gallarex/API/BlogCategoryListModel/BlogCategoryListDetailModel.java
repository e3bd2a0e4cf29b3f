/*
 * Describes one blog category as a code plus a Japanese and an English display name. Gson binds
 * each field to the JSON key of the same name, and plain getters and setters expose it.
 */
package jp.gallarex.API.BlogCategoryListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogCategoryListDetailModel implements Serializable {

    /**
     * This code identifies the category and is stored apart from either display name.
     */
    @SerializedName("categoryCode")
    private String categoryCode;
    @SerializedName("categoryNameJa")
    private String categoryNameJa;
    @SerializedName("categoryNameEn")
    private String categoryNameEn;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryNameJa() {
        return categoryNameJa;
    }

    public void setCategoryNameJa(String categoryNameJa) {
        this.categoryNameJa = categoryNameJa;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.categoryNameEn = categoryNameEn;
    }
}
