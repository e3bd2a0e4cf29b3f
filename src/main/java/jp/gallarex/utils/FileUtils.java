package jp.gallarex.utils;

import android.content.Context;

import java.io.File;

/**
 * File locations in the app's private storage.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the file fileName in the folder dirName under the app's files directory, creating
     * the folder when it is absent. The file itself is not created.
     */
    public static File makeFileImage(Context context, String dirName, String fileName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
