/*
 * Describes one entry of a diary list: read status and read count, whether the guardian and the
 * teacher are done, the diary date, the last update time, note text, writer and photos. Gson maps
 * each field to a same-named JSON key, and the class offers only plain getters and setters.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 * 日誌リストの項目
 */
public class DiaryListModel implements Serializable {

    @SerializedName("readStatus")
    private String readStatus;
    @SerializedName("readCount")
    private int readCount;
    /**
     * The guardian and teacher done flags are strings, not booleans, so callers must compare their
     * text.
     */
    @SerializedName("guardianDone")
    private String guardianDone;
    @SerializedName("teacherDone")
    private String teacherDone;
    @SerializedName("diaryDate")
    private long diaryDate;
    /**
     * The annotation, not the field name, fixes the JSON key. The field can be renamed, but the
     * "updateAt" string must stay as it is.
     */
    @SerializedName("updateAt")
    private long updateAt;
    @SerializedName("textContent")
    private String textContent;
    @SerializedName("writer")
    private String writer;
    /**
     * A raw List, so its element type is not checked at compile time and callers must cast each
     * photo entry themselves.
     */
    @SerializedName("photos")
    private List photos;

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getGuardianDone() {
        return guardianDone;
    }

    public void setGuardianDone(String guardianDone) {
        this.guardianDone = guardianDone;
    }

    public String getTeacherDone() {
        return teacherDone;
    }

    public void setTeacherDone(String teacherDone) {
        this.teacherDone = teacherDone;
    }

    public long getDiaryDate() {
        return diaryDate;
    }

    public void setDiaryDate(long diaryDate) {
        this.diaryDate = diaryDate;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public List getPhotos() {
        return photos;
    }

    public void setPhotos(List photos) {
        this.photos = photos;
    }
}
