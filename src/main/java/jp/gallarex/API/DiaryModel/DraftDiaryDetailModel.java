/*
 * Serializable draft diary record with public fields: its dates are long values, its structured
 * entries sit in items, and its attached photos sit in photos.
 */
package jp.gallarex.API.DiaryModel;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;

public class DraftDiaryDetailModel implements Serializable {
    public String draftId;
    public String textContent;
    public long diaryDate;
    public long createAt;
    public long publishScheduleDate;
    public DraftDiaryDetailsTitleModel items;
    public List<AlbumDetailTitleModel> photos;
}
