/*
 * Drives the profile screens under Robolectric against the test server's store: each test logs in
 * as a seeded user, starts a screen, works its menus and dialogs, and then reads the stored record
 * to check what was sent. Screens that the app opens are not started for the test, so each one is
 * built from nextIntent of the screen before it. Every dialog step reads
 * ShadowDialog.getLatestDialog, so each dialog must be opened right before it is used. The helpers
 * below wrap the list-entry, switch, time-picker and alert-list steps that the tests repeat.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.AppTest;
import jp.gallarex.ClassRoomTimeSetViewActivity;
import jp.gallarex.R;
import jp.gallarex.utils.GsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Profile jobs: a guardian adds a mail, a phone and an address; a teacher edits the name and the
 * employment; staff set the late-notice times of a room and of one child.
 */
public class ProfileTest extends AppTest {

    /** A guardian adds a mail, a phone and an address from the own profile; each is stored. */
    @Test
    public void guardianAddsMailPhoneAndAddress() {
        login("hogosha", "hogosha1234");
        UserProfileListActivity profile = start(UserProfileListActivity.class, new Intent().putExtra("selfMode", true));
        settle();
        // The guardian starts with one stored mail, and that address is checked again after the
        // adds, so a new entry must not replace it.
        assertEquals("1", text(profile, R.id.textMailCount));
        // Each call opens its own list screen, posts it and settles, so the three values are saved
        // in three separate requests.
        addEntry(profile, R.id.textMail, "ken@example.jp");
        addEntry(profile, R.id.textPhone, "0312345678");
        addEntry(profile, R.id.textAddress, "東京都港区3-3-3");
        // User "3" is the guardian logged in above; the same id is opened as GUARDIAN in
        // childLateNoticeTime.
        JsonObject guardian = server.store().byId("users", "3");
        assertTrue(guardian.get("emails").toString().contains("ken@example.jp"));
        assertTrue(guardian.get("emails").toString().contains("sato@home.example"));
        assertTrue(guardian.get("phones").toString().contains("0312345678"));
        assertTrue(guardian.get("addresses").toString().contains("東京都港区3-3-3"));
    }

    /** A teacher renames themself, then sets position and a qualification on the employment screen. */
    @Test
    public void teacherEditsNameAndEmployment() {
        login("sensei", "sensei1234");
        UserProfileListActivity profile = start(UserProfileListActivity.class, new Intent().putExtra("selfMode", true));
        settle();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlEmployment).getVisibility());
        // A gender picked and then cancelled at Done is not sent with the later change.
        shadowOf(profile).clickMenuItem(R.id.action_update);
        click(profile.findViewById(R.id.textGender));
        chooseItem(0);
        shadowOf(profile).clickMenuItem(R.id.action_update);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_cancel_button));
        settle();
        // Editing starts again after the cancel, so only the name change is in the second save.
        shadowOf(profile).clickMenuItem(R.id.action_update);
        profile.textName.setText("鈴木 みさき");
        shadowOf(profile).clickMenuItem(R.id.action_update);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals("鈴木 みさき", str(server.store().byId("users", "2"), "name"));
        // The stored gender is still female after the cancelled pick.
        assertEquals("female", str(server.store().byId("users", "2"), "gender"));

        click(profile.findViewById(R.id.textEmployment));
        // The click only records the intent, so the employment screen is built from it here.
        EmploymentListActivity employment = start(EmploymentListActivity.class, nextIntent(profile));
        shadowOf(employment).clickMenuItem(R.id.action_update);
        click(employment.positionEditText);
        chooseItem(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        click(employment.cerEditText);
        ListView qualifications = (ListView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        // Position 0 picks the first qualification; the field shows the localized childminder
        // string, while the server stores "Childminder".
        qualifications.performItemClick(null, 0, 0);
        assertEquals(employment.getString(R.string.childminder), employment.cerEditText.getText().toString());
        shadowOf(employment).clickMenuItem(R.id.action_update);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        JsonObject teacher = server.store().byId("users", "2");
        assertEquals("主任", str(teacher, "position"));
        assertEquals("[{\"qualified\":\"Childminder\"}]", teacher.get("qualifies").toString());
    }

    /** Staff turn on a custom late notice with a start time for a room's Monday. */
    @Test
    public void roomLateNoticeTime() {
        login("enchou", "enchou1234");
        UserProfileListActivity profile = start(UserProfileListActivity.class, new Intent().putExtra("selfMode", true));
        // Room id 1 matches the "rooms/1" record that is read back at the end.
        RoomTitleModel room = GsonUtil.fromJson("{\"roomId\":\"1\",\"roomName\":\"ひよこ組\"}", RoomTitleModel.class);
        // Under Robolectric this call only records the intent, and the next line starts the screen
        // from it.
        ClassRoomTimeSetViewActivity.startActivity(profile, room);
        ClassRoomTimeSetViewActivity times = start(ClassRoomTimeSetViewActivity.class, nextIntent(profile));
        settle();
        // Row 0 is Monday and choice 0 gives pushState "1"; in childLateNoticeTime choice 1 gives
        // "2", so the choice index plus one is stored.
        setDay(times, 0, 0);
        // The picked 7:30 is stored zero-padded as "07:30".
        pickStartTime(times, 0, 7, 30);
        JsonObject monday = server.store().byId("rooms", "1").getAsJsonArray("latePush").get(0).getAsJsonObject();
        assertEquals("MONDAY", str(monday, "dayOfWeek"));
        assertEquals("1", str(monday, "pushState"));
        assertEquals("07:30", str(monday, "startTime"));
    }

    /** From a guardian's profile, staff give the child own times and set the child's Monday. */
    @Test
    public void childLateNoticeTime() {
        login("enchou", "enchou1234");
        UserProfileListActivity profile = start(UserProfileListActivity.class,
                new Intent().putExtra("userId", "3").putExtra("userMode", "GUARDIAN"));
        settle();
        // This cell opens the time screen for the guardian's child, whose record is children/1.
        click(profile.findViewById(R.id.contractSettingCell));
        ClassRoomTimeSetViewActivity times = start(ClassRoomTimeSetViewActivity.class, nextIntent(profile));
        settle();
        click(times.findViewById(R.id.userPersonalHeader));
        // Item 1 of the header dialog turns on the child's own times, which is stored as
        // usePersonal "1".
        chooseAlertItem(1);
        settle();
        JsonObject child = server.store().byId("children", "1");
        assertEquals("1", str(child, "usePersonal"));
        // This only works after usePersonal is on, because the child gets a latePush list of its
        // own.
        setDay(times, 0, 1);
        assertEquals("2", str(child.getAsJsonArray("latePush").get(0).getAsJsonObject(), "pushState"));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the list screen from the profile, adds one entry in edit mode and posts the list. */
    private void addEntry(UserProfileListActivity profile, int openId, String value) {
        // openId is the mail, phone or address row; all three list screens share the add button id
        // rlAddMail.
        click(profile.findViewById(openId));
        Intent next = nextIntent(profile);
        Activity list = start(classOf(next), next);
        // The first press enters edit mode so that the add row responds, and the second press
        // posts the list and opens the confirm dialog.
        shadowOf(list).clickMenuItem(R.id.action_update);
        click(list.findViewById(R.id.rlAddMail));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(value);
        input.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(list).clickMenuItem(R.id.action_update);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns on the day's switch and picks a kind of notice in the dialog it opens. */
    private void setDay(ClassRoomTimeSetViewActivity times, int position, int choice) {
        ListView list = times.findViewById(R.id.list);
        // getView builds a new row for the position instead of finding a shown child, so this
        // works before the list is laid out; turning its switch on must open the dialog that
        // chooseAlertItem reads.
        View row = list.getAdapter().getView(position, null, list);
        ((Switch) row.findViewById(R.id.activateSwitch)).setChecked(true);
        chooseAlertItem(choice);
        settle();
    }

    private void pickStartTime(ClassRoomTimeSetViewActivity times, int position, int hour, int minute) {
        ListView list = times.findViewById(R.id.list);
        // This also uses a new row from the adapter, and the click on its start time must open a
        // TimePickerDialog, or the cast fails.
        click(list.getAdapter().getView(position, null, list).findViewById(R.id.startTimeText));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the positive button delivers the time.
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void chooseAlertItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the index, and the positive button then confirms the checked
        // item.
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This runs the work that the confirm posted on the main looper before the caller reads
        // the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
