/*
 * Application subclass that installs MultiDex, keeps the application context in a static field for
 * code that has no Context of its own, turns on Crashlytics collection and refreshes DeviceInfo at
 * startup.
 */
package jp.gallarex.Base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import jp.gallarex.utils.DeviceInfo;

public class ApplicationBaseContext extends MultiDexApplication {
    private static Context context;

    /**
     * Returns null until attachBaseContext has run.
     */
    public static Context getAppContext() {
        return ApplicationBaseContext.context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
        // Set here, before onCreate, so getAppContext already works for code that runs during
        // application startup.
        context = getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        context = getApplicationContext();
        DeviceInfo.updateMyInfo(null);
    }
}
