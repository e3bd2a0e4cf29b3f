/*
 * Serializable answer to one question, linked by question and answer identifiers, with its
 * creation time.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;

public class AnswerDetailInformationModel implements Serializable {

    public String questionId;

    public String answerContents;

    public long createAt;

    public String answerId;
}
