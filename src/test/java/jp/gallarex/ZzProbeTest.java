package jp.gallarex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZzProbeTest {
    @Test public void probe() {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("PROBE apps=" + com.google.firebase.FirebaseApp.getApps(c));
        System.out.println("PROBE opts=" + com.google.firebase.FirebaseOptions.fromResource(c));
        System.out.println("PROBE pkg=" + c.getResources().getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue));
        try { System.out.println("PROBE init=" + com.google.firebase.FirebaseApp.initializeApp(c)); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
