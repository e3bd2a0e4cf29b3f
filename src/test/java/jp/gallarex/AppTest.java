package jp.gallarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BusDelayStamp;
import jp.gallarex.API.ClientForGaccom;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.TestApplicationBaseContext;
import jp.gallarex.utils.DeviceInfo;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the school server replacement on 127.0.0.1 for each test and
 * points the app at it through its own settings, and sets the realtime database's backend step
 * (BusDelayStamp) going.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationBaseContext.class)
public abstract class AppTest {
    protected SchoolServer server;
    private BusDelayStamp busDelayStamp;

    @Before
    public void startServer() {
        server = new SchoolServer().start();
        System.setProperty(DeviceInfo.SEVER_DOMAIN_PROPERTY, server.baseUrl());
        DeviceInfo.setSeverDomain(server.baseUrl());
        ClientForGaccom.setBaseUrl(server.baseUrl());
        busDelayStamp = BusDelayStamp.start(DeviceInfo.getFirebaseEnvUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        busDelayStamp.stop();
        System.clearProperty(DeviceInfo.SEVER_DOMAIN_PROPERTY);
    }

    /** Logs in through the app's own DeviceInfo.login and waits for the session to be saved. */
    protected void login(String name, String password) {
        final boolean[] done = {false};
        DeviceInfo.login(name, password, new retrofit2.Callback<LoginModel>() {
            @Override
            public void onResponse(retrofit2.Call<LoginModel> call, retrofit2.Response<LoginModel> response) {
                done[0] = true;
            }

            @Override
            public void onFailure(retrofit2.Call<LoginModel> call, Throwable t) {
                done[0] = true;
            }
        }, null);
        waitFor(() -> done[0]);
    }

    /** Runs the main looper until the condition holds (server answers arrive there), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending server calls finish: idles until no call has been in flight for a moment. */
    protected void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.busy()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 250) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity the app started last from the given one, or null. */
    protected static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits (at most 10 s) until the activity has started another one, and returns its intent. */
    protected static Intent awaitNextIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return nextIntent(from);
    }

    /** Clicks a view and runs what the click posts. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Chooses an item of the latest list dialog (material-dialogs), laid out so its rows exist. */
    protected static void chooseItem(int index) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        click(items.getChildAt(index));
    }

    protected static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
