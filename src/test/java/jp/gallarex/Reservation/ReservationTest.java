/*
 * Drives the reservation screens as guardian and staff under Robolectric. Slots are seeded
 * straight into the server's store with slot(), and after each action the test reads the
 * reservations and reservationSubscribers records. openList() goes through the category screen so
 * the list receives the tapped tile's intent. position() finds a grid cell by its rendered title,
 * so the tests do not depend on cell order. Several tests change a stored slot's closeTime or
 * startTime between steps so that the server refuses the next request, then check that nothing was
 * stored and what the screen reports.
 */
package jp.gallarex.Reservation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jp.gallarex.AppTest;
import jp.gallarex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Reservation jobs: the month list of a type, a reservation opened, reserved and cancelled,
 * several reserved at once with the summary, and staff creating and editing a slot.
 */
public class ReservationTest extends AppTest {

    /**
     * One hour in milliseconds, 3,600,000; slot times and the expected length of a new slot are
     * built from it.
     */
    private static final long HOUR = 60L * 60 * 1000;

    /** A guardian opens classes, opens a slot, reserves its one seat, then cancels it from the list. */
    @Test
    public void guardianReservesAndCancels() {
        // The slot starts 5 hours from now and closes for booking 4 hours from now, so it stays
        // open during the test.
        String id = slot("class", "親子体操", 5);
        // One seat: once reserved the slot is full, and the guardian can still cancel.
        server.store().byId("reservations", id).addProperty("amount", 1);
        login("hogosha", "hogosha1234");
        ReservationListActivity list = openList(R.id.classRoomLayout);
        GridView grid = list.findViewById(R.id.gridView);
        int pos = position(grid, "親子体操");
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        ReservationDetailsActivity details = start(ReservationDetailsActivity.class, nextIntent(list));
        assertEquals("親子体操", text(details, R.id.tvTitle));
        // Reserving the only seat stores one subscriber, user 3 (the logged-in guardian), and
        // closes the details screen.
        click(details.findViewById(R.id.btnReserve));
        settle();
        assertEquals(1, subscribers(id).size());
        assertEquals("3", str(subscribers(id).get(0), "userId"));
        assertTrue(details.isFinishing());

        // A cancel that the server refuses, the slot having closed meanwhile, is reported as failed.
        list = openList(R.id.classRoomLayout);
        grid = list.findViewById(R.id.gridView);
        // closeTime is saved so it can be restored, then set an hour in the past so that the
        // server refuses the cancel.
        long closeTime = num(server.store().byId("reservations", id), "closeTime", 0);
        server.store().byId("reservations", id).addProperty("closeTime", System.currentTimeMillis() - HOUR);
        // On a reserved cell, the checkbox starts a cancel that is confirmed in a sweet-alert
        // dialog.
        click(grid.getAdapter().getView(position(grid, "親子体操"), null, grid).findViewById(R.id.checkbox));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        // The refusal shows the update_failed toast, and the subscriber record stays.
        assertEquals(list.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, subscribers(id).size());

        // With the original closeTime back, a new list is opened and the same cancel goes through,
        // leaving no subscriber.
        server.store().byId("reservations", id).addProperty("closeTime", closeTime);
        list = openList(R.id.classRoomLayout);
        grid = list.findViewById(R.id.gridView);
        click(grid.getAdapter().getView(position(grid, "親子体操"), null, grid).findViewById(R.id.checkbox));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals(0, subscribers(id).size());
    }

    /** Two slots chosen in the list are reserved together; the footer then counts them. */
    @Test
    public void bulkReserveShowsTheSummary() {
        String a = slot("class", "工作", 2);
        String b = slot("class", "絵本", 3);
        login("hogosha", "hogosha1234");
        ReservationListActivity list = openList(R.id.classRoomLayout);
        GridView grid = list.findViewById(R.id.gridView);
        // Ticking two cells shows the bulk post button. Pressing it opens a MaterialDialog
        // summary, which must be confirmed with its positive button.
        click(grid.getAdapter().getView(position(grid, "工作"), null, grid).findViewById(R.id.checkbox));
        click(grid.getAdapter().getView(position(grid, "絵本"), null, grid).findViewById(R.id.checkbox));
        assertEquals(View.VISIBLE, list.findViewById(R.id.bulkPostButton).getVisibility());
        click(list.findViewById(R.id.bulkPostButton));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(1, subscribers(a).size());
        assertEquals(1, subscribers(b).size());
        // The footer counts the reserved slots, here 2.
        assertEquals("2", text(list, R.id.totalReservationCountText));
    }

    /** When one chosen slot closes before the bulk post, the server refuses all and stores nothing. */
    @Test
    public void bulkReserveWithAClosedSlotStoresNothing() {
        String a = slot("class", "工作", 2);
        String b = slot("class", "絵本", 3);
        login("hogosha", "hogosha1234");
        ReservationListActivity list = openList(R.id.classRoomLayout);
        GridView grid = list.findViewById(R.id.gridView);
        click(grid.getAdapter().getView(position(grid, "工作"), null, grid).findViewById(R.id.checkbox));
        click(grid.getAdapter().getView(position(grid, "絵本"), null, grid).findViewById(R.id.checkbox));
        // b is closed after both cells are ticked but before the post, so both were open when
        // chosen.
        server.store().byId("reservations", b).addProperty("closeTime", System.currentTimeMillis() - HOUR);
        click(list.findViewById(R.id.bulkPostButton));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The counts sum to 0: a, still open, is not stored either.
        assertEquals(0, subscribers(a).size() + subscribers(b).size());
        // The bulk button stays visible with the selection, and the error dialog reports the
        // refusal.
        assertEquals(View.VISIBLE, list.findViewById(R.id.bulkPostButton).getVisibility());
        assertEquals(list.getString(R.string.error), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_title_text)).getText().toString());
    }

    /**
     * Leaving the list before its totals arrive (the server holds them) is quiet. A month without slots lists none, and
     * error answers to the list and to the history change nothing.
     */
    @Test
    public void emptyMonthsAndErrorAnswersListNothing() {
        slot("class", "工作", 2);
        // School 1's monthly time of 600 shows up in the list header.
        server.store().byId("schools", "1").addProperty("reservationMonthlyTime", 600);
        login("hogosha", "hogosha1234");
        ReservationCategoryActivity category = start(ReservationCategoryActivity.class);
        click(category.findViewById(R.id.classRoomLayout));
        // The list is created, paused, stopped and destroyed inside one block synchronized on the
        // store, so its totals come back only after it is destroyed. settle() then delivers them,
        // and the test passes only if nothing fails there.
        synchronized (server.store()) {
            Robolectric.buildActivity(ReservationListActivity.class, nextIntent(category)).setup().pause().stop().destroy();
        }
        settle();

        ReservationListActivity list = openList(R.id.classRoomLayout);
        GridView grid = list.findViewById(R.id.gridView);
        // The header text begins with " / 600", followed by the contract-time label in brackets.
        assertEquals(" / 600 (" + list.getString(R.string.contract_time) + ")", text(list, R.id.monthlyTimeInfoText));
        assertTrue(grid.getAdapter().getCount() > 0);
        // The previous month holds no slot, because every seeded slot starts within hours of now.
        click(list.findViewById(R.id.leftMonthBtn));
        settle();
        assertEquals(0, grid.getAdapter().getCount());

        // A second slot in the current month gets the non-numeric startTime "x", so the server's
        // answer for that month is an error.
        server.store().byId("reservations", slot("class", "絵本", 3)).addProperty("startTime", "x");
        // Moving right returns to the month that held 工作. It is not listed now, because the error
        // answer leaves the grid empty.
        click(list.findViewById(R.id.rightMonthBtn));
        settle();
        assertEquals(0, grid.getAdapter().getCount());
        // The history view also gets an error answer and shows its empty view.
        shadowOf(list).clickMenuItem(R.id.action_history);
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
    }

    /** Staff add a class slot from the list, then edit its title from the slot's details. */
    @Test
    public void staffCreateAndEditASlot() {
        login("enchou", "enchou1234");
        ReservationListActivity list = openList(R.id.classRoomLayout);
        shadowOf(list).clickMenuItem(R.id.add_new);
        AddNewReservationActivity form = start(AddNewReservationActivity.class, nextIntent(list));
        // Picking the start date reveals the rest of the form, so it must come before the fields
        // are filled.
        pickStart(form);
        form.editTextTitle.setText("お絵かき教室");
        form.capacityEditText.setText("6");
        form.priceEditText.setText("300");
        click(form.btnPost);
        settle();
        JsonObject stored = reservation("お絵かき教室");
        assertNotNull(stored);
        assertEquals("class", str(stored, "type"));
        assertEquals(6, num(stored, "amount", 0));
        // No end time was set, so the stored slot lasts one hour: finishTime minus startTime is
        // exactly HOUR.
        assertEquals(HOUR, num(stored, "finishTime", 0) - num(stored, "startTime", 0));

        list = openList(R.id.classRoomLayout);
        GridView grid = list.findViewById(R.id.gridView);
        int pos = position(grid, "お絵かき教室");
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        ReservationDetailsActivity details = start(ReservationDetailsActivity.class, nextIntent(list));
        // Staff see the subscriber section on the details screen.
        assertEquals(View.VISIBLE, details.findViewById(R.id.subscriberLayout).getVisibility());
        // The update action opens the same form class filled from the slot, so the capacity reads
        // "6".
        shadowOf(details).clickMenuItem(R.id.action_update);
        AddNewReservationActivity edit = start(AddNewReservationActivity.class, nextIntent(details));
        assertEquals("6", edit.capacityEditText.getText().toString());
        edit.editTextTitle.setText("水彩教室");
        click(edit.btnPost);
        settle();
        // The edit changes the same record, found by its stored id, rather than adding a new one.
        assertEquals("水彩教室", str(server.store().byId("reservations", str(stored, "id")), "title"));
    }

    /** The slot form marks a missing title, then a missing or zero capacity, and posts nothing. */
    @Test
    public void slotFormNeedsTitleAndCapacity() {
        login("sensei", "sensei1234");
        // The form takes its type from the TYPE extra; for goods, the end-time group stays hidden.
        Intent intent = new Intent().putExtra(AddNewReservationActivity.TYPE, ReservationType.Type.GOODS);
        AddNewReservationActivity form = start(AddNewReservationActivity.class, intent);
        pickStart(form);
        assertEquals(View.GONE, form.endTimeGroup.getVisibility());
        // Checks run in order: the title first, then the capacity, where "0" is refused like an
        // empty value.
        click(form.btnPost);
        assertNotNull(form.editTextTitle.getError());
        form.editTextTitle.setText("体操服");
        click(form.btnPost);
        assertNotNull(form.capacityEditText.getError());
        form.capacityEditText.setText("0");
        click(form.btnPost);
        assertNotNull(form.capacityEditText.getError());
        settle();
        // The three refused posts leave no record with that title.
        assertNull(reservation("体操服"));
    }

    // ------------------------------------------------------------------ helpers

    /** Stores a slot of this school starting in a few hours today or tomorrow, open for an hour less. */
    private String slot(String type, String title, int hours) {
        // With hours = 5, start is now + 18,000,000 ms, finishTime is an hour later and closeTime
        // an hour earlier. Every slot gets amount 5 and price 100.
        JsonObject o = new JsonObject();
        long start = System.currentTimeMillis() + hours * HOUR;
        o.addProperty("schoolId", "1");
        o.addProperty("userId", "1");
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("startTime", start);
        o.addProperty("finishTime", start + HOUR);
        o.addProperty("closeTime", start - HOUR);
        o.addProperty("amount", 5);
        o.addProperty("price", 100);
        server.store().insert("reservations", o);
        // The id is read back from o after insert, so this relies on insert writing the id into
        // the object it is given.
        return str(o, "id");
    }

    /** The category screen, then the list of the tapped tile, with its month loaded. */
    private ReservationListActivity openList(int tile) {
        ReservationCategoryActivity category = start(ReservationCategoryActivity.class);
        click(category.findViewById(tile));
        ReservationListActivity list = start(ReservationListActivity.class, nextIntent(category));
        // settle() lets the month's slots load before the list is handed back.
        settle();
        return list;
    }

    /**
     * Each cell is rendered fresh through getView with no recycled view, and its tvTitle is
     * compared. If no cell matches, the AssertionError names the title.
     */
    private static int position(GridView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.tvTitle)).getText().toString().equals(title)) return i;
        }
        throw new AssertionError("not listed: " + title);
    }

    /** Picks today in the start date picker, which opens the rest of the form. */
    private static void pickStart(AddNewReservationActivity form) {
        click(form.editStartDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePickerDialog);
        ((DatePickerDialog) picker).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.rlBody.getVisibility());
    }

    private List<JsonObject> subscribers(String reservationId) {
        return server.store().where("reservationSubscribers", "reservationId", reservationId);
    }

    private JsonObject reservation(String title) {
        // Returns the first reservation whose title matches; slotFormNeedsTitleAndCapacity expects
        // null when none was stored.
        return server.store().first("reservations", "title", title);
    }

}
