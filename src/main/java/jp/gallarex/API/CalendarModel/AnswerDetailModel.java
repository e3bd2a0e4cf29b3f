/*
 * Serializable answer paper for one user that holds one entry per answered question;
 * getInformation finds a single answer by question ID, and getChoiceText joins all non-empty
 * answers into one label.
 */
package jp.gallarex.API.CalendarModel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerDetailModel implements Serializable {

    public String answerPaperId;

    public String questionPaperId;

    public String userName;

    public ArrayList<AnswerDetailInformationModel> list;

    @Override
    public String toString() {
        return "AnswerDetailModel(answerPaperId=" + this.answerPaperId + ", questionPaperId=" + this.questionPaperId + ", userName=" + this.userName + ", list=" + this.list + ")";
    }

    /**
     * Linear scan that returns the first entry whose questionId equals the argument, or null when
     * the list is null or nothing matches; every entry needs a non-null questionId because equals
     * is called on it.
     */
    public AnswerDetailInformationModel getInformation(String questionId) {
        if (list == null) {
            return null;
        }

        for (AnswerDetailInformationModel item : list) {
            if (item.questionId.equals(questionId)) {
                return item;
            }
        }
        return null;
    }


    /**
     * Joins the non-empty answers with ", " after the 回答済み: prefix, so answers "A", "" and "B"
     * give "回答済み:A, B". A null list returns an empty string with no prefix, while an empty list
     * returns the prefix alone.
     */
    public String getChoiceText(){
        StringBuilder result = new StringBuilder();

        if (list == null){
            return result.toString();
        }

        for (AnswerDetailInformationModel item : list){
            String contents = item.answerContents;

            if (TextUtils.isEmpty(contents)) {
                continue;
            }

            if (result.length() > 0) {
                result.append(", ");
            }

            result.append(contents);
        }

        return "回答済み:" + result;
    }
}
