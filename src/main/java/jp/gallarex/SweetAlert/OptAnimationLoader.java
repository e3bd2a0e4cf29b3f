package jp.gallarex.SweetAlert;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads an anim resource for the alert dialogs. A resource whose root is a {@code <set>} comes
 * back as an AnimationSet, which is how the dialogs cast it.
 */
public class OptAnimationLoader {

    /**
     * Throws Resources.NotFoundException when the id names no anim resource.
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadAnimation(context, id);
    }
}
