/*
 * Drives the teacher home and the screens it opens under Robolectric, mostly as sensei through
 * openHome(), which also records term agreement before starting TeacherActivity. Tests seed
 * children, attendance records and school fields into the server's store, act through grid items,
 * drawer items and dialogs, then check the store's records and the adapters' counts. page()
 * reaches a home tab by its FragmentPagerAdapter tag. tapItem() idles the main looper after its
 * click, and input() confirms its dialog, so that the next ShadowDialog.getLatestDialog() call
 * sees the expected dialog. Bill steps go through afterDialog(), which waits out the result dialog
 * and the list reload.
 */
package jp.gallarex.TeacherActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import jp.gallarex.AppTest;
import jp.gallarex.DirectorActivity.ChildListActivity;
import jp.gallarex.Menu.Healthy.HealthyActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Teacher home jobs: the attendance board, the attendance timeline, the pick-up timeline, class
 * switch, a child's health record, and bills, through the app's screens against the server.
 */
public class TeacherHomeTest extends AppTest {

    /** The board splits the class into not yet here, here / gone home, and absent. */
    @Test
    public void homeSplitsTheClassByAttendance() {
        // Child 3 joins room 1 as absent and the seeded child 1 is marked present. That leaves
        // nobody in the not-yet-here grid, one child in the second grid and one in the absent
        // grid.
        addChild("3", "1", "山本 ゆい", "ABSENT");
        server.store().byId("children", "1").addProperty("attendanceStatus", "ATTENDANCE");
        TeacherActivity home = openHome();
        assertEquals(0, ((GridView) home.findViewById(R.id.gridViewBody1)).getAdapter().getCount());
        assertEquals(1, ((GridView) home.findViewById(R.id.gridViewBody2)).getAdapter().getCount());
        assertEquals(1, ((GridView) home.findViewById(R.id.gridViewBody3)).getAdapter().getCount());
        // textViewB then reads "1 / 0".
        assertEquals("1 / 0", text(home, R.id.textViewB));
    }

    /** On the timeline a child arrives and leaves with who brought and took it, another is absent. */
    @Test
    public void timelineRecordsArrivalDepartureAndAbsence() {
        addChild("3", "1", "山本 ゆい", null);
        TeacherActivity home = openHome();
        // Tab 1 of the home holds the attendance timeline.
        GridView grid = page(home, 1).findViewById(R.id.gridView);

        // Tapping a child opens a dialog with enter, exit and absent buttons. Entering then offers
        // a list of who brought the child, and its first entry is chosen.
        tapItem(grid, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter));
        chooseItem(0);
        settle();
        tapItem(grid, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnExit));
        // Leaving offers a second list, and its second entry is chosen.
        chooseItem(1);
        settle();
        List<JsonObject> records = server.store().where("childAttendances", "childId", "1");
        // Arrival and departure fill a single record: a start time, a finish time not before it,
        // and a non-empty finish note.
        assertEquals(1, records.size());
        assertTrue(num(records.get(0), "startTime", 0) > 0);
        assertTrue(num(records.get(0), "finishTime", 0) >= num(records.get(0), "startTime", 0));
        assertNotEquals("", str(records.get(0), "finishNote", ""));
        // The child's status becomes GO_HOME.
        assertEquals("GO_HOME", str(server.store().byId("children", "1"), "attendanceStatus"));

        tapItem(grid, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAbsent));
        // For an absence, the first choice is picked, then the reason is typed and confirmed in a
        // sweet-alert dialog; it is stored as an absences record.
        chooseItem(0);
        input("発熱");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals("発熱", str(server.store().first("absences", "childId", "3"), "reason"));
        assertEquals("ABSENT", str(server.store().byId("children", "3"), "attendanceStatus"));
    }

    /** When the server cannot answer the timeline's settings, the timeline still lists the class. */
    @Test
    public void timelineListsTheClassWithoutItsSettings() {
        // A non-boolean enableSelfEdit makes the timeline's settings request fail, yet the grid
        // still lists the class's one child.
        server.store().byId("schools", "1").addProperty("enableSelfEdit", "x");
        TeacherActivity home = openHome();
        GridView grid = page(home, 1).findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The pick-up tab lists who was picked up today, by whom. */
    @Test
    public void pickUpTimelineListsTheDaysPickUps() {
        JsonObject record = new JsonObject();
        long now = System.currentTimeMillis();
        record.addProperty("schoolId", "1");
        record.addProperty("childId", "1");
        // The date is today in the zone the server's views use, so the record counts as today's
        // pick-up.
        record.addProperty("date", java.time.LocalDate.now(schoolserver.Views.ZONE).toString());
        record.addProperty("startTime", now - 3_600_000L);
        record.addProperty("finishTime", now);
        record.addProperty("finishNote", "祖母");
        server.store().insert("childAttendances", record);
        TeacherActivity home = openHome();
        // Tab 1 is visited before tab 2 is opened.
        page(home, 1);
        GridView grid = page(home, 2).findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("佐藤 ひなた", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        // The row names the child, and its pick-up text contains the finishNote 祖母.
        assertTrue(((TextView) row.findViewById(R.id.textViewPickperson)).getText().toString().contains("祖母"));
    }

    /** The home opens titled with its class; a teacher of two classes, back from another screen, switches from the drawer, and the board then shows the other one. */
    @Test
    public void switchClass() {
        // User 2 is given rooms 1 and 2 before logging in, so the drawer can offer a class switch.
        server.store().byId("users", "2").add("roomIds", Store.array(List.of("1", "2")));
        login("sensei", "sensei1234");
        DeviceInfo.setTermAgree(true);
        // The controller is kept so the activity can go through pause, stop, restart, start and
        // resume, as when coming back from another screen.
        ActivityController<TeacherActivity> controller = Robolectric.buildActivity(TeacherActivity.class).setup();
        TeacherActivity home = controller.get();
        settle();
        assertEquals("ひよこ組", home.toolbar.getTitle().toString());
        controller.pause().stop().restart().start().resume();
        settle();
        NavigationView drawer = home.findViewById(R.id.nav_view_teacher);
        click(drawer.getHeaderView(0).findViewById(R.id.rlSwitchUser));
        // The second class in the switch list is chosen; the saved room id becomes "2", and the
        // title and board follow it.
        chooseItem(1);
        settle();
        assertEquals("2", DeviceInfo.getRoomId());
        assertEquals("うさぎ組", home.toolbar.getTitle().toString());
        GridView notHere = home.findViewById(R.id.gridViewBody1);
        assertEquals(1, notHere.getAdapter().getCount());
        assertEquals("高橋 はると", ((TextView) notHere.getAdapter().getView(0, null, notHere).findViewById(R.id.tvName)).getText().toString());
    }

    /** The health item lists the class; tapping a child opens its health record. */
    @Test
    public void openAChildsHealthRecord() {
        TeacherActivity home = openHome();
        NavigationView drawer = home.findViewById(R.id.nav_view_teacher);
        // The drawer item is selected by calling the listener directly instead of opening the
        // drawer.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_healthy));
        ChildListActivity list = start(ChildListActivity.class, nextIntent(home));
        settle();
        ListView rows = list.findViewById(R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        click(rows.getAdapter().getView(0, null, rows));
        Intent health = nextIntent(list);
        assertEquals(HealthyActivity.class.getName(), health.getComponent().getClassName());
        // Tapping the row saves the child's id in DeviceInfo as well as sending the intent for the
        // health screen.
        assertEquals("1", DeviceInfo.getChildId());
        HealthyActivity record = start(HealthyActivity.class, health);
        settle();
        assertFalse(record.isFinishing());
    }

    /** A transport bill is added, edited and deleted; the month's total follows. */
    @Test
    public void addEditAndDeleteATransportBill() {
        TeacherActivity home = openHome();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view_teacher)).getMenu().findItem(R.id.nav_bill));
        BillRequestActivity bills = start(BillRequestActivity.class, nextIntent(home));
        settle();
        AddNewBillRequestActivity form = newTransportBill(bills);
        // The cost field opens a number keypad dialog; 5, 0, 0 and OK enter 500.
        click(form.findViewById(R.id.editTextCost));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn5));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        click(form.findViewById(R.id.buttonSubmit));
        afterDialog();
        JsonObject bill = server.store().first("billings", "teacherId", "2");
        assertEquals("東京 ~ 新宿", str(bill, "contents"));
        // The amount text is cut up to its last ": ", so only the total ¥500 is compared.
        assertEquals("¥500", text(bills, R.id.textViewAmount).replaceAll(".*: ", ""));

        tapItem(bills.findViewById(R.id.gridView), 0);
        AddNewBillRequestActivity edit = start(AddNewBillRequestActivity.class, nextIntent(bills));
        // The edit form takes 800 through the keypad's result method instead of key presses.
        edit.onPositiveNumberKeyboardResult("800");
        click(edit.findViewById(R.id.buttonSubmit));
        afterDialog();
        // bill is the object fetched before the edit, and its price now reads "800", so the store
        // updated that object in place.
        assertEquals("800", str(bill, "price"));
        assertEquals("¥800", text(bills, R.id.textViewAmount).replaceAll(".*: ", ""));

        tapItem(bills.findViewById(R.id.gridView), 0);
        AddNewBillRequestActivity delete = start(AddNewBillRequestActivity.class, nextIntent(bills));
        // Delete sits in the form's toolbar menu and asks for confirmation.
        delete.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        afterDialog();
        assertTrue(server.store().all("billings").isEmpty());
        // With the only bill gone, both the store and the list are empty.
        assertEquals(0, ((GridView) bills.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /** Without a price the form offers no submit, and the server refuses a bill without one. */
    @Test
    public void billWithoutPriceIsNotSent() {
        BillRequestActivity bills = start(BillRequestActivity.class, billIntent());
        settle();
        AddNewBillRequestActivity form = newTransportBill(bills);
        // Without a price, the submit button is not visible.
        assertNotEquals(View.VISIBLE, form.findViewById(R.id.buttonSubmit).getVisibility());
        // performClick still runs the click on the hidden view, so the request goes out and the
        // server refuses it, showing the failed dialog.
        form.findViewById(R.id.buttonSubmit).performClick();
        settle();
        assertTrue(server.store().all("billings").isEmpty());
        assertEquals(form.getString(R.string.failed), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_title_text)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private TeacherActivity openHome() {
        login("sensei", "sensei1234");
        DeviceInfo.setTermAgree(true);
        TeacherActivity home = start(TeacherActivity.class);
        settle();
        return home;
    }

    /** Swipes to a tab of the home and returns the view of its fragment, loaded. */
    private View page(TeacherActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.container);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so the fragment is found here once settle() has built it.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    private Intent billIntent() {
        // Logs in as a side effect, then passes empty teacherId and teacherName extras.
        login("sensei", "sensei1234");
        Intent intent = new Intent();
        intent.putExtra("teacherId", "");
        intent.putExtra("teacherName", "");
        return intent;
    }

    /** From the bill list: add, transport, a date, from Tokyo to Shinjuku (no price yet). */
    private AddNewBillRequestActivity newTransportBill(BillRequestActivity bills) {
        shadowOf(bills).clickMenuItem(R.id.add_new);
        SelectNewBillRequestActivity select = start(SelectNewBillRequestActivity.class, nextIntent(bills));
        // onTopRL chooses the transport type.
        click(select.findViewById(R.id.onTopRL));
        AddNewBillRequestActivity form = start(AddNewBillRequestActivity.class, nextIntent(select));
        click(form.findViewById(R.id.editTextDate));
        // The date dialog's positive button accepts its preset date.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.editTextDeparture));
        input("東京");
        click(form.findViewById(R.id.editTextArrive));
        input("新宿");
        return form;
    }

    /** Lets the server answer, then the 2.5 s result dialog close and the list reload. */
    private void afterDialog() {
        // Unlike NoticeTest's later(), this settles first, so the server's answer brings up the
        // result dialog before the clock moves 3 s past it.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    private void addChild(String id, String roomId, String name, String status) {
        // Builds a child of school 1 whose guardian is user 4; nameKana and birthDate are the same
        // for every child added this way.
        JsonObject child = new JsonObject();
        child.addProperty("id", id);
        child.addProperty("schoolId", "1");
        child.addProperty("roomId", roomId);
        child.addProperty("guardianId", "4");
        child.addProperty("name", name);
        child.addProperty("nameKana", "やまもと ゆい");
        child.addProperty("birthDate", "2023-05-05");
        child.addProperty("avatarUrl", "");
        // A null status leaves attendanceStatus out of the record.
        if (status != null) child.addProperty("attendanceStatus", status);
        server.store().insert("children", child);
    }

    private static void tapItem(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Idling after the click lets a dialog that the click posts appear before the caller reads
        // ShadowDialog.getLatestDialog().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void input(String text) {
        // The latest dialog must be a MaterialDialog with an input field, or the cast fails.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.getInputEditText();
        field.setText(text);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

}
