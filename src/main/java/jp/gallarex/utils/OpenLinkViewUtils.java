package jp.gallarex.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.R;

/**
 * The drawer's "link" item: a list of outside pages (how-to and FAQ, babysitter search, the
 * service's site on the current server domain), each opened in WebBrowserActivity. The same
 * three pages are the ones MainActivity's openHowTo, openBabySitter and about methods open.
 */
public class OpenLinkViewUtils {

    public static void show(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(R.string.open_link_title)
                .items(activity.getString(R.string.open_link_how_to),
                        activity.getString(R.string.open_link_baby_sitter),
                        activity.getString(R.string.open_link_about))
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            WebBrowserActivity.startActivity(activity, "https://www.nursery-app.example/faqs.html");
                            break;
                        case 1:
                            WebBrowserActivity.startActivity(activity, "https://kidsline.me");
                            break;
                        case 2:
                            WebBrowserActivity.startActivity(activity, DeviceInfo.getSeverDomain());
                            break;
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();
    }
}
