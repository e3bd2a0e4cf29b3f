package jp.gallarex.utils;

import android.content.Context;

import jp.gallarex.R;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Terms of service pages, opened from the menus (guardians get their own).
     */
    public static final String TERMS_URL_GUARDIAN = "https://www.app-vendor.example/terms/guardian/";
    public static final String TERMS_URL_SCHOOL = "https://www.app-vendor.example/terms/school/";

    /**
     * Earth radius in km; BusMapActivity.getDistance returns km.
     */
    public static final double EARTH_RADIUS = 6378.137;

    /**
     * Pixel edge of thumbnails (avatars, list images) for Picasso's resize.
     */
    public static int thumbnailSize() {
        return 200;
    }

    /**
     * Pixel edge of middle-size images (notice photos).
     */
    public static int middleSize() {
        return 600;
    }

    /**
     * Icon of the pick-up person: the bus icon for "by bus", the parent icon for the family
     * members and for free text.
     */
    public static int getFamilyIconResId(Context context, String pickPerson) {
        if (context.getString(R.string.by_bus).equals(pickPerson)) {
            return R.drawable.bus_icon;
        }
        return R.drawable.parent;
    }
}
