/*
 * Drives the calendar screens under Robolectric as different logged-in users and checks both what
 * the screens show and what the server's store holds afterwards. Each test logs in, starts an
 * activity, settles pending work, and then moves from screen to screen by clicking a view and
 * starting the next activity from the intent the previous one fired. Helpers find list rows by
 * binding each adapter row and searching its text, tap a day by calling the calendar view's own
 * listener through reflection, and read stored schedules by title. Some tests idle the main looper
 * for a set time before searching the list again, so that delayed work runs first.
 */
package jp.gallarex.Menu.Calendar;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import jp.gallarex.API.CalendarModel.SchoolHoliday;
import jp.gallarex.AppTest;
import jp.gallarex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Calendar jobs: the month view, entries added, edited and deleted, absences, questionnaires and
 * temporary day care, through the app's screens against the server stand-in.
 */
public class CalendarTest extends AppTest {

    /** The month shows the stored entries of the selected day and the school holidays. */
    @Test
    public void monthShowsEntriesAndHolidays() {
        // Guardian login; the seeded entry must be listed for the day the calendar selects on
        // start.
        login("hogosha", "hogosha1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        // row returns null when no bound row contains the text, so assertNotNull proves the entry
        // is listed.
        assertNotNull(row(calendar.findViewById(R.id.list), "保護者会"));
        boolean holiday = false;
        // day(5) is local midnight five days ahead, with every time field cleared, so the lookup
        // asks the view for the events it keeps on that calendar day.
        for (Event e : ((CompactCalendarView) calendar.findViewById(R.id.compactCalendarView)).getEvents(day(5))) {
            // The flag is ORed so that it stays true once any event matches; the instanceof test
            // runs first, so event data of another type is never cast.
            holiday |= e.getData() instanceof SchoolHoliday && ((SchoolHoliday) e.getData()).contents.equals("開園記念日");
        }
        assertTrue(holiday);
    }

    /** Staff add an entry, open it, edit it through the detail screen, and delete it. */
    @Test
    public void addEditAndDeleteAnEntry() {
        // Staff login, since the add, edit and delete path is exercised from the staff side.
        login("enchou", "enchou1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        AddNewCalendarActivity editor = newEntry(calendar, "遠足");
        // Opens the share-type chooser and takes its first item; the assertion below expects that
        // choice to be stored as mode SCHOOL_PUBLIC.
        click(editor.findViewById(R.id.textViewShareType));
        chooseItem(0);
        click(editor.findViewById(R.id.btnPost));
        settle();
        assertEquals("SCHOOL_PUBLIC", str(schedule("遠足"), "mode"));

        // Advances the main looper by 3 seconds so that tasks posted with a delay run, then
        // settles, before the list is searched for the new row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        click(row(calendar.findViewById(R.id.list), "遠足"));
        // The detail screen is built from the intent the calendar fired when its row was clicked,
        // and the title it shows is the entry's title.
        CalendarDetailActivity detail = start(CalendarDetailActivity.class, nextIntent(calendar));
        assertEquals("遠足", detail.getTitle().toString());
        shadowOf(detail).clickMenuItem(R.id.action_update);
        AddNewCalendarActivity edit = start(AddNewCalendarActivity.class, nextIntent(detail));
        // Gives the editor 300 ms of looper time to fill its fields from the entry before the
        // title is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("遠足", edit.editTextTitle.getText().toString());
        edit.editTextTitle.setText("秋の遠足");
        click(edit.findViewById(R.id.btnPost));
        settle();
        assertNotNull(schedule("秋の遠足"));

        // Deletion starts from the edit screen's menu and only takes effect once the confirm
        // button of the latest dialog is clicked.
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // schedule returns null once no stored record has this title.
        assertNull(schedule("秋の遠足"));
    }

    /** The editor refuses an entry without a title and sends nothing. */
    @Test
    public void entryNeedsATitle() {
        login("enchou", "enchou1234");
        // The editor is started directly through its createIntent with the current time and false,
        // without going through the calendar.
        AddNewCalendarActivity editor = start(AddNewCalendarActivity.class,
                AddNewCalendarActivity.createIntent(RuntimeEnvironment.getApplication(), System.currentTimeMillis(), false));
        // Sets a time so that the title is the only thing missing when Post is pressed.
        editor.onTimeSet(Calendar.getInstance());
        // The count is taken before Post; an equal count afterwards shows that no schedule was
        // stored.
        int before = server.store().all("schedules").size();
        click(editor.findViewById(R.id.btnPost));
        settle();
        // The refusal appears as an error on the title field whose text is the confirm_title_input
        // string.
        assertEquals(editor.getString(R.string.confirm_title_input), editor.editTextTitle.getError().toString());
        assertEquals(before, server.store().all("schedules").size());
    }

    /** A guardian reports an absence; it is theirs to edit from its detail screen. */
    @Test
    public void guardianReportsAnAbsence() {
        login("hogosha", "hogosha1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        // Add button, then type selection; the bottom choice on that screen leads to the absence
        // form.
        click(calendar.findViewById(R.id.btnAddNew));
        SelectCalendarTypeActivity select = start(SelectCalendarTypeActivity.class, nextIntent(calendar));
        click(select.findViewById(R.id.onBottomRL));
        AddAbsentCalendarDataActivity absent = start(AddAbsentCalendarDataActivity.class, nextIntent(select));
        absent.textReason.setText("発熱のため");
        click(absent.findViewById(R.id.btnPost));
        // Posting an absence asks for confirmation, so the dialog's confirm button must be clicked
        // before anything is sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // The absence is stored under the app's absent string as its title, so it is looked up by
        // that string.
        JsonObject stored = schedule(absent.getString(R.string.absent));
        assertEquals("ABSENT", str(stored, "scheduleType"));
        assertEquals("GUARDIAN_PUBLIC", str(stored, "mode"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        click(row(calendar.findViewById(R.id.list), absent.getString(R.string.absent)));
        CalendarDetailActivity detail = start(CalendarDetailActivity.class, nextIntent(calendar));
        // The update action exists in the toolbar menu for the guardian who reported the absence.
        assertNotNull(detail.toolbar.getMenu().findItem(R.id.action_update));
        shadowOf(detail).clickMenuItem(R.id.action_update);
        AddAbsentCalendarDataActivity edit = start(AddAbsentCalendarDataActivity.class, nextIntent(detail));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        edit.textReason.setText("通院のため");
        click(edit.findViewById(R.id.btnPost));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // The edit replaces the stored contents of the same record, found again by the absent
        // title.
        assertEquals("通院のため", str(schedule(absent.getString(R.string.absent)), "contents"));
    }

    /** A guardian answers the questionnaire, and the staff's list of who has not answered shrinks. */
    @Test
    public void answerAQuestionnaireAndStaffSeeWhoHasNot() {
        // The staff count is read first, so the check at the end compares the same report before
        // and after the answer.
        login("enchou", "enchou1234");
        int before = unansweredCount();

        // Logging in again switches the current user to the guardian.
        login("hogosha", "hogosha1234");
        CalendarDetailActivity detail = openToday("保護者会");
        // A guardian sees neither the results area nor the update action on a questionnaire entry.
        assertEquals(View.GONE, detail.questionResultArea.getVisibility());
        assertNull(detail.toolbar.getMenu().findItem(R.id.action_update));
        // Submitting before any answer is chosen only shows the select_answer toast.
        click(detail.findViewById(R.id.buttonSubmit));
        assertEquals(detail.getString(R.string.calendar_question_select_answer), ShadowToast.getTextOfLatestToast());
        // The answer buttons are reached by opening the question area first; answerButton1 is the
        // first choice.
        click(detail.findViewById(R.id.questionArea));
        click(detail.answerButton1);
        click(detail.findViewById(R.id.buttonSubmit));
        settle();
        // After a successful submit the question line reads the answered form with the chosen
        // answer.
        assertEquals("回答済み:出席", detail.textViewQuestion.getText().toString());

        login("enchou", "enchou1234");
        // One guardian fewer is listed as not answered.
        assertEquals(before - 1, unansweredCount());
    }

    /** A teacher adds an entry with a present/absent plus free-text questionnaire; a guardian answers both. */
    @Test
    public void newEntryQuestionnaireIsStoredAndAnswered() {
        // A teacher login creates this entry, so the questionnaire is made from the teacher's
        // side.
        login("sensei", "sensei1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        AddNewCalendarActivity editor = newEntry(calendar, "運動会");
        // cbQuestion turns the questionnaire on and rlQ3 picks the question set; the stored paper
        // is expected to hold two questions.
        click(editor.findViewById(R.id.cbQuestion));
        click(editor.findViewById(R.id.rlQ3));
        click(editor.findViewById(R.id.textViewShareType));
        chooseItem(0);
        click(editor.findViewById(R.id.btnPost));
        settle();
        // The question paper is linked to its schedule by scheduleId, so it is looked up with the
        // id of the stored entry.
        JsonObject paper = server.store().first("questionPapers", "scheduleId", str(schedule("運動会"), "id"));
        assertEquals(2, paper.getAsJsonArray("questions").size());

        login("hogosha", "hogosha1234");
        CalendarDetailActivity detail = openToday("運動会");
        click(detail.findViewById(R.id.questionArea));
        // answerButton2 is the second choice, which the stored answers must contain along with the
        // free text.
        click(detail.answerButton2);
        detail.editTextQuestionFree.setText("祖母が迎えに行きます");
        click(detail.findViewById(R.id.buttonSubmit));
        settle();
        // The answers array is turned into JSON text so that both strings can be checked with
        // contains.
        String answers = server.store().first("answerPapers", "questionPaperId", str(paper, "id")).get("answers").toString();
        assertTrue(answers.contains("欠席") && answers.contains("祖母が迎えに行きます"));
    }

    /** Staff define a day-care slot; a guardian requests a seat in it and cancels it. */
    @Test
    public void dayCareSlotRequestedAndCancelled() {
        login("sensei", "sensei1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        // Selects the day four days ahead, so that the new slots belong to that day.
        tapDay(calendar, day(4));
        click(calendar.findViewById(R.id.btnAddNew));
        SelectCalendarTypeActivity select = start(SelectCalendarTypeActivity.class, nextIntent(calendar));
        click(select.findViewById(R.id.dayCare));
        DayCareTimeSlotActivity slots = start(DayCareTimeSlotActivity.class, nextIntent(select));
        // Clicks a freshly bound first row of the slot list, then the done menu item saves the
        // selection.
        click(bind(slots.findViewById(R.id.list), 0));
        shadowOf(slots).clickMenuItem(R.id.done_button);
        settle();
        // Three time slots in total are expected in the store after the save.
        assertEquals(3, server.store().all("dayCareTimeSlots").size());

        login("hogosha", "hogosha1234");
        // The guardian opens the day-care request row of the same day, four days ahead.
        DayCareActivity dayCare = openDayCare(4);
        // The first slot's checkbox toggles the request; each toggle needs the confirm button, the
        // first adding a request and the second removing it.
        click(bind(dayCare.findViewById(R.id.list), 0).findViewById(R.id.checkBox));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals(1, server.store().all("dayCareRequests").size());

        click(bind(dayCare.findViewById(R.id.list), 0).findViewById(R.id.checkBox));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals(0, server.store().all("dayCareRequests").size());
    }

    /** A seat taken by someone else meanwhile is refused by the server, and the guardian is told the slot is full. */
    @Test
    public void seatTakenMeanwhileIsRefused() {
        // The screen is opened first and the store is changed afterwards, so the guardian acts on
        // data that is out of date by the time the request is sent.
        login("hogosha", "hogosha1234");
        DayCareActivity dayCare = openDayCare(3);
        // Sets the first day-care setting to one seat, and then another user's request takes that
        // seat in slot 1.
        server.store().all("dayCareSettings").get(0).addProperty("seats", 1);
        JsonObject other = new JsonObject();
        other.addProperty("dayCareTimeSlotId", "1");
        other.addProperty("userId", "4");
        server.store().insert("dayCareRequests", other);
        click(bind(dayCare.findViewById(R.id.list), 0).findViewById(R.id.checkBox));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // The refusal is shown as a dialog whose content text is the full_body string.
        assertEquals(dayCare.getString(R.string.full_body), dialogText(R.id.sweet_alert_content_text));
        // Only the other user's request remains stored; the guardian's was not added.
        assertEquals(1, server.store().all("dayCareRequests").size());
    }

    /** Staff open a slot's request list, which shows the seats still free (the school's seats less the requests). */
    @Test
    public void slotRequestListShowsVacancy() {
        // One request for slot 1 is inserted before any screen loads, so the list counts it.
        JsonObject request = new JsonObject();
        request.addProperty("dayCareTimeSlotId", "1");
        request.addProperty("userId", "3");
        server.store().insert("dayCareRequests", request);
        login("sensei", "sensei1234");
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        tapDay(calendar, day(3));
        click(calendar.findViewById(R.id.btnAddNew));
        SelectCalendarTypeActivity select = start(SelectCalendarTypeActivity.class, nextIntent(calendar));
        click(select.findViewById(R.id.dayCare));
        DayCareTimeSlotActivity slots = start(DayCareTimeSlotActivity.class, nextIntent(select));
        settle();
        // Clicking the price view of the first slot row opens that slot's request list.
        click(bind(slots.findViewById(R.id.list), 0).findViewById(R.id.price));
        DayCareRequestListActivity list = start(DayCareRequestListActivity.class, nextIntent(slots));
        // Expected text is the vacancy label, a full-width colon and 1, matching the docstring's
        // seats-less-requests figure.
        assertEquals(list.getString(R.string.vacancy) + "：1", ((TextView) list.findViewById(R.id.seats)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject schedule(String title) {
        // The first stored schedule with exactly this title, or null when none has it, as the
        // assertNull checks rely on.
        return server.store().first("schedules", "title", title);
    }

    /** The add button, then a plain entry: the editor with today 16:00 and the title filled in. */
    private static AddNewCalendarActivity newEntry(CalendarActivity calendar, String title) {
        // Add button, type selection, then the top choice, which leads to the plain entry editor.
        click(calendar.findViewById(R.id.btnAddNew));
        SelectCalendarTypeActivity select = start(SelectCalendarTypeActivity.class, nextIntent(calendar));
        click(select.findViewById(R.id.onTopRL));
        AddNewCalendarActivity editor = start(AddNewCalendarActivity.class, nextIntent(select));
        // Only the hour is set to 16; the date and the minutes come from the current time.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 16);
        editor.onTimeSet(at);
        editor.editTextTitle.setText(title);
        return editor;
    }

    /**
     * Local midnight offset days from today; Calendar.add rolls the month and year, so an offset
     * of 5 from the 28th lands early next month.
     */
    private static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * The row is searched in the list shown right after start, so the title must be listed for the
     * day the calendar opens on.
     */
    private CalendarDetailActivity openToday(String title) {
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        click(row(calendar.findViewById(R.id.list), title));
        CalendarDetailActivity detail = start(CalendarDetailActivity.class, nextIntent(calendar));
        settle();
        return detail;
    }

    /** Staff open today's questionnaire entry and its report: the number of names listed. */
    private int unansweredCount() {
        // Clicking the results area opens a MaterialDialog that lists the names; it is read as the
        // latest dialog.
        CalendarDetailActivity detail = openToday("保護者会");
        click(detail.questionResultArea);
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A dialog without items counts as 0 names.
        return dialog.getItems() == null ? 0 : dialog.getItems().size();
    }

    /**
     * Selects the day through tapDay and then opens the row labelled with the day_care_request
     * string.
     */
    private DayCareActivity openDayCare(int offset) {
        CalendarActivity calendar = start(CalendarActivity.class);
        settle();
        tapDay(calendar, day(offset));
        click(row(calendar.findViewById(R.id.list), calendar.getString(R.string.day_care_request)));
        return start(DayCareActivity.class, nextIntent(calendar));
    }

    /**
     * Reads the text of a view in the latest dialog; the view must be a TextView.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * A tap on a day of the month view: the day the calendar view hands to its listener (its tap
     * maps a touch position to that day).
     */
    private static void tapDay(CalendarActivity calendar, Date date) {
        // setCurrentDate moves the view to the date, but the selection only reaches the activity
        // through the listener, so that listener is called directly.
        try {
            CompactCalendarView view = calendar.findViewById(R.id.compactCalendarView);
            view.setCurrentDate(date);
            // The listener is kept in a private field of the view's private controller, so both
            // are read through reflection.
            Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
            controller.setAccessible(true);
            Object c = controller.get(view);
            Field listener = c.getClass().getDeclaredField("listener");
            listener.setAccessible(true);
            ((CompactCalendarView.CompactCalendarViewListener) listener.get(c)).onDayClick(date);
        } catch (ReflectiveOperationException e) {
            // A missing field or a denied access turns into an AssertionError, so the test fails
            // at this point.
            throw new AssertionError(e);
        }
    }

    /** The row view of a list at a position, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        // Each call makes a new holder through the adapter and binds it, so the returned view is
        // not the one on screen, but the click listeners the adapter sets while binding are
        // attached to it.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first row of the list showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Binds rows in order from position 0 and stops at the first one that shows the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list, i);
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth first; any TextView, buttons and edit fields included, matches
     * when its text contains the string.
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
