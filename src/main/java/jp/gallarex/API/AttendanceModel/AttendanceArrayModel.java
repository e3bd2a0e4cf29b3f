/*
 * Bundles a user token, a child survey id, a date and a list of attendance entries into one
 * object. The constructor sets every value, and no accessor exposes them afterwards.
 */
package jp.gallarex.API.AttendanceModel;

import java.util.ArrayList;

public class AttendanceArrayModel {

    private String userToken;
    private String childSurveyId;
    private Long date;
    private ArrayList<AttendanceListModel> attendanceList;

    public AttendanceArrayModel(String userToken, String childSurveyId, Long date, ArrayList<AttendanceListModel> attendanceList) {
        this.userToken = userToken;
        this.childSurveyId = childSurveyId;
        this.date = date;
        this.attendanceList = attendanceList;
    }

}
