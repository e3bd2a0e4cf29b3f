/*
 * Bundles a user token, a date, an optional publish schedule held as a nullable Long, and the
 * answer items to send. It differs from DiaryOptionSendModel only by that schedule.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;

public class DiaryOptionDraftSendModel {
    public String userToken;
    public long date;
    public Long publishScheduleDate;
    public ArrayList<DiaryOptionSendItemModel> itemList;

    public DiaryOptionDraftSendModel(String userToken, long date, Long publishScheduleDate, ArrayList<DiaryOptionSendItemModel> itemList) {
        this.userToken = userToken;
        this.date = date;
        this.publishScheduleDate = publishScheduleDate;
        this.itemList = itemList;
    }
}
