package jp.gallarex.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases a view tree that is no longer shown, so its drawables and bitmaps can be collected.
 */
public class RecycleUtils {

    private RecycleUtils() {
    }

    /**
     * Walks the tree from root: detaches every background and image drawable from its view (and
     * the drawable's callback from the view), then removes the children of each group. Adapter
     * views keep their children, because they do not allow removing them. Bitmaps are not
     * recycled here, since the image loader's cache may still share them.
     */
    public static void recursiveRecycle(View root) {
        if (root == null) {
            return;
        }

        Drawable background = root.getBackground();
        if (background != null) {
            background.setCallback(null);
            root.setBackground(null);
        }

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                recursiveRecycle(group.getChildAt(i));
            }
            if (!(root instanceof AdapterView)) {
                group.removeAllViews();
            }
        }

        if (root instanceof ImageView) {
            ImageView imageView = (ImageView) root;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
        }
    }
}
