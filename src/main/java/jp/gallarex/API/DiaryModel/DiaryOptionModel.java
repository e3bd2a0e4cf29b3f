/*
 * Holds a list of option detail items, starting empty rather than null.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;
import java.util.List;

// 特記事項一覧
public class DiaryOptionModel {
    public List<DiaryOptionDetailModel> list = new ArrayList<>();
}
