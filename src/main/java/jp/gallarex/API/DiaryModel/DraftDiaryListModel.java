/*
 * Summary row for a draft diary, read and written through getters and setters over private fields.
 * Gson maps each field to the JSON key named in its @SerializedName. The timestamps are longs and
 * the photos are an untyped list.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 数据类 实现Serializable
 */
public class DraftDiaryListModel implements Serializable {

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public long getCreateAt() {
        return createAt;
    }

    /**
     * The diary date is read-only here: among the setters shown, none assigns diaryDate, so it
     * only changes through deserialization.
     */
    public long getDiaryDate() {
        return diaryDate;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getPublishScheduleDate() {
        return publishScheduleDate;
    }

    public void setPublishScheduleDate(long publishScheduleDate) {
        this.publishScheduleDate = publishScheduleDate;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made by callers also change
     * this model.
     */
    public List getPhotos() {
        return photos;
    }

    public void setPhotos(List photos) {
        this.photos = photos;
    }

    @SerializedName("draftId")
    private String draftId;
    @SerializedName("textContent")
    private String textContent;
    @SerializedName("createAt")
    private long createAt;
    @SerializedName("diaryDate")
    private long diaryDate;
    @SerializedName("publishScheduleDate")
    private long publishScheduleDate;

    /**
     * A raw List carries no element type, so callers must cast each element to whatever type they
     * expect.
     */
    @SerializedName("photos")
    private List photos;

}
