/*
 * Pairs one option ID with its answer string, for the item lists of the send models.
 */
package jp.gallarex.API.DiaryModel;

public class DiaryOptionSendItemModel {
    public String diaryOptionId;
    public String answer;

    public DiaryOptionSendItemModel(String diaryOptionId, String answer) {
        this.diaryOptionId = diaryOptionId;
        this.answer = answer;
    }
}
