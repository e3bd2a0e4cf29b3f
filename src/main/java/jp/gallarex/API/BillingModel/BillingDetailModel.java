package jp.gallarex.API.BillingModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bill request of a teacher (transport fee or other cost).
 */
public class BillingDetailModel implements Serializable {
    @SerializedName("billingId")
    private String billingId;
    /**
     * The billed day in milliseconds; 0 when the key is absent.
     */
    @SerializedName("date")
    private long date;
    /**
     * The date to send (milliseconds as text), set by the edit screen.
     */
    @SerializedName("dateForPost")
    private String dateForPost;
    /**
     * "TRANSPORT" or "OTHER_COST".
     */
    @SerializedName("category")
    private String category;
    @SerializedName("title")
    private String title;
    /**
     * For transport: "departure ~ arrival".
     */
    @SerializedName("contents")
    private String contents;
    /**
     * The amount as text, without the yen sign.
     */
    @SerializedName("price")
    private String price;

    public String getBillingId() {
        return billingId;
    }

    public long getDate() {
        return date;
    }

    public String getDateForPost() {
        return dateForPost;
    }

    public void setDateForPost(String dateForPost) {
        this.dateForPost = dateForPost;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
