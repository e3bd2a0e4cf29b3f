package jp.gallarex.Base;

import com.google.firebase.FirebaseApp;

/**
 * The app's application for the tests. On a device Firebase's init provider (from the merged
 * manifest) starts FirebaseApp before Application.onCreate; Robolectric creates no providers, so
 * this does the same step first, then runs the app's own onCreate.
 */
public class TestApplicationBaseContext extends ApplicationBaseContext {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
