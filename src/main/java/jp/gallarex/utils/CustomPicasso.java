package jp.gallarex.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Single place the app gets its image loader from.
 */
public class CustomPicasso {

    private CustomPicasso() {
    }

    /**
     * Returns the app-wide Picasso instance (built once on the application context, with its
     * memory and disk caches shared by every screen).
     */
    public static Picasso getImageLoader(Context context) {
        return Picasso.with(context);
    }
}
