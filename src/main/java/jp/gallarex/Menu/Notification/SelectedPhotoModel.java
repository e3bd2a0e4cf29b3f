/*
 * Holds a picked photo by its MediaStore ID, or by a url string.
 */
package jp.gallarex.Menu.Notification;

import android.net.Uri;
import android.provider.MediaStore;

public class SelectedPhotoModel {
    String url;
    Long imageId;

    public SelectedPhotoModel(String url) {
        this.url = url;
    }

    public SelectedPhotoModel(Long imageId) {
        this.imageId = imageId;
    }

    /**
     * A model built from a url has a null imageId, so the path segment becomes "null".
     */
    public Uri getImageUri() {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
    }
}
