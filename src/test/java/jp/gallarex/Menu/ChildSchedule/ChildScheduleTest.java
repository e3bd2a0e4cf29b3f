/*
 * Exercises the monthly childcare reservation screens in Japanese with the default time zone set
 * to Tokyo for each test and restored after it, so that the dates the app computes agree with the
 * epoch milliseconds the test builds and reads. Tests either go through the create flow (menu,
 * month select, create, options, preview, confirm) or insert a reservation straight into the
 * store. They then open next month's day grid through the result pager and act on its first cell.
 * Stored times are epoch milliseconds and are compared by converting them through the same zone.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import jp.gallarex.AppTest;
import jp.gallarex.R;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Monthly childcare reservation jobs: a guardian books next month and sees it, and changes one
 * booked day or marks it absent, through the app's screens against the server stand-in (school
 * setting: pick-up person used, days editable until 2 days before; one diary option).
 */
@Config(qualifiers = "ja")
public class ChildScheduleTest extends AppTest {

    /**
     * All date math in the tests uses this zone, and it is the default zone while a test runs.
     */
    private static final ZoneId JAPAN = ZoneId.of("Asia/Tokyo");
    /**
     * The default zone in effect before the test, put back by restoreTime.
     */
    private TimeZone zone;

    @Before
    public void japan() {
        // Saved before the change, because the default zone is global to the JVM and later tests
        // would otherwise run in Tokyo time.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(JAPAN));
        // Every test runs as the guardian account.
        login("hogosha", "hogosha1234");
    }

    @After
    public void restoreTime() {
        // Runs after every test, including a failing one.
        TimeZone.setDefault(zone);
    }

    /** Weekdays of next month, 9:00-17:00, picked up by the father, with the diary option; then shown. */
    @Test
    public void guardianBooksNextMonth() {
        CreateChildScheduleActivity create = openCreate();
        // Next starts disabled on a fresh create screen.
        assertFalse(create.findViewById(R.id.btnNext).isEnabled());
        click(create.findViewById(R.id.buttonWeekDay));
        pickTime(create, R.id.buttonStartTime, 9);
        pickTime(create, R.id.buttonEndTime, 17);
        // The pick-person field opens a popup menu; its first item is chosen through the menu's
        // own listener, and the stored pickupPerson is expected to be the father string.
        click(create.findViewById(R.id.materialEditTextPickPerson));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        click(create.findViewById(R.id.btnNext));
        settle();
        // Options step; it is passed with its defaults, and the stored optionIds are expected to
        // be ["1"], the diary option openCreate switched on.
        CreateOptionChildScheduleActivity options = start(CreateOptionChildScheduleActivity.class, nextIntent(create));
        click(options.findViewById(R.id.btnNext));
        CreatePreviewChildScheduleActivity preview = start(CreatePreviewChildScheduleActivity.class, nextIntent(options));
        click(preview.findViewById(R.id.btnNext));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();

        // Every reservation of child 1; one per booked day is expected.
        List<JsonObject> booked = server.store().where("childcareReserves", "childId", "1");
        // One booking per weekday of next month; a 30-day month that starts on a Monday gives 22.
        assertEquals(weekdaysOf(nextMonth()), booked.size());
        JsonObject first = booked.get(0);
        assertEquals(preview.getString(R.string.father), str(first, "pickupPerson"));
        assertEquals(List.of("1"), Store.strings(first, "optionIds"));
        // The stored start time, read as Tokyo local time, must be 9:00.
        assertEquals(LocalTime.of(9, 0), java.time.Instant.ofEpochMilli(num(first, "startTime", 0)).atZone(JAPAN).toLocalTime());

        // The grid has one cell per stored booking.
        assertEquals(booked.size(), shownDays().getAdapter().getCount());
    }

    /** With no day chosen the booking is refused and nothing is stored. */
    @Test
    public void bookingWithoutADayIsRefused() {
        CreateChildScheduleActivity create = openCreate();
        pickTime(create, R.id.buttonStartTime, 9);
        pickTime(create, R.id.buttonEndTime, 17);
        click(create.findViewById(R.id.materialEditTextPickPerson));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        click(create.findViewById(R.id.btnNext));
        settle();
        // Without a chosen day the flow goes from the create screen straight to the preview, and
        // the options screen is not started.
        CreatePreviewChildScheduleActivity preview = start(CreatePreviewChildScheduleActivity.class, nextIntent(create));
        click(preview.findViewById(R.id.btnNext));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals(0, server.store().all("childcareReserves").size());
        // The failure is shown as a dialog whose title is the post_failed string.
        assertEquals(preview.getString(R.string.post_failed), ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.sweet_alert_title_text)).getText().toString());
    }

    /** A booked day of next month gets a later end time through its detail screen. */
    @Test
    public void changeOneBookedDay() {
        // Day 10 of next month is always at least 10 days ahead, which is past the 2-day edit
        // limit, so the day can still be changed.
        LocalDate day = nextMonth().withDayOfMonth(10);
        JsonObject reserve = book(day);
        GridView days = shownDays();
        // Leaving the month before its settings arrive (the server holds them) is quiet.
        synchronized (server.store()) {
            // The intent is taken from the activity that hosts the grid.
            ActivityController<ChildSchedulePagerActivity> left = Robolectric.buildActivity(ChildSchedulePagerActivity.class, ((android.app.Activity) days.getContext()).getIntent()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            left.pause().stop().destroy();
        }
        settle();
        ChildScheduleDetailActivity detail = openFirst(days);
        // The update menu item makes the detail screen's time buttons editable.
        shadowOf(detail).clickMenuItem(R.id.action_update);
        pickTime(detail, R.id.btnEndTime, 18);
        click(detail.findViewById(R.id.btnSubmit));
        settle();
        // The same reservation is re-read by id; 0 is the fallback when endTime is missing.
        long end = num(server.store().byId("childcareReserves", str(reserve, "id")), "endTime", 0);
        // 18:00 on the booked day in Tokyo, so only the end time was changed.
        assertEquals(day.atTime(18, 0), java.time.Instant.ofEpochMilli(end).atZone(JAPAN).toLocalDateTime());
    }

    /** A booked day opens attending; its switch marks it absent with a written reason, and the month shows it. */
    @Test
    public void markOneBookedDayAbsent() {
        JsonObject reserve = book(nextMonth().withDayOfMonth(10));
        GridView days = shownDays();
        ChildScheduleDetailActivity detail = openFirst(days);
        // A freshly booked day opens with the attendance switch on and enabled.
        assertTrue(detail.switchBtn.isChecked() && detail.switchBtn.isEnabled());
        click(detail.switchBtn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        // The last entry of the reason list is taken; it leads to the input dialog that is read
        // next as the latest dialog.
        chooseItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().size() - 1);
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("通院");
        click(reason.getActionButton(DialogAction.POSITIVE));
        // The absence is sent only after this final confirmation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        JsonObject stored = server.store().byId("childcareReserves", str(reserve, "id"));
        // 1 is the fallback, so a record without statusAttendance fails instead of passing.
        assertEquals(0, num(stored, "statusAttendance", 1));
        assertEquals("通院", str(stored, "absentReason"));

        // Advances the looper 3 seconds so the month grid reloads before its first cell is built
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        // Builds the first cell afresh from the adapter, so it reflects the reloaded data.
        View cell = days.getAdapter().getView(0, null, days);
        assertEquals(detail.getString(R.string.absent) + ": 通院", ((TextView) cell.findViewById(R.id.textViewAbsent)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** A stored reservation of the seeded child on that day, 9:00-16:00, attending. */
    private JsonObject book(LocalDate day) {
        // The day, start and end are epoch milliseconds of Tokyo local times, matching how the
        // tests read stored times back.
        JsonObject reserve = new JsonObject();
        reserve.addProperty("childId", "1");
        reserve.addProperty("date", day.atStartOfDay(JAPAN).toInstant().toEpochMilli());
        reserve.addProperty("startTime", day.atTime(9, 0).atZone(JAPAN).toInstant().toEpochMilli());
        reserve.addProperty("endTime", day.atTime(16, 0).atZone(JAPAN).toInstant().toEpochMilli());
        reserve.addProperty("statusAttendance", 1);
        reserve.addProperty("pickupPerson", "母");
        server.store().insert("childcareReserves", reserve);
        return reserve;
    }

    /** The detail screen of the first day the list shows, as a tap on it opens it. */
    private static ChildScheduleDetailActivity openFirst(GridView days) {
        // The click uses a freshly built view for position 0 with id 0, and the detail screen is
        // started from the intent the hosting activity fired.
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        return start(ChildScheduleDetailActivity.class, nextIntent((android.app.Activity) days.getContext()));
    }

    private static LocalDate nextMonth() {
        // The day is set to 1 before adding a month, so the 31st of a month still gives the first
        // of the following month.
        return LocalDate.now(JAPAN).withDayOfMonth(1).plusMonths(1);
    }

    /**
     * Counts Monday to Friday from first up to, but not including, the same day one month later.
     */
    private static int weekdaysOf(LocalDate first) {
        int n = 0;
        for (LocalDate d = first; d.isBefore(first.plusMonths(1)); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        }
        return n;
    }

    /** From the reservation menu to the create screen for next month, with diary options on. */
    private CreateChildScheduleActivity openCreate() {
        ChildScheduleActivity menu = start(ChildScheduleActivity.class);
        settle();
        // The diary option is switched on by writing the customSettingOption preference after the
        // menu has started; commit writes it at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("customSettingOption", "{\"useDiaryOption\":\"1\"}").commit();
        click(menu.findViewById(R.id.rlEdit));
        SelectDateChildScheduleActivity select = start(SelectDateChildScheduleActivity.class, nextIntent(menu));
        settle();
        // Picks next month's button on the month-select screen.
        click(monthButton(select));
        settle();
        CreateChildScheduleActivity create = start(CreateChildScheduleActivity.class, nextIntent(select));
        settle();
        return create;
    }

    /** The booked days of next month as the reservation pager lists them (menu, result mode, month). */
    private GridView shownDays() {
        // Result mode is entered from rlResult on the menu.
        ChildScheduleActivity menu = start(ChildScheduleActivity.class);
        click(menu.findViewById(R.id.rlResult));
        SelectDateChildScheduleActivity select = start(SelectDateChildScheduleActivity.class, nextIntent(menu));
        settle();
        // When next month falls in the next year (the case in December), the select screen is
        // moved on a year before the month is picked.
        if (nextMonth().getYear() != LocalDate.now(JAPAN).getYear()) {
            click(select.findViewById(R.id.buttonNext));
        }
        click(monthButton(select));
        ChildSchedulePagerActivity pager = start(ChildSchedulePagerActivity.class, nextIntent(select));
        settle();
        return pager.findViewById(R.id.gridView);
    }

    /**
     * The view id is looked up by name, for example button7 for July.
     */
    private static View monthButton(SelectDateChildScheduleActivity select) {
        int month = nextMonth().getMonthValue();
        return select.findViewById(select.getResources().getIdentifier("button" + month, "id", select.getPackageName()));
    }

    /**
     * Clicks the button, takes the TimePickerDialog it opens as the latest dialog, sets the hour
     * with minute 0 and presses the positive button.
     */
    private static void pickTime(android.app.Activity activity, int button, int hour) {
        click(activity.findViewById(button));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

}
