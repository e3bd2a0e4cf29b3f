/*
 * Resolves a Uri to a file-system path by checking its scheme and provider in a fixed order. A
 * null Uri gives null. A file Uri gives its path. A document Uri is decoded by its authority:
 * external storage, downloads or media. A plain content Uri is looked up through its _data column.
 * Anything else gives null. getDataColumn runs the one-row query that the downloads, media and
 * plain content cases share, and it turns query errors into null.
 */
package jp.gallarex.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a Uri handed back by a picker, the camera or the crop screen into a file path.
 */
public class RealPathUtil {

    /**
     * The MediaStore data column, queried by name so that one projection serves every provider.
     */
    private static final String DATA_COLUMN = "_data";

    private RealPathUtil() {
    }

    /**
     * Returns the file path behind uri: the path of a file Uri, the path of a document of the
     * external storage, downloads or media providers, or the data column of a content Uri.
     * Returns null when no path is known.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // A document Uri is also a content Uri, so it must be checked before the generic content
        // case. A document whose authority matches none of the three below falls through to that
        // content query.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();

            if ("com.android.externalstorage.documents".equals(authority)) {
                // e.g. "primary:DCIM/photo.jpg"
                String[] split = documentId.split(":", 2);
                // Only the primary volume is resolved. An id like "1234-ABCD:DCIM/x.jpg" on
                // another volume gives null, and an id with no colon fails the length check.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }

            if ("com.android.providers.downloads.documents".equals(authority)) {
                // e.g. "raw:/storage/emulated/0/Download/photo.jpg" or a numeric row id
                if (documentId.startsWith("raw:")) {
                    return documentId.substring("raw:".length());
                }
                // A numeric id such as "42" becomes public_downloads/42. An id that is not a plain
                // number throws NumberFormatException and gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            if ("com.android.providers.media.documents".equals(authority)) {
                // e.g. "image:1234"
                String[] split = documentId.split(":", 2);
                Uri contentUri;
                // Without a colon, split[0] is the whole id. For example, "image" alone picks a
                // collection here but is rejected by the length check below.
                switch (split[0]) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        return null;
                }
                if (split.length < 2) {
                    return null;
                }
                // For example, "image:1234" queries the external images collection for the row
                // whose _id is 1234.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }

        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {DATA_COLUMN};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DATA_COLUMN);
                // getColumnIndex returns -1 when the provider has no such column; that case gives
                // null instead of throwing.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // An unknown column or a missing permission is only logged, and the method returns
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
