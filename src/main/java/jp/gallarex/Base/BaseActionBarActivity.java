/*
 * Base for AppCompat screens that runs shared setup in onCreate. When DeviceInfo reports no
 * network, it shows an error dialog that closes itself after 2.5 seconds. It then plays an entry
 * animation, looks up the activity's class name and hands it to the overridable trackerActivity
 * hook, and sorts the display density into screenType. onStartCount links onCreate to onStart, so
 * the slide animation plays on later starts but not on the first start after a fresh launch.
 */
package jp.gallarex.Base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

public class BaseActionBarActivity extends AppCompatActivity {
    /**
     * Custom result codes. Values 2 and 3 lie above RESULT_CANCELED (0) and RESULT_FIRST_USER (1),
     * so they never match the platform codes.
     */
    public static final int RESULT_POST_IMAGE_OK = 2;
    public static final int RESULT_POST_IMAGE_ERROR = 3;
    /**
     * Fully qualified class name from ActivityInfo.name. It stays null if the lookup throws.
     */
    public String nameActivity;
    protected boolean verrySmallScreen;
    protected String screenType;
    /**
     * Set to 1 after a fresh onCreate and to 2 after a recreate or the first onStart. onStart
     * slides only once this is above 1.
     */
    int onStartCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceInfo.netWorkCheck() == false) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText(getString(R.string.network_error));
            dialog.setContentText(getString(R.string.check_network));
            dialog.show();
            // The Handler binds to the looper of the thread running onCreate, so the dismissal
            // runs on the UI thread 2500 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismissWithAnimation();
                }
            }, 2500);

        }

        this.onStartCount = 1;
        // A null bundle means a fresh launch, so the entry animation runs. A restored activity
        // starts at 2, so its first onStart already slides.
        if (savedInstanceState == null) {
            this.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
        } else {
            this.onStartCount = 2;
        }

        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(
                    getComponentName(),
                    PackageManager.GET_ACTIVITIES);

            nameActivity = activityInfo.name;
            // This runs inside the super.onCreate call of any subclass, so an override runs before
            // the subclass's own onCreate body has set its fields.
            trackerActivity(nameActivity);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Only exact bucket values match. For example, 420 or 560 dpi matches no branch and falls
        // to the final else as DENSITY_MEDIUM, while 640 or more gives DENSITY_XXXHIGH.
        if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            this.verrySmallScreen = true;
            this.screenType = "DENSITY_LOW";
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_MEDIUM";
        } else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_HIGH";
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_XHIGH";
        } else if (densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_XXHIGH";
        } else if (densityDpi == 640) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_XXXHIGH";
        } else if (densityDpi > 640) {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_XXXHIGH";
        } else {
            this.verrySmallScreen = false;
            this.screenType = "DENSITY_MEDIUM";
        }
    }

    /**
     * Empty hook for subclasses. onCreate calls it with the activity's class name.
     */
    public void trackerActivity(String screenName) {
    }

    /**
     * Fetches this activity's info and throws the result away. A NameNotFoundException is ignored.
     */
    public void trackerButton(String action) {
        try {
            getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void trackerDIY(String action) {
    }

    public void trackerButton(String action, String label) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: a fresh launch sets 1, the first onStart raises it to 2 without animating, and
        // a later restart after returning from another screen plays the slide.
        if (this.onStartCount > 1) {
            this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        } else if (this.onStartCount == 1) {
            this.onStartCount++;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Walks the view tree depth first and sets a null bitmap on every ImageView it reaches. Other
     * leaf views are left unchanged.
     */
    protected void recycleLayout(View view) {

        if (view instanceof ViewGroup) {
            int size = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < size; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                recycleLayout(child);
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);

        }

    }

    protected final boolean isUidAvailable(){
        return getUid() != null;
    }
    @Nullable
    protected final String getUid(){
        // Reads the uid key from default shared preferences. A value that CheckStringUtils.isEmpty
        // rejects comes back as null, so isUidAvailable and other callers only test for null.
        String uid = PreferenceManager.getDefaultSharedPreferences(BaseActionBarActivity.this).getString("uid", null);
        if (CheckStringUtils.isEmpty(uid)) return null;
        return uid;
    }
}
