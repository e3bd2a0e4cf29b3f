/*
 * Bundles a user token, a date and the answer items to send; the list is stored by reference
 * exactly as it is passed to the constructor.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;

public class DiaryOptionSendModel {
    public String userToken;
    public long date;
    public ArrayList<DiaryOptionSendItemModel> itemList;

    public DiaryOptionSendModel(String userToken, long date, ArrayList<DiaryOptionSendItemModel> itemList) {
        this.userToken = userToken;
        this.date = date;
        this.itemList = itemList;
    }
}
