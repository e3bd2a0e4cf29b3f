/*
 * Describes one option item with its answer and answer status, and turns those strings into the
 * values the app uses. Lombok's Data generates getters, equals, hashCode and toString, and it
 * skips any setter already written here. The private defaultValue is therefore reached only
 * through its generated getter and setter.
 */
package jp.gallarex.API.DiaryModel;

import java.util.List;

import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.utils.Check.CheckStringUtils;
import lombok.Data;

@Data
public class DiaryOptionDetailModel {
    public String diaryOptionId;
    public String age;
    public String title;
    public String contents;
    public String type;
    public String status;
    public String diaryOptionItemResultId;
    public long publishScheduleDate;
    public String answerStatus;
    public String answer;
    public List<ChildrenModel> children;
    private String defaultValue;

    public void setDiaryOptionId(String diaryOptionId) {
        this.diaryOptionId = diaryOptionId;
    }

    public void setPublishScheduleDate(long publishScheduleDate) {
        this.publishScheduleDate = publishScheduleDate;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setChildren(List<ChildrenModel> children) {
        this.children = children;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setDiaryOptionItemResultId(String diaryOptionItemResultId) {
        this.diaryOptionItemResultId = diaryOptionItemResultId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    //----- 以下独自ロジック

    private static final String DRAFT = "DRAFT";
    public static final String PUBLISH = "PUBLISH";

    /**
     * An empty answer counts as yes, so only a non-empty value other than "1", for example "0",
     * gives false.
     */
    public boolean isAnswerYes() {
        if (CheckStringUtils.isEmpty(answer))
            return true;
        return answer.equals("1");
    }

    /**
     * Falls back to "1" for an empty answer, which keeps the string in line with isAnswerYes.
     */
    public String getAnswerString() {
        if (CheckStringUtils.isEmpty(answer))
            return "1";
        return answer;
    }

    /**
     * Both status checks read answerStatus, not the status field, and need an exact,
     * case-sensitive match to DRAFT or PUBLISH.
     */
    public boolean isStatusDraft() {
        return CheckStringUtils.isNotEmpty(answerStatus) && answerStatus.equals(DRAFT);
    }

    public boolean isStatusPublish() {
        return CheckStringUtils.isNotEmpty(answerStatus) && answerStatus.equals(PUBLISH);
    }
}
