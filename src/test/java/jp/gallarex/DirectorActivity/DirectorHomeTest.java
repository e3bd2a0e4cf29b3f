/*
 * Drives the director's screens against the local server and checks the server's store as well as
 * the UI. Each test logs in as the director and opens the home. It taps a tile, then starts the
 * next screen by hand from the intent that the tap recorded. After a click, settle waits for the
 * server calls to finish, and dialogs are read as the latest dialog shown. List rows exist only
 * once they are built, so lists are measured and laid out at fixed sizes, or their adapter views
 * are created and bound directly. The helpers at the end hold these shared steps.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.AppTest;
import jp.gallarex.Chat.CreateDangerListActivity;
import jp.gallarex.CreateUser.CreateByDirector.CreateUserCompletedActivity;
import jp.gallarex.CreateUser.CreateByDirector.InsertNameActivity;
import jp.gallarex.DirectorActivity.DangerList.DangerListActivity;
import jp.gallarex.DirectorActivity.DangerList.EditDangerListActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.KanaButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Director home jobs: join requests, attendance times, teachers and students, classes, school
 * settings and danger places, through the app's screens against the server.
 */
public class DirectorHomeTest extends AppTest {

    /** One waiting teacher is approved, one waiting guardian is rejected. */
    @Test
    public void approveOneRequestAndRejectAnother() {
        // The home is only the starting point; each screen after it is reached through follow,
        // which checks that the tap opened the expected screen.
        DirectorActivity home = openHome();
        ApprovalSettingsActivity approvals = follow(home, R.id.new_invite_status_layout, ApprovalSettingsActivity.class);
        TableLayout users = approvals.findViewById(R.id.tableLayoutUser);
        // The seeded data is expected to hold exactly two waiting requests, one per row of the
        // table.
        assertEquals(2, users.getChildCount());
        click(row(users, "伊藤 さくら").findViewById(R.id.buttonAgree));
        // Only the approve click is followed by pressing the confirm button of the alert dialog it
        // opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        click(row(users, "中村 翔").findViewById(R.id.buttonDisagree));
        // The rejection gets no extra click; afterDialog gives delayed work and the calls it
        // starts time to finish.
        afterDialog();
        assertEquals("true", str(server.store().byId("users", "5"), "activeStatus"));
        assertEquals("APPROVED", str(server.store().byId("schoolRequests", "1"), "status"));
        // A rejected guardian is not deleted: its schoolId becomes empty and its request is marked
        // REJECTED.
        assertEquals("", str(server.store().byId("users", "6"), "schoolId"));
        assertEquals("REJECTED", str(server.store().byId("schoolRequests", "2"), "status"));
        // Both handled rows leave the table, so it ends empty.
        assertEquals(0, users.getChildCount());
    }

    /**
     * A kana key lists the people whose kana begins with a kana of its row (voiced ones too), and a
     * teacher's and a child's arrival and leaving are recorded from there.
     */
    @Test
    public void kanaRowsListTheirPeopleAndTimesAreRecorded() {
        // Extra people go straight into the server's store before the screen loads, so the lists
        // fetched later include them.
        JsonObject fujii = person("users", "藤井 けい", "ふじい けい");
        fujii.addProperty("type", "TEACHER");
        person("children", "船木 そら", "ふなき そら");
        // This kana begins with a voiced kana of the は row, so it must appear under the は key
        // beside the ふ name.
        person("children", "武藤 みく", "ぶどう みく");
        DirectorActivity home = openHome();
        AttendanceActivity board = follow(home, R.id.attendance_management_layout, AttendanceActivity.class);
        click(board.findViewById(R.id.buttonTeacherSelect));
        // While the teacher list is selected, only teachers show: under は the new teacher appears
        // and neither of the new children does.
        assertEquals(java.util.List.of("藤井 けい"), listed(board, "は"));
        assertEquals(java.util.List.of("鈴木 美咲"), listed(board, "さ"));
        // The first pass presses arrive and the second presses leave, both on the first person of
        // the list; each pass reopens the list.
        for (int pass = 0; pass < 2; pass++) {
            markFirst(board, "は", pass == 0 ? R.id.attendButton : R.id.leaveButton);
        }
        JsonObject teacher = server.store().first("teacherAttendances", "teacherId", str(fujii, "id"));
        assertTrue(num(teacher, "startTime", 0) > 0);
        // Both calls fall within the same test, so the leaving time may equal the arrival time but
        // must not be earlier.
        assertTrue(num(teacher, "finishTime", 0) >= num(teacher, "startTime", 0));

        click(board.findViewById(R.id.buttonChildSelect));
        assertEquals(java.util.List.of("船木 そら", "武藤 みく"), listed(board, "は"));
        assertEquals(java.util.List.of("高橋 はると"), listed(board, "た"));
        for (int pass = 0; pass < 2; pass++) {
            // The first child under さ is expected to be the seeded child with id 1, whose records
            // are checked below.
            markFirst(board, "さ", pass == 0 ? R.id.attendButton : R.id.leaveButton);
        }
        JsonObject child = server.store().first("childAttendances", "childId", "1");
        assertTrue(num(child, "finishTime", 0) >= num(child, "startTime", 0) && num(child, "startTime", 0) > 0);
        // After leaving, the child's status on the server reads GO_HOME.
        assertEquals("GO_HOME", str(server.store().byId("children", "1"), "attendanceStatus"));
    }

    /** A teacher and a student are created in a class and then found in their lists. */
    @Test
    public void addTeacherAndStudentAndFindThem() {
        DirectorActivity home = openHome();
        TeacherListActivity teachers = follow(home, R.id.teacher_layout, TeacherListActivity.class);
        // The teacher goes into one class and the student below into another, so the room ids
        // differ.
        createIn(teachers, "ひよこ組", "小林 陽子", "こばやしようこ");
        JsonObject teacher = server.store().first("users", "name", "小林 陽子");
        assertEquals("TEACHER", str(teacher, "type"));
        // A new list screen is started so the names come from a new fetch, not from the list that
        // was already open.
        assertTrue(names(start(TeacherListActivity.class)).contains("小林 陽子"));

        StudentListActivity students = follow(home, R.id.child_layout, StudentListActivity.class);
        createIn(students, "うさぎ組", "木村 そら", "きむらそら");
        // The student chose うさぎ組, which has room id 2 in the seeded store.
        assertEquals("2", str(server.store().first("children", "name", "木村 そら"), "roomId"));
        assertTrue(names(start(StudentListActivity.class)).contains("木村 そら"));
    }

    /** A class is added with a remark, its remark is changed, and it is deleted. */
    @Test
    public void addEditAndDeleteAClass() {
        DirectorActivity home = openHome();
        SchoolRoomListActivity rooms = follow(home, R.id.class_layout, SchoolRoomListActivity.class);
        // The add button opens two input dialogs in turn: the class name, then its remark.
        click(rooms.findViewById(R.id.btnAddClass));
        input("ぱんだ組");
        input("4歳児");
        settle();
        JsonObject room = server.store().first("rooms", "name", "ぱんだ組");
        assertEquals("4歳児", str(room, "remark"));

        click(rowOf(rooms, "ぱんだ組"));
        // A row tap records the detail screen's intent, and the test starts that screen from it.
        SchoolRoomDetailActivity detail = start(SchoolRoomDetailActivity.class, nextIntent(rooms));
        settle();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The RecyclerView creates no children until it is measured and laid out; 480 by 800
        // pixels gives it room for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        click(list.findViewById(R.id.schoolLayout));
        input("4・5歳児クラス");
        settle();
        assertEquals("4・5歳児クラス", str(room, "remark"));

        // A long press on the row asks, through an alert dialog, whether to delete the class.
        rowOf(rooms, "ぱんだ組").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertNull(server.store().first("rooms", "name", "ぱんだ組"));
    }

    /** The school is renamed and the mail notice of new posts is switched on. */
    @Test
    public void changeSchoolNameAndMailNotification() {
        DirectorActivity home = openHome();
        SchoolSettingsActivity settings = follow(home, R.id.school_layout, SchoolSettingsActivity.class);
        // Tapping the name field opens an input dialog instead of editing the field in place.
        click(settings.findViewById(R.id.schoolNameEditText));
        input("ひまわりこども園");
        settle();
        assertEquals("ひまわりこども園", str(server.store().byId("schools", "1"), "name"));

        click(settings.findViewById(R.id.notificationEditText));
        NotificationSettingsActivity mail = start(NotificationSettingsActivity.class, nextIntent(settings));
        settle();
        Switch toggle = mail.findViewById(R.id.mailSwitch);
        // The seeded school starts with the mail notice off.
        assertEquals(false, toggle.isChecked());
        click(toggle);
        settle();
        // The server stores the switch as the string 1.
        assertEquals("1", str(server.store().byId("schools", "1"), "blogMailSend"));
        // A second screen reads the setting back from the server, which shows that the change was
        // saved.
        NotificationSettingsActivity again = start(NotificationSettingsActivity.class);
        settle();
        assertTrue(((Switch) again.findViewById(R.id.mailSwitch)).isChecked());
    }

    /** A danger place is recorded with a photo through the chat, listed, and deleted. */
    @Test
    public void addListAndDeleteADangerPlace() throws IOException {
        DirectorActivity home = openHome();
        DangerListActivity dangers = follow(home, R.id.danger_layout, DangerListActivity.class);
        // The add item in the options menu starts the chat-style form for a new danger place.
        shadowOf(dangers).clickMenuItem(R.id.add_new);
        CreateDangerListActivity chat = start(CreateDangerListActivity.class, nextIntent(dangers));
        // This button picks the level that is stored as 2, as checked below.
        click(chat.findViewById(R.id.dangerBtn2));
        // Each say fills the reason box and sends it; the first text is expected to become the
        // place field that the store lookup below uses.
        say(chat, "園庭の滑り台");
        say(chat, "手すりがぐらついている");
        // The photo button starts a picker, and its result is given back by hand as RESULT_OK with
        // the Uri of a small temporary jpg file.
        click(chat.findViewById(R.id.photoBtn));
        File photo = File.createTempFile("danger", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(chat).receiveResult(nextIntent(chat), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        click(chat.findViewById(R.id.submitBtn));
        // Submitting leads to a confirmation screen, and its button sends the place to the server.
        EditDangerListActivity confirm = start(EditDangerListActivity.class, nextIntent(chat));
        click(confirm.findViewById(R.id.btnSubmit));
        afterDialog();
        JsonObject place = server.store().first("dangerPlaces", "place", "園庭の滑り台");
        assertEquals(2, num(place, "level", 0));
        assertTrue(str(place, "image", "").length() > 0);

        // The list screen opened at the start is checked again; its adapter now holds the new
        // place.
        GridView grid = dangers.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle();
        // The item's dialog deletes through its negative button, and the alert dialog that follows
        // confirms it.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertTrue(server.store().all("dangerPlaces").isEmpty());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** The account form refuses an empty name before anything is sent. */
    @Test
    public void accountFormRefusesAnEmptyName() {
        // openHome is called only for the login and setup; the home screen it returns is not used.
        openHome();
        RoomTitleModel room = new RoomTitleModel();
        room.setRoomId("1");
        room.setRoomName("ひよこ組");
        Intent intent = new Intent();
        // The form gets the chosen room as JSON and the list it came from as a class name, as the
        // add flow would pass them.
        intent.putExtra(InsertNameActivity.ROOM_TITLE_MODEL, jp.gallarex.utils.GsonUtil.toJson(room));
        intent.putExtra("defaultClassName", "TeacherListActivity");
        InsertNameActivity form = start(InsertNameActivity.class, intent);
        // The user count before submitting; if it is unchanged afterwards, no account reached the
        // store.
        int users = server.store().all("users").size();
        click(form.findViewById(R.id.buttonSubmit));
        settle();
        // An empty name puts an error on the name field.
        assertNotNull(((EditText) form.findViewById(R.id.textFieldName)).getError());
        assertEquals(users, server.store().all("users").size());
    }

    /** A class that still has children is not deleted; the app explains why. */
    @Test
    public void classWithChildrenIsNotDeleted() {
        DirectorActivity home = openHome();
        SchoolRoomListActivity rooms = follow(home, R.id.class_layout, SchoolRoomListActivity.class);
        // The seeded class ひよこ組 has room id 1 and still has children, so deleting it must fail.
        rowOf(rooms, "ひよこ組").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertNotNull(server.store().byId("rooms", "1"));
        // The reason appears as the title of a new alert dialog, read from the app's own string
        // resource.
        assertEquals(rooms.getString(R.string.about_delete_class),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_title_text)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private DirectorActivity openHome() {
        // The director's login, plus terms agreement set in local settings, before the home
        // starts.
        login("enchou", "enchou1234");
        DeviceInfo.setTermAgree(true);
        DirectorActivity home = start(DirectorActivity.class);
        settle();
        return home;
    }

    /** Taps a tile of the home and starts the screen it opens. */
    private <T extends Activity> T follow(DirectorActivity home, int tile, Class<T> type) {
        click(home.findViewById(tile));
        Intent next = nextIntent(home);
        // Fails at once if the tile opened a different screen than the caller asked for.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = start(type, next);
        settle();
        return screen;
    }

    /** Kana key, the first person of the list, then the dialog's attend or leave button. */
    private void markFirst(AttendanceActivity board, String kana, int button) {
        // Opens the kana list, taps its first cell, then presses attend or leave in the dialog
        // that opens.
        click(cells(board, kana).get(0));
        click(ShadowDialog.getLatestDialog().findViewById(button));
        settle();
    }

    /** The names the list of a kana key shows. */
    private java.util.List<String> listed(AttendanceActivity board, String kana) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (View cell : cells(board, kana)) {
            names.add(((TextView) cell.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Kana key, then each cell of the list it opens, bound by the list's adapter. */
    private java.util.List<View> cells(AttendanceActivity board, String kana) {
        click(kanaKey(board.findViewById(R.id.kanaButtonLayout), kana));
        // The kana key records a detail screen's intent; that screen's first fragment holds the
        // list.
        AttendanceDetailActivity detail = start(AttendanceDetailActivity.class, nextIntent(board));
        settle();
        RecyclerView list = detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        java.util.List<View> cells = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Cells are created with view type 0 and bound straight from the adapter, so every
            // item is read without a layout, not only those that would fit on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            cells.add(holder.itemView);
        }
        return cells;
    }

    /** A person of the school stored with a name and its kana. */
    private JsonObject person(String table, String name, String kana) {
        JsonObject o = new JsonObject();
        // schoolId 1 and roomId 1 place the person in the seeded school and its first class, where
        // the director's lists look.
        o.addProperty("schoolId", "1");
        o.addProperty("name", name);
        o.addProperty("nameKana", kana);
        o.addProperty("birthDate", "2022-04-01");
        o.addProperty("roomId", "1");
        server.store().insert(table, o);
        return o;
    }

    private static View kanaKey(ViewGroup keys, String kana) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keys.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Keys sit in nested rows; a match must be a KanaButton whose main word equals the
                // kana exactly.
                if (row.getChildAt(j) instanceof KanaButton && ((KanaButton) row.getChildAt(j)).getMainWord().equals(kana)) {
                    return row.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no kana key " + kana);
    }

    /** Add button, the class, the names, confirm: the account is made and the completed screen follows. */
    private void createIn(AbstractManagementListActivity list, String roomName, String name, String kana) {
        click(list.findViewById(R.id.btnAddClass));
        // The add button first opens a room list to choose the class, then the name form.
        SchoolRoomListActivity rooms = start(SchoolRoomListActivity.class, nextIntent(list));
        settle();
        click(rowOf(rooms, roomName));
        InsertNameActivity form = start(InsertNameActivity.class, nextIntent(rooms));
        ((EditText) form.findViewById(R.id.textFieldName)).setText(name);
        ((EditText) form.findViewById(R.id.textFieldName2)).setText(kana);
        click(form.findViewById(R.id.buttonSubmit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        Intent done = nextIntent(form);
        while (done != null && done.getComponent() == null) done = nextIntent(form); // a permission request
        // Only the completed screen counts as success, after any intents without a component have
        // been skipped.
        assertEquals(CreateUserCompletedActivity.class.getName(), done.getComponent().getClassName());
    }

    private java.util.List<String> names(AbstractManagementListActivity screen) {
        // Settles first, so the new screen's list fetch has arrived before the adapter is read.
        settle();
        ListView list = screen.findViewById(R.id.list);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is made by the adapter itself, so every item is read even if the
            // ListView never laid it out.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.mainText)).getText().toString());
        }
        return out;
    }

    /** The shown row of a list screen with that main text. */
    private static View rowOf(AbstractManagementListActivity screen, String mainText) {
        ListView list = screen.findViewById(R.id.list);
        // A tall 2000-pixel layout makes the ListView create rows for these short lists; only
        // children it has created can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mainText)).getText().toString().equals(mainText)) return row;
        }
        throw new AssertionError("no row " + mainText);
    }

    private static View row(TableLayout table, String name) {
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // Matches with contains, because a request row's main text may hold more than the
            // name.
            if (((TextView) row.findViewById(R.id.mainText)).getText().toString().contains(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static void say(CreateDangerListActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.reason)).setText(text);
        click(chat.findViewById(R.id.sendReason));
    }

    /**
     * Settles the calls, idles three seconds for work posted with a delay, then settles any calls
     * that work started.
     */
    private void afterDialog() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void input(String text) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The cast works only when the latest dialog is a material-dialogs dialog with an input
        // field.
        MaterialDialog dialog = (MaterialDialog) latest;
        dialog.getInputEditText().setText(text);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }
}
