package jp.gallarex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Lookups in the MediaStore images collection.
 */
public class MediaStoreUtil {

    private MediaStoreUtil() {
    }

    /**
     * File path of the MediaStore image at contentUri (e.g. the Uri returned by
     * MediaStore.Images.Media.insertImage), or null when the row or its path is absent.
     */
    @SuppressWarnings("deprecation")
    public static String getImageRealPathFromURI(Context context, Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
