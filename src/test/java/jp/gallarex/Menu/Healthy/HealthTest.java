/*
 * Exercises the child-health screens: HealthyActivity's ViewPager tabs, the per-kind record
 * editor, vaccine doses, first-food dates, the normal-temperature keypad and three survey screens.
 * The tab helper pages the ViewPager, idles and settles, then finds that page's fragment by the
 * tag FragmentPagerAdapter gives it. For that reason tab(healthy, n) must run before any view on
 * page n is read. Results are read back from the screens' adapters and from the server's store.
 * Two tests hold the store's monitor so that a reply or failure arrives only after the screen is
 * destroyed, and they pass when that late result goes through without throwing.
 */
package jp.gallarex.Menu.Healthy;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;

import jp.gallarex.AppTest;
import jp.gallarex.R;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Health jobs: the records by tab, the guardian's editor, vaccine doses, first foods and the
 * profile surveys, through the app's screens against the server stand-in. Seeded child 1 (of
 * hogosha) has sleep, temperature, weight, height, one allergy (卵), two Hib doses and BCG.
 */
@Config(qualifiers = "ja")
public class HealthTest extends AppTest {

    /**
     * Default zone saved before the switch so restore can put it back; setDefault changes the
     * whole JVM.
     */
    private TimeZone zone;

    /** The app and its server count days in Japan time. */
    @Before
    public void japan() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Logging in here makes every test run as guardian hogosha, the parent of seeded child 1.
        login("hogosha", "hogosha1234");
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    /** Every tab shows what is stored for the child (growth curve on: nine tabs). */
    @Test
    public void tabsShowStoredRecords() {
        HealthyActivity healthy = start(HealthyActivity.class);
        settle();
        // The no-data label on the first tab is hidden because child 1 has stored records.
        assertEquals(View.GONE, tab(healthy, 0).findViewById(R.id.noDataTextView).getVisibility());
        assertEquals("9.8", ((TextView) tab(healthy, 2).findViewById(R.id.wightTextView)).getText().toString());
        LineChart growth = tab(healthy, 4).findViewById(R.id.growth_line_chart);
        assertTrue(((com.github.mikephil.charting.data.LineDataSet) growth.getData().getDataSetByIndex(0)).getValues().size() > 0);
        // Tab 5 lists the one seeded allergy. Tabs 6 and 7 hold more rows than the child has
        // records, so their rows are fixed catalogues: vaccine row 7 is tapped later with no dose
        // stored.
        assertEquals(1, grid(tab(healthy, 5)).getCount());
        assertEquals(9, grid(tab(healthy, 6)).getCount());
        assertEquals(12, grid(tab(healthy, 7)).getCount());
    }

    /** The guardian adds a temperature and a weight in the editor, then deletes them. */
    @Test
    public void editorAddsAndDeletesTemperatureAndWeight() {
        HealthyActivity healthy = start(HealthyActivity.class);
        settle();
        // Tab 1 is selected first, so the update action opens the editor on temperatures;
        // createIntent(..., 1) later opens the same page directly.
        tab(healthy, 1);
        shadowOf(healthy).clickMenuItem(R.id.action_update);
        EditHealthListActivity temps = start(EditHealthListActivity.class, nextIntent(healthy));
        settle();
        click(temps.findViewById(R.id.btnAddNew));
        input("37.5");
        settle();
        // The confirmed input is stored as the string "37.5", so the lookup matches on text.
        JsonObject added = server.store().first("temperatures", "temperature", "37.5");
        assertNotNull(added);
        // Runs 3 s of delayed main-looper work and settles again, so the grid has reloaded with
        // the new entry at row 0 before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        tapRow(temps.findViewById(R.id.gridView), 0);
        // Tapping a row opens a sweet-alert dialog whose neutral button deletes that record.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_neutral_button));
        settle();
        assertNull(server.store().byId("temperatures", str(added, "id")));

        EditHealthListActivity weights = start(EditHealthListActivity.class, EditHealthListActivity.createIntent(healthy, 2));
        settle();
        click(weights.findViewById(R.id.btnAddNew));
        input("10.2");
        settle();
        assertNotNull(server.store().first("weights", "weight", "10.2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        tapRow(weights.findViewById(R.id.gridView), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_neutral_button));
        settle();
        assertNull(server.store().first("weights", "weight", "10.2"));
        // Only the added 10.2 was removed: child 1 keeps its three seeded weights, and one of the
        // four stored weights belongs to someone else.
        assertEquals(3, server.store().where("weights", "childId", "1").size());
    }

    /** The editor refuses a temperature out of 35-40 ℃ and an empty weight; nothing is sent. */
    @Test
    public void editorRefusesBadValues() {
        EditHealthListActivity temps = start(EditHealthListActivity.class, EditHealthListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        settle();
        click(temps.findViewById(R.id.btnAddNew));
        // 41 lies above the 35-40 range, so a toast appears and the dialog sends nothing.
        input("41");
        assertEquals(temps.getString(R.string.body_temperature_input_correct), ShadowToast.getTextOfLatestToast());
        EditHealthListActivity weights = start(EditHealthListActivity.class, EditHealthListActivity.createIntent(temps, 2));
        settle();
        click(weights.findViewById(R.id.btnAddNew));
        input("");
        assertEquals(weights.getString(R.string.input_only_number), ShadowToast.getTextOfLatestToast());
        settle();
        // Both stores keep their seeded counts, which proves neither refused value was sent.
        assertEquals(3, server.store().all("temperatures").size());
        assertEquals(4, server.store().all("weights").size());
    }

    /** The update action on the allergy tab opens the allergy editor, with the growth curve tab and without. */
    @Test
    public void allergyEditorOpensOnAllergies() {
        // Runs once with the growth-curve tab on and once with it off. commit() writes the
        // preference at once, so the HealthyActivity started next reads it.
        for (String growthCurve : new String[]{"1", "0"}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("customSettingOption", "{\"openGrowthCurve\":\"" + growthCurve + "\"}").commit();
            HealthyActivity healthy = start(HealthyActivity.class);
            settle();
            // With the growth curve off that tab is missing, so allergies move from index 5 to 4.
            tab(healthy, growthCurve.equals("1") ? 5 : 4);
            shadowOf(healthy).clickMenuItem(R.id.action_update);
            EditHealthListActivity editor = start(EditHealthListActivity.class, nextIntent(healthy));
            settle();
            // The editor gets page 4 in both runs: its page numbering leaves out the growth-curve
            // tab even when that tab is shown.
            assertEquals(4, editor.getIntent().getIntExtra("currentSelectPage", -1));
            assertEquals(1, ((GridView) editor.findViewById(R.id.gridView)).getAdapter().getCount());
        }
    }

    /** A dose of a vaccine is recorded on a picked day, shown, and deleted again. */
    @Test
    public void recordAndDeleteAVaccineDose() {
        HealthyActivity healthy = start(HealthyActivity.class);
        settle();
        GridView vaccines = tab(healthy, 6).findViewById(R.id.gridView);
        // Vaccine row 7 is the one titled おたふくかぜ, which has no dose stored yet; its detail lists
        // three dose rows.
        tapRow(vaccines, 7);
        VaccineDetailActivity detail = start(VaccineDetailActivity.class, nextIntent(healthy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("おたふくかぜ", detail.getSupportActionBar().getTitle().toString());
        GridView doses = detail.findViewById(R.id.gridView);
        assertEquals(3, doses.getAdapter().getCount());

        // Tapping a dose with no record opens a date picker; pressing positive keeps the picker's
        // preset day and posts the dose.
        tapRow(doses, 1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject dose = server.store().first("vaccinations", "vaccinationCode", "MUMPS");
        assertNotNull(dose);
        // The row is rebuilt from the adapter so it reflects the updated data; the done mark and
        // the date in the vaccine list both come from the new record.
        View first = doses.getAdapter().getView(1, null, doses);
        assertEquals(View.VISIBLE, first.findViewById(R.id.doneImageView).getVisibility());
        View listed = vaccines.getAdapter().getView(7, null, vaccines);
        assertTrue(((TextView) listed.findViewById(R.id.dateTextView)).getText().length() > 0);

        // Tapping a recorded dose opens a delete confirmation, not the picker.
        tapRow(doses, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertNull(server.store().byId("vaccinations", str(dose, "id")));
    }

    /** A first food is recorded from the first-food tab with a picked day. */
    @Test
    public void recordAFirstFood() {
        HealthyActivity healthy = start(HealthyActivity.class);
        settle();
        GridView foods = tab(healthy, 7).findViewById(R.id.gridView);
        // Row 2's right area opens the date picker; the record is stored with foodId "2".
        View bread = foods.getAdapter().getView(2, null, foods);
        click(bread.findViewById(R.id.rightArea));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject record = server.store().first("ingestRecords", "foodId", "2");
        assertEquals("3", str(record, "registerUserId"));
        // num falls back to 0 when the field is missing, so a record without a date fails here.
        assertTrue(Store.num(record, "ingestDate", 0) > 0);

        // A call that fails after the screen was left is quiet (the server holds the call, then goes).
        ActivityController<HealthyActivity> left = Robolectric.buildActivity(HealthyActivity.class).setup();
        settle();
        foods = tab(left.get(), 7).findViewById(R.id.gridView);
        click(foods.getAdapter().getView(3, null, foods).findViewById(R.id.rightArea));
        // While this thread owns the store's monitor the request cannot be answered. The screen is
        // destroyed and the server stopped inside the block, so the call can only fail once the
        // activity is gone; settle then runs that failure.
        synchronized (server.store()) {
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            left.pause().stop().destroy();
            server.stop();
        }
        settle();
    }

    /** Leaving the records while the normal temperature saves, or before they reload after it, is quiet. */
    @Test
    public void leaveWhileTheNormalTemperatureSaves() {
        // In the false run the screen is destroyed while the save is held. In the true run the
        // save is answered first, and the screen is destroyed before the delayed reload it
        // triggers.
        for (boolean answered : new boolean[]{false, true}) {
            ActivityController<HealthyActivity> left = Robolectric.buildActivity(HealthyActivity.class).setup();
            settle();
            click(tab(left.get(), 8).findViewById(R.id.rl1));
            android.app.Dialog keyboard = ShadowDialog.getLatestDialog();
            // C clears the keypad, then 3, 6, dot and 8 enter 36.8.
            for (int key : new int[]{R.id.btnC, R.id.btn3, R.id.btn6, R.id.btnDot, R.id.btn8}) {
                click(keyboard.findViewById(key));
            }
            // Unless answered, the server holds the save until the screen is gone.
            synchronized (server.store()) {
                click(keyboard.findViewById(R.id.btnOk));
                if (!answered) left.pause().stop().destroy();
            }
            settle();
            if (answered) left.pause().stop().destroy();
            // Four seconds on the main looper let any delayed reload fire against the destroyed
            // activity; the test passes if nothing throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            settle();
        }
        // Both runs store 36.8, so the save reaches the server even when the screen is gone before
        // the reply.
        assertEquals("36.8", str(server.store().byId("childProfiles", "1").getAsJsonObject("healthStatus"), "normalTemperature"));
    }

    /** The home-situation, hospital and personality surveys store what the guardian enters. */
    @Test
    public void fillInProfileSurveys() {
        HealthyActivity healthy = start(HealthyActivity.class);
        settle();
        View other = tab(healthy, 8);
        click(other.findViewById(R.id.rl8));
        ResearchHomeActivity home = start(ResearchHomeActivity.class, nextIntent(healthy));
        settle();
        // The home-situation list starts with two seeded entries.
        assertEquals(2, ((GridView) home.findViewById(R.id.gridView)).getAdapter().getCount());
        click(home.findViewById(R.id.btnAddNew));
        // Item 4 of the type list is the one stored as homeSituationType "Play".
        chooseItem(4);
        input("積み木が好きです");
        settle();
        JsonObject play = server.store().first("homeSituations", "homeSituationType", "Play");
        assertEquals("積み木が好きです", str(play, "homeSituationContents"));
        assertEquals(3, ((GridView) home.findViewById(R.id.gridView)).getAdapter().getCount());

        click(other.findViewById(R.id.rl7));
        ResearchHospitalActivity hospital = start(ResearchHospitalActivity.class, nextIntent(healthy));
        settle();
        click(hospital.findViewById(R.id.materialHospitalName));
        input("みどり病院");
        settle();
        // Waits out delayed work after the save, so the name field shows the reloaded value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("みどり病院", text(hospital, R.id.materialHospitalName));

        click(other.findViewById(R.id.rl4));
        ResearchPersonalityActivity personality = start(ResearchPersonalityActivity.class, nextIntent(healthy));
        settle();
        click(personality.findViewById(R.id.btnAddNew));
        chooseItem(0);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        settle();
        // The expected trait comes from the same string array the dialog uses, so the check does
        // not hard-code the Japanese wording.
        String first = personality.getResources().getStringArray(R.array.character_list)[0];
        assertTrue(Store.strings(server.store().byId("childProfiles", "1"), "characterTypes").contains(first));
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment fragment(HealthyActivity healthy, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<container id>:<index>"; a page
        // not yet created has no fragment and this returns null.
        return healthy.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + index);
    }

    /** Swipes the pager to the tab and answers its view once its data has arrived. */
    private View tab(HealthyActivity healthy, int index) {
        ((ViewPager) healthy.findViewById(R.id.container)).setCurrentItem(index, false);
        // Idling before settle runs the page-change callbacks first, so the calls they start are
        // the ones settle waits for.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return fragment(healthy, index).getView();
    }

    private static android.widget.ListAdapter grid(View tab) {
        return ((GridView) tab.findViewById(R.id.gridView)).getAdapter();
    }

    private static void tapRow(GridView grid, int position) {
        // The row view comes from the adapter, and position doubles as the item id; idling then
        // shows any dialog or intent that the click posts.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void input(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

}
