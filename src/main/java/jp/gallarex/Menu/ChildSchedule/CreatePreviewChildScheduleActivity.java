/*
 * Shows a preview of a monthly child-care reservation and submits it. `createIntent` packs the
 * selected date, the pickup-person flag and, optionally, the diary options into extras. `onCreate`
 * reads those extras, then fills the weekday buttons, times and pickup person from values saved in
 * `DeviceInfo` and builds one chip per diary option. Tapping the next button asks for
 * confirmation. `postData` then builds a request map from `DeviceInfo` values and the buttons'
 * selected state and sends it with the chosen option ids. On success the screen returns to
 * `ChildScheduleActivity` after 2.5 seconds; on failure it stays open.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adroitandroid.chipcloud.ChipCloud;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePreviewChildScheduleActivity extends BaseAppCompatActivity {

    /**
     * `DIARY_OPTION_MODEL` carries the map of option id to flag as a Serializable, while
     * `DIARY_OPTION_MODEL_2` carries the option model as JSON text.
     */
    public static final String DIARY_OPTION_MODEL = "DiaryOptionModel";
    public static final String DIARY_OPTION_MODEL_2 = "DiaryOptionModel2";
    public static final String SELECTED_DATE = "SELECTED_DATE";
    public static final String OPTION_MENU = "OPTION_MENU";
    public static final String USED_PICK_PERSON = "USED_PICK_PERSON";

    /**
     * `button1` to `button7` are read as Monday to Sunday in that order. `initDaysBtn` selects
     * them from saved keys "0" to "6", and `postData` sends their selected state as `weekMonday`
     * to `weekSunday`.
     */
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;

    @BindView(R.id.chip_cloud)
    ChipCloud chipCloud;

    @BindView(R.id.rlTag)
    RelativeLayout rlTag;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.tagTextView)
    TextView tagTextView;

    @BindView(R.id.materialEditTextPickPerson)
    MaterialEditText materialEditTextPickPerson;

    @BindView(R.id.editTextStartTime)
    MaterialEditText editTextStartTime;
    @BindView(R.id.editTextEndTime)
    MaterialEditText editTextEndTime;

    @BindView(R.id.rlPerson)
    RelativeLayout rlPerson;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private DiaryOptionModel diaryOptionModel;
    private String selectedDate;
    private boolean useDiaryOption = false;
    /**
     * Decides both whether the pickup row is shown and whether `postData` sends the saved pickup
     * person or an empty string.
     */
    private boolean usePickupPerson;
    /**
     * Option id to flag; only the value "1" counts as chosen in `initDiaryOptionList`.
     */
    private HashMap<String, String> diaryHashMap;
    /**
     * Ids of the chosen options, filled once in `initDiaryOptionList` and sent as a separate
     * argument beside the request map.
     */
    private ArrayList<String> postDiaryOptionList = new ArrayList<>();

    /**
     * This overload sets no option extras, so callers should pass `useDiaryOption` as false.
     * Otherwise `initDiaryOptionList` would read a map and model that were never supplied.
     */
    public static Intent createIntent(Context mActivityContext, boolean useDiaryOption, String selectedDate, boolean usedPickPerson) {
        Intent mIntent = new Intent(mActivityContext, CreatePreviewChildScheduleActivity.class);
        mIntent.putExtra(SELECTED_DATE, selectedDate);
        mIntent.putExtra(OPTION_MENU, useDiaryOption);
        mIntent.putExtra(USED_PICK_PERSON, usedPickPerson);
        return mIntent;
    }

    /**
     * The option model travels as JSON and the flag map as a Serializable; `onCreate` reverses
     * both with `GsonUtil.fromJson` and `getSerializableExtra`.
     */
    public static Intent createIntent(Context mActivityContext, boolean useDiaryOption, String selectedDate, DiaryOptionModel diaryOptionModel, HashMap<String, String> diaryHashMap, boolean usedPickPerson) {
        Intent mIntent = new Intent(mActivityContext, CreatePreviewChildScheduleActivity.class);
        mIntent.putExtra(SELECTED_DATE, selectedDate);
        mIntent.putExtra(OPTION_MENU, useDiaryOption);
        mIntent.putExtra(DIARY_OPTION_MODEL_2, GsonUtil.toJson(diaryOptionModel));
        mIntent.putExtra(DIARY_OPTION_MODEL, diaryHashMap);
        mIntent.putExtra(USED_PICK_PERSON, usedPickPerson);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_child_schedule);
        ButterKnife.bind(this);

        setUpToolbar();

        // Without extras nothing below runs, and every view keeps its layout default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedDate = extras.getString(SELECTED_DATE);
            SimpleDateFormat sdf;
            // Japanese devices get a year-month pattern with the kanji year and month suffixes;
            // every other language gets a slash between year and month.
            if (DeviceInfo.getDeviceLanguage().equals("ja")) {
                sdf = new SimpleDateFormat("yyyy年MM月");
            } else {
                sdf = new SimpleDateFormat("yyyy/MM");
            }
            // Only the year and month of `selectedDate` appear in the title, because the
            // reservation covers a whole month.
            textViewTitle.setText(getString(R.string.reservation_schedule) + " " + sdf.format(DeviceInfo.createDateFromStringNoTimeZone(selectedDate)));
            diaryHashMap = (HashMap<String, String>) getIntent().getSerializableExtra(DIARY_OPTION_MODEL);
            diaryOptionModel = GsonUtil.fromJson(getIntent().getStringExtra(DIARY_OPTION_MODEL_2), DiaryOptionModel.class);
            usePickupPerson = extras.getBoolean(USED_PICK_PERSON);
            // These two calls read values saved in `DeviceInfo`, not intent extras, so they show
            // what earlier screens stored.
            initDaysBtn();
            initSelectTime();
            // With the pickup person unused, its row is hidden and the tag section's marker is
            // relabelled "❸".
            if (!usePickupPerson) {
                rlPerson.setVisibility(View.GONE);
                tagTextView.setText("❸");
            }
            // Chips are built only when `OPTION_MENU` is true, which needs both option extras from
            // the second `createIntent`.
            if (extras.getBoolean(OPTION_MENU)) {
                initDiaryOptionList();
            }
        }
    }

    /**
     * The up arrow enabled here is handled in `onOptionsItemSelected`, which finishes the screen.
     */
    public void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * A key from "0" to "6" with any non-null value selects the matching button. The selected flag
     * is what `postData` sends; the colours only display it. An empty map leaves every day
     * unselected, so all seven days are sent as false.
     */
    private void initDaysBtn() {
        Map<String, String> map = DeviceInfo.getCildScheduleSelectedDays();
        if (map.size() > 0) {

            if (map.get("0") != null) {
                button1.setSelected(true);
                button1.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button1.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("1") != null) {
                button2.setSelected(true);
                button2.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button2.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("2") != null) {
                button3.setSelected(true);
                button3.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button3.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("3") != null) {
                button4.setSelected(true);
                button4.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button4.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("4") != null) {
                button5.setSelected(true);
                button5.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button5.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("5") != null) {
                button6.setSelected(true);
                button6.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button6.setTextColor(getResources().getColor(R.color.white));
            }
            if (map.get("6") != null) {
                button7.setSelected(true);
                button7.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button7.setTextColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Saved times are longs, and a value of zero or below leaves the field empty. The pickup
     * person is shown only when the saved text is not empty.
     */
    private void initSelectTime() {
        if (DeviceInfo.getCildScheduleStartTime() > 0) {
            editTextStartTime.setText(DeviceInfo.convertLongTime24Hr(DeviceInfo.getCildScheduleStartTime()));
        }

        if (DeviceInfo.getCildScheduleFinishTime() > 0) {
            editTextEndTime.setText(DeviceInfo.convertLongTime24Hr(DeviceInfo.getCildScheduleFinishTime()));
        }

        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickPerson())) {
            materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
        }
    }

    /**
     * Chips are added in list order, so chip index `i` equals list index `i`, which
     * `setSelectedChip(i)` relies on. An option whose id is missing from the map, or whose flag is
     * not "1", stays unselected and is not posted.
     */
    private void initDiaryOptionList() {
        useDiaryOption = true;
        rlTag.setVisibility(View.VISIBLE);
        diaryHashMap.keySet().iterator();
        for (int i = 0; i < diaryOptionModel.list.size(); i++) {
            DiaryOptionDetailModel diaryOptionDetailModel = diaryOptionModel.list.get(i);
            chipCloud.addChip(diaryOptionDetailModel.title);
            if (diaryHashMap.get(diaryOptionDetailModel.diaryOptionId) != null) {
                if (diaryHashMap.get(diaryOptionDetailModel.diaryOptionId).equals("1")) {
                    chipCloud.setSelectedChip(i);
                    postDiaryOptionList.add(diaryOptionDetailModel.diaryOptionId);
                }
            }
        }
    }

    /**
     * `postData` runs only after the user confirms; cancel just closes the dialog, and nothing is
     * sent.
     */
    @OnClick(R.id.btnNext)
    public void onClickbtnNext() {
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.confirm))
                .setContentText(getString(R.string.sure_to_submit))
                .setConfirmText(getString(R.string.submit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        postData();
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * `startLoading` is paired with `stopLoading` in both callbacks, so the indicator clears
     * whether the call answers or fails.
     */
    private void postData() {
        startLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", DeviceInfo.convertDateLong(DeviceInfo.createDateFromString(selectedDate)));
        // Only the clock part of each saved time is used. It is formatted as HH:mm and appended to
        // `selectedDate`, so a saved 09:30 becomes selectedDate plus " 09:30", which is then
        // parsed and converted back to a long.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = DeviceInfo.convertLongToDate(DeviceInfo.getCildScheduleStartTime());
        map.put("startTime", DeviceInfo.convertDateLong(DeviceInfo.createDateAndTimeFromString(selectedDate + " " + sdf.format(date))));
        Date date1 = DeviceInfo.convertLongToDate(DeviceInfo.getCildScheduleFinishTime());
        map.put("endTime", DeviceInfo.convertDateLong(DeviceInfo.createDateAndTimeFromString(selectedDate + " " + sdf.format(date1))));
        // These booleans come from the buttons' selected state set in `initDaysBtn`, not from
        // their colours.
        map.put("weekMonday", button1.isSelected());
        map.put("weekTuesday", button2.isSelected());
        map.put("weekWednesday", button3.isSelected());
        map.put("weekThursday", button4.isSelected());
        map.put("weekFriday", button5.isSelected());
        map.put("weekSaturday", button6.isSelected());
        map.put("weekSunday", button7.isSelected());
        map.put("statusAttendance", 1);
        map.put("childId", DeviceInfo.getChildId());
        // The `pickupPerson` key is always present: it holds the saved name when the pickup person
        // is used and an empty string otherwise.
        if (usePickupPerson) {
            map.put("pickupPerson", DeviceInfo.getPickPerson());
        } else {
            map.put("pickupPerson", "");
        }

        Call<ResponseBody> call = Client.API.postChildCareReserveMonthly(map, postDiaryOptionList);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // shows the failure dialog.
                if (response.code() == 200) {
                    postCompleted(getString(R.string.post_complete));
                } else {
                    postFaild(getString(R.string.post_failed));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.post_failed));
            }
        });
    }

    /**
     * After 2500 ms the dialog closes and `ChildScheduleActivity` is started with `CLEAR_TOP` and
     * `SINGLE_TOP`. An existing instance in the task is reused and the activities above it are
     * removed. This screen then finishes.
     */
    private void postCompleted(String message) {

        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

        dialog.setTitleText(message);
        dialog.show();
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        dialog.dismissWithAnimation();
                        Intent mIntent = new Intent(CreatePreviewChildScheduleActivity.this, ChildScheduleActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mIntent);
                        finish();
                    }
                }, 2500);

    }

    /**
     * The error dialog closes itself after 2500 ms and the screen stays open, so the user can
     * submit again.
     */
    private void postFaild(String message) {

        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(message);
        dialog.show();
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        dialog.dismissWithAnimation();
                    }
                }, 2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation finishes this screen but still passes the item to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
