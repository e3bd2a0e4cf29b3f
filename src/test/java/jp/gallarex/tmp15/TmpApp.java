package jp.gallarex.tmp15;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/** TEMPORARY (helper 15/16 debugging while FirebaseApp is not initialized under Robolectric); to be deleted. */
public class TmpApp extends jp.gallarex.Base.ApplicationBaseContext {
    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000").setApiKey("AIza00000000000000000000000000000000000").setProjectId("placeholder-project").build());
        }
        super.onCreate();
    }
}
