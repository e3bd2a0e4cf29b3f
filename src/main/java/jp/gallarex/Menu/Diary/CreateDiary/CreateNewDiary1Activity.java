/*
 * The first step of creating or editing a diary entry. It collects pick-up person and time (for
 * guardians), temperature and health rows, meal rows, sleep rows, lunch box text, a toilet count,
 * injury text, weight and height. Each entered value is written to indexed slots in DeviceInfo;
 * the rows are views in three TableLayouts, and each row's tag is its slot index. The `mode` field
 * records which input opened a dialog, so the shared time-picker and number-keyboard callbacks
 * know where to put a result. In draft and update modes, the server data is loaded by writing
 * slots and then calling the same add-row handlers a tap would call. btnNext checks the last row
 * of each table and passes the row counts and active flags to CreateNewDiary2Activity.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailsTitleModel;
import jp.gallarex.API.DiaryModel.PersonFood;
import jp.gallarex.API.DiaryModel.PersonHealth;
import jp.gallarex.API.DiaryModel.PersonPee;
import jp.gallarex.API.DiaryModel.PersonPoop;
import jp.gallarex.API.DiaryModel.PersonSleep;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.NumberKeyboardDialog;
import jp.gallarex.utils.TimePickerFragment;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The time picker and the number keyboard both report back through the two listener interfaces
 * implemented here. Each callback relies on `mode` and `currentTableRow` having been set just
 * before its dialog was shown.
 */
public class CreateNewDiary1Activity extends BaseAppCompatActivity implements TimePickerFragment.OnDialogTimeResultListener, NumberKeyboardDialog.OnNumberKeyboardResultListener {

    /**
     * start() puts the CreateActivityMode, serialized as JSON, under this extra key. initData
     * reads it back with GsonUtil.
     */
    public static final String CREATE_DIARY_MODE = "CreateDiaryMode";
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.materialEditTextPickPerson)
    MaterialEditText materialEditTextPickPerson;
    @BindView(R.id.relativeViewPickup)
    RelativeLayout relativeViewPickup;
    @BindView(R.id.materialEditTextPickTime)
    MaterialEditText materialEditTextPickTime;
    @BindView(R.id.relativeLayoutTempreture)
    RelativeLayout relativeLayoutTempreture;
    @BindView(R.id.tableLayoutTempreture)
    TableLayout tableLayoutTempreture;
    @BindView(R.id.relativeLayoutFood)
    RelativeLayout relativeLayoutFood;
    @BindView(R.id.tableLayoutFood)
    TableLayout tableLayoutFood;
    @BindView(R.id.relativeLayoutSleep)
    RelativeLayout relativeLayoutSleep;
    @BindView(R.id.tableLayoutSleep)
    TableLayout tableLayoutSleep;
    @BindView(R.id.relativeLayoutBento)
    RelativeLayout relativeLayoutBento;
    @BindView(R.id.imageViewBento)
    ImageView imageViewBento;
    @BindView(R.id.deleteBentoBtn)
    Button deleteBentoBtn;
    @BindView(R.id.relativeLayoutBentoRow)
    RelativeLayout relativeLayoutBentoRow;
    @BindView(R.id.textViewBento)
    MaterialEditText textViewBento;
    @BindView(R.id.relativeLayoutOther)
    RelativeLayout relativeLayoutOther;
    @BindView(R.id.imageViewOther)
    ImageView imageViewOther;
    @BindView(R.id.relativeLayoutOtherRow)
    RelativeLayout relativeLayoutOtherRow;
    @BindView(R.id.textViewOther1)
    TextView textViewOther1;
    @BindView(R.id.textViewOther2)
    MaterialEditText textViewOther2;
    @BindView(R.id.textViewOther3)
    MaterialEditText textViewOther3;
    @BindView(R.id.textViewOther4)
    MaterialEditText textViewOther4;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Set by each input handler before it opens a dialog. The time-picker callback tests for
     * "pickTime", "food" and "sleep". The keyboard callback switches on "temperature", "weigh" and
     * "height". A new value must match these strings exactly.
     */
    private String mode;
    /**
     * startLong is the bedtime from the current sleep pick sequence. endLong is the wake time,
     * moved one day ahead when it would fall before bedtime.
     */
    private long startLong, endLong;
    /**
     * Request codes that onActivityResult uses to tell the toilet screen's result from the injury
     * screen's result.
     */
    private final int CREATE_CLOCK = 0, CREATE_INJURY = 1;
    /**
     * Sleep input alternates between two picks. false means the next pick is bedtime, true means
     * it is wake time. It is flipped after a pick has been stored and reset when a pick is cancelled.
     */
    private boolean endTime = false;
    /**
     * Tracks whether the lunch-box row is expanded. Only relativeLayoutBento and deleteBentoBtn
     * change it.
     */
    private boolean showBentoRow = false;
    /**
     * Mirrored to DeviceInfo whenever it is toggled, so the expanded or collapsed state of the
     * "other" section carries over to the next time this screen is built.
     */
    private boolean showOtherRow;

    /**
     * Assigned in intLayout before any row can be added. Every add-row handler inflates its
     * TableRow layout through it.
     */
    private static LayoutInflater mInflater;

    /**
     * Each count is the number of rows in its table. It is also the slot index the next added row
     * receives. btnNext checks slot count - 1 as the last row.
     */
    private int healthRowCount = 0, foodRowCount = 0, sleepRowCount = 0;

    /**
     * These point at the views of the most recently added temperature row. The keyboard result and
     * the health menu write into the tapped row's views instead.
     */
    TextView tempTextView, healtTextView;
    /**
     * The row whose time picker or keyboard is currently open. Its Integer tag is the DeviceInfo
     * slot that the callback writes to.
     */
    private TableRow currentTableRow;

    /**
     * Passed to the next step. weightActive and heightActive are also set when values load or are
     * entered, but btnNext recomputes all five from the field text before leaving.
     */
    private boolean bentoActive = false, toiletActive = false, injuryActive = false, weightActive = false, heightActive = false;
    private CreateActivityMode createMode;

    /**
     * Routes to one of three screens. The simple-mode diary screen takes priority, then the
     * guardian screen; otherwise this activity starts with the mode serialized into the intent.
     */
    public static void start(Activity activity, CreateActivityMode mode, int requestCode) {
        if (DeviceInfo.isSimpleModeDiaryInterfaceType()) {
            CreateNewSimpleDiaryActivity.start(activity, mode, requestCode);
        } else {
            if (DeviceInfo.isGuardian()) {
                CreateNewDiaryForGuardianActivity.start(activity, mode, requestCode);
            } else {
                Intent intent = new Intent(activity, CreateNewDiary1Activity.class);
                intent.putExtra(CREATE_DIARY_MODE, GsonUtil.toJson(mode));
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_diary);
        ButterKnife.bind(this);
        // The keyboard is kept hidden. All text fields are made non-focusable in intLayout, so a
        // tap reaches the @OnClick handler that opens a picker or dialog instead of allowing
        // typing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setUpToolbar();
        intLayout();
        initData();
    }

    private void intLayout() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        materialEditTextPickPerson.setFocusable(false);
        materialEditTextPickTime.setFocusable(false);
        textViewBento.setFocusable(false);
        textViewOther1.setFocusable(false);
        textViewOther2.setFocusable(false);
        textViewOther3.setFocusable(false);
        textViewOther4.setFocusable(false);

        // Restores the saved expand state of the "other" section. A rotation of 45 marks the
        // expanded icon and 90 the collapsed one, the same as in relativeLayoutOther.
        showOtherRow = DeviceInfo.getCreateDiaryShowOtherRow();
        if (showOtherRow) {
            relativeLayoutOtherRow.setVisibility(View.VISIBLE);
            imageViewOther.setRotation(45);
        } else {
            relativeLayoutOtherRow.setVisibility(View.INVISIBLE);
            imageViewOther.setRotation(90);
        }

        // Only guardian users get the pick-up section. For others it is removed from the layout,
        // and the next button shows a different label.
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            relativeViewPickup.setVisibility(View.VISIBLE);
        } else {
            relativeViewPickup.setVisibility(View.GONE);
            btnNext.setText(R.string.next_message_for_parent);
        }
    }

    private void initData() {
        // Without extras, createMode keeps its previous value. Draft edit loads by draft id,
        // update loads by child id and date, and any other mode starts with empty tables.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            createMode = GsonUtil.fromJson(bundle.getString(CREATE_DIARY_MODE), CreateActivityMode.class);
        }

        setToolbarTitle();

        if (createMode.isDraftEdit()) {
            parseDraftData();
        }else if (createMode.isUpdate()) {
            parseUpdateData();
        }

        // Both loads are only enqueued at this point, so the cached pick-up values appear first.
        // For guardians, a later draft or update response overwrites them in setDraftDataToCache.
        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickPerson())) {
            materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
            setPickPersonAvatar(DeviceInfo.getPickPerson());
        }

        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickupTime())) {
            // The pick-up time is cached as the decimal text of a millisecond time. It is parsed
            // back to a long here so it can be formatted.
            materialEditTextPickTime.setText(DeviceInfo.convertLongTime(Long.valueOf(DeviceInfo.getPickupTime())));
        }
    }

    private void setToolbarTitle() {
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            getSupportActionBar().setTitle(DeviceInfo.getUserName() + ": " + createMode.getTitle(this));
        } else {
            getSupportActionBar().setTitle(DeviceInfo.getChildName() + ": " + createMode.getTitle(this));
        }
    }

    private void parseUpdateData() {
        startLoading();
        // Fetches the saved entry for the current child on the date held by createMode. The
        // response goes to setDraftDataToCache as its second argument.
        Client.API.updateDiaryDetail(Integer.parseInt(DeviceInfo.getChildId()), createMode.getUpdateDateLong()).enqueue(new Callback<DraftDiaryDetailsTitleModel>() {
            @Override
            public void onResponse(@NonNull Call<DraftDiaryDetailsTitleModel> call, @NonNull Response<DraftDiaryDetailsTitleModel> response) {
                stopLoading();
                if (response.body() != null) {
                   // Only a non-null body fills the form. A failure shows the error dialog, as
                   // drafts do.
                   setDraftDataToCache(null,response.body());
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
     * Shows a loading-error alert. A Handler on the current thread closes it 2500 ms later, so the
     * user never has to dismiss it.
     */
    private void showErrorDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(this.getString(R.string.failed_data_loading));
        sweetAlertDialog.setContentText(this.getString(R.string.failed_data_loading_description));
        sweetAlertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    private void parseDraftData() {
        startLoading();
        // Loading indicator stops before any outcome is handled. A non-2xx response, a failure,
        // missing items, and any exception thrown while reading the body (including a null body)
        // all end at the error dialog.
        Client.API.draftDiaryDetail(createMode.getDraftId()).enqueue(new Callback<DraftDiaryDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<DraftDiaryDetailModel> call, @NonNull Response<DraftDiaryDetailModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().items != null) {
                            // The draft's diary date is copied into createMode, so later steps
                            // know which day the draft belongs to.
                            createMode.setUpdateDateLong(response.body().diaryDate);
                            setDraftDataToCache(response.body(),null);
                        } else {
                            showErrorDialog();
                        }
                    } catch (Exception ex) {
                        showErrorDialog();
                    }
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
     * Exactly one argument is expected to be non-null. Update data arrives as the title model;
     * draft data arrives as the detail model, whose `items` becomes the title model. Text and
     * photos are read from whichever model was passed. Everything after the first try block reads
     * only the title model.
     */
    private void setDraftDataToCache(DraftDiaryDetailModel draftDiaryDetailModel,DraftDiaryDetailsTitleModel draftDiaryDetailsTitleModel){
        try {
            if (draftDiaryDetailsTitleModel != null){
                if (CheckStringUtils.isNotEmpty(draftDiaryDetailsTitleModel.textContent)) {
                    // Keep only the text before the generated toilet summary
                    StringBuilder content = new StringBuilder(draftDiaryDetailsTitleModel.textContent);
                    String toilet = this.getString(R.string.toilet) + ":";
                    if (content.toString().contains(toilet)) {
                        // With toilet label T, content "Ate well. T: x2" is cut to "Ate well. ".
                        // Only text before the first occurrence is kept, so the toilet summary is
                        // rebuilt from the poop and pee data rather than kept as text.
                        content = new StringBuilder(content.substring(0, content.indexOf(toilet)));
                    }
                    DeviceInfo.setDiaryTextContent(content.toString());
                }

                // Photo URLs replace the cached image list. With no photos, the "DiaryImages" key
                // is removed, so images from an earlier entry are not carried over.
                if (draftDiaryDetailsTitleModel.photos.size() > 0) {
                    List<String> diaryImage =new ArrayList<>();
                    for (int i = 0; i < draftDiaryDetailsTitleModel.photos.size(); i++) {
                        diaryImage.add(draftDiaryDetailsTitleModel.photos.get(i).getUrl());
                    }
                    DeviceInfo.setDiaryImages(diaryImage);
                } else {
                    DeviceInfo.removePreferenceInfo("DiaryImages");
                }
            }else if (draftDiaryDetailModel != null) {
                draftDiaryDetailsTitleModel = draftDiaryDetailModel.items;
                if (CheckStringUtils.isNotEmpty(draftDiaryDetailModel.textContent)) {
                    StringBuilder content = new StringBuilder(draftDiaryDetailModel.textContent);
                    String toilet = this.getString(R.string.toilet) + ":";
                    if (content.toString().contains(toilet)) {
                        content = new StringBuilder(content.substring(0, content.indexOf(toilet)));
                    }
                    DeviceInfo.setDiaryTextContent(content.toString());
                }
                if (draftDiaryDetailModel.photos.size() > 0) {
                    List<String> diaryImage =new ArrayList<>();
                    for (int i = 0; i < draftDiaryDetailModel.photos.size(); i++) {
                        diaryImage.add(draftDiaryDetailModel.photos.get(i).getUrl());
                    }
                    DeviceInfo.setDiaryImages(diaryImage);
                } else {
                    DeviceInfo.removePreferenceInfo("DiaryImages");
                }
            }
        } catch (Exception ex) {
            // A failure while reading text or photos stops the whole fill-in. No pick-up, weight
            // or row data is applied after it.
            showErrorDialog();
            return;
        }
        Log.d("LOG", "draftDiaryDetailsTitleModel " + draftDiaryDetailsTitleModel);
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            try {
                // The pick-up person and time are written to the cache, then shown from the cache.
                // If any step fails, for example parsing the time text back into a long, the rest
                // of this block is skipped silently.
                DeviceInfo.setPickPerson(draftDiaryDetailsTitleModel.pickUpPerson + "");
                materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
                setPickPersonAvatar(DeviceInfo.getPickPerson());
                DeviceInfo.setPickupTime(draftDiaryDetailsTitleModel.pickUpTime + "");
                materialEditTextPickTime.setText(DeviceInfo.convertLongTime(Long.valueOf(DeviceInfo.getPickupTime())));
            } catch (Exception ex) {
            }
        }
        try {
            if (draftDiaryDetailsTitleModel != null) {
                // Weight is applied only if it parses as a number and is not the exact text "0.0".
                // So "0.0" counts as no weight, while "0" or "0.00" would still be shown.
                if (draftDiaryDetailsTitleModel.weight != null && CheckStringUtils.isFloatNum(draftDiaryDetailsTitleModel.weight) && !draftDiaryDetailsTitleModel.weight.equals("0.0")) {
                    textViewOther3.setText(String.format("%s kg", draftDiaryDetailsTitleModel.weight));
                    weightActive = true;
                    DeviceInfo.setWeight(draftDiaryDetailsTitleModel.weight + "");
                }
                if (draftDiaryDetailsTitleModel.height != null && CheckStringUtils.isFloatNum(draftDiaryDetailsTitleModel.height) && !draftDiaryDetailsTitleModel.height.toString().equals("0.0")) {
                    textViewOther4.setText(String.format("%s cm", draftDiaryDetailsTitleModel.height));
                    heightActive = true;
                    DeviceInfo.setHeight(draftDiaryDetailsTitleModel.height);
                }
            }
        } catch (Exception ex) {
        }

        // Keys are today's date at the record's hour, with minutes, seconds and milliseconds
        // zeroed, as millisecond text. Values are the poop status or "pee". A poop at 14:25 and a
        // pee at 14:50 both map to today's 14:00 key. Pee entries are written second, so the pee
        // value is the one kept.
        HashMap<String, String> poopPeeMap = new HashMap<>();

        if (draftDiaryDetailsTitleModel.poop != null) {
            for (int i = 0; i < draftDiaryDetailsTitleModel.poop.size(); i++) {
                PersonPoop poop = draftDiaryDetailsTitleModel.poop.get(i);
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(DeviceInfo.convertLongHours(poop.getPoopTime())));
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                poopPeeMap.put(c.getTime().getTime() + "", poop.getPoopStatus());
            }
        }

        if (draftDiaryDetailsTitleModel.pee != null) {
            for (int i = 0; i < draftDiaryDetailsTitleModel.pee.size(); i++) {
                PersonPee pee = draftDiaryDetailsTitleModel.pee.get(i);
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(DeviceInfo.convertLongHours(pee.getPeeTime())));
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                poopPeeMap.put(c.getTime().getTime() + "", "pee");
            }
        }

        // The count comes from the list sizes, not from the map. So "x" can show more entries than
        // the map holds when two records share an hour key.
        int poopPeeCount = (draftDiaryDetailsTitleModel.pee != null ? draftDiaryDetailsTitleModel.pee.size() : 0)
                + (draftDiaryDetailsTitleModel.poop != null ? draftDiaryDetailsTitleModel.poop.size() : 0);

        Log.d("LOG", "poopPeeMap " + poopPeeMap);
        // Without any toilet records, the field text and the cached map are left untouched.
        if (poopPeeCount > 0) {
            textViewOther1.setText("x" + poopPeeCount);
            DeviceInfo.setPoopPee(poopPeeMap);
        }

        // Each pass writes slot i and then calls the tap handler, which fills its new row from
        // slot healthRowCount. The two indices match only when the table starts empty, so this
        // replay must run once on a fresh screen. The food and sleep loops below follow the same
        // rule.
        for (int i = 0; i < draftDiaryDetailsTitleModel.health.size(); i++) {
            PersonHealth personHealth = draftDiaryDetailsTitleModel.health.get(i);
            DeviceInfo.setHealthStatus(personHealth.getHealthStatus() + "", i);
            DeviceInfo.setHealthTime(personHealth.getHealthTime(), i);
            DeviceInfo.setTempreture(personHealth.getTemperature() + "", i);
            relativeLayoutTempreture();
        }

        for (int i = 0; i < draftDiaryDetailsTitleModel.food.size(); i++) {
            PersonFood personFood = draftDiaryDetailsTitleModel.food.get(i);
            DeviceInfo.setLastFoodDetail(personFood.getFoodMenu() + "", i);
            DeviceInfo.setLastFoodTime(personFood.getFoodTime(), i);
            // The food and sleep handlers also set `mode` as a side effect. After loading, it is
            // left at "food" or "sleep".
            relativeLayoutFood();
        }

        for (int i = 0; i < draftDiaryDetailsTitleModel.sleep.size(); i++) {
            PersonSleep personSleep = draftDiaryDetailsTitleModel.sleep.get(i);
            DeviceInfo.setSleepTime(personSleep.getSleepTime(), i);
            DeviceInfo.setAwakeTime(personSleep.getAwakeTime(), i);
            relativeLayoutSleep();
        }
    }

    private void setPickPersonAvatar(String personName) {
        // Constant.getFamilyIconResId maps the entered name to a drawable resource id. Free text
        // from the "other" dialog goes through the same lookup.
        ivAvatar.setImageDrawable(getResources().getDrawable(Constant.getFamilyIconResId(this, personName)));
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @OnClick(R.id.materialEditTextPickTime)
    public void materialEditTextPickTime() {
        // The time picker is shared with the meal and sleep rows. Setting this mode sends its
        // result to the pick-up field and cache.
        mode = "pickTime";
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    @OnClick(R.id.materialEditTextPickPerson)
    public void materialEditTextPickPerson() {
        PopupMenu popup = new PopupMenu(CreateNewDiary1Activity.this, materialEditTextPickPerson);
        popup.getMenuInflater().inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The chosen item is matched by its displayed title. The "other" entry opens a
                // free-text dialog; any other title is stored as the pick-up person.
                if (item.getTitle().equals(CreateNewDiary1Activity.this.getString(R.string.other))) {
                    showOtherPickPerson();
                } else {
                    materialEditTextPickPerson.setText(item.getTitle() + "");
                    DeviceInfo.setPickPerson(item.getTitle() + "");
                    setPickPersonAvatar(DeviceInfo.getPickPerson());
                }
                return true;
            }
        });
        popup.show();
    }

    private void showOtherPickPerson() {
        mode = "pickPerson";
        new MaterialDialog.Builder(this)
                .title(getString(R.string.pick_up_person))
                .content(R.string.input_pic_up_person)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.father), DeviceInfo.getPickPerson(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        materialEditTextPickPerson.setText(input.toString());
                        DeviceInfo.setPickPerson(input.toString());
                        setPickPersonAvatar(DeviceInfo.getPickPerson());
                    }
                }).show();
    }

    /**
     * Adds a temperature row. Its tag is the current healthRowCount, and it is filled from that
     * slot, so a loaded slot appears right away. Tapping the row opens the number keyboard, and
     * the keyboard's result then opens the health-status menu for the same row.
     */
    @OnClick(R.id.relativeLayoutTempreture)
    public void relativeLayoutTempreture() {
        TableRow row = (TableRow) mInflater.inflate(R.layout.tablerow_tempreture, null);
        row.setTag(healthRowCount);

        // Kept in the fields so they point at this newest row. The keyboard and health menu
        // callbacks look up views in currentTableRow instead.
        tempTextView = (TextView) row.findViewById(R.id.tempretureTextView);
        tempTextView.setText(DeviceInfo.getTempreture(healthRowCount) + "℃");

        healtTextView = (TextView) row.findViewById(R.id.healtTextView);
        healtTextView.setText(DeviceInfo.getHealthStatus(healthRowCount));

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTempreturePopMenu(row);
            }
        });

        Button deleteBtn = (Button) row.findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete listener captured this row, and it reads the row's current tag at
                // click time. A tag updated by an earlier deletion is therefore respected.
                tableLayoutTempreture.removeView(row);
                healthRowCount--;
                // Later rows move up one index with their values, so the indices stay 0 to
                // count - 1.
                for (int i = (Integer) row.getTag(); i < healthRowCount; i++) {
                    DeviceInfo.setHealthStatus(DeviceInfo.getHealthStatus(i + 1), i);
                    DeviceInfo.setHealthTime(DeviceInfo.getHealthTime(i + 1), i);
                    DeviceInfo.setTempreture(DeviceInfo.getTempreture(i + 1), i);
                    tableLayoutTempreture.getChildAt(i).setTag(i);
                }
            }
        });

        tableLayoutTempreture.addView(row);
        healthRowCount++;
    }

    /**
     * Adds a meal row tagged with foodRowCount. A stored meal time of 0 marks an empty slot and
     * leaves all three labels blank.
     */
    @OnClick(R.id.relativeLayoutFood)
    public void relativeLayoutFood() {
        mode = "food";

        TableRow row = (TableRow) mInflater.inflate(R.layout.tablerow_food, null);
        row.setTag(foodRowCount);

        TextView startTextView = row.findViewById(R.id.startFoodTextView);
        TextView endTextView = row.findViewById(R.id.endFoodTextView);
        TextView foodDescTextView = row.findViewById(R.id.foodDescTextView);

        if (DeviceInfo.getLastFoodTime(foodRowCount) == 0) {
            startTextView.setText("");
            endTextView.setText("");
            foodDescTextView.setText("");
        } else {
            startTextView.setText(DeviceInfo.convertLongTime(DeviceInfo.getLastFoodTime(foodRowCount)));
            // The end label is computed by DeviceInfo.getCalculatedTime from the start time and
            // 30. It is never stored; only the start time and the meal text are cached.
            endTextView.setText(DeviceInfo.convertLongTime(DeviceInfo.getCalculatedTime(DeviceInfo.getLastFoodTime(foodRowCount), 30).getTime()) + "");
            foodDescTextView.setText(DeviceInfo.getLastFoodDetail(foodRowCount));
        }

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `mode` is set again on each tap, because another input may have changed it since
                // the row was added.
                mode = "food";
                showTimePicker(row);
            }
        });

        Button deleteBtn = (Button) row.findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableLayoutFood.removeView(row);
                foodRowCount--;
                // With tags 0, 1 and 2, deleting tag 1 drops the count to 2. The loop then runs
                // once for i = 1: it copies slot 2 into slot 1 and retags the former third row,
                // now child 1, as 1.
                for (int i = (Integer) row.getTag(); i < foodRowCount; i++) {
                    DeviceInfo.setLastFoodTime(DeviceInfo.getLastFoodTime(i + 1), i);
                    DeviceInfo.setLastFoodDetail(DeviceInfo.getLastFoodDetail(i + 1), i);
                    tableLayoutFood.getChildAt(i).setTag(i);
                }
            }
        });

        tableLayoutFood.addView(row);
        foodRowCount++;
    }

    /**
     * Adds a sleep row tagged with sleepRowCount. A bedtime of 0 marks an empty slot. Otherwise
     * both times are shown along with a computed hour count.
     */
    @OnClick(R.id.relativeLayoutSleep)
    public void relativeLayoutSleep() {
        mode = "sleep";

        TableRow row = (TableRow) mInflater.inflate(R.layout.tablerow_sleep, null);
        row.setTag(sleepRowCount);

        TextView startSleepTextView = row.findViewById(R.id.startSleepTextView);
        TextView endSleepTextView = row.findViewById(R.id.endSleepTextView);
        TextView sleepDescTextView = row.findViewById(R.id.sleepDescTextView);

        if (DeviceInfo.getSleepTime(sleepRowCount) == 0) {
            startSleepTextView.setText("");
            endSleepTextView.setText("");
            sleepDescTextView.setText("");
        } else {
            startSleepTextView.setText(DeviceInfo.convertLongTime(DeviceInfo.getSleepTime(sleepRowCount)));
            endSleepTextView.setText(DeviceInfo.convertLongTime(DeviceInfo.getAwakeTime(sleepRowCount)) + "");

            long currentStart = DeviceInfo.getSleepTime(sleepRowCount);
            long currentEnd = DeviceInfo.getAwakeTime(sleepRowCount);

            // A negative hour count means the wake time lies before bedtime on the clock. The wake
            // time is then moved by getCalculatedPlusOneDay before counting, so a night that
            // crosses midnight gives a positive total.
            if (DeviceInfo.getCalculatedHours(currentEnd, currentStart) >= 0) {
                sleepDescTextView.setText(getString(R.string.sleep_time_count, DeviceInfo.getCalculatedHours(currentEnd, currentStart)));
            } else {
                long time = DeviceInfo.getCalculatedPlusOneDay(currentEnd);
                sleepDescTextView.setText(getString(R.string.sleep_time_count, DeviceInfo.getCalculatedHours(time, currentStart)));
            }
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = "sleep";
                showTimePicker(row);
            }
        });

        Button deleteBtn = (Button) row.findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableLayoutSleep.removeView(row);
                sleepRowCount--;
                for (int i = (Integer) row.getTag(); i < sleepRowCount; i++) {
                    DeviceInfo.setSleepTime(DeviceInfo.getSleepTime(i + 1), i);
                    DeviceInfo.setAwakeTime(DeviceInfo.getAwakeTime(i + 1), i);
                    tableLayoutSleep.getChildAt(i).setTag(i);
                }
            }
        });

        tableLayoutSleep.addView(row);

        sleepRowCount++;
    }

    @OnClick(R.id.relativeLayoutBento)
    public void relativeLayoutBento() {
        // Opening the row shows the cached lunch-box text. Closing it clears only the field.
        // btnNext sets bentoActive from the field text, so a closed row counts as inactive even
        // though the cache still holds the text.
        showBentoRow = !showBentoRow;

        if (showBentoRow) {
            textViewBento.setText(DeviceInfo.getBentoDetail());
            imageViewBento.setRotation(45);
            relativeLayoutBentoRow.setVisibility(View.VISIBLE);
        } else {
            textViewBento.setText("");
            imageViewBento.setRotation(90);
            relativeLayoutBentoRow.setVisibility(View.GONE);
        }
    }

    private void showTempreturePopMenu(TableRow tableRow) {
        // The row is remembered before the keyboard opens. Its result is written to this row's
        // slot, and then showHealthPopMenu opens for the same row.
        this.currentTableRow = tableRow;
        mode = "temperature";
        new NumberKeyboardDialog(this, getBaseContext().getString(R.string.body_temperature)).show();
    }

    /**
     * The chosen status is stored in the row's slot. The health time is set to the current moment,
     * not to a picked time.
     */
    private void showHealthPopMenu() {
        TextView rowHealthTextView = currentTableRow.findViewById(R.id.healtTextView);
        PopupMenu popup = new PopupMenu(CreateNewDiary1Activity.this, rowHealthTextView);
        popup.getMenuInflater().inflate(R.menu.popup_menu_health, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                rowHealthTextView.setText(item.getTitle() + "");
                DeviceInfo.setHealthStatus(item.getTitle() + "", (Integer) currentTableRow.getTag());
                DeviceInfo.setHealthTime(DeviceInfo.getCurrentMilliSecond(), (Integer) currentTableRow.getTag());
                return true;
            }
        });
        popup.show();
    }

    /**
     * Records the row for the time-picker callback. For sleep, the hint depends on endTime: the
     * bedtime hint comes first, and the wake-time hint appears when the callback reopens the
     * picker.
     */
    public void showTimePicker(TableRow tableRow) {
        this.currentTableRow = tableRow;
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "timePicker");

        if (mode.equals("food")) {
            Toast.makeText(this, R.string.input_meal_unit, Toast.LENGTH_SHORT).show();
        } else if (mode.equals("sleep")) {
            if (endTime) {
                Toast.makeText(this, R.string.input_get_up_time, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.input_go_bed_time, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPositiveTimePickerResult(long timeMillis) {
        // Dispatches on `mode`. "pickTime" needs no row. "food" and "sleep" write into
        // currentTableRow, and any other mode ignores the time.
        if (mode.equals("pickTime")) {
            materialEditTextPickTime.setText(DeviceInfo.convertLongTime(timeMillis));
            DeviceInfo.setPickupTime(timeMillis + "");
        } else {
            if (mode.equals("food")) {
                final TextView startTextView = currentTableRow.findViewById(R.id.startFoodTextView);
                final TextView endTextView = currentTableRow.findViewById(R.id.endFoodTextView);
                final TextView foodDescTextView = currentTableRow.findViewById(R.id.foodDescTextView);

                try {
                    startTextView.setText(DeviceInfo.convertLongTime(timeMillis));
                    endTextView.setText(DeviceInfo.convertLongTime(DeviceInfo.getCalculatedTime(timeMillis, 30).getTime()) + "");

                    // The meal time is saved before the meal dialog opens. Cancelling the dialog
                    // or entering empty text still leaves a timed row, and that passes btnNext's
                    // meal check.
                    DeviceInfo.setLastFoodTime(timeMillis, (Integer) currentTableRow.getTag());

                    new MaterialDialog.Builder(CreateNewDiary1Activity.this)
                            .title(R.string.meal)
                            .content(R.string.input_meal_detail)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input(getString(R.string.full_meal_half_left), null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    if (input.toString().isEmpty()) {
                                        Toast.makeText(getBaseContext(), R.string.input_meal_content, Toast.LENGTH_SHORT).show();
                                    } else {
                                        foodDescTextView.setText(input.toString());
                                        DeviceInfo.setLastFoodDetail(input.toString(), (Integer) currentTableRow.getTag());
                                    }
                                }
                            }).show();
                } catch (Exception ex) {
                    Toast.makeText(this, getString(R.string.error_try_once_again), Toast.LENGTH_LONG).show();
                }
            } else if (mode.equals("sleep")) {
                final TextView startSleepTextView = currentTableRow.findViewById(R.id.startSleepTextView);
                final TextView endSleepTextView = currentTableRow.findViewById(R.id.endSleepTextView);
                final TextView sleepDescTextView = currentTableRow.findViewById(R.id.sleepDescTextView);

                // Second pick of the pair. It reuses startLong from the first pick, so both picks
                // must belong to the same row, which is why the first pick reopens the picker with
                // currentTableRow.
                if (endTime) {
                    endLong = timeMillis;
                    if (DeviceInfo.getCalculatedHours(endLong, startLong) >= 0) {
                        sleepDescTextView.setText(getString(R.string.sleep_time_count, DeviceInfo.getCalculatedHours(endLong, startLong)));
                    } else {
                        long time = DeviceInfo.getCalculatedPlusOneDay(endLong);
                        sleepDescTextView.setText(getString(R.string.sleep_time_count, DeviceInfo.getCalculatedHours(time, startLong)));

                        // The next-day value is what gets stored as the awake time. When a loaded
                        // row recomputes its count, that difference comes out non-negative.
                        endLong = time;
                    }
                    try {
                        endSleepTextView.setText(DeviceInfo.convertLongTime(endLong));
                        DeviceInfo.setAwakeTime(endLong, (Integer) currentTableRow.getTag());
                        // endTime is flipped back only after storing succeeds. Then the next sleep
                        // pick starts again from bedtime.
                        endTime = !endTime;
                    } catch (Exception ex) {
                        Toast.makeText(this, R.string.error_try_once_again, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        startLong = timeMillis;
                        startSleepTextView.setText(DeviceInfo.convertLongTime(timeMillis));
                        DeviceInfo.setSleepTime(timeMillis, (Integer) currentTableRow.getTag());
                        endTime = !endTime;
                        // The bedtime is already stored when the wake picker opens. If that picker
                        // is cancelled, the row keeps a bedtime with no wake time, and btnNext
                        // rejects it if it is the last row.
                        showTimePicker(currentTableRow);
                    } catch (Exception ex) {
                        Toast.makeText(this, R.string.error_try_once_again, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onNegativeTimePickerResult() {
        // Cancelling either picker resets the pair, so the next sleep pick is treated as a
        // bedtime.
        endTime = false;
    }

    @OnClick(R.id.deleteBentoBtn)
    public void deleteBentoBtn() {
        // Unlike collapsing the row, this also clears the cached lunch-box text.
        showBentoRow = false;
        textViewBento.setText("");
        DeviceInfo.setBentoDetail("");
        relativeLayoutBentoRow.setVisibility(View.GONE);
    }

    @OnClick(R.id.relativeLayoutOther)
    public void relativeLayoutOther() {
        // The new state is saved at once, so intLayout restores it the next time the screen opens.
        showOtherRow = !showOtherRow;
        DeviceInfo.setCreateDiaryShowOtherRow(showOtherRow);

        if (showOtherRow) {
            relativeLayoutOtherRow.setVisibility(View.VISIBLE);
            imageViewOther.setRotation(45);
        } else {
            relativeLayoutOtherRow.setVisibility(View.INVISIBLE);
            imageViewOther.setRotation(90);
        }
    }

    @OnClick(R.id.textViewOther1)
    public void setTextViewOther1() {
        // Opens the toilet editor with the current cached map. onActivityResult shows only the
        // size of the map it returns and does not write that map to DeviceInfo.
        CreateClockActivity.startActivity(this, this.getString(R.string.toilet), null, DeviceInfo.getPoopPee(), CREATE_CLOCK);
    }

    @OnClick(R.id.textViewOther2)
    public void setTextViewOther2() {
        // The injury screen returns its text under the "text" extra. onActivityResult puts it into
        // the injury field, which btnNext uses to set injuryActive.
        Intent intent = CreateInjuryActivity.createIntent(this);
        startActivityForResult(intent, CREATE_INJURY);
    }

    @OnClick(R.id.textViewBento)
    public void textViewBento() {
        mode = "bento";
        new MaterialDialog.Builder(this)
                .title(R.string.lunch_box)
                .content(R.string.input_lunch_box_detail)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.example_meal), DeviceInfo.getBentoDetail(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input is refused with a hint, so the field and the cache keep
                        // their earlier value.
                        if (input.toString().isEmpty()) {
                            Toast.makeText(getBaseContext(), R.string.input_lunch_box_content, Toast.LENGTH_SHORT).show();
                        } else {
                            textViewBento.setText(input.toString());
                            DeviceInfo.setBentoDetail(input.toString());
                        }
                    }
                }).show();
    }

    @OnClick(R.id.textViewOther3)
    public void setTextViewOther3() {
        // "weigh" must match the case label in onPositiveNumberKeyboardResult exactly.
        mode = "weigh";
        new NumberKeyboardDialog(this, getBaseContext().getString(R.string.input_weight)).show();
    }

    @OnClick(R.id.textViewOther4)
    public void setTextViewOther4() {
        mode = "height";
        new NumberKeyboardDialog(this, getBaseContext().getString(R.string.input_height)).show();
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        // Guardians need both pick-up fields. Each empty field gets its own error mark before the
        // method returns.
        if (DeviceInfo.getUserType().equals("GUARDIAN") &&
                (CheckStringUtils.isEmpty(materialEditTextPickPerson.getText().toString()) ||
                CheckStringUtils.isEmpty(materialEditTextPickTime.getText().toString()))) {

            Toast.makeText(this, R.string.input_pickup_detail, Toast.LENGTH_SHORT).show();

            if (CheckStringUtils.isEmpty(materialEditTextPickPerson.getText().toString())) {
                materialEditTextPickPerson.setError(getString(R.string.input_pic_up_person));
            }
            if (CheckStringUtils.isEmpty(materialEditTextPickTime.getText().toString())) {
                materialEditTextPickTime.setError(getString(R.string.pick_up_time));
            }
            return;
        }

        // Only the last row of each table is checked: an empty health status, a meal time of 0, or
        // a sleep row missing either time. Earlier rows are not examined.
        if (healthRowCount - 1 >= 0) {
            if (DeviceInfo.getHealthStatus(healthRowCount - 1).isEmpty()) {
                Toast.makeText(this, R.string.body_temperature_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (foodRowCount - 1 >= 0) {
            if (DeviceInfo.getLastFoodTime(foodRowCount - 1) == 0) {
                Toast.makeText(this, R.string.meal_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (sleepRowCount - 1 >= 0) {
            if (DeviceInfo.getSleepTime(sleepRowCount - 1) == 0
                    || DeviceInfo.getAwakeTime(sleepRowCount - 1) == 0) {
                Toast.makeText(this, R.string.sleep_input_enpty, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Flags come from the visible field text. The toilet field shows text such as "x3" only
        // after records exist, so it is active only when that label has been set.
        bentoActive = CheckStringUtils.isNotEmpty(textViewBento.getText().toString());
        toiletActive = CheckStringUtils.isNotEmpty(textViewOther1.getText().toString());
        injuryActive = CheckStringUtils.isNotEmpty(textViewOther2.getText().toString());
        weightActive = CheckStringUtils.isNotEmpty(textViewOther3.getText().toString());
        heightActive = CheckStringUtils.isNotEmpty(textViewOther4.getText().toString());

        // Row counts tell the next step how many slots to read for each table. The
        // CreateActivityMode, which now carries the draft's date if one was loaded, is passed
        // along.
        CreateNewDiary2Activity.startActivity(this, new CreateDiaryModel(healthRowCount, foodRowCount, sleepRowCount,
                bentoActive, toiletActive, injuryActive, weightActive, heightActive, createMode, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave both fields unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CREATE_CLOCK) {
                // Only the entry count is shown, as "x" plus the size. The map's contents are not
                // read here.
                HashMap<String, String> poopPeeMap = (HashMap<String, String>) data.getSerializableExtra("poopPeeMap");
                textViewOther1.setText("x" + poopPeeMap.size());
            } else if (requestCode == CREATE_INJURY) {
                textViewOther2.setText(data.getExtras().getString("text"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen with no result set.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveNumberKeyboardResult(String value) {
        // Any value that is null or not a float is refused before the mode dispatch. A temperature
        // therefore never reaches the health menu without a numeric value.
        if (value == null || !CheckStringUtils.isFloatNum(value)) {
            Toast.makeText(this, R.string.input_only_number, Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("LOG", "mode " + mode);

        switch (mode) {
            case "temperature":
                TextView rowTempTextView = currentTableRow.findViewById(R.id.tempretureTextView);
                rowTempTextView.setText(String.format("%s ℃", value));
                DeviceInfo.setTempreture(value, (Integer) currentTableRow.getTag());

                // Temperature entry continues straight into the status menu for the same row. That
                // status is what btnNext requires on the last health row.
                showHealthPopMenu();
                break;
            case "weigh":
                textViewOther3.setText(String.format("%s kg", value));
                weightActive = true;
                DeviceInfo.setWeight(value);
                break;
            case "height":
                textViewOther4.setText(String.format("%s cm", value));
                heightActive = true;
                DeviceInfo.setHeight(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNegativeKeyboardResult() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables under the root view are unbound through ViewRelease after the activity is
        // destroyed.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
