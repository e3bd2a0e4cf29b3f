/*
 * Serializable question paper holding its questions, its mode and an answered flag that is kept as
 * a string.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;
import java.util.ArrayList;

import jp.gallarex.utils.Check.CheckStringUtils;

public class QuestionModel implements Serializable {

    public ArrayList<QuestionResultModel> questionResults;

    public String questionPaperId;
    public String questionMode;
    private String isAnswered;

    /**
     * True only when CheckStringUtils reports the flag as non-empty and it ends with "1", so both
     * "1" and "01" count as answered.
     */
    public boolean isAnswered() {
        return CheckStringUtils.isNotEmpty(isAnswered) && isAnswered.endsWith("1");
    }

}
