/*
 * Shows a month calendar of meals and three meal slots (morning, lunch, dinner) for the selected
 * day, loading meal data from the server one month at a time. onCreate checks that a school is
 * set, sets up the calendar, registers for reload events and calls reloadData, which clears the
 * caches and fetches the selected month and then its neighbouring months. Each reply fills
 * foodTitleModelMap, puts a red calendar mark on days with an allergy flag, and fills a slot
 * through setBody when a meal falls on selectDate. Day clicks refill the slots from the cache, and
 * month scrolls fetch the shown month and its neighbours. A tap on a slot opens the detail screen
 * when setBody has filled it, or the add screen when resetBody left it empty.
 */
package jp.gallarex.Menu.Food;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.API.FoodModel.FoodDetailModelV2;
import jp.gallarex.API.FoodModel.FoodModelV2;
import jp.gallarex.API.FoodModel.FoodTitleModelV2;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventFoodDetailActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.compactCalendarView)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.rlMorning)
    RelativeLayout rlMorning;
    @BindView(R.id.rlNoon)
    RelativeLayout rlNoon;
    @BindView(R.id.rlNight)
    RelativeLayout rlNight;
    @BindView(R.id.imageViewMorning)
    ImageView imageViewMorning;
    @BindView(R.id.imageViewNoon)
    ImageView imageViewNoon;
    @BindView(R.id.imageViewNight)
    ImageView imageViewNight;
    @BindView(R.id.textViewMorning)
    TextView textViewMorning;
    @BindView(R.id.textViewNoon)
    TextView textViewNoon;
    @BindView(R.id.textViewNight)
    TextView textViewNight;

    /**
     * Starts at the moment the screen is created; it is always compared as a formatted date
     * string, so only the day part counts.
     */
    private Date selectDate = Calendar.getInstance().getTime();
    /**
     * Holds every meal fetched so far, keyed by calendar food id. A meal is stored only the first
     * time its id arrives, so later replies never overwrite it.
     */
    private HashMap<String, FoodDetailModelV2> foodTitleModelMap = new HashMap<>();
    /**
     * Keyed by the start-date string of a fetched range; a present key makes parseData skip that
     * range. It is set only when a reply arrives, so asking for the same range twice before the
     * first reply sends two requests.
     */
    private HashMap<String, Boolean> loadedDate = new HashMap<>();

    /**
     * The meal shown in each slot, or null after resetBody; a tap passes it to the detail screen.
     */
    private FoodDetailModelV2 currentFoodTitleModelMorning, currentFoodTitleModelNoon, currentFoodTitleModelNight;

    public static Intent createIntent(Context context) {
        return new Intent(context, FoodActivity.class);
    }

    /**
     * Reloads only when the event's flag is true. No thread mode is given, so EventBus delivers
     * the event on the thread that posted it.
     */
    @Subscribe
    public void onEvent(BusEventReloadData busEventReloadData) {
        if (busEventReloadData.getBusEventBusEventReloadData()) {
            reloadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        ButterKnife.bind(this);

        setUpToolbar();
        // Without a school this screen can't be used: show a notice and close
        if(DeviceInfo.getSchoolName().isEmpty()) {
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText(getString(R.string.no_school));
            pDialog.setContentText(getString(R.string.no_school_cant_use));
            pDialog.show();
            // The notice stays for 3000 ms before the dialog closes and the screen finishes.
            // Returning here skips calendar setup and EventBus registration, which is why
            // onDestroy checks isRegistered first.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    pDialog.dismissWithAnimation();
                    FoodActivity.this.finish();
                }
            }, 3000);
            return;
        }

        initCalendar();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after initCalendar and registration, so the calendar listener and reload events are
        // already in place when data arrives.
        reloadData();
    }

    /**
     * Must run before initCalendar, which sets the title through getSupportActionBar.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initCalendar() {
        // The first title uses today's date, not selectDate; later titles come from onMonthScroll.
        getSupportActionBar().setTitle(getString(R.string.meal) + " " + DeviceInfo.getCurrentDateDate());
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Slots are cleared first, so a day with no meals shows empty slots. The whole
                // cache is then scanned and each matching meal goes to its slot by time code. If
                // two cached meals share a day and time code, the one iterated last wins, and
                // HashMap order decides which that is. An exception ends the scan, leaving the
                // slots as filled so far.
                resetBody();
                selectDate = dateClicked;
                try {
                    for (String key : foodTitleModelMap.keySet()) {
                        if (DeviceInfo.convertDateToDate(DeviceInfo.convertLongToDate(foodTitleModelMap.get(key).getFoodDate()))
                                .equals(DeviceInfo.convertDateToDate(dateClicked))) {
                            setBody(foodTitleModelMap.get(key));
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Sets the title on the toolbar directly, with the shown month rather than the
                // selected day.
                toolbar.setTitle(getString(R.string.meal) + " " + DeviceInfo.convertDateToCustomDate(firstDayOfNewMonth));
                // Load the shown month, then the previous and next month in the background
                Date firstMonth = DeviceInfo.getFirstDateAtMonth(firstDayOfNewMonth);
                // The range runs from the first day of the shown month to the first day of the
                // next month; for example, scrolling to March requests March 1 to April 1. Only
                // the shown month shows the loading indicator. The neighbour requests pass
                // isReload false, so they do not chain further, and months already in loadedDate
                // are skipped.
                Date lastMonth = DeviceInfo.getFirstDateWithAddMonth(firstDayOfNewMonth, 1);
                String dateFrom = DeviceInfo.convertDateToDate(firstMonth);
                String dateTo = DeviceInfo.convertDateToDate(lastMonth);
                parseData(dateFrom, dateTo, false, false);
                parseData(DeviceInfo.addMonthToDateStr(dateFrom, -1), DeviceInfo.addMonthToDateStr(dateTo, -1), false, true);
                parseData(DeviceInfo.addMonthToDateStr(dateFrom, 1), DeviceInfo.addMonthToDateStr(dateTo, 1), false, true);
            }
        });
    }

    /**
     * Clearing loadedDate forces every month to be fetched again. Clearing the map and the
     * calendar events together keeps the red marks in step with the cache. isReload true makes the
     * reply fetch one month on each side.
     */
    private void reloadData() {
        resetBody();
        compactCalendarView.removeAllEvents();
        foodTitleModelMap.clear();
        loadedDate.clear();
        Date firstDate = DeviceInfo.getFirstDateAtMonth(selectDate);
        Date lastMonth = DeviceInfo.getFirstDateWithAddMonth(selectDate, 1);
        String dateStart = DeviceInfo.convertDateToDate(firstDate);
        String dateTo = DeviceInfo.convertDateToDate(lastMonth);
        parseData(dateStart, dateTo, true, true);
    }

    /**
     * dateFrom is both the request start and the loadedDate key. isAsync true skips the loading
     * indicator, and isReload true chains the neighbour fetches once the reply arrives.
     */
    private void parseData(String dateFrom, String dateTo, Boolean isReload, Boolean isAsync) {
        if (loadedDate.get(dateFrom) != null) return;
        if (!isAsync) startLoading();
        Client.API.foodListV2(DeviceInfo.convertStringToLong(dateFrom),
                DeviceInfo.convertStringToLong(dateTo)).enqueue(new Callback<FoodModelV2>() {
            @Override
            public void onResponse(Call<FoodModelV2> call, Response<FoodModelV2> response) {
                if (!isAsync) stopLoading();
                try {
                    // A null body throws and falls to the catch below; an empty list changes
                    // nothing.
                    if (response.body().getList().size() > 0) {
                        for (FoodTitleModelV2 foodTitleModelV2 : response.body().getList()) {
                            for (FoodDetailModelV2 foodTitleModel : foodTitleModelV2.getFoodList()) {
                                if (foodTitleModelMap.get(foodTitleModel.getCalendarFoodId()) == null) {
                                    foodTitleModelMap.put(foodTitleModel.getCalendarFoodId(), foodTitleModel);
                                    // Meals on the selected day go straight into their slots, so
                                    // the slots fill as soon as the reply lands.
                                    if (DeviceInfo.convertDateToDate(selectDate)
                                            .equals(DeviceInfo.convertDateToDate(DeviceInfo.convertLongToDate(foodTitleModel.getFoodDate()))))
                                        setBody(foodTitleModel);
                                    // Only "1" counts as an allergy. A mark is added only for an
                                    // id seen for the first time, so refetching a month does not
                                    // stack marks.
                                    if (foodTitleModel.getAllergy() != null &&
                                            foodTitleModel.getAllergy().equals("1"))
                                        setSchedule(foodTitleModel.getFoodDate(), "");
                                }
                            }
                        }
                        // Redraws the calendar so the newly added marks appear.
                        compactCalendarView.invalidate();
                    }
                } catch (Exception e) {
                    // Any exception clears all three slots, including any filled earlier from this
                    // same reply.
                    resetBody();
                }
                // The range is marked as loaded even after an exception, so it is not fetched
                // again until reloadData clears loadedDate.
                loadedDate.put(dateFrom, true);
                // Only the reloadData call chains. For example, reloading May also fetches April
                // and June, and those two replies stop there.
                if (isReload) {
                    parseData(DeviceInfo.addMonthToDateStr(dateFrom, -1), DeviceInfo.addMonthToDateStr(dateTo, -1), false, true);
                    parseData(DeviceInfo.addMonthToDateStr(dateFrom, 1), DeviceInfo.addMonthToDateStr(dateTo, 1), false, true);
                }
            }

            @Override
            public void onFailure(Call<FoodModelV2> call, Throwable t) {
                // dateFrom is not marked as loaded here, so a later month scroll tries the range
                // again.
                if (!isAsync) stopLoading();
                stopLoading();
                resetBody();
            }
        });
    }

    /**
     * The time codes "MORNING", "LUNCH" and "DINNER" pick the slot; any other code changes
     * nothing. The getTimeCode calls sit outside the try blocks, so a null time code throws to the
     * caller, whose own catch handles it.
     */
    private void setBody(FoodDetailModelV2 foodTitleModel) {
        if (foodTitleModel.getTimeCode().equals("MORNING")) {
            try {
                if (foodTitleModel.getAllergy() != null &&
                        foodTitleModel.getAllergy().equals("1")) {
                    // A light red background marks an allergy meal. resetBody leaves backgrounds
                    // alone, so a slot keeps its last colour until setBody fills it again.
                    rlMorning.setBackgroundResource(R.color.light_red);
                } else {
                    rlMorning.setBackgroundResource(R.color.white);
                }
                currentFoodTitleModelMorning = foodTitleModel;
                // A true flag sends taps on this slot to the detail screen instead of the add
                // screen.
                editModeMorning = true;
                textViewMorning.setText(foodTitleModel.getContents());
                // A null thumbnail shows the default food image, while an empty one matches
                // neither branch and leaves the current image. Otherwise the image URL is the
                // server image domain plus the thumbnail path, loaded as a centre-cropped square
                // of thumbnailSize.
                if (foodTitleModel.getPhotoUrlThumb() == null) {
                    imageViewMorning.setImageResource(R.drawable.food_image);
                } else if (foodTitleModel.getPhotoUrlThumb() != null &&
                        !foodTitleModel.getPhotoUrlThumb().toString().isEmpty()) {
                    CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + foodTitleModel.getPhotoUrlThumb().toString())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop()
                            .into(imageViewMorning);
                }
            } catch (Exception e) {
            }
        }
        // Same steps as the morning slot, for lunch.
        if (foodTitleModel.getTimeCode().equals("LUNCH")) {
            try {
                if (foodTitleModel.getAllergy() != null &&
                        foodTitleModel.getAllergy().equals("1")) {
                    rlNoon.setBackgroundResource(R.color.light_red);
                } else {
                    rlNoon.setBackgroundResource(R.color.white);
                }
                currentFoodTitleModelNoon = foodTitleModel;
                editModeNoon = true;
                textViewNoon.setText(foodTitleModel.getContents());
                if (foodTitleModel.getPhotoUrlThumb() == null) {
                    imageViewNoon.setImageResource(R.drawable.food_image);
                } else if (foodTitleModel.getPhotoUrlThumb() != null &&
                        !foodTitleModel.getPhotoUrlThumb().toString().isEmpty()) {
                    CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + foodTitleModel.getPhotoUrlThumb().toString())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop()
                            .into(imageViewNoon);
                }
            } catch (Exception e) {
            }
        }
        // Same steps as the morning slot, for dinner.
        if (foodTitleModel.getTimeCode().equals("DINNER")) {
            try {
                if (foodTitleModel.getAllergy() != null &&
                        foodTitleModel.getAllergy().equals("1")) {
                    rlNight.setBackgroundResource(R.color.light_red);
                } else {
                    rlNight.setBackgroundResource(R.color.white);
                }
                currentFoodTitleModelNight = foodTitleModel;
                editModeNight = true;
                textViewNight.setText(foodTitleModel.getContents());
                if (foodTitleModel.getPhotoUrlThumb() == null) {
                    imageViewNight.setImageResource(R.drawable.food_image);
                } else if (foodTitleModel.getPhotoUrlThumb() != null &&
                        !foodTitleModel.getPhotoUrlThumb().toString().isEmpty()) {
                    CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + foodTitleModel.getPhotoUrlThumb().toString())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop()
                            .into(imageViewNight);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Puts all three slots back to the empty state, so taps go to the add screen. Background
     * colours are not reset.
     */
    private void resetBody() {
        editModeMorning = false;
        editModeNoon = false;
        editModeNight = false;
        currentFoodTitleModelMorning = null;
        currentFoodTitleModelNoon = null;
        currentFoodTitleModelNight = null;
        imageViewMorning.setImageResource(R.drawable.add_image);
        imageViewNoon.setImageResource(R.drawable.add_image);
        imageViewNight.setImageResource(R.drawable.add_image);

        textViewMorning.setText("");
        textViewNoon.setText("");
        textViewNight.setText("");
    }


    /**
     * Each flag is true only while setBody has put a meal in that slot.
     */
    boolean editModeMorning = false, editModeNoon = false, editModeNight = false;

    /**
     * Returns at once when checkIsDummy is true. For a filled slot, the meal is posted on EventBus
     * 250 ms after the detail screen starts rather than sent in the intent, so the detail screen
     * gets it only if it is subscribed by then; a plain post is lost if no one is subscribed.
     */
    @OnClick(R.id.rlMorning)
    public void rlMorning() {
        if (DeviceInfo.checkIsDummy(this)) return;
        if (editModeMorning) {
            new Handler().postDelayed(() -> EventBus.getDefault().post(new BusEventFoodDetailActivity(currentFoodTitleModelMorning)), 250);
            startActivity(FoodDetailActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeMorning, "MORNING"));
        } else {
            // Only adding is blocked for guardians; they can still open filled slots.
            if (DeviceInfo.isGuardian()) {
                Toast.makeText(this, R.string.registration_only_teacher, Toast.LENGTH_LONG).show();
                return;
            }
            // editModeMorning is always false on this branch.
            startActivity(AddNewFoodActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeMorning, "MORNING"));
        }
    }

    /**
     * Same flow as rlMorning, for the lunch slot.
     */
    @OnClick(R.id.rlNoon)
    public void rlNoon() {
        if (DeviceInfo.checkIsDummy(this)) return;
        if (editModeNoon) {
            new Handler().postDelayed(() -> EventBus.getDefault().post(new BusEventFoodDetailActivity(currentFoodTitleModelNoon)), 250);
            startActivity(FoodDetailActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeNoon, "LUNCH"));
        } else {
            if (DeviceInfo.isGuardian()) {
                Toast.makeText(this, R.string.registration_only_teacher, Toast.LENGTH_LONG).show();
                return;
            }
            startActivity(AddNewFoodActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeNoon, "LUNCH"));
        }
    }

    /**
     * Same flow as rlMorning, for the dinner slot.
     */
    @OnClick(R.id.rlNight)
    public void rlNight() {
        if (DeviceInfo.checkIsDummy(this)) return;
        if (editModeNight) {
            new Handler().postDelayed(() -> EventBus.getDefault().post(new BusEventFoodDetailActivity(currentFoodTitleModelNight)), 250);
            startActivity(FoodDetailActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeNight, "DINNER"));
        } else {
            if (DeviceInfo.isGuardian()) {
                // Same guardian check as the other slots, but the notice here is a literal string
                // rather than a string resource.
                Toast.makeText(this, "先生のみ登録が可能です", Toast.LENGTH_LONG).show();
                return;
            }
            startActivity(AddNewFoodActivity.createIntent(this, DeviceInfo.convertDateLong(selectDate), editModeNight, "DINNER"));
        }
    }

    /**
     * Adds a red mark at the meal's timestamp; the shown callers pass an empty message.
     */
    private void setSchedule(long date, String msg) {
        Log.d("LOG", "setSchedule  " + DeviceInfo.convertLongToDate(date));
        Event ev1 = new Event(Color.RED, date, msg);
        compactCalendarView.addEvent(ev1);
    }


    /**
     * The home arrow closes the screen, and the item is still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The isRegistered check covers the case where onCreate returned early without registering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
