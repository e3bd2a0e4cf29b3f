/*
 * Carries one diary's detail: the child it belongs to, its date, the guardian and teacher parts,
 * and a list of body entries. Gson's SerializedName maps each field to a JSON key of the same
 * name, and the class offers only plain getters and setters.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 * 日誌詳細
 */
public class DiaryDetailModel implements Serializable {

    @SerializedName("childId")
    private String childId;
    /**
     * Held as a primitive long, so it reads 0 when the object is built without a date.
     */
    @SerializedName("diaryDate")
    private long diaryDate;
    @SerializedName("guardian")
    private GuardianModel guardian;
    @SerializedName("teacher")
    private TeacherModel teacher;
    /**
     * Null until it is set or filled in, so callers that iterate it should allow for that.
     */
    @SerializedName("body")
    private List<DiaryDetailBody> body;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public long getDiaryDate() {
        return diaryDate;
    }

    public void setDiaryDate(long diaryDate) {
        this.diaryDate = diaryDate;
    }

    public GuardianModel getGuardian() {
        return guardian;
    }

    public void setGuardian(GuardianModel guardian) {
        this.guardian = guardian;
    }

    public TeacherModel getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherModel teacher) {
        this.teacher = teacher;
    }

    public List<DiaryDetailBody> getBody() {
        return body;
    }

    public void setBody(List<DiaryDetailBody> body) {
        this.body = body;
    }

}
