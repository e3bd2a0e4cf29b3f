package jp.gallarex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Thumbnails of device photos (MediaStore) and of server images (through CustomPicasso).
 */
public class ImageLoadUtil {

    private ImageLoadUtil() {
    }

    /**
     * Small thumbnail of the MediaStore image with this ID, or null when none can be made.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap getThumbnail(ContentResolver contentResolver, Long imageId) {
        return MediaStore.Images.Thumbnails.getThumbnail(contentResolver, imageId,
                MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    /**
     * Loads url into target as a square thumbnail (Constant.thumbnailSize(), centre-cropped),
     * showing placeholder until it arrives.
     */
    public static void loadThumbnailWithPlaceHolder(Context context, String url, Drawable placeholder, ImageView target) {
        CustomPicasso.getImageLoader(context)
                .load(url)
                .placeholder(placeholder)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(target);
    }
}
