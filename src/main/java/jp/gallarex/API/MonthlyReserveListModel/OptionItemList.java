/*
 * Holds one option item and serves as the element type of the option lists in
 * MonthlyReserveDetailModel and MonthlyResultListModel, with Gson filling each field from its key.
 * Each instance is a single item rather than a list.
 */
package jp.gallarex.API.MonthlyReserveListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionItemList implements Serializable{

    /**
     * The String fields are public and can also be reached through getters and setters; each is
     * left null when its key is missing.
     */
    @SerializedName("childcareReserveOptionId")
    public String childcareReserveOptionId;
    /**
     * Holds the reserve id as a string; this class does not check it against the enclosing entry.
     */
    @SerializedName("childcareReserveId")
    public String childcareReserveId;
    @SerializedName("diaryOptionId")
    public String diaryOptionId;
    @SerializedName("diaryOptionItemId")
    public String diaryOptionItemId;
    /**
     * The only private field and the only one that is not a String: a long that stays 0 when
     * "date" is absent.
     */
    @SerializedName("date")
    private long date;
    @SerializedName("title")
    public String title;
    @SerializedName("contents")
    public String contents;
    /**
     * age is kept as a String, so no numeric parsing happens here.
     */
    @SerializedName("age")
    public String age;

    public String getChildcareReserveOptionId() {
        return childcareReserveOptionId;
    }

    public void setChildcareReserveOptionId(String childcareReserveOptionId) {
        this.childcareReserveOptionId = childcareReserveOptionId;
    }

    public String getChildcareReserveId() {
        return childcareReserveId;
    }

    public void setChildcareReserveId(String childcareReserveId) {
        this.childcareReserveId = childcareReserveId;
    }

    public String getDiaryOptionId() {
        return diaryOptionId;
    }

    public void setDiaryOptionId(String diaryOptionId) {
        this.diaryOptionId = diaryOptionId;
    }

    public String getDiaryOptionItemId() {
        return diaryOptionItemId;
    }

    public void setDiaryOptionItemId(String diaryOptionItemId) {
        this.diaryOptionItemId = diaryOptionItemId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
