package jp.gallarex.utils;

import android.view.View;

/**
 * Called from onDestroy on a screen's root view.
 */
public class ViewRelease {

    private ViewRelease() {
    }

    /**
     * Same release as {@link RecycleUtils#recursiveRecycle(View)}.
     */
    public static void unbindDrawables(View view) {
        RecycleUtils.recursiveRecycle(view);
    }
}
