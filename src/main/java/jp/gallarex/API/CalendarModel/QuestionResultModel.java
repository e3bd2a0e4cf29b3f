/*
 * Serializable question holding its choices, text, type and creation time; the type string is
 * tested by its suffix to classify the question as radio or text.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;
import java.util.ArrayList;

import jp.gallarex.utils.Check.CheckStringUtils;

public class QuestionResultModel implements Serializable {


    public ArrayList<QuestionChoicesModel> questionChoices;
    public String questionContents;
    public String questionId;
    public String questionType;
    public String createAt;


    /**
     * This is a case-sensitive suffix match, so both "RADIO" and "TYPE_RADIO" pass but "radio"
     * does not.
     */
    public boolean isTypeRadio() {
        return CheckStringUtils.isNotEmpty(questionType) && questionType.endsWith("RADIO");
    }

    /**
     * Uses the same suffix rule as isTypeRadio, so a type matching neither check is treated as
     * neither kind.
     */
    public boolean isTypeText() {
        return CheckStringUtils.isNotEmpty(questionType) && questionType.endsWith("TEXT");
    }
}
