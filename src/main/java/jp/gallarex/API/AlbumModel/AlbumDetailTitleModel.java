package jp.gallarex.API.AlbumModel;

import jp.gallarex.API.DangerModel.PhotosListModel;

/**
 * One photo of an album (also the photo lists of blogs, drafts and reservations).
 * It has the keys of DangerModel.PhotosListModel (url, urlThumb, urlMiddle, urlLarge, caption),
 * so it reuses that class instead of declaring them again.
 */
public class AlbumDetailTitleModel extends PhotosListModel {
}
