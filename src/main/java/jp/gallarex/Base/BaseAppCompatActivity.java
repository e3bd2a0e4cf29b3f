/*
 * AppCompat base for most screens. On creation it starts Firebase Analytics, shows an offline
 * dialog that closes after 2.5 seconds, plays an entry animation, reports the class name to
 * trackerActivity and records the density bucket. It adds a single-instance loading dialog, PDF
 * and web-page launchers, and a language picker that saves app_language and restarts the activity.
 * Photo access is handled in a fixed order: tryCheckHasNotPhotoPermission requests the
 * SDK-specific permission set with PERMISSION_REQUEST_CODE, and onRequestPermissionsResult checks
 * the grants and offers the app's settings page when any is denied. The base context is wrapped by
 * mContextWrapper, and the stored uid comes from default shared preferences.
 */
package jp.gallarex.Base;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.mContextWrapper;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Result codes chosen above RESULT_FIRST_USER (1), so they cannot be mistaken for RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int RESULT_POST_IMAGE_OK = 2;
    public static final int RESULT_POST_IMAGE_ERROR = 3;
    /**
     * Request code sent with the photo permission request. onRequestPermissionsResult reacts only
     * to this code.
     */
    protected final static int PERMISSION_REQUEST_CODE = 11221;
    /**
     * The single loading dialog. It is non-null from startLoading until stopLoading finishes a
     * dismissal.
     */
    private SweetAlertDialog pDialog;
    public String nameActivity;
    protected boolean verrySmallScreen;
    protected String screenType;
    /**
     * 1 after a fresh onCreate, then 2 after the first onStart or after a recreate. Values above 1
     * make onStart play the slide animation.
     */
    int onStartCount = 0;

    /**
     * Worked out once when the class loads, from the SDK level of the running device.
     */
    protected static final String[] neededPhotoPermissions = getNeededPhotoPermissions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getting the instance here makes Firebase Analytics available for every screen built on
        // this class.
        FirebaseAnalytics.getInstance(this);

        if (DeviceInfo.netWorkCheck() == false) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText(getString(R.string.network_error));
            dialog.setContentText(getString(R.string.check_network));
            dialog.show();
            // The Handler uses the UI thread's looper, because onCreate runs there, and closes the
            // dialog after 2500 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismissWithAnimation();
                }
            }, 2500);

        }

        this.onStartCount = 1;
        // No saved state means a fresh launch, so the entry animation plays and the first onStart
        // will not slide. A restored screen jumps to 2 so it slides on its first start.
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
            // Runs during a subclass's super.onCreate call, so an override cannot rely on fields
            // the subclass sets afterwards.
            trackerActivity(nameActivity);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Only exact bucket values match. For example, 420 dpi falls through to the else branch as
        // DENSITY_MEDIUM, and 640 or above is DENSITY_XXXHIGH.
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
        Log.i("NOW", getClass().getSimpleName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context is attached before any resources load, which is why the language
        // restart in changeLang takes effect through this path.
        super.attachBaseContext(mContextWrapper.wrap(base));
    }


    /**
     * Repeated calls do nothing while a dialog exists. If the activity is finishing, the dialog is
     * created but not shown, and later calls still do nothing until stopLoading clears it.
     */
    public void startLoading() {
        if (pDialog == null) {
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText("");
            if(!isFinishing()) pDialog.show();
        }
    }

    /**
     * Any exception from the dismissal is swallowed. In that case pDialog is not reset, because
     * the assignment is skipped.
     */
    public void stopLoading() {
        try {
            if (pDialog != null) {
                pDialog.dismissWithAnimation();
                pDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the URI as application/pdf through a chooser titled with the open string formatted
     * with PDF. NO_HISTORY keeps the viewer out of the back stack, and an
     * ActivityNotFoundException is ignored.
     */
    public void startShowPDF(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent intent2 = Intent.createChooser(intent, getString(R.string.open, "PDF"));
        try {
            startActivity(intent2);
        } catch (ActivityNotFoundException e) {
        }
    }
    /**
     * The value is handed straight to Window.setStatusBarColor as an ARGB color. The flag changes
     * let the window draw its own status bar background.
     */
    public void changeStatusBarColor(int resColorID) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(resColorID);
    }

    public void trackerActivity(String screenName) {
    }

    /**
     * Reads this activity's info and does nothing with it. A NameNotFoundException is swallowed.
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

    /**
     * One editor is shared by both choice listeners. English saves en and Japanese saves ja under
     * app_language, then the activity finishes and restarts from its own intent so the new setting
     * is used on recreation. Cancel only closes the dialog.
     */
    public void changeLang() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SweetAlertDialog swDialog = new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE);
        swDialog.setTitleText(getString(R.string.language));
        swDialog.setContentText(getString(R.string.select_language));
        swDialog.setConfirmText(getString(R.string.english));
        swDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                editor.putString("app_language", "en");
                // apply writes asynchronously but updates the in-memory preferences at once, so
                // the restarted activity already sees the new value.
                editor.apply();
                swDialog.cancel();
                finish();
                startActivity(getIntent());
            }
        });
        swDialog.setNeutralText(getString(R.string.japanese));
        swDialog.setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                editor.putString("app_language", "ja");
                editor.apply();
                swDialog.cancel();
                finish();
                startActivity(getIntent());
            }
        });
        swDialog.setCancelText(getString(R.string.cancel));
        swDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                swDialog.cancel();
            }
        });
        swDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: on a fresh launch the first onStart changes 1 to 2 without animating, and a
        // later onStart slides in from the right.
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
     * Descends through every ViewGroup and sets a null bitmap on each ImageView found. Other leaf
     * views are untouched.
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

    protected final boolean isUidAvailable() {
        return getUid() != null;
    }

    @Nullable
    protected final String getUid() {
        // Reads uid from default shared preferences. Values that CheckStringUtils.isEmpty rejects
        // become null, which isUidAvailable tests for.
        String uid = PreferenceManager.getDefaultSharedPreferences(BaseAppCompatActivity.this).getString("uid", null);
        if (CheckStringUtils.isEmpty(uid)) return null;
        return uid;
    }

    protected void termsOfServiceButton() {
        // The URL depends on getTermsURL, which checks DeviceInfo.isGuardian each time.
        Uri termUrl = Uri.parse(getTermsURL());
        Intent intentW = new Intent(Intent.ACTION_VIEW, termUrl);
        startActivity(intentW);
    }
    private String getTermsURL() {
        // Guardian devices get the guardian terms URL, and every other device gets the school one.
        if (DeviceInfo.isGuardian()) return Constant.TERMS_URL_GUARDIAN;
        return Constant.TERMS_URL_SCHOOL;
    }

    private void showTermsOfService(CharSequence message) {
        // The message TextView exists only after show() builds the dialog, so the lookup comes
        // after show. The null check covers dialogs that have no such view.
        TextView messageView = (TextView) new AlertDialog.Builder(this)
                .setTitle(R.string.terms_of_service_title)
                .setMessage(message)
                .setPositiveButton(R.string.close, (dialog, which) -> dialog.dismiss())
                .show()
                .findViewById(android.R.id.message);
        if (messageView != null) {
            // make links in the message clickable
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    protected void privacyPolicyButton() {
        // Opens a fixed privacy-policy page in whatever app handles ACTION_VIEW for the URI.
        Uri termUrl = Uri.parse("https://www.company.example/privacy-policy/");
        Intent intentW = new Intent(Intent.ACTION_VIEW, termUrl);
        startActivity(intentW);
    }

    /**
     * Shows the access-required toast only while at least one needed photo permission is still
     * missing.
     */
    protected void ifNeverAskAgainInternal() {
        if (hasNotPhotoPermission()) {
            Toast.makeText(this, R.string.file_access_permission_require, Toast.LENGTH_LONG).show();
        }
    }

    protected static String[] getNeededPhotoPermissions() {
        // API 33 and up asks only for READ_MEDIA_IMAGES. API 29 to 32 asks for
        // READ_EXTERNAL_STORAGE. Older versions also ask for WRITE_EXTERNAL_STORAGE. Each branch
        // returns at least one permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            return new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * 写真のパーミッションが必要な場合、パーミッションリクエストを出して true を返す
     * @return パーミッションが必要な場合は true, そうでない場合は false
     */
    protected boolean tryCheckHasNotPhotoPermission() {
        if (!hasNotPhotoPermission()) return false;
        // The answer arrives later in onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, neededPhotoPermissions, PERMISSION_REQUEST_CODE);
        return true;
    }

    private boolean hasNotPhotoPermission() {
        // Returns true as soon as one permission is not granted. With every permission granted,
        // the loop ends and it returns false.
        for (String permission : neededPhotoPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when every result equals PERMISSION_GRANTED (0). For example, {0, -1}
     * returns false because -1 is PERMISSION_DENIED. An empty array throws instead of counting as
     * granted.
     */
    public static boolean checkGrantResults(int...grantResults) {
        if (grantResults.length == 0) {
            throw new IllegalArgumentException("grantResults is empty");
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted. Returning here also keeps
        // checkGrantResults from throwing on an empty array.
        if (grantResults.length == 0) return;

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // When all permissions are granted there is nothing to report. Any denial falls
            // through to the explanatory dialog.
            if (checkGrantResults(grantResults)) return;
            new AlertDialog.Builder(this)
                    .setMessage(R.string.file_access_permission_require)
                    .setPositiveButton(R.string.close, null)
                    .setNeutralButton(R.string.action_settings, (dialog, which) -> {
                        // A package: URI built from this app's package name opens the app's own
                        // details page in system settings.
                        String packageUri = "package:" + getPackageName();
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageUri)));
                    })
                    .show();
        }
    }
}
