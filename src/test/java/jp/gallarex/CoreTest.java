/*
 * Checks the app's core against the local server replacement. A fresh application has an empty
 * saved token, and logging in stores the user type, the token and the child id. Switching the
 * server domain sends the next login to the other server. The app's alert dialog shows its texts
 * and runs its confirm listener. A token the server has revoked clears the session and leads to
 * the login screen.
 */
package jp.gallarex;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import jp.gallarex.Base.ApplicationBaseContext;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The core: the application, the session store, the API client and the app's dialogs. */
public class CoreTest extends AppTest {

    @Test
    public void applicationStartsWithNoSession() {
        assertNotNull(ApplicationBaseContext.getAppContext());
        // No session is an empty string, not null; the revocation test expects the same value.
        assertEquals("", DeviceInfo.getUserToken());
    }

    @Test
    public void loginSavesTheSession() {
        login("hogosha", "hogosha1234");
        assertEquals("GUARDIAN", DeviceInfo.getUserType());
        assertFalse(DeviceInfo.getUserToken().isEmpty());
        assertEquals("1", DeviceInfo.getChildId());
    }

    @Test
    public void theDomainSwitchChangesWhereTheNextCallGoes() {
        // A second server with its own store: the token is found only there, which shows the login
        // followed the domain switch.
        SchoolServer other = new SchoolServer().start();
        try {
            DeviceInfo.setSeverDomain(other.baseUrl());
            login("sensei", "sensei1234");
            assertEquals("TEACHER", DeviceInfo.getUserType());
            assertTrue(other.store().userByToken(DeviceInfo.getUserToken()) != null);
            assertTrue(server.store().userByToken(DeviceInfo.getUserToken()) == null);
        } finally {
            // Stopping it in finally keeps a failed assertion from leaving the second server
            // running.
            other.stop();
        }
    }

    @Test
    public void sweetAlertShowsItsTextsAndRunsTheConfirmListener() {
        Activity activity = start(LoginActivity.class);
        final boolean[] confirmed = {false};
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("確認")
                .setContentText("削除しますか")
                .setConfirmClickListener(dialog -> confirmed[0] = true)
                .show();
        SweetAlertDialog shown = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("確認", ((TextView) shown.findViewById(R.id.sweet_alert_title_text)).getText().toString());
        assertEquals("削除しますか", ((TextView) shown.findViewById(R.id.sweet_alert_content_text)).getText().toString());
        shown.findViewById(R.id.sweet_alert_confirm_button).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void aSessionRefusedByTheServerGoesBackToLogin() {
        login("hogosha", "hogosha1234");
        DeviceInfo.saveIntroView();
        // The device keeps the token, but the server now refuses it, so the home screen's calls
        // meet a rejected session.
        server.store().revokeToken(DeviceInfo.getUserToken());
        Activity home = start(MainActivity.class);
        settle();
        // The three-second idle runs work the home screen posted with a delay, and the second
        // settle waits for any calls that work starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("", DeviceInfo.getUserToken());
        assertTrue(startedLogin(home));
    }

    private static boolean startedLogin(Activity from) {
        // Takes the started intents one by one, because the login screen need not be the first one
        // started.
        for (android.content.Intent i; (i = nextIntent(from)) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
