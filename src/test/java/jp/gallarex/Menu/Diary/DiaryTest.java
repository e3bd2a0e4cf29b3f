/*
 * Exercises the diary screens: reading a day with its timeline, the teacher's step-by-step entry
 * with health rows, the guardian's entry with pick-up details, the simple single-message mode, and
 * drafts. Entries are checked against the store through todaysDiary, the child 1 diary with the
 * newest diaryDate, and todaysBody, the last element of its body array. DeviceInfo setters supply
 * the child, pick-up person and pick-up time before the screens start. Grid lists are driven with
 * performItemClick on freshly built item views, and each step screen is started from the intent
 * fired by the one before.
 */
package jp.gallarex.Menu.Diary;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import jp.gallarex.API.DiaryModel.DiaryListModel;
import jp.gallarex.AppTest;
import jp.gallarex.Menu.Diary.CreateDiary.CheckNewCreateDiaryActivity;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary1Activity;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary2Activity;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiaryForGuardianActivity;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewSimpleDiaryActivity;
import jp.gallarex.Menu.Diary.Fragment.HeaderView3Fragment;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Diary (contact book) jobs: reading a child's diaries, writing today's entry as staff and as a
 * guardian, and drafts, through the app's screens against the server stand-in.
 */
public class DiaryTest extends AppTest {

    /** A guardian reads the list and opens a day: the staff's message and the day's timeline. */
    @Test
    public void readADiaryWithItsTimeline() {
        login("hogosha", "hogosha1234");
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        // openItem clicks the first diary and returns the intent it fired, which starts the detail
        // pager.
        DiaryDetailsPagerActivity pager = start(DiaryDetailsPagerActivity.class, openItem(diary, 0));
        settle();
        // 100 ms of looper time lets the pager's pages be created before its fragments are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        List<Fragment> pages = pager.getSupportFragmentManager().getFragments();
        assertTrue(shows(fragment(pages, DiaryDetailsFragment.class).getView(), "砂場でたくさん遊びました"));
        // The header fragment's grid is the timeline, and two timeline items are expected for the
        // day.
        GridView timeline = fragment(pages, HeaderView3Fragment.class).getView().findViewById(R.id.gridView);
        assertEquals(2, timeline.getAdapter().getCount());
        // readBy is read as text; the quotes around 3 make it match the JSON string element "3",
        // not a longer id such as 13.
        assertTrue(str(server.store().byId("diaries", "1"), "readBy").contains("\"3\""));
    }

    /** A teacher writes today's diary through the steps, and it is listed. */
    @Test
    public void teacherWritesTodaysDiary() {
        login("sensei", "sensei1234");
        // The child is chosen through DeviceInfo before the list starts, since the teacher has no
        // child of their own.
        DeviceInfo.setChildId("1");
        DeviceInfo.setChildName("佐藤 ひなた");
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        click(diary.findViewById(R.id.btnAddNew));
        settle();
        CreateNewDiary1Activity step1 = start(CreateNewDiary1Activity.class, nextIntent(diary));
        // Step 1 is passed with no health rows.
        click(step1.findViewById(R.id.btnNext));
        CheckNewCreateDiaryActivity check = writeMessage(step1, "お昼寝をよくしました");
        click(check.findViewById(R.id.btnSubmit));
        settle();
        // The last body element of the newest diary holds the message and the writer's type.
        assertEquals("お昼寝をよくしました", str(todaysBody(), "textContent"));
        assertEquals("TEACHER", str(todaysBody(), "userType"));

        // Advances the looper 4 seconds so the list reloads before its first item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        DiaryListModel today = (DiaryListModel) ((GridView) diary.findViewById(R.id.gridView)).getAdapter().getItem(0);
        assertEquals("お昼寝をよくしました", today.getTextContent());
        // teacherDone is a string in the list model, so it is compared with "true".
        assertEquals("true", today.getTeacherDone());
    }

    /** Of two health rows the first is deleted and one added: the kept row and the new one are sent. */
    @Test
    public void deletedHealthRowIsNotSent() {
        login("sensei", "sensei1234");
        DeviceInfo.setChildId("1");
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        click(diary.findViewById(R.id.btnAddNew));
        settle();
        CreateNewDiary1Activity step1 = start(CreateNewDiary1Activity.class, nextIntent(diary));
        TableLayout rows = step1.findViewById(R.id.tableLayoutTempreture);
        // Each click on the temperature header adds a row to the table, so two clicks give rows 0
        // and 1.
        click(step1.findViewById(R.id.relativeLayoutTempreture));
        click(step1.findViewById(R.id.relativeLayoutTempreture));
        healthRow(rows.getChildAt(0), 1);
        healthRow(rows.getChildAt(1), 2);
        // After row 0 is deleted, the former row 1 (state 2) becomes row 0, and the next row added
        // becomes row 1 (state 3).
        click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        click(step1.findViewById(R.id.relativeLayoutTempreture));
        healthRow(rows.getChildAt(1), 3);
        click(step1.findViewById(R.id.btnNext));
        click(writeMessage(step1, "体調の記録").findViewById(R.id.btnSubmit));
        settle();
        JsonArray health = todaysDiary().getAsJsonObject("teacher").getAsJsonArray("health");
        // Only the kept row and the new one are sent, in table order; state index 2 maps to
        // health_runny_nose and 3 to health_vomit.
        assertEquals(2, health.size());
        assertEquals(step1.getString(R.string.health_runny_nose), str(health.get(0).getAsJsonObject(), "healthStatus"));
        assertEquals(step1.getString(R.string.health_vomit), str(health.get(1).getAsJsonObject(), "healthStatus"));
    }

    /** A guardian writes the guardian's entry for today with the pickup person and time. */
    @Test
    public void guardianWritesTodaysEntry() {
        CheckNewCreateDiaryActivity check = guardianCheckScreen("熱もなく元気です");
        click(check.findViewById(R.id.btnSubmit));
        settle();
        JsonObject guardianSide = todaysDiary().getAsJsonObject("guardian");
        // The pickup person comes from the DeviceInfo value set in guardianCheckScreen.
        assertEquals("母", str(guardianSide, "pickUpPerson"));
    }

    /** In a school with the simple diary, staff write a single message and register it. */
    @Test
    public void simpleModeEntry() {
        // The school is switched to the simple diary before login, so the add button opens the
        // simple entry screen.
        server.store().byId("schools", "1").addProperty("diaryInterfaceType", "simpleDiaryMode");
        login("sensei", "sensei1234");
        DeviceInfo.setChildId("1");
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        click(diary.findViewById(R.id.btnAddNew));
        settle();
        CreateNewSimpleDiaryActivity entry = start(CreateNewSimpleDiaryActivity.class, nextIntent(diary));
        ((TextView) entry.findViewById(R.id.editText)).setText("シンプルな連絡です");
        // Next opens a MaterialDialog with a list of choices.
        click(entry.findViewById(R.id.btnNext));
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's RecyclerView is measured and laid out at a fixed 480 by 800 so that it
        // creates its child views; without this getChildAt(0) would have no view to click.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        click(items.getChildAt(0));
        settle();
        assertEquals("シンプルな連絡です", str(todaysBody(), "textContent"));
    }

    /** In the simple diary, today's draft opened from the draft list and registered is posted. */
    @Test
    public void simpleModeDraftIsRegistered() {
        server.store().byId("schools", "1").addProperty("diaryInterfaceType", "simpleDiaryMode");
        login("sensei", "sensei1234");
        DeviceInfo.setChildId("1");
        // A draft by user 2 dated now, so it is today's draft.
        storeDraft("2", System.currentTimeMillis(), "下書きからの連絡");
        DiaryDraftActivity drafts = openDrafts();
        openItem(drafts, 0);
        // Opening the draft shows a dialog, and its confirm button opens the simple entry screen
        // with the draft loaded.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        CreateNewSimpleDiaryActivity entry = start(CreateNewSimpleDiaryActivity.class, nextIntent(drafts));
        settle();
        click(entry.findViewById(R.id.btnNext));
        // The first choice of the dialog that Next opens registers the entry.
        chooseItem(0);
        settle();
        assertEquals("下書きからの連絡", str(todaysBody(), "textContent"));
    }

    /** The guardian's entry needs the pickup person and time before the next step. */
    @Test
    public void guardianEntryNeedsPickup() {
        login("hogosha", "hogosha1234");
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        CreateNewDiaryForGuardianActivity entry = openGuardianEntry(diary);
        click(entry.findViewById(R.id.btnNext));
        assertEquals(entry.getString(R.string.input_pickup_detail), ShadowToast.getTextOfLatestToast());
        // No intent was fired, so no next screen was started.
        assertEquals(null, nextIntent(entry));
    }

    /** A draft is saved, then published from the draft list; another draft is deleted. */
    @Test
    public void saveDraftPublishItAndDeleteAnother() {
        CheckNewCreateDiaryActivity check = guardianCheckScreen("下書きの連絡");
        // Saves the guardian's entry as a draft instead of submitting it.
        click(check.findViewById(R.id.btnSubmitDraft));
        settle();
        // A second draft by user 3, two days ahead: 2 * 24 * 3600000 ms is 172800000 ms.
        storeDraft("3", System.currentTimeMillis() + 2 * 24 * 3600_000L, "あさっての連絡");

        DiaryDraftActivity drafts = openDrafts();
        openItem(drafts, 0);
        // The neutral button of the draft dialog publishes the draft as today's entry.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_neutral_button));
        settle();
        assertEquals("下書きの連絡", str(todaysBody(), "textContent"));

        openItem(drafts, 1);
        // The confirm button of this item's dialog deletes the draft.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // No drafts are left in the store, so the published draft is gone as well.
        assertEquals(0, server.store().all("diaryDrafts").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Stores a draft of child 1 by that user for that day, without photos. */
    private void storeDraft(String userId, long diaryDate, String text) {
        // The draft carries an items object with an empty photos array.
        JsonObject draft = new JsonObject();
        draft.addProperty("childId", "1");
        draft.addProperty("userId", userId);
        draft.addProperty("diaryDate", diaryDate);
        draft.addProperty("textContent", text);
        JsonObject items = new JsonObject();
        items.add("photos", new JsonArray());
        draft.add("items", items);
        server.store().insert("diaryDrafts", draft);
    }

    /** The diary list, then its draft list, loaded. */
    private DiaryDraftActivity openDrafts() {
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        // The draft list opens from the diary list's action_draft menu item.
        shadowOf(diary).clickMenuItem(R.id.action_draft);
        DiaryDraftActivity drafts = start(DiaryDraftActivity.class, nextIntent(diary));
        settle();
        return drafts;
    }

    /** A guardian goes from the list through today's entry to the check screen with a message. */
    private CheckNewCreateDiaryActivity guardianCheckScreen(String message) {
        login("hogosha", "hogosha1234");
        // Pick-up person and time, as the current time in milliseconds, are set in DeviceInfo so
        // that the guardian form gets past its pick-up check.
        DeviceInfo.setPickPerson("母");
        DeviceInfo.setPickupTime(String.valueOf(System.currentTimeMillis()));
        DiaryActivity diary = start(DiaryActivity.class);
        settle();
        CreateNewDiaryForGuardianActivity entry = openGuardianEntry(diary);
        click(entry.findViewById(R.id.btnNext));
        return writeMessage(entry, message);
    }

    private CreateNewDiaryForGuardianActivity openGuardianEntry(DiaryActivity diary) {
        // The add button shows a dialog; its neutral button leads to the guardian's entry.
        click(diary.findViewById(R.id.btnAddNew));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_neutral_button));
        settle();
        CreateNewDiaryForGuardianActivity entry = start(CreateNewDiaryForGuardianActivity.class, nextIntent(diary));
        settle();
        return entry;
    }

    /** Taps a health row, enters 36.5 on the keyboard and picks the health state at index. */
    private static void healthRow(View row, int state) {
        // Tapping the row opens a keypad dialog; the keys 3, 6, dot, 5 and OK enter 36.5, and then
        // a popup menu offers the health states.
        click(row);
        android.app.Dialog keyboard = ShadowDialog.getLatestDialog();
        for (int key : new int[]{R.id.btn3, R.id.btn6, R.id.btnDot, R.id.btn5, R.id.btnOk}) {
            click(keyboard.findViewById(key));
        }
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The state is picked through the popup's own listener, by menu position.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(state));
    }

    /** The message step, then the check screen with the photos the message step hands over. */
    private static CheckNewCreateDiaryActivity writeMessage(Activity from, String message) {
        // The message step is started from awaitNextIntent on the previous screen, not nextIntent.
        CreateNewDiary2Activity step2 = start(CreateNewDiary2Activity.class, awaitNextIntent(from));
        ((TextView) step2.findViewById(R.id.editText)).setText(message);
        click(step2.findViewById(R.id.btnNext));
        CheckNewCreateDiaryActivity check = start(CheckNewCreateDiaryActivity.class, nextIntent(step2));
        // 600 ms of looper time lets the check screen receive the photos handed over by the
        // message step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return check;
    }

    /**
     * Keeps the child 1 diary with the largest diaryDate; on a tie the first found stays, and with
     * no diary the result is null.
     */
    private JsonObject todaysDiary() {
        JsonObject latest = null;
        for (JsonObject d : server.store().where("diaries", "childId", "1")) {
            if (latest == null || d.get("diaryDate").getAsLong() > latest.get("diaryDate").getAsLong()) latest = d;
        }
        return latest;
    }

    private JsonObject todaysBody() {
        JsonArray body = todaysDiary().getAsJsonArray("body");
        // The last element of the body array; an empty body makes get(-1) throw.
        return body.get(body.size() - 1).getAsJsonObject();
    }

    /** Taps an item of the screen's grid and returns the screen it started. */
    private static android.content.Intent openItem(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView);
        View item = grid.getAdapter().getView(position, null, grid);
        // The click passes the adapter's id for the position and is followed by idling the looper,
        // so the started intent is available.
        grid.performItemClick(item, position, grid.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        return nextIntent(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Walks the view tree depth first; a TextView matches when its text contains the string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
