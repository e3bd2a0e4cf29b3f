/*
 * Serializable selectable choice for a question, holding its identifier and text.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;

public class QuestionChoicesModel implements Serializable {

    public String questionChoiceId;
    public String choiceContents;
}
