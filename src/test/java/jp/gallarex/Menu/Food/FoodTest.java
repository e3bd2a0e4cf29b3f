/*
 * Drives the meal screens end to end under Robolectric. Each test logs in as a guardian or a staff
 * user, starts an activity and lets its server calls finish with settle(). A click does not launch
 * the next screen by itself: it records an intent, which nextIntent reads and start turns into the
 * next activity. Results are checked on screen text and colours or straight in the server's store,
 * through its first, byId and all lookups. The JVM default zone is set to Tokyo before each test
 * and restored after, so date boundaries do not depend on the machine running the tests.
 */
package jp.gallarex.Menu.Food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimeZone;

import jp.gallarex.AppTest;
import jp.gallarex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * Meal jobs: the day's meals and one opened, and staff adding (with a photo and taste checks),
 * editing and deleting a meal, through the app's screens against the server stand-in. Seeded:
 * today's lunch and snack, tomorrow's lunch; child 1 (of hogosha) is allergic to 卵.
 */
@Config(qualifiers = "ja")
public class FoodTest extends AppTest {

    /**
     * JVM default zone held from before the test so restoreTime can put it back;
     * TimeZone.setDefault is process-wide and would otherwise carry Tokyo time into later test
     * classes.
     */
    private TimeZone zone;

    @Before
    public void japanTime() {
        // Captured before it is overwritten; with these two lines swapped, restoreTime would just
        // restore Tokyo.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /** A guardian sees today's meals and opens the lunch. */
    @Test
    public void seeTheDaysMealsAndOpenOne() {
        login("hogosha", "hogosha1234");
        FoodActivity food = start(FoodActivity.class);
        settle();
        assertEquals("ごはん、鶏の照り焼き、ほうれん草のおひたし、みそ汁", text(food, R.id.textViewNoon));
        assertEquals("蒸しパン、牛乳", text(food, R.id.textViewNight));
        // No morning meal is seeded for today, so that slot's text stays empty.
        assertEquals("", text(food, R.id.textViewMorning));
        click(food.findViewById(R.id.rlNoon));
        FoodDetailActivity detail = start(FoodDetailActivity.class, nextIntent(food));
        // Advances the paused main looper by 300 ms, not just idling it, so work the detail screen
        // posts with a delay runs before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("ごはん、鶏の照り焼き、ほうれん草のおひたし、みそ汁", text(detail, R.id.textViewDesc));
        assertEquals("米、鶏肉、ほうれん草、豆腐、わかめ、みそ", text(detail, R.id.materialFoodMaterial));
    }

    /** A meal naming an allergy of the guardian's child is marked in red; others are not. */
    @Test
    public void mealWithTheChildsAllergyIsMarked() {
        login("hogosha", "hogosha1234");
        FoodActivity food = start(FoodActivity.class);
        settle();
        click(food.findViewById(R.id.rlNight));
        FoodDetailActivity snack = start(FoodDetailActivity.class, nextIntent(food));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The snack's materials name the child's allergen, so its text takes BASE_RED; the lunch
        // materials checked in the first test contain no 卵, so its colour must differ.
        int red = snack.getResources().getColor(R.color.BASE_RED);
        assertEquals(red, ((TextView) snack.findViewById(R.id.materialFoodMaterial)).getCurrentTextColor());
        // The first FoodActivity is still alive, so it can fire a second detail intent without
        // being started again.
        click(food.findViewById(R.id.rlNoon));
        FoodDetailActivity lunch = start(FoodDetailActivity.class, nextIntent(food));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(red != ((TextView) lunch.findViewById(R.id.materialFoodMaterial)).getCurrentTextColor());
    }

    /** Staff add a breakfast with a photo and taste checks, edit it, and delete it. */
    @Test
    public void staffAddEditAndDeleteAMeal() throws Exception {
        login("sensei", "sensei1234");
        // Both storage permission names are granted, so the photo pick is not stopped by a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
        FoodActivity food = start(FoodActivity.class);
        settle();
        // For staff, an empty morning slot opens the add screen instead of a detail.
        click(food.findViewById(R.id.rlMorning));
        AddNewFoodActivity add = start(AddNewFoodActivity.class, nextIntent(food));
        ((EditText) add.findViewById(R.id.editTextDetail)).setText("おにぎり、バナナ");
        click(add.findViewById(R.id.imageViewFood));
        // Answers the picker intent that the photo click started with RESULT_OK and a file URI, as
        // a gallery app would.
        shadowOf(add).receiveResult(nextIntent(add), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        click(add.findViewById(R.id.rl3));
        for (int id : new int[]{R.id.buttonTaste, R.id.buttonHard, R.id.buttonFresh, R.id.buttonDishup, R.id.buttonColor,
                R.id.buttonAmount, R.id.buttonObject, R.id.buttonStink, R.id.buttonHeat}) {
            click(add.findViewById(id));
            chooseAndClose(0);
        }
        click(add.findViewById(R.id.btnPost));
        settle();
        // Looks the new meal up by its contents; its id is reused below to check that editing and
        // deleting act on this same record.
        JsonObject meal = server.store().first("foods", "contents", "おにぎり、バナナ");
        assertEquals("MORNING", str(meal, "timeCode"));
        assertEquals("1", str(meal, "saveFoodTaste"));
        assertTrue(str(meal, "photoUrl").contains("images/"));
        assertEquals(add.getString(R.string.just_right), str(meal, "taste"));

        // A fresh FoodActivity reloads the day's meals so the new breakfast fills the morning
        // slot.
        FoodActivity again = start(FoodActivity.class);
        settle();
        click(again.findViewById(R.id.rlMorning));
        FoodDetailActivity detail = start(FoodDetailActivity.class, nextIntent(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(detail).clickMenuItem(R.id.action_update);
        AddNewFoodActivity edit = start(AddNewFoodActivity.class, nextIntent(detail));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((EditText) edit.findViewById(R.id.editTextDetail)).setText("おにぎり、りんご");
        click(edit.findViewById(R.id.btnPost));
        settle();
        // The edit must change the stored record in place: it is found by the id saved at
        // creation, not by searching for the new text.
        assertEquals("おにぎり、りんご", str(server.store().byId("foods", str(meal, "id")), "contents"));

        // Delete asks for confirmation in a sweet-alert dialog; only its confirm button sends the
        // delete.
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertNull(server.store().byId("foods", str(meal, "id")));
    }

    /** A guardian cannot add a meal, and staff cannot post one without its contents. */
    @Test
    public void onlyStaffAddMealsWithContents() {
        login("hogosha", "hogosha1234");
        FoodActivity food = start(FoodActivity.class);
        settle();
        click(food.findViewById(R.id.rlMorning));
        assertEquals(food.getString(R.string.registration_only_teacher), ShadowToast.getTextOfLatestToast());
        // The guardian gets only the toast; no intent is recorded, so no add screen opens.
        assertNull(nextIntent(food));

        login("sensei", "sensei1234");
        // The add screen is built straight from its factory intent, for the current time and the
        // morning slot, without going through the list.
        AddNewFoodActivity add = start(AddNewFoodActivity.class,
                AddNewFoodActivity.createIntent(food, System.currentTimeMillis(), false, "MORNING"));
        click(add.findViewById(R.id.btnPost));
        settle();
        // The store still holds just the three seeded meals, so the post with empty contents never
        // reached the server.
        assertEquals(3, server.store().all("foods").size());
    }

    // ------------------------------------------------------------------ helpers

    private static File photo() throws Exception {
        // A real 300×300 JPEG at quality 80 in a temp file, so the app has a decodable image to
        // load and upload.
        File file = File.createTempFile("meal", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Holds the latest dialog, picks an item through AppTest's chooseItem, then dismisses the
     * dialog and idles the main looper. The next button click then starts from a closed dialog,
     * with any posted updates already run.
     */
    private static void chooseAndClose(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        chooseItem(index);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
