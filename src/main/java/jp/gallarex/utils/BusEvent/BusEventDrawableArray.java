/*
 * Bundles three lists for images (drawables, their titles and their paths), set once through the
 * constructor and read back through one getter each.
 */
package jp.gallarex.utils.BusEvent;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class BusEventDrawableArray {
    private final ArrayList<Drawable> imageDrawable;
    private final ArrayList<String> imageDrawableTitle;
    private final ArrayList<String> imagePath;

    /**
     * The fields keep the caller's own list objects, so later edits to those lists show through
     * the getters; the constructor does not compare the three sizes.
     */
    public BusEventDrawableArray(ArrayList<Drawable> imageDrawable, ArrayList<String> imageDrawableTitle, ArrayList<String> imagePath) {
        this.imageDrawable = imageDrawable;
        this.imageDrawableTitle = imageDrawableTitle;
        this.imagePath = imagePath;
    }

    public ArrayList<Drawable> getImageDrawable() {
        return imageDrawable;
    }

    public ArrayList<String> getImageDrawableTitle() {
        return imageDrawableTitle;
    }

    public ArrayList<String> getImagePath() {
        return imagePath;
    }
}
