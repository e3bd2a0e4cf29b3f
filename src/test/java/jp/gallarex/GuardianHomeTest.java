/*
 * Checks what a signed-in guardian can do: each test logs in through the shared helper, starts the
 * launcher and follows the started intents to each screen, then reads the test server's store to
 * see what was posted. Tests often edit school 1 in the store first (diyInterfaces, interfaceType,
 * active) to steer which home the launcher picks or which dialog it shows. Results of child
 * screens are handed back by hand with receiveResult, and posts are flushed with settle before the
 * store is read. Timed steps in the app are reached by moving the main looper's clock.
 */
package jp.gallarex;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import jp.gallarex.Chat.FacilityHoursActivity;
import jp.gallarex.Chat.InsertFamilyActivity;
import jp.gallarex.Chat.MapActivity;
import jp.gallarex.Chat.NotifyFromActivity;
import jp.gallarex.Chat.NotifyToActivity;
import jp.gallarex.Chat.PostAttendanceLogActivity;
import jp.gallarex.DIYActivity.DIYActivity;
import jp.gallarex.FireBase.MyFirebaseMessagingService;
import jp.gallarex.Menu.Album.AlbumPagerActivity;
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.Menu.Food.FoodActivity;
import jp.gallarex.Menu.Healthy.HealthyActivity;
import jp.gallarex.Menu.Notification.ContactActivity;
import jp.gallarex.TuttionActivity.TuttionActivity;
import jp.gallarex.utils.DeviceInfo;
import schoolserver.GettingInEndpoints;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Guardian homes and forms: the full home, the DIY and tuition homes, notifications, pushes,
 * accounts, the late notice and the child-life survey, through the app's screens.
 */
public class GuardianHomeTest extends AppTest {

    /** The full home shows the child and the temperature chart, and each tile opens its screen. */
    @Test
    public void fullHomeShowsChildChartAndTiles() {
        // home returns the launcher after login; for this school it stays as the full guardian
        // home.
        MainActivity home = home("hogosha", "hogosha1234");
        assertEquals("佐藤 ひなた", home.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.chart).getVisibility());
        assertTrue(text(home, R.id.textViewTempreture).contains("36.5"));
        // Tiles and screens are paired by index; each tile's click must start the screen at the
        // same position.
        int[] tiles = {R.id.rlHealthy, R.id.rlDiary, R.id.rlAlbum, R.id.rlCalendar, R.id.rlFood};
        Class<?>[] screens = {HealthyActivity.class, DiaryActivity.class, AlbumPagerActivity.class,
                CalendarActivity.class, FoodActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            expect(home, screens[i]);
        }
        // The contact handler is called directly; it ignores the view, so null is passed.
        home.onContactClicked(null);
        expect(home, ContactActivity.class);
    }

    /** A school with its own tiles routes to the DIY home, a simple school to the tuition home. */
    @Test
    public void diyAndTuitionHomesRouteAndShowTiles() {
        // Interface codes "0" and "7" switch on the health and late tiles; food is not listed, so
        // its tile is gone.
        JsonArray tiles = new JsonArray();
        tiles.add("0");
        tiles.add("7");
        // A non-empty diyInterfaces on school 1 makes the launcher forward to the DIY home.
        server.store().byId("schools", "1").add("diyInterfaces", tiles);
        DIYActivity diy = start(DIYActivity.class, expect(home("hogosha", "hogosha1234"), DIYActivity.class));
        assertEquals(View.VISIBLE, diy.findViewById(R.id.relativeLayoutHealth).getVisibility());
        assertEquals(View.VISIBLE, diy.findViewById(R.id.relativeLayoutLate).getVisibility());
        assertEquals(View.GONE, diy.findViewById(R.id.relativeLayoutFood).getVisibility());

        // With the list emptied and interfaceType SIMPLE_1, the second guardian's login is routed
        // to the tuition home instead.
        server.store().byId("schools", "1").add("diyInterfaces", new JsonArray());
        server.store().byId("schools", "1").addProperty("interfaceType", "SIMPLE_1");
        TuttionActivity tuition = start(TuttionActivity.class, expect(home("hogosha2", "hogosha5678"), TuttionActivity.class));
        click(tuition.findViewById(R.id.relativeLayoutLate));
        expect(tuition, NotifyToActivity.class);
        click(tuition.findViewById(R.id.relativeLayoutNotification));
        expect(tuition, jp.gallarex.Menu.Notification.NotificationViewPagerActivity.class);
    }

    /** The banner shows unread notifications; the list opens a diary and clears them all. */
    @Test
    public void notificationBannerListAndClear() {
        // A DIARY notice for user 3, the guardian's id, sent by user 2 about child 1.
        JsonObject diary = new JsonObject();
        diary.addProperty("userId", "3");
        diary.addProperty("type", "DIARY");
        diary.addProperty("fromUserId", "2");
        diary.addProperty("childId", "1");
        diary.addProperty("time", System.currentTimeMillis());
        server.store().insert("notifications", diary);
        MainActivity home = home("hogosha", "hogosha1234");
        // The home checks for unread notices after a delay; 2000 ms lets that request go out and
        // settle delivers the reply.
        advance(2000);
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlNotificationView).getVisibility());
        assertEquals(home.getString(R.string.notification_from_teacher), text(home, R.id.tvNotification));
        click(home.findViewById(R.id.rlNotificationView));
        settle();
        NotifyListActivity list = start(NotifyListActivity.class, expect(home, NotifyListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A RecyclerView makes no rows until measured and laid out, so it is given a fixed 480 by
        // 800 size first.
        layout(rows);
        click(rows.getChildAt(0));
        expect(list, DiaryActivity.class);
        // The delete menu asks for confirmation; confirming marks the guardian's notices read on
        // the server.
        shadowOf(list).clickMenuItem(R.id.action_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // Every notice of user 3 must now be read, not just the one opened.
        for (JsonObject n : server.store().where("notifications", "userId", "3")) {
            assertEquals("true", str(n, "read"));
        }
    }

    /** A push with the alert action shows the dialog screen; a new token goes to the server. */
    @Test
    public void pushShowsDialogAndTokenIsSent() {
        login("hogosha", "hogosha1234");
        // setupService creates the service, and its callbacks are then called directly instead of
        // through Firebase.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", MyFirebaseMessagingService.ALERT_VIEW);
        // These gcm.n keys are the ones RemoteMessage reads as a notification with title and body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "園からのお知らせ");
        bundle.putString("gcm.n.body", "明日はお弁当です");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The service starts the dialog screen from the application, so the intent is read from
        // the application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
        start(DialogActivity.class, shown);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("園からのお知らせ", dialog.getTitleView().getText().toString());
        assertEquals("明日はお弁当です", dialog.getContentView().getText().toString());

        // A new token is posted to the server and stored against the signed-in user once settled.
        service.onNewToken("token-1");
        settle();
        assertEquals("3", str(server.store().first("deviceTokens", "deviceToken", "token-1"), "userId"));
    }

    /** A second account is added from the drawer header, then the first is switched back to. */
    @Test
    public void switchBetweenSavedAccounts() {
        MainActivity home = home("hogosha", "hogosha1234");
        // The header's switch entry opens a list; item 1 adds another account.
        switchUser(home);
        chooseItem(1);
        MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The add dialog's custom view holds the name and password fields as its first two
        // children.
        ViewGroup inputs = (ViewGroup) add.getCustomView();
        ((EditText) inputs.getChildAt(0)).setText("hogosha2");
        ((EditText) inputs.getChildAt(1)).setText("hogosha5678");
        click(add.getActionButton(DialogAction.POSITIVE));
        settle();
        assertEquals("高橋 はると", home.getSupportActionBar().getTitle().toString());
        // The added account becomes current and DeviceInfo reports one saved account.
        assertEquals(1, DeviceInfo.getAccountCount());

        switchUser(home);
        // Item 0 of the list is the first guardian's saved account.
        chooseItem(0);
        settle();
        assertEquals("佐藤 ひなた", home.getSupportActionBar().getTitle().toString());
        // The session's user id returns to 3, the first guardian.
        assertEquals("3", DeviceInfo.getUserId());
    }

    /** A late pick-up is reported from the late tile and shows in the history. */
    @Test
    public void lateDropOffReportShowsInLog() {
        JsonArray tiles = new JsonArray();
        tiles.add("7");
        // Only code "7", the late tile, is enabled for this test.
        server.store().byId("schools", "1").add("diyInterfaces", tiles);
        DIYActivity diy = start(DIYActivity.class, expect(home("hogosha", "hogosha1234"), DIYActivity.class));
        click(diy.findViewById(R.id.relativeLayoutLate));
        NotifyToActivity notify = start(NotifyToActivity.class, expect(diy, NotifyToActivity.class));
        click(notify.findViewById(R.id.pickupLate));
        // Child 1 of the picker is the pick-up option stored below as messageType "2".
        click(((ViewGroup) notify.findViewById(R.id.picker)).getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals("2", str(server.store().first("attendanceMessages", "childId", "1"), "messageType"));
        // The history menu opens the log of sent attendance messages.
        shadowOf(notify).clickMenuItem(R.id.action_history);
        PostAttendanceLogActivity log = start(PostAttendanceLogActivity.class, expect(notify, PostAttendanceLogActivity.class));
        settle();
        android.widget.GridView grid = log.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // getView with no recycled row builds a fresh one to read its title.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals(log.getString(R.string.pickup_late), ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** The survey opened from the drawer stores the address (sent once the map's snapshot exists), family and hours steps. */
    @Test
    public void surveyFamilyAndHoursAreStored() {
        MainActivity home = home("hogosha", "hogosha1234");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_survey, 0);
        NotifyFromActivity survey = start(NotifyFromActivity.class, expect(home, NotifyFromActivity.class));
        settle();
        ((EditText) survey.findViewById(R.id.input)).setText("東京都千代田区1-2-3");
        click(survey.findViewById(R.id.send));
        // The map screen's Send must start disabled.
        assertFalse(start(MapActivity.class, expect(survey, MapActivity.class)).findViewById(R.id.send).isEnabled());
        mapRendered();
        // With the snapshot in place, an OK result lets the survey post the address.
        answer(survey, MapActivity.class, Activity.RESULT_OK, new Intent());

        click(survey.findViewById(R.id.action));
        InsertFamilyActivity family = start(InsertFamilyActivity.class, expect(survey, InsertFamilyActivity.class));
        ((EditText) family.findViewById(R.id.name)).setText("佐藤 健");
        click(family.findViewById(R.id.relation));
        // Item 0 of the relation list is picked; the test does not check which relation it is.
        chooseItem(0);
        click(family.findViewById(R.id.birth));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 3 is April because DatePicker months are zero-based, so the stored date is
        // 1990-04-01.
        date.updateDate(1990, 3, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // nameBtn adds the typed person to the family list; doneBtn returns the list as the
        // screen's result.
        click(family.findViewById(R.id.nameBtn));
        click(family.findViewById(R.id.doneBtn));
        answer(survey, InsertFamilyActivity.class, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());

        click(survey.findViewById(R.id.action));
        FacilityHoursActivity hours = start(FacilityHoursActivity.class, expect(survey, FacilityHoursActivity.class));
        // Sent without edits, the hours screen returns its default times, stored as 08:00〜18:00.
        click(hours.findViewById(R.id.sendBtn));
        answer(survey, FacilityHoursActivity.class, shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());

        JsonObject stored = server.store().first("surveys", "childId", "1");
        assertEquals("東京都千代田区1-2-3", str(stored, "guardianAddress"));
        assertTrue(str(stored, "familyPersons").contains("佐藤 健"));
        assertTrue(str(stored, "familyPersons").contains("1990-04-01"));
        assertEquals("08:00〜18:00", str(stored, "nurseTime"));
    }

    /** A guardian whose school is gone joins another with an invitation ID and waits for approval. */
    @Test
    public void joinSchoolWithInvitationIdWaitsForApproval() {
        // A second active school with one room is built, then school 1 is deactivated so the
        // guardian has to move.
        Store st = server.store();
        JsonObject school = new JsonObject();
        school.addProperty("name", "さくら園");
        school.addProperty("active", "1");
        st.insert("schools", school);
        JsonObject room = new JsonObject();
        room.addProperty("schoolId", str(school, "id"));
        room.addProperty("name", "もも組");
        st.insert("rooms", room);
        // inviteCode gives the invitation ID the server accepts for this room.
        String code = GettingInEndpoints.inviteCode(st, room);
        st.byId("schools", "1").addProperty("active", "0");
        MainActivity home = home("hogosha", "hogosha1234");
        // The home's delayed check finds the school inactive and shows an alert; confirming it
        // opens the ID input.
        advance(2000);
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(code);
        click(input.getActionButton(DialogAction.POSITIVE));
        settle();
        // The request waits for approval, yet the guardian's school and the child's room have
        // already moved.
        assertEquals("PENDING", str(st.first("schoolRequests", "userId", "3"), "status"));
        assertEquals(str(school, "id"), str(st.byId("users", "3"), "schoolId"));
        assertEquals(str(room, "id"), str(st.byId("children", "1"), "roomId"));
        // After 3000 ms the app signs out and returns to login.
        advance(3000);
        expect(home, LoginActivity.class);
        assertTrue(DeviceInfo.getUserToken().isEmpty());
    }

    /** The survey's family and hours screens refuse incomplete answers and stay open. */
    @Test
    public void surveyFormsRefuseIncompleteAnswers() {
        InsertFamilyActivity family = start(InsertFamilyActivity.class);
        ((EditText) family.findViewById(R.id.name)).setText("佐藤 健");
        // Adding a person with only a name is refused; Done with no person added is refused too.
        click(family.findViewById(R.id.nameBtn));
        assertEquals(family.getString(R.string.family_input_required), ShadowToast.getTextOfLatestToast());
        click(family.findViewById(R.id.doneBtn));
        assertEquals(family.getString(R.string.family_none), ShadowToast.getTextOfLatestToast());
        assertFalse(family.isFinishing());

        FacilityHoursActivity hours = start(FacilityHoursActivity.class);
        click(hours.findViewById(R.id.endTime));
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 07:30 ends before the default start time of 08:00, so sending is refused for the order
        // of the times.
        end.updateTime(7, 30);
        click(end.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(text(hours, R.id.endTime).endsWith("07:30"));
        click(hours.findViewById(R.id.sendBtn));
        assertEquals(hours.getString(R.string.facility_hours_order), ShadowToast.getTextOfLatestToast());
        assertFalse(hours.isFinishing());
    }

    /** Signing out from the drawer forgets the session and goes back to login. */
    @Test
    public void signOutBackToLogin() {
        MainActivity home = home("hogosha", "hogosha1234");
        ((NavigationView) home.findViewById(R.id.nav_view2)).getMenu().performIdentifierAction(R.id.nav_signout, 0);
        expect(home, LoginActivity.class);
        assertTrue(DeviceInfo.getUserToken().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and starts the launcher, which keeps a full-mode guardian. */
    private MainActivity home(String name, String password) {
        // Marking the intro seen and terms agreed keeps the launcher from diverting to those
        // screens.
        DeviceInfo.saveIntroView();
        DeviceInfo.setTermAgree(true);
        login(name, password);
        MainActivity home = start(MainActivity.class);
        // Lets the home's first requests settle before the test reads its views.
        settle();
        return home;
    }

    private void switchUser(MainActivity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        click(drawer.getHeaderView(0).findViewById(R.id.rlSwitchUser));
    }

    /** Hands a started screen's result back to the survey and lets its post finish. */
    private void answer(Activity survey, Class<?> screen, int resultCode, Intent data) {
        // receiveResult matches the request by the screen's component, so a fresh intent naming
        // that screen is enough.
        shadowOf(survey).receiveResult(new Intent(survey, screen), resultCode, data);
        settle();
    }

    /**
     * The Play services map of MapActivity never loads under Robolectric, so its Send stays off
     * and no snapshot is taken; the snapshot it would leave for the survey is put in place.
     */
    private static void mapRendered() {
        try {
            // SNAPSHOT is a static field, so it is set with a null target once made accessible.
            Field snapshot = MapActivity.class.getDeclaredField("SNAPSHOT");
            snapshot.setAccessible(true);
            // A blank 60 by 40 bitmap is enough because only the fact that a snapshot exists lets
            // the survey send.
            snapshot.set(null, Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test outright rather than letting the survey run without a
            // snapshot.
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next started intent, fails the test if it names another class, and returns it for
     * starting that screen.
     */
    private static Intent expect(Activity from, Class<?> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Moves the paused main looper's clock forward, running every task due within that time.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Measures with exact specs and lays the view out at 480 by 800 so it creates its children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

}
