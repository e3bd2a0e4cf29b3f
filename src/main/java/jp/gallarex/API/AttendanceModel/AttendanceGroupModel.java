/*
 * Bundles a user token, a child group id, a list of child ids to exclude, and a start and finish
 * time into one object. The constructor sets all of them, and no accessor exposes the private
 * fields afterwards.
 */
package jp.gallarex.API.AttendanceModel;

import java.util.ArrayList;

public class AttendanceGroupModel {

    private String userToken;
    private String childGroupId;
    private ArrayList<String> excludeChildIds;
    private Long startTime;
    private Long finishTime;

    public AttendanceGroupModel(String userToken, String childGroupId, ArrayList<String> excludeChildIds, Long startTime, Long finishTime) {
        this.userToken = userToken;
        this.childGroupId = childGroupId;
        this.excludeChildIds = excludeChildIds;
        this.startTime = startTime;
        this.finishTime = finishTime;
    }
}
