/*
 * Holds one day's list of option detail items in a public field.
 */
package jp.gallarex.API.DiaryModel;

import java.io.Serializable;
import java.util.List;

/*
 * 1日分の特記事項
 */

public class DiaryOneDayModel implements Serializable {
    public List<DiaryOptionDetailModel> itemList;

}
