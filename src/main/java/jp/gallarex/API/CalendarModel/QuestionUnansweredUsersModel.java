/*
 * Question paper identifier paired with a list of user entries; this class is not Serializable.
 */
package jp.gallarex.API.CalendarModel;

import java.util.ArrayList;

public class QuestionUnansweredUsersModel {

    public String questionPaperId;

    public ArrayList<QuestionUnansweredUserModel> userList;
}
