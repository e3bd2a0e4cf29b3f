/*
 * Lets the user pick weekdays, a start and end time and, optionally, a pickup person for a
 * recurring child schedule, saving each choice through DeviceInfo before opening the option or
 * preview screen. onCreate reads the date and pickup flag from the intent, disables Next, may ask
 * for the child's age through a profile request, and offers to restore choices saved earlier. Each
 * of the seven day buttons keeps its state in isSelected, and setDayResult turns that state into a
 * map keyed "0" to "6" when Next is tapped. Both time pickers share one onTimeSet callback, and
 * callFromStartDate tells it which field to fill.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.ErrorHandlingCallback;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.CreateDiary.InformAgeDialog;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleTimePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateChildScheduleActivity extends BaseAppCompatActivity implements SimpleTimePicker.OnTimeSetListener {

    /**
     * Extra key for the date string, which this screen only forwards to the next screens.
     */
    public static final String SELECTED_DATE = "SELECTED_DATE";
    /**
     * Extra key for whether the pickup-person step is part of the flow.
     */
    public static final String USED_PICK_PERSON = "USED_PICK_PERSON";

    /**
     * Seed times for the two pickers. initValue sets both to the current moment, and a restore
     * replaces them with stored times. onTimeSet writes picked times to DeviceInfo and leaves
     * these unchanged.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Set just before a picker opens. When true, onTimeSet writes the start time; when false, it
     * writes the end time.
     */
    private boolean callFromStartDate = true;

    /**
     * The seven day toggles. button1 to button7 map to keys "0" to "6" in the stored day map.
     * buttonWeekDay and buttonWeekEnd treat button6 and button7 as the weekend pair.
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

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlPerson)
    RelativeLayout rlPerson;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.editTextStartTime)
    MaterialEditText editTextStartTime;
    @BindView(R.id.editTextEndTime)
    MaterialEditText editTextEndTime;
    @BindView(R.id.materialEditTextPickPerson)
    MaterialEditText materialEditTextPickPerson;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Date string from the intent, passed unchanged to CreateOptionChildScheduleActivity or
     * CreatePreviewChildScheduleActivity.
     */
    private String selectdDateMonth;
    /**
     * When true, choosing an end time reveals the person row instead of enabling Next, so Next
     * waits for a person to be picked.
     */
    private boolean usePickupPerson;
    /**
     * True after the user accepts the restore dialog and false after they cancel it.
     */
    private boolean restoreData = false;

    /**
     * onCreate reads the two values back under the same keys.
     */
    public static Intent createIntent(Context activity, String date, boolean usePickPerson) {
        Intent intent = new Intent(activity, CreateChildScheduleActivity.class);
        intent.putExtra(SELECTED_DATE, date);
        intent.putExtra(USED_PICK_PERSON, usePickPerson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_child_schedule);
        ButterKnife.bind(this);
        // Without extras the toolbar is not set up, selectdDateMonth stays null and
        // usePickupPerson stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectdDateMonth = bundle.getString(SELECTED_DATE);
            usePickupPerson = bundle.getBoolean(USED_PICK_PERSON);
            setUpToolbar();
        }
        // Next starts dimmed and disabled. It is enabled by an end-time pick when no pickup person
        // is used, by any pickup menu choice, or by accepting a restore.
        btnNext.setAlpha(0.3f);
        btnNext.setEnabled(false);
        // Both calls may open a dialog. The age check starts an asynchronous request, so its
        // dialog can appear after the restore dialog that initValue shows.
        showInformAgeDialogIfNeeded();
        initValue();
    }

    /**
     * Requests the profile only when a user token exists and DeviceInfo does not yet record the
     * birthday as checked.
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
        // The request runs asynchronously. A successful response with a body shows InformAgeDialog
        // with the child's birth date as a long. A failure is ignored.
        Client.API.myProfile("").enqueue(new ErrorHandlingCallback<MyProfileModel>(true) {
            @Override
            public void onSuccess(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                if (response.body() == null) {
                    return;
                }
                new InformAgeDialog()
                        .show(CreateChildScheduleActivity.this, response.body().getChildBirthDateLong());
            }

            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable t) {

            }
        });
    }

    /**
     * Resets both picker seeds to now. The person field is made non-focusable so it cannot be
     * typed into; its click handler supplies the value through the popup. The restore dialog
     * appears only when a non-empty saved day map exists.
     */
    private void initValue() {
        startDate = new Date();
        endDate = new Date();
        materialEditTextPickPerson.setFocusable(false);
        if (DeviceInfo.getCildScheduleSelectedDays().size() > 0) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE);
            alertDialog
                    .setTitleText(getString(R.string.reload_data))
                    .setContentText(getString(R.string.reload_data_last_use))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Restoring shows the time row, enables Next, then refills the times,
                            // the person and the day buttons from storage. The person row appears
                            // only when the pickup step is used.
                            sweetAlertDialog.dismissWithAnimation();
                            restoreData = true;
                            rlTime.setVisibility(View.VISIBLE);
                            btnNext.setAlpha(1.0f);
                            btnNext.setEnabled(true);
                            initSelectTime();
                            initDaysBtn();
                            if (usePickupPerson) {
                                rlPerson.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .setCancelText(getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Cancel hides both rows but does not clear the stored choices in
                            // DeviceInfo.
                            restoreData = false;
                            rlTime.setVisibility(View.INVISIBLE);
                            rlPerson.setVisibility(View.INVISIBLE);
                        }
                    })
                    .show();
        }
    }

    /**
     * A stored time of zero or less counts as unset, so its field stays empty and its picker seed
     * stays at the current moment. The person text is filled only when the stored value is
     * non-empty.
     */
    private void initSelectTime() {
        if (DeviceInfo.getCildScheduleStartTime() > 0) {
            startDate = DeviceInfo.convertLongToDate(DeviceInfo.getCildScheduleStartTime());
            editTextStartTime.setText(DeviceInfo.convertLongTime24Hr(DeviceInfo.getCildScheduleStartTime()));
        }
        if (DeviceInfo.getCildScheduleFinishTime() > 0) {
            endDate = DeviceInfo.convertLongToDate(DeviceInfo.getCildScheduleFinishTime());
            editTextEndTime.setText(DeviceInfo.convertLongTime24Hr(DeviceInfo.getCildScheduleFinishTime()));
        }
        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickPerson())) {
            materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
        }
    }

    /**
     * Only keys present in the map select their button; missing keys leave that button as it is.
     * For example, {"0","4"} selects button1 and button5 with the blue background and white text.
     */
    private void initDaysBtn() {
        Map<String, String> days = DeviceInfo.getCildScheduleSelectedDays();
        if (days.size() > 0) {
            if (days.get("0") != null) {
                button1.setSelected(true);
                button1.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button1.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("1") != null) {
                button2.setSelected(true);
                button2.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button2.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("2") != null) {
                button3.setSelected(true);
                button3.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button3.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("3") != null) {
                button4.setSelected(true);
                button4.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button4.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("4") != null) {
                button5.setSelected(true);
                button5.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button5.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("5") != null) {
                button6.setSelected(true);
                button6.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button6.setTextColor(getResources().getColor(R.color.white));
            }
            if (days.get("6") != null) {
                button7.setSelected(true);
                button7.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
                button7.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Runs only when the intent had extras. It colours the status bar and toolbar and turns on the
     * up arrow, which onOptionsItemSelected handles.
     */
    public void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(getString(R.string.select_day_time));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.buttonStartTime)
    public void onClickbuttonStartTime() {
        // The flag must be set before the picker shows, because onTimeSet reads it when the user
        // confirms.
        callFromStartDate = true;
        new SimpleTimePicker(this, this, startDate).show();
    }

    @OnClick(R.id.buttonEndTime)
    public void onClickbuttonEndTime() {
        callFromStartDate = false;
        new SimpleTimePicker(this, this, endDate).show();
    }

    @OnClick(R.id.materialEditTextPickPerson)
    public void materialEditTextPickPerson() {
        // The popup is anchored on the person field. Picking any item enables Next, including
        // "other" before anything is typed into its dialog.
        PopupMenu popup = new PopupMenu(this, materialEditTextPickPerson);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                btnNext.setAlpha(1.0f);
                btnNext.setEnabled(true);
                // Matches by title text, so the menu item's title must equal the R.string.other
                // text exactly.
                if (item.getTitle().equals(getString(R.string.other))) {
                    showOtherPickPerson();
                } else {
                    // Concatenating with "" turns the CharSequence title into a String for both
                    // the field and storage.
                    materialEditTextPickPerson.setText("" + item.getTitle());
                    DeviceInfo.setPickPerson("" + item.getTitle());
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Shows a one-line text input prefilled with the stored person and using the father string as
     * its hint. The typed text replaces both the field and the stored value.
     */
    private void showOtherPickPerson() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.pick_up_person))
                .content(R.string.input_pic_up_person)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.father), DeviceInfo.getPickPerson(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        materialEditTextPickPerson.setText(input.toString());
                        DeviceInfo.setPickPerson(input.toString());
                    }
                }).show();
    }

    /**
     * The picked time becomes 24-hour text for the field and a long for storage. Only the end-time
     * branch moves the flow on, so setting just a start time never enables Next.
     */
    @Override
    public void onTimeSet(Calendar calendar) {
        Date datePicked = calendar.getTime();
        if (callFromStartDate) {
            editTextStartTime.setText(DeviceInfo.convertDateTo24HrTime(datePicked));
            DeviceInfo.setCildScheduleStartTime(DeviceInfo.convertDateLong(datePicked));
        } else {
            editTextEndTime.setText(DeviceInfo.convertDateTo24HrTime(datePicked));
            DeviceInfo.setCildScheduleFinishTime(DeviceInfo.convertDateLong(datePicked));
            if (usePickupPerson) {
                rlPerson.setVisibility(View.VISIBLE);
            } else {
                btnNext.setAlpha(1.0f);
                btnNext.setEnabled(true);
            }
        }
    }

    /**
     * Weekday preset: button1 to button5 become selected with a blue background and white text.
     * button6 and button7 are cleared to a transparent background with red text, the same look as
     * their unselected state in onClickbutton6 and onClickbutton7.
     */
    @OnClick(R.id.buttonWeekDay)
    public void onClickbuttonWeekDay() {
        button1.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button2.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button3.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button4.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button5.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button6.setBackgroundColor(getResources().getColor(R.color.transparent));
        button7.setBackgroundColor(getResources().getColor(R.color.transparent));

        button1.setTextColor(getResources().getColor(R.color.white));
        button2.setTextColor(getResources().getColor(R.color.white));
        button3.setTextColor(getResources().getColor(R.color.white));
        button4.setTextColor(getResources().getColor(R.color.white));
        button5.setTextColor(getResources().getColor(R.color.white));
        button6.setTextColor(getResources().getColor(R.color.BASE_RED));
        button7.setTextColor(getResources().getColor(R.color.BASE_RED));

        button1.setSelected(true);
        button2.setSelected(true);
        button3.setSelected(true);
        button4.setSelected(true);
        button5.setSelected(true);
        button6.setSelected(false);
        button7.setSelected(false);
        rlTime.setVisibility(View.VISIBLE);
    }

    /**
     * Weekend preset, the mirror of the weekday one: button1 to button5 are cleared with black
     * text, and button6 and button7 are selected in blue with white text.
     */
    @OnClick(R.id.buttonWeekEnd)
    public void onClickbuttonWeekEnd() {
        button1.setBackgroundColor(getResources().getColor(R.color.transparent));
        button2.setBackgroundColor(getResources().getColor(R.color.transparent));
        button3.setBackgroundColor(getResources().getColor(R.color.transparent));
        button4.setBackgroundColor(getResources().getColor(R.color.transparent));
        button5.setBackgroundColor(getResources().getColor(R.color.transparent));
        button6.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        button7.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));

        button1.setTextColor(getResources().getColor(R.color.black));
        button2.setTextColor(getResources().getColor(R.color.black));
        button3.setTextColor(getResources().getColor(R.color.black));
        button4.setTextColor(getResources().getColor(R.color.black));
        button5.setTextColor(getResources().getColor(R.color.black));
        button6.setTextColor(getResources().getColor(R.color.white));
        button7.setTextColor(getResources().getColor(R.color.white));

        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(true);
        button7.setSelected(true);
        rlTime.setVisibility(View.VISIBLE);
    }

    /**
     * Each day button flips its own selected flag and colours. Any tap also reveals the time row,
     * even one that deselects the button.
     */
    @OnClick(R.id.button1)
    public void onClickbutton1() {
        rlTime.setVisibility(View.VISIBLE);
        if (button1.isSelected()) {
            button1.setSelected(false);
            button1.setBackgroundColor(getResources().getColor(R.color.transparent));
            button1.setTextColor(getResources().getColor(R.color.black));
        } else {
            button1.setSelected(true);
            button1.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button1.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button2)
    public void onClickbutton2() {
        rlTime.setVisibility(View.VISIBLE);
        if (button2.isSelected()) {
            button2.setSelected(false);
            button2.setBackgroundColor(getResources().getColor(R.color.transparent));
            button2.setTextColor(getResources().getColor(R.color.black));
        } else {
            button2.setSelected(true);
            button2.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button2.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button3)
    public void onClickbutton3() {
        rlTime.setVisibility(View.VISIBLE);
        if (button3.isSelected()) {
            button3.setSelected(false);
            button3.setBackgroundColor(getResources().getColor(R.color.transparent));
            button3.setTextColor(getResources().getColor(R.color.black));
        } else {
            button3.setSelected(true);
            button3.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button3.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button4)
    public void onClickbutton4() {
        rlTime.setVisibility(View.VISIBLE);
        if (button4.isSelected()) {
            button4.setSelected(false);
            button4.setBackgroundColor(getResources().getColor(R.color.transparent));
            button4.setTextColor(getResources().getColor(R.color.black));
        } else {
            button4.setSelected(true);
            button4.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button4.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button5)
    public void onClickbutton5() {
        rlTime.setVisibility(View.VISIBLE);
        if (button5.isSelected()) {
            button5.setSelected(false);
            button5.setBackgroundColor(getResources().getColor(R.color.transparent));
            button5.setTextColor(getResources().getColor(R.color.black));
        } else {
            button5.setSelected(true);
            button5.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button5.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button6)
    public void onClickbutton6() {
        rlTime.setVisibility(View.VISIBLE);
        // Unselected button6 and button7 show red text instead of the black used for button1 to
        // button5, matching the presets.
        if (button6.isSelected()) {
            button6.setSelected(false);
            button6.setBackgroundColor(getResources().getColor(R.color.transparent));
            button6.setTextColor(getResources().getColor(R.color.BASE_RED));
        } else {
            button6.setSelected(true);
            button6.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button6.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.button7)
    public void onClickbutton7() {
        rlTime.setVisibility(View.VISIBLE);
        if (button7.isSelected()) {
            button7.setSelected(false);
            button7.setBackgroundColor(getResources().getColor(R.color.transparent));
            button7.setTextColor(getResources().getColor(R.color.BASE_RED));
        } else {
            button7.setSelected(true);
            button7.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            button7.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The day map is saved before navigating so the next screen can read the stored selection.
     */
    @OnClick(R.id.btnNext)
    public void onClickbtnNext() {
        setDayResult();
        checkDiaryOptionActivity();
    }

    private void setDayResult() {
        // Drops the previous stored day entry before the new map is written. With no button
        // selected, an empty map is stored.
        DeviceInfo.removePreferenceInfo("CildScheduleSelectedDay");
        // For example, if button1 and button3 are selected, the stored map is
        // {"0":"USE","2":"USE"}. initDaysBtn reads the same keys back.
        Map<String, String> days = new HashMap<>();
        if (button1.isSelected()) {
            days.put("0", "USE");
        }
        if (button2.isSelected()) {
            days.put("1", "USE");
        }
        if (button3.isSelected()) {
            days.put("2", "USE");
        }
        if (button4.isSelected()) {
            days.put("3", "USE");
        }
        if (button5.isSelected()) {
            days.put("4", "USE");
        }
        if (button6.isSelected()) {
            days.put("5", "USE");
        }
        if (button7.isSelected()) {
            days.put("6", "USE");
        }
        DeviceInfo.setCildScheduleSelectedDays(days);
    }

    /**
     * When diary options are enabled in the custom settings, this fetches the option list behind a
     * loading indicator. A non-empty list opens the option screen with the fetched model, and an
     * empty list opens the preview screen with false. A null body or a failed request stops the
     * loading indicator and stays on this screen. When options are disabled, it goes straight to
     * the preview screen.
     */
    public void checkDiaryOptionActivity() {
        if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled()) {
            startLoading();
            Client.API.getDiaryOptionList("").enqueue(new Callback<DiaryOptionModel>() {
                @Override
                public void onResponse(Call<DiaryOptionModel> call, Response<DiaryOptionModel> response) {
                    stopLoading();
                    DiaryOptionModel diaryOptionModel = response.body();
                    if (diaryOptionModel == null) {
                        return;
                    }
                    if (diaryOptionModel.list.size() > 0) {
                        Intent intent = CreateOptionChildScheduleActivity.createIntent(CreateChildScheduleActivity.this, diaryOptionModel, selectdDateMonth, usePickupPerson);
                        startActivity(intent);
                    } else {
                        Intent intent = CreatePreviewChildScheduleActivity.createIntent(CreateChildScheduleActivity.this, false, selectdDateMonth, usePickupPerson);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<DiaryOptionModel> call, Throwable t) {
                    stopLoading();
                }
            });
        } else {
            Intent intent = CreatePreviewChildScheduleActivity.createIntent(CreateChildScheduleActivity.this, false, selectdDateMonth, usePickupPerson);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
