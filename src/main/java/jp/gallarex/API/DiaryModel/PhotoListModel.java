package jp.gallarex.API.DiaryModel;

import jp.gallarex.API.DangerModel.PhotosListModel;

/**
 * One photo of a diary entry body. Same keys as DangerModel.PhotosListModel, whose fields and
 * accessors it reuses.
 */
public class PhotoListModel extends PhotosListModel {
}
