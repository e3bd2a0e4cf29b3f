package jp.gallarex.utils;

import android.view.ViewGroup;

/**
 * Small view helpers.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the opacity of the group, which also applies to everything drawn inside it.
     */
    public static void setAlpha(ViewGroup viewGroup, float alpha) {
        viewGroup.setAlpha(alpha);
    }
}
