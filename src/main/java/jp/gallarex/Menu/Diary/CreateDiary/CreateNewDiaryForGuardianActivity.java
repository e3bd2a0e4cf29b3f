/*
 * Collects the first page of a child's diary from a guardian: pickup person and time, excretion,
 * sleep and wake times, meals, body temperature with health status, and injury. onCreate reads a
 * CreateActivityMode from the intent as JSON, then loads a saved diary, loads a draft, or prefills
 * a new entry from values kept through DeviceInfo. Loaded records are split by day into the day
 * before the diary date and the diary date itself. These are held in poopLNSet/poopTMSet and
 * foodLNInfo/foodTMInfo, and several values are also written back through DeviceInfo setters.
 * Child screens and dialogs report back through onActivityResult and the picker and keyboard
 * callbacks, and modeTag routes each picked time. btnNext validates the input, stores meals and
 * excretion through DeviceInfo, and hands a CreateDiaryModel to the option screen or the second
 * diary screen.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailsTitleModel;
import jp.gallarex.API.DiaryModel.PersonFood;
import jp.gallarex.API.DiaryModel.PersonHealth;
import jp.gallarex.API.DiaryModel.PersonPoop;
import jp.gallarex.API.DiaryModel.PersonSleep;
import jp.gallarex.API.ErrorHandlingCallback;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.NumberKeyboardDialogWithDatePicker;
import jp.gallarex.utils.TimePickerFragment;

import okhttp3.internal.annotations.EverythingIsNonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewDiaryForGuardianActivity extends BaseAppCompatActivity implements
    TimePickerFragment.OnDialogTimeResultListener, NumberKeyboardDialogWithDatePicker.OnNumberKeyboardResultListener {
  /**
   * Intent extra key; start() writes the mode under it as JSON and onCreate reads it back with the
   * same key.
   */
  public static final String CREATE_DIARY_MODE = "CreateDiaryMode";

  /**
   * Request codes for child screens; onActivityResult matches these, and the two poop codes share
   * the branch that reads the "poopPeeMap" extra.
   */
  public static final int REQUEST_CODE_POOP_LN = 11;
  public static final int REQUEST_CODE_POOP_TM = 22;
  public static final int REQUEST_CODE_INJURY = 33;
  public static final int REQUEST_CODE_FOOD_LN = 44;
  public static final int REQUEST_CODE_FOOD_TM = 55;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.poopLNText)
  TextView poopLNText;
  @BindView(R.id.sleepLNText)
  TextView sleepLNText;
  @BindView(R.id.foodLNText)
  TextView foodLNText;
  @BindView(R.id.foodTMText)
  TextView foodTMText;
  @BindView(R.id.poopTMText)
  TextView poopTMText;
  @BindView(R.id.awakeTMText)
  TextView awakeTMText;
  @BindView(R.id.pickTimeText)
  TextView pickTimeText;
  @BindView(R.id.temperatureText)
  TextView temperatureText;
  @BindView(R.id.injuryText)
  TextView injuryText;
  @BindView(R.id.btnNext)
  Button btnNext;
  @BindView(R.id.pickerText)
  TextView pickerText;
  @BindView(R.id.ivAvatar)
  ImageView ivAvatar;
  @BindView(R.id.root)
  LinearLayout root;
  @BindView(R.id.displayNameLastPoop)
  ImageView displayNameLastPoop;
  @BindView(R.id.displayNameTodayPoop)
  ImageView displayNameTodayPoop;
  /**
   * Timestamp in millis, as a decimal string, mapped to "pee" or a poop status; because keys are
   * timestamps, two records at the same millisecond end up as one entry.
   */
  private HashMap<String, String> poopLNSet = new HashMap<>();
  private HashMap<String, String> poopTMSet = new HashMap<>();
  /**
   * Values for modeTag; onPositiveTimePickerResult compares against them to decide which field a
   * picked time fills.
   */
  public static final String MODE_SLEEP_LN = "mode_sleepLN";
  public static final String MODE_AWAKE_TN = "mode_awakeTN";
  public static final String MODE_PICK_TIME = "mode_pickTime";
  private String modeTag;
  /**
   * Time attached to the temperature reading; it starts as the moment onCreate runs and is
   * replaced when a date is chosen in the date-time picker.
   */
  Date bodyTempreature;
  /**
   * Meal chosen for the day before the diary date and for the diary date; null means no meal, and
   * btnNext then leaves it out of the food map.
   */
  private CreateDiaryFoodModel foodLNInfo;
  private CreateDiaryFoodModel foodTMInfo;
  /**
   * Its getUpdateDateLong value anchors every day calculation here, so it has to be set in
   * onCreate before any handler or load result uses it.
   */
  private CreateActivityMode createMode;

  /**
   * The mode travels as a JSON string extra; the result reaches the caller's onActivityResult
   * under requestCode.
   */
  public static void start(Activity activity, CreateActivityMode createActivityMode,
      int requestCode) {
    Intent intent = new Intent(activity, CreateNewDiaryForGuardianActivity.class);
    intent.putExtra(CREATE_DIARY_MODE, GsonUtil.toJson(createActivityMode));
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_new_diary_for_guardian);
    ButterKnife.bind(this);
    // Has to come before setUpToolbar and the init methods, which all read createMode.
    createMode = GsonUtil.fromJson(getIntent().getStringExtra(CREATE_DIARY_MODE), CreateActivityMode.class);
    bodyTempreature = Calendar.getInstance().getTime();
    setUpToolbar();

    displayNameLastPoop.setColorFilter(getResources().getColor(R.color.BASE_BLUE), PorterDuff.Mode.SRC_IN);
    displayNameTodayPoop.setColorFilter(getResources().getColor(R.color.BASE_YELLOW), PorterDuff.Mode.SRC_IN);

    showInformAgeDialogIfNeeded();
    // Update is checked first, so it wins if draft edit is also set; with neither, the screen is
    // prefilled as a new diary.
    if (createMode.isUpdate()) {
      initUpdate();
    } else if (createMode.isDraftEdit()) {
      initDraftEdit();
    } else {
      initNew();
    }
  }

  /**
   * Asks for the profile only when a user token exists and the birthday has not been marked as
   * checked yet.
   */
  private void showInformAgeDialogIfNeeded() {
    if (DeviceInfo.getUserToken().isEmpty()) {
      return;
    }
    if (DeviceInfo.getCheckedBirthDay()) {
      return;
    }
    showAgeInformDialog();
  }

  private void showAgeInformDialog() {
    Call<MyProfileModel> call = Client.API.myProfile("");
    call.enqueue(new ErrorHandlingCallback<MyProfileModel>(true) {
      @Override
      public void onSuccess(Call<MyProfileModel> call, Response<MyProfileModel> response) {
        // With no body no dialog appears; the failure callback below ignores errors as well.
        if (response.body() == null) {
          return;
        }
        InformAgeDialog informAgeDialog = new InformAgeDialog();
        informAgeDialog.show(CreateNewDiaryForGuardianActivity.this, response.body().getChildBirthDateLong());
      }

      @Override
      public void onFailure(Call<MyProfileModel> call, Throwable t) {

      }
    });
  }

  private void setUpToolbar() {
    changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
    setSupportActionBar(toolbar);
    // show the back button at top left
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // show the home / icon
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // New mode gives a "today" or "specified date" label followed by the formatted diary date;
    // update mode uses the mode's own title; draft edit leaves it empty, and initDraftEdit sets it
    // once the draft loads.
    String title = "";
    if (createMode.isNew()) {
      title = DeviceInfo.isToday(createMode.getUpdateDateLong()) ?
          getString(R.string.today) : getString(R.string.specify_date);
      title = title + " " + DeviceInfo.convertLongtoDateAndDay(createMode.getUpdateDateLong());
    } else if (createMode.isUpdate()) {
      title = createMode.getTitle(this);
    }
    getSupportActionBar().setTitle(title);
  }

  /**
   * Returns a fresh Calendar at the diary date on each call, so callers can shift it without
   * affecting later calls.
   */
  private Calendar getDateCalendar() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(createMode.getUpdateDateLong()));
    return calendar;
  }

  /**
   * Calendar.add rolls across month and year, so a diary date on the first of a month gives the
   * last day of the previous month at the same clock time.
   */
  private Calendar getBefor1DayCalendar() {
    Calendar calendar = getDateCalendar();
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    return calendar;
  }

  /**
   * Loads the saved diary for the stored child id and the diary date; loading shows until the call
   * ends, and a missing body or a network failure brings up the error dialog.
   */
  public void initUpdate() {
    startLoading();
    Call<DraftDiaryDetailsTitleModel> call = Client.API.updateDiaryDetail(Integer.parseInt(DeviceInfo.getChildId()), createMode.getUpdateDateLong());
    call.enqueue(new CustomCallback<DraftDiaryDetailsTitleModel>() {
      @Override
      public void onResponse(Call<DraftDiaryDetailsTitleModel> call, Response<DraftDiaryDetailsTitleModel> response) {
        stopLoading();
        if (response.body() != null) {
          setDraftDataToCache(null, response.body());
        } else {
          showErrorDialog();
        }
      }

      @Override
      public void onFailure(Call<DraftDiaryDetailsTitleModel> call, Throwable t) {
        stopLoading();
        showErrorDialog();
      }
    });
  }

  /**
   * Prefills the stored pickup person, and moves the stored pickup time onto the diary date with
   * getJoinDateString before showing it and saving it back.
   */
  public void initNew() {
    if (CheckStringUtils.isNotEmpty(DeviceInfo.getPickPerson())) {
      setPersonLayout(DeviceInfo.getPickPerson());
    }
    if (CheckStringUtils.isNotEmpty(DeviceInfo.getPickupTime())) {
      Long pickupTime = DeviceInfo.getJoinDateString(getDateCalendar(), Long.valueOf(DeviceInfo.getPickupTime()));
      pickTimeText.setText(DeviceInfo.convertDateToDateAndTimeShort(new Date(pickupTime)));
      DeviceInfo.setPickupTime(Long.toString(pickupTime));
    }
  }

  /**
   * After a draft loads, the toolbar gets the mode title plus the pickup date if there is one, and
   * createMode takes the draft's diaryDate before the cache is filled, so the day split below uses
   * the draft's own date.
   */
  public void initDraftEdit() {
    startLoading();
    Call<DraftDiaryDetailModel> call = Client.API.draftDiaryDetail(createMode.getDraftId());
    call.enqueue(new CustomCallback<DraftDiaryDetailModel>() {
      @Override
      public void onResponse(Call<DraftDiaryDetailModel> call, Response<DraftDiaryDetailModel> response) {
        stopLoading();
        if (response.body() != null) {
          DraftDiaryDetailModel body = response.body();
          // pickUpTime holds millis as a string, hence the parse before formatting.
          toolbar.setTitle(createMode.getTitle(CreateNewDiaryForGuardianActivity.this) + (body.items.pickUpTime != null ? " " + DeviceInfo.convertLongtoStringDate(Long.parseLong(body.items.pickUpTime)) : ""));
          createMode.setUpdateDateLong(response.body().diaryDate);
          setDraftDataToCache(body, null);
        } else {
          showErrorDialog();
        }
      }

      @Override
      public void onFailure(Call<DraftDiaryDetailModel> call, Throwable t) {
        stopLoading();
        showErrorDialog();
      }
    });
  }

  /**
   * Callers pass exactly one non-null argument: a draft model (fields read from model.items) or a
   * saved diary. Text content and photo URLs go to DeviceInfo first; if anything there throws, the
   * error dialog is shown and nothing on screen is filled.
   */
  private void setDraftDataToCache(DraftDiaryDetailModel model, DraftDiaryDetailsTitleModel diaryDetail2) {
    DraftDiaryDetailsTitleModel diaryDetail;
    try {
      if (diaryDetail2 != null) {
        diaryDetail = diaryDetail2;
        if (CheckStringUtils.isNotEmpty(diaryDetail2.textContent)) {
          String content = diaryDetail2.textContent;
          // Keeps only the text before the first occurrence of the toilet label followed by ':',
          // so any text from that marker onward is dropped.
          if (content.contains(getString(R.string.toilet) + ":"))
            content = content.substring(0, content.indexOf(getString(R.string.toilet) + ":"));
          DeviceInfo.setDiaryTextContent(content);
        } else {
          DeviceInfo.setDiaryTextContent("");
        }
        if (diaryDetail2.photos.size() > 0) {
          List<String> diaryImages = new ArrayList<>();
          for (int i2 = 0; i2 < diaryDetail2.photos.size(); i2++) {
            diaryImages.add(diaryDetail2.photos.get(i2).getUrl());
          }
          // Photo URLs are stored in list order; an empty photo list removes the stored
          // "DiaryImages" entry instead.
          DeviceInfo.setDiaryImages(diaryImages);
        } else {
          DeviceInfo.removePreferenceInfo("DiaryImages");
        }
      } else if (model != null) {
        diaryDetail = model.items;
        if (CheckStringUtils.isNotEmpty(model.textContent)) {
          String content = model.textContent;
          if (content.contains(getString(R.string.toilet) + ":"))
            content = content.substring(0, content.indexOf(getString(R.string.toilet) + ":"));
          DeviceInfo.setDiaryTextContent(content);
        } else {
          DeviceInfo.setDiaryTextContent("");
        }
        if (model.photos.size() > 0) {
          List<String> diaryImages = new ArrayList<>();
          for (int i2 = 0; i2 < model.photos.size(); i2++) {
            diaryImages.add(model.photos.get(i2).getUrl());
          }
          DeviceInfo.setDiaryImages(diaryImages);
        } else {
          DeviceInfo.removePreferenceInfo("DiaryImages");
        }
      } else diaryDetail = null;
    } catch (Exception e) {
      showErrorDialog();
      return;
    }
    // Pickup person and time are applied only when the stored user type is "GUARDIAN".
    if (DeviceInfo.getUserType().equals("GUARDIAN")) {
      if (diaryDetail.pickUpPerson != null) {
        DeviceInfo.setPickPerson(diaryDetail.pickUpPerson);
        setPersonLayout(diaryDetail.pickUpPerson);
      }
      if (diaryDetail.pickUpTime != null) {
        DeviceInfo.setPickupTime(diaryDetail.pickUpTime + "");
        pickTimeText.setText(DeviceInfo.convertDateToDateAndTimeShort(new Date(Long.valueOf(diaryDetail.pickUpTime))));
      }
    }
    // Poop and pee records merge into one map keyed by time; pee is added after poop, so at an
    // equal timestamp the entry becomes "pee".
    Map<Long, String> packsLNTM = new HashMap<>();
    if (diaryDetail.poop != null) {
      for (int i = 0; i < diaryDetail.poop.size(); i++) {
        PersonPoop poop = diaryDetail.poop.get(i);

        packsLNTM.put(poop.getPoopTime(), poop.getPoopStatus());
      }
    }
    if (diaryDetail.pee != null) {
      for (int i = 0; i < diaryDetail.pee.size(); i++) {
        packsLNTM.put(diaryDetail.pee.get(i).getPeeTime(), "pee");
      }
    }
    // Each record goes to the LN set if it falls on the day before the diary date and to the TM
    // set if it falls on the diary date; records on any other day are dropped, and the sets are
    // added to rather than cleared.
    for (Map.Entry<Long, String> timePeePoopLNTM : packsLNTM.entrySet()) {
      if (DeviceInfo.isSomeDay(timePeePoopLNTM.getKey(), getBefor1DayCalendar().getTimeInMillis()))
        poopLNSet.put(timePeePoopLNTM.getKey().toString(), timePeePoopLNTM.getValue());
      if (DeviceInfo.isSomeDay(timePeePoopLNTM.getKey(), getDateCalendar().getTimeInMillis()))
        poopTMSet.put(timePeePoopLNTM.getKey().toString(), timePeePoopLNTM.getValue());
    }
    setPeePoopText(poopLNText, poopLNSet);
    setPeePoopText(poopTMText, poopTMSet);
    // Only the first health record is used; its status, time and temperature are stored at index 0
    // and shown as three lines.
    if (diaryDetail.health.size() > 0) {
      PersonHealth healthStatus = diaryDetail.health.get(0);
      DeviceInfo.setHealthStatus(healthStatus.getHealthStatus() + "", 0);
      DeviceInfo.setHealthTime(healthStatus.getHealthTime(), 0);
      DeviceInfo.setTempreture(healthStatus.getTemperature() + "", 0);
      String temperatureText = DeviceInfo.convertLongtoDateAndDayAndTime(DeviceInfo.getHealthTime(0)) + "\n" + healthStatus.getTemperature() + "℃ \n" + healthStatus.getHealthStatus();
      this.temperatureText.setText(temperatureText);
    }
    // When several meals fall on the same day, each later one overwrites the label and the stored
    // info, so the last matching meal in the list is what remains.
    for (int i = 0; i < diaryDetail.food.size(); i++) {
      PersonFood personFood = diaryDetail.food.get(i);
      if (DeviceInfo.isSomeDay(personFood.getFoodTime(), getBefor1DayCalendar().getTimeInMillis())) {
        String foodText = DeviceInfo.convertLongtoDateAndDayAndTime(personFood.getFoodTime()) + "\n" + personFood.getFoodMenu();
        foodLNText.setText(foodText);
        foodLNInfo = new CreateDiaryFoodModel(personFood.getFoodTime(), personFood.getFoodMenu());
      }
      if (DeviceInfo.isSomeDay(personFood.getFoodTime(), getDateCalendar().getTimeInMillis())) {
        String foodText = DeviceInfo.convertLongtoDateAndDayAndTime(personFood.getFoodTime()) + "\n" + personFood.getFoodMenu();
        foodTMText.setText(foodText);
        foodTMInfo = new CreateDiaryFoodModel(personFood.getFoodTime(), personFood.getFoodMenu());
      }
    }
    // Only the first sleep record is read; its times are stored at index 0 and shown in the sleep
    // and wake labels.
    if (diaryDetail.sleep.size() > 0) {
      PersonSleep personSleep = diaryDetail.sleep.get(0);
      DeviceInfo.setSleepTime(personSleep.getSleepTime(), 0);
      DeviceInfo.setAwakeTime(personSleep.getAwakeTime(), 0);
      sleepLNText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(personSleep.getSleepTime()));
      awakeTMText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(personSleep.getAwakeTime()));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results change nothing. Injury and both meal codes return early; every other OK
    // result falls through to the excretion map below.
    if (resultCode != RESULT_OK) {
      return;
    } else if (requestCode == REQUEST_CODE_INJURY) {
      injuryText.setText(data.getExtras().getString("text"));
      return;
    } else if (requestCode == REQUEST_CODE_FOOD_LN) {
      String text = data.getExtras().getString("input_string_intent");
      // An empty meal text clears the stored meal but leaves the earlier label text on screen.
      if (CheckStringUtils.isEmpty(text)) {
        foodLNInfo = null;
        return;
      }
      Long time = data.getExtras().getLong("input_time_intent");
      foodLNInfo = new CreateDiaryFoodModel(time, text);
      foodLNText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(time) + "\n " + text);
      return;
    } else if (requestCode == REQUEST_CODE_FOOD_TM) {
      String text = data.getExtras().getString("input_string_intent");
      if (CheckStringUtils.isEmpty(text)) {
        foodTMInfo = null;
        return;
      }
      Long time = data.getExtras().getLong("input_time_intent");
      foodTMInfo = new CreateDiaryFoodModel(time, text);
      foodTMText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(time) + "\n " + text);
      return;
    }
    // Read for any request code that reaches here, but it is used only for the two poop codes; the
    // returned map replaces the current set outright.
    HashMap<String, String> setPoop = (HashMap<String, String>) data.getSerializableExtra("poopPeeMap");
    if (requestCode == REQUEST_CODE_POOP_LN) {
      poopLNSet = setPoop;
      setPeePoopText(poopLNText, setPoop);
    }
    if (requestCode == REQUEST_CODE_POOP_TM) {
      poopTMSet = setPoop;
      setPeePoopText(poopTMText, setPoop);
    }
  }

  /**
   * The error dialog closes itself with its animation 2500 ms after it appears, through a Handler
   * created on this thread.
   */
  private void showErrorDialog() {
    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
    sweetAlertDialog.setTitleText(getString(R.string.failed_data_loading));
    sweetAlertDialog.setContentText(getString(R.string.failed_data_loading_description));
    sweetAlertDialog.show();
    final Handler handler = new Handler();
    handler.postDelayed(new Runnable() {

      @Override
      public void run() {
        sweetAlertDialog.dismissWithAnimation();
      }
    }, 2500);
  }

  /**
   * Writes one line per entry: the formatted time, then the "small" label for "pee" and the "big"
   * label for any other value. The lines follow HashMap order, which is not time order.
   */
  private void setPeePoopText(TextView textView, HashMap<String, String> map) {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> unit : map.entrySet()) {
      text.append(DeviceInfo.convertLongtoDateAndDayAndTime(Long.valueOf(unit.getKey())));
      text.append(" (");
      text.append(getString(unit.getValue().equals("pee") ? R.string.small : R.string.big));
      text.append(")\n");
    }
    textView.setText(text.toString());
  }

  /**
   * Sleep times are joined with the day before the diary date; wake and pickup times are joined
   * with the diary date, and each result is both shown and stored.
   */
  @Override
  public void onPositiveTimePickerResult(long timeMillis) {
    if (modeTag.equals(MODE_SLEEP_LN)) {
      Long sleepLNTime = DeviceInfo.getJoinDateString(getBefor1DayCalendar(),
          timeMillis);
      sleepLNText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(sleepLNTime));
      DeviceInfo.setSleepTime(sleepLNTime, 0);
    } else if (modeTag.equals(MODE_AWAKE_TN)) {
      Long awakeTime = DeviceInfo.getJoinDateString(getDateCalendar(), timeMillis);
      awakeTMText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(awakeTime));
      DeviceInfo.setAwakeTime(awakeTime, 0);
    } else if (modeTag.equals(MODE_PICK_TIME)) {
      Long pickupTime = DeviceInfo.getJoinDateString(getDateCalendar(), timeMillis);
      DeviceInfo.setPickupTime(Long.toString(pickupTime));
      pickTimeText.setText(DeviceInfo.convertLongtoDateAndDayAndTime(pickupTime));
    }
  }

  @Override
  public void onNegativeTimePickerResult() {
  }

  /**
   * Stores the person, shows the name, and takes the avatar from Constant's family icon lookup for
   * that name.
   */
  private void setPersonLayout(String pickupPerson) {
    DeviceInfo.setPickPerson(pickupPerson);
    pickerText.setText(pickupPerson);
    ivAvatar.setImageDrawable(getResources().getDrawable(
        Constant.getFamilyIconResId(this, pickupPerson)));
  }

  /**
   * Free-text entry prefilled with the stored person; after input the pickup time picker follows,
   * as it does for the menu choices.
   */
  private void showOtherPickPerson() {
    new MaterialDialog.Builder(this)
        .title(getString(R.string.pick_up_person))
        .content(R.string.input_pic_up_person)
        .inputType(InputType.TYPE_CLASS_TEXT)
        .input(getString(R.string.father), DeviceInfo.getPickPerson(),
            new MaterialDialog.InputCallback() {
              @Override
              public void onInput(MaterialDialog dialog, CharSequence input) {
                setPersonLayout(input.toString());
                showPickUpTimeDialog();
              }
            }).show();
  }

  /**
   * Stores the temperature at index 0 and resets the label to the reading time plus the
   * temperature, dropping any earlier status line; the health menu that follows appends the new
   * status.
   */
  @Override
  public void onPositiveNumberKeyboardResult(String resultString) {
    DeviceInfo.setTempreture(resultString, 0);
    temperatureText.setText(DeviceInfo.convertDateToDateAndTimeShort(bodyTempreature) +
        "\n" +resultString + "℃");
    DeviceInfo.setHealthTime(DeviceInfo.convertDateLong(bodyTempreature), 0);
    showHealthPopMenu();
  }

  /**
   * Opens the date-time picker only when the keyboard asks for it; a confirmed date becomes the
   * new reading time and reopens the keyboard with it, so the two dialogs can alternate until a
   * temperature is entered.
   */
  @Override
  public void onNegativeKeyboardResult(Boolean showDateTimePicker) {
    if (showDateTimePicker) {
      SwitchDateTimeDialogFragment dateTimeDialogFragment = SwitchDateTimeDialogFragment.newInstance(
          getBaseContext().getString(R.string.select_date),
          "OK",
          getBaseContext().getString(R.string.cancel)
      );
      // Assign values
      dateTimeDialogFragment.startAtCalendarView();
      dateTimeDialogFragment.set24HoursMode(true);
      // The selectable range is fixed in code from the start of 2018 to the end of 2100, and the
      // dialog opens at the current moment.
      dateTimeDialogFragment.setMinimumDateTime(new GregorianCalendar(2018, Calendar.JANUARY, 1).getTime());
      dateTimeDialogFragment.setMaximumDateTime(new GregorianCalendar(2100, Calendar.DECEMBER, 31).getTime());
      dateTimeDialogFragment.setDefaultDateTime(new Date());
      // Define new day and month format
      try {
        dateTimeDialogFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MM/dd", Locale.getDefault()));
      } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
        Log.e("TAG", e.getMessage());
      }
      // Set listener
      dateTimeDialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
        @Override
        public void onPositiveButtonClick(Date date) {
          bodyTempreature = date;
          DeviceInfo.setHealthTime(DeviceInfo.convertDateLong(bodyTempreature), 0);
          NumberKeyboardDialogWithDatePicker numberKeyboardDialogWithDatePicker =
              new NumberKeyboardDialogWithDatePicker(
                  CreateNewDiaryForGuardianActivity.this,
                  getBaseContext().getString(R.string.body_temperature),
                  bodyTempreature
              );
          numberKeyboardDialogWithDatePicker.show();
        }

        @Override
        public void onNegativeButtonClick(Date date) {
        }
      });
      dateTimeDialogFragment.show(getSupportFragmentManager(), "dialog_time");
    }
  }

  /**
   * Popup anchored on the temperature label. On the LgT domain, the "other consultation" item asks
   * for free text; every other item is used as the status directly.
   */
  private void showHealthPopMenu() {
    PopupMenu popup = new PopupMenu(this, temperatureText);
    popup.getMenuInflater().inflate(R.menu.popup_menu_health, popup.getMenu());
    popup.setOnMenuItemClickListener(item -> {
      if (DeviceInfo.isLgTDomain() && Objects.equals(item.getTitle().toString(), getString(R.string.health_other_consultation))) {
        showInputHealthStatus();
      } else {
        setHealthStatus(item.getTitle().toString());
      }
      return true;
    });
    popup.show();
  }

  private void showInputHealthStatus() {
    new MaterialDialog.Builder(this)
        .title(getString(R.string.physical_condition))
        .content(R.string.input_physical_condition)
        .inputType(InputType.TYPE_CLASS_TEXT)
        .input(getString(R.string.fit), null, (dialog, input) -> {
          // Empty input stores the bare "other consultation" label; otherwise the input follows
          // the label after a colon.
          if (TextUtils.isEmpty(input.toString())) {
            setHealthStatus(getString(R.string.health_other_consultation));
          } else {
            setHealthStatus(String.format("%s: %s", getString(R.string.health_other_consultation), input.toString()));
          }
        }).show();
  }


  /**
   * Appends the status to whatever the label holds, so choosing again stacks extra lines; btnNext
   * later checks that the label contains the stored status.
   */
  private void setHealthStatus(String healthStatus) {
    temperatureText.setText(this.temperatureText.getText() + "\n" + healthStatus);
    DeviceInfo.setHealthStatus(healthStatus, 0);
  }

  /**
   * Opens the excretion screen with the current set and the day before the diary date; the edited
   * map returns under REQUEST_CODE_POOP_LN.
   */
  @OnClick(R.id.poopLNText)
  public void poopLNOnClick() {
    CreateClockActivity.startActivity(this,
        getString(R.string.new_diary_excretion),
        getBefor1DayCalendar().getTimeInMillis(),
        poopLNSet,
        REQUEST_CODE_POOP_LN);
  }

  @OnClick(R.id.sleepLNText)
  public void sleepLNOnClick() {
    TimePickerFragment timePickerFragment = new TimePickerFragment();
    timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    // The time arrives only after the dialog is dismissed, so setting modeTag after show() still
    // comes before the callback reads it.
    modeTag = MODE_SLEEP_LN;
  }

  /**
   * Suggests 18:00 on the day before the diary date, unless a meal was already chosen, in which
   * case its time and text are passed instead. If parsing fails, the current time is used.
   */
  @OnClick(R.id.foodLNLayout)
  public void dinnerLNOnClick() {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    Date date = Calendar.getInstance().getTime();
    try {
      date = timeFormat.parse("18:00");
    } catch (ParseException e) {
      Log.v("Exception", e.getLocalizedMessage());
    }
    String title = getString(R.string.new_diary_dinner);
    Long time = DeviceInfo.getJoinDateString(getBefor1DayCalendar(), DeviceInfo.convertDateLong(date));
    String content = "";
    if (foodLNInfo != null) {
      time = foodLNInfo.time;
      content = foodLNInfo.contentText;
    }
    TextInputActivity.startActivity(this, title, time, content, "foodLN", REQUEST_CODE_FOOD_LN);
  }

  /**
   * Same flow as the dinner handler, but with a 07:00 default on the diary date itself, returning
   * under REQUEST_CODE_FOOD_TM.
   */
  @OnClick(R.id.foodTMLayout)
  public void foodTMOnClick() {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    Date date = Calendar.getInstance().getTime();
    try {
      date = timeFormat.parse("07:00");
    } catch (ParseException e) {
      Log.v("Exception", e.getLocalizedMessage());
    }
    String title = getString(R.string.breakfast);
    Long time = DeviceInfo.getJoinDateString(getDateCalendar(), DeviceInfo.convertDateLong(date));
    String content = "";
    if (foodTMInfo != null) {
      time = foodTMInfo.time;
      content = foodTMInfo.contentText;
    }
    TextInputActivity.startActivity(this, title, time, content, "foodTM", REQUEST_CODE_FOOD_TM);
  }

  @OnClick(R.id.poopTMLayout)
  public void poopTMOnClick() {
    CreateClockActivity.startActivity(this,
        getString(R.string.new_diary_today_excretion),
        getDateCalendar().getTimeInMillis(),
        poopTMSet,
        REQUEST_CODE_POOP_TM);
  }

  @OnClick(R.id.awakeTMText)
  public void awakeTMOnClick() {
    TimePickerFragment timePickerFragment = new TimePickerFragment();
    timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    modeTag = MODE_AWAKE_TN;
  }

  /**
   * A named menu choice sets the person directly and asks for the time; "other" first asks for a
   * free-text name.
   */
  @OnClick(R.id.relativeViewPickup)
  public void relativeViewPickupOnClick() {
    PopupMenu popup = new PopupMenu(this, pickerText);
    popup.getMenuInflater().inflate(R.menu.popup_menu_pickperson, popup.getMenu());
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.other))) {
          showOtherPickPerson();
        } else {
          setPersonLayout(item.getTitle().toString());
          showPickUpTimeDialog();
        }
        return true;
      }
    });
    popup.show();

  }

  /**
   * modeTag is set before the picker opens so the result is written as a pickup time on the diary
   * date.
   */
  private void showPickUpTimeDialog() {
    modeTag = MODE_PICK_TIME;
    TimePickerFragment timePickerFragment = new TimePickerFragment();
    timePickerFragment.show(getSupportFragmentManager(), "timePicker");
  }

  @OnClick(R.id.temperatureText)
  public void temperatureOnClick() {
    NumberKeyboardDialogWithDatePicker numberKeyboardDialogWithDatePicker =
        new NumberKeyboardDialogWithDatePicker(
            CreateNewDiaryForGuardianActivity.this,
            getBaseContext().getString(R.string.body_temperature),
            bodyTempreature
        );
    numberKeyboardDialogWithDatePicker.show();
  }

  @OnClick(R.id.injuryText)
  public void injuryOnClick() {
    startActivityForResult(CreateInjuryActivity.createIntent(this), REQUEST_CODE_INJURY);
  }

  @OnClick(R.id.btnNext)
  public void btnNext() {
    // Guardians must have both a pickup person and a pickup time shown before going on.
    if (DeviceInfo.isGuardian()) {
      if (CheckStringUtils.isEmpty(pickerText.getText().toString()) ||
          CheckStringUtils.isEmpty(pickTimeText.getText().toString())) {
        Toast.makeText(this, R.string.input_pickup_detail, Toast.LENGTH_SHORT).show();
        return;
      }

      // When temperature is required, the stored value must be non-empty and appear in the label
      // text, and the same applies to the stored health status. For example, stored "36.5" passes
      // against a label ending "36.5℃\nFine" only if "Fine" is also the stored status.
      if (DeviceInfo.getDiaryRequiredTemperature()) {
        String tempreture = temperatureText.getText().toString();
        String savedTempreture = DeviceInfo.getTempreture(0);
        boolean containsTempreture = tempreture.contains(savedTempreture);
        if (TextUtils.isEmpty(savedTempreture) || !containsTempreture) {
          Toast.makeText(this, R.string.input_body_temperature, Toast.LENGTH_SHORT).show();
          return;
        }

        String savedHealthStatus = DeviceInfo.getHealthStatus(0);
        boolean containsHealthStatus = tempreture.contains(savedHealthStatus);
        if (TextUtils.isEmpty(savedHealthStatus) || !containsHealthStatus) {
          Toast.makeText(this, R.string.input_body_temperature_status, Toast.LENGTH_SHORT).show();
          return;
        }
      }
    }

    // Sleep and wake times must both be filled or both be empty; exactly one filled stops here
    // with a toast.
    if (CheckStringUtils.isEmpty(sleepLNText.getText().toString())
        && CheckStringUtils.isNotEmpty(awakeTMText.getText().toString()) ||
        (CheckStringUtils.isNotEmpty(sleepLNText.getText().toString()) &&
            CheckStringUtils.isEmpty(awakeTMText.getText().toString()))) {
      Toast.makeText(this, R.string.sleep_input_enpty, Toast.LENGTH_SHORT).show();
      return;
    }

    // Meals are keyed by time, so two meals at the same millisecond collapse into one entry. The
    // index written with each meal follows HashMap iteration order, not time order.
    Map<Long, String> setFoodMenu = new HashMap<>();
    if (foodTMInfo != null) {
      setFoodMenu.put(foodTMInfo.time, foodTMInfo.contentText);
    }
    if (foodLNInfo != null) {
      setFoodMenu.put(foodLNInfo.time, foodLNInfo.contentText);
    }
    int index = 0;
    for (Map.Entry<Long, String> unit : setFoodMenu.entrySet()) {
      DeviceInfo.setLastFoodTime(unit.getKey(), index);
      DeviceInfo.setLastFoodDetail(unit.getValue(), index);
      index += 1;
    }
    // The TM set is copied second, so at equal timestamps its values replace the LN ones.
    HashMap<String, String> packsLNTM = new HashMap<>();
    packsLNTM.putAll(poopLNSet);
    packsLNTM.putAll(poopTMSet);
    DeviceInfo.setPoopPee(packsLNTM);
    // Flags come from the screen: temperature counts 1 if its label is non-empty, food counts the
    // meal map, sleep counts 1 if its label is non-empty, and excretion and injury are true when
    // present.
    CreateDiaryModel diaryModel =
        new CreateDiaryModel(CheckStringUtils.isNotEmpty(temperatureText.getText().toString()) ? 1 : 0,
            setFoodMenu.size(),
            CheckStringUtils.isNotEmpty(sleepLNText.getText().toString()) ? 1 : 0,
            false,
            packsLNTM.size() > 0,
            CheckStringUtils.isNotEmpty(injuryText.getText().toString()),
            false,
            false, createMode, null);
    // With diary options enabled, the option list is fetched first and the option screen opens
    // only if the list is non-empty.
    if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled()) {
      startDiaryOptionActivity(diaryModel);
    } else {
      startDiary2Activity(diaryModel);
    }
  }

  public void startDiary2Activity(CreateDiaryModel diaryModel) {
    CreateNewDiary2Activity.startActivity(this, diaryModel);
  }

  public void startDiaryOptionActivity(CreateDiaryModel diaryModel) {
    startLoading();
    // Any response, even with a null body, falls back to the second screen when no options exist;
    // a network failure only stops loading and leaves the user on this screen.
    Client.API.getDiaryOptionList("").enqueue(new Callback<DiaryOptionModel>() {
      @Override
      @EverythingIsNonNull
      public void onResponse(Call<DiaryOptionModel> call, Response<DiaryOptionModel> response) {
        stopLoading();
        DiaryOptionModel optionModel = response.body();
        boolean hasOption = optionModel != null && optionModel.list != null && optionModel.list.size() > 0;
        if (hasOption) {
          CreateNewDiaryOptionActivity.startActivity(CreateNewDiaryForGuardianActivity.this, diaryModel, optionModel, createMode);
        } else {
          startDiary2Activity(diaryModel);
        }
      }

      @Override
      @EverythingIsNonNull
      public void onFailure(Call<DiaryOptionModel> call, Throwable t) {
        stopLoading();
      }
    });
  }

  /**
   * The toolbar back arrow closes the screen without saving anything; other items go to the base
   * class.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
