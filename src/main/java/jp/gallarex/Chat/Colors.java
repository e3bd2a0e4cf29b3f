/*
 * Picks one of six color resource ids at random; callers get an R.color id, not a resolved color
 * value, and must resolve it themselves.
 */
package jp.gallarex.Chat;

import java.util.Random;

import jp.gallarex.R;

public class Colors {
    private static final int[] COLORS = new int[]{
            R.color.BASE_GREEN,
            R.color.BASE_PASTLEBLUE,
            R.color.BASE_PURPPLE,
            R.color.BASE_BLUE,
            R.color.BASE_RED,
            R.color.BASE_YELLOW
    };

    public static int getRandomColorResourceId() {
        // nextInt(6) yields 0 to 5, so each entry is equally likely and the index is always in
        // range.
        return COLORS[new Random().nextInt(COLORS.length)];
    }
}
