/*
 * Screen for creating or editing one calendar schedule: start and end date and time, title,
 * details, an optional reminder, an optional question and a share scope. The form's choices are
 * kept in fields, and postCalendar reads them to pick an API call; its result comes back through
 * PostCallback. In edit mode the schedule arrives as a BusEventAddNewCalendarActivity on the
 * EventBus, and onEvent fills the form from it. Guardians and other users get different share
 * choices and request parameters.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.gallarex.API.CalendarModel.CalendarModelTitle;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Room;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.Model.School;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventAddNewCalendarActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.SimpleTimePicker;
import jp.gallarex.utils.TimePickerFragment;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;
import okhttp3.internal.annotations.EverythingIsNonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives date and time picker results through onDateSet and onTimeSet, and routes them to
 * the start or end fields by which button opened the picker.
 */
public class AddNewCalendarActivity extends BaseAppCompatActivity implements SimpleTimePicker.OnTimeSetListener, SimpleDatePicker.OnDateSetListener {

    @BindView(R.id.buttonDate)
    Button buttonStartDate;
    @BindView(R.id.buttonTime)
    Button buttonStartTime;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.btnPost)
    Button btnPost;
    @BindView(R.id.cbReminder)
    CheckBox cbReminder;
    @BindView(R.id.cbNotification)
    CheckBox cbNotification;
    @BindView(R.id.cbQuestion)
    CheckBox cbQuestion;
    @BindView(R.id.editTextDate)
    MaterialEditText editStartDate;
    @BindView(R.id.editTextTitle)
    MaterialEditText editTextTitle;
    @BindView(R.id.editTextDetail)
    MaterialEditText editTextDetail;
    @BindView(R.id.editEndDate)
    MaterialEditText editEndDate;
    @BindView(R.id.editTextTime)
    MaterialEditText editStartTime;
    @BindView(R.id.endTime)
    Button endTimeButton;
    @BindView(R.id.endTimeGroup)
    ViewGroup endTimeGroup;
    @BindView(R.id.rlShareType)
    RelativeLayout rlShareType;
    @BindView(R.id.rlDate)
    RelativeLayout rlDate;
    @BindView(R.id.rlBody)
    RelativeLayout rlBody;
    @BindView(R.id.textViewShareType)
    TextView textViewShareType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvReminder)
    TextView tvReminder;
    @BindView(R.id.editEndTime)
    MaterialEditText editEndTime;
    @BindView(R.id.rlForSchool)
    RelativeLayout rlForSchool;
    @BindView(R.id.endDate)
    Button endDateButton;
    @BindView(R.id.editTextQuestion)
    MaterialEditText editTextQuestion;
    @BindView(R.id.rlQuestionSelectType)
    RelativeLayout rlQuestionSelectType;
    @BindView(R.id.rlQ1)
    RelativeLayout rlQ1;
    @BindView(R.id.rlQ2)
    RelativeLayout rlQ2;
    @BindView(R.id.rlQ3)
    RelativeLayout rlQ3;
    @BindView(R.id.rlQ4)
    RelativeLayout rlQ4;
    @BindView(R.id.rlQ5)
    RelativeLayout rlQ5;

    /**
     * Keys under which onSaveInstanceState stores the start and end dates as epoch milliseconds.
     */
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    /**
     * startDate comes from the intent extras in onCreate; endDate stays null until a picker,
     * onEvent or a state restore sets it.
     */
    private Date startDate;
    private Date endDate;
    /**
     * True when opened to edit an existing schedule, which hides the share scope and enables the
     * delete menu.
     */
    private boolean editMode;
    /**
     * The schedule being edited, set only by onEvent; the edit-mode paths and delete read its
     * schedule id.
     */
    private CalendarModelTitle currentCalendarModelTitle;
    /**
     * The button that opened the current picker; onTimeSet and onDateSet compare it to the end
     * buttons to decide which value to update.
     */
    private View currentButton;
    /**
     * Sent as "publish" for guardian posts: 1 when shared with teachers, 0 when private.
     */
    private int publicShare = 1;
    private boolean shareToTeacherOnly = false;
    private boolean postToRoom = false;
    /**
     * Whether a share scope has been picked; a new schedule cannot be posted while this is false.
     */
    private boolean shareWithSelected = false;
    private ArrayList<String> roomIdsPost = new ArrayList<>();
    /**
     * Reminder time in epoch milliseconds, or null when no reminder is set.
     */
    private Long reminderDate = null;
    /**
     * Share scope dialogs are built on first use and reused, one per user role; onDestroy
     * dismisses them.
     */
    private MaterialDialog shareTypeSelectionDialogForGuardian = null;
    private MaterialDialog shareTypeSelectionDialogForTeacher = null;
    /**
     * Question definitions sent with the post; each entry holds questionType, questionContents
     * and, for radio questions, questionChoice.
     */
    private ArrayList<HashMap<String, Object>> questionMap;
    /**
     * Set when the user confirms removing an existing question, so the edit request carries
     * deleteQuestion=1.
     */
    private boolean deleteQuestion;

    /**
     * Builds the launch intent; onCreate reads "selectDate" as the initial start time in
     * milliseconds and "editMode" as the mode flag.
     */
    public static Intent createIntent(Context context, long selectDate, boolean editMode) {
        Intent intent = new Intent(context, AddNewCalendarActivity.class);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("editMode", editMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_calendar);
        // Views must be bound before setUpToolbar and initForm touch them.
        ButterKnife.bind(this);
        setUpToolbar();
        // The guard avoids registering twice; onEvent can receive the schedule to edit only while
        // the activity is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Bundle extras = getIntent().getExtras();
        // startDate has to be set here before initForm, which formats it into the start date
        // field.
        if (extras != null) {
            long selectDate = extras.getLong("selectDate");
            startDate = new Date(selectDate);
            editMode = extras.getBoolean("editMode");
        }
        initForm();
        this.rlShareType.setVisibility(View.VISIBLE);

        // Only non-guardian users see the school-side options such as push notification and
        // questions.
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            this.rlForSchool.setVisibility(View.GONE);
        } else {
            this.rlForSchool.setVisibility(View.VISIBLE);
        }
        // An existing schedule keeps its share scope, so the selector is hidden in edit mode.
        if (this.editMode) {
            this.rlShareType.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the schedule to edit into the form: both date pairs, title and details, the update
     * labels, the reminder when its date is positive, and the question checkbox. Then it shows the
     * rest of the form with the share selector hidden.
     */
    @Subscribe
    public void onEvent(@NonNull BusEventAddNewCalendarActivity busEventAddNewCalendarActivity) {
        this.currentCalendarModelTitle = busEventAddNewCalendarActivity.getBusEventAddNewCalendarActivity();
        setStartDateAndTime(new Date(this.currentCalendarModelTitle.getStartTime()));
        setEndDateAndTime(new Date(this.currentCalendarModelTitle.getFinishTime()));
        this.editTextTitle.setText(this.currentCalendarModelTitle.getTitle());
        this.editTextDetail.setText(this.currentCalendarModelTitle.getContents());
        this.btnPost.setText(getString(R.string.update));
        this.toolbar.setTitle(R.string.update_schedule);
        // A reminder date of zero or less means none, so the checkbox and label keep their unset
        // state.
        if (this.currentCalendarModelTitle.getRemindDate() > 0) {
            this.tvReminder.setText(getString(R.string.reminder) + "：" + DeviceInfo.convertLongtoDateAndTime(this.currentCalendarModelTitle.getRemindDate()));
            this.reminderDate = this.currentCalendarModelTitle.getRemindDate();
            cbReminder.setChecked(true);
        }
        if (this.currentCalendarModelTitle.hasQuestion()) {
            this.cbQuestion.setChecked(true);
        }
        showRestOfForm();
        this.rlShareType.setVisibility(View.GONE);
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_GREEN));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Shows the start date from the intent. The share label starts in its red "select" state
     * because shareWithSelected is still false.
     */
    private void initForm() {
        this.editStartDate.setText(DeviceInfo.convertLongtoStringDate(this.startDate.getTime()));
        this.setShareTimeTextUnselected();
    }

    /**
     * First step of picking a reminder: a date picker whose result goes on to showTimeDialog. It
     * is given the current time in milliseconds, and cancelling clears the reminder.
     */
    private void showDateDialog() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this,
                this::showTimeDialog,
                Calendar.getInstance(),
                c1.getTimeInMillis(),
                null
        );
        simpleDatePicker.cancelListener = this::resetReminderDate;
        simpleDatePicker.show();
    }

    /**
     * Second step of picking a reminder; DeviceInfo.getJoinDateString combines the chosen date
     * with the picked time into reminderDate milliseconds, and the label shows it.
     */
    private void showTimeDialog(@NonNull final Calendar calendar) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
        // The listener is assigned after show(); the fragment reads it only once the user answers.
        timePickerFragment.listener = new TimePickerFragment.OnDialogTimeResultListener() {
            @Override
            public void onPositiveTimePickerResult(long hourOfTheDay) {
                AddNewCalendarActivity.this.reminderDate = DeviceInfo.getJoinDateString(calendar, hourOfTheDay);
                tvReminder.setText(getString(R.string.reminder) + "：" + DeviceInfo.convertDateToDateAndTime(DeviceInfo.convertLongToDate(reminderDate)));
            }

            @Override
            public void onNegativeTimePickerResult() {
                resetReminderDate();
            }
        };
    }

    /**
     * Checking the box starts the date-then-time reminder flow; unchecking clears any reminder.
     */
    @OnClick(R.id.cbReminder)
    public void cbReminder() {
        if (this.cbReminder.isChecked()) {
            this.showDateDialog();
        } else {
            resetReminderDate();
        }
    }

    /**
     * Shared reset for the reminder: unchecks the box, restores the plain label and drops the
     * stored time, so getPostParams sends no remindDate.
     */
    private void resetReminderDate() {
        this.cbReminder.setChecked(false);
        this.tvReminder.setText(getString(R.string.reminder));
        this.reminderDate = null;
    }

    /**
     * Three cases. In edit mode, when the schedule already has a question, the box stays checked
     * and the user is asked whether to delete the question. Otherwise each click shows or hides
     * the question type panel.
     */
    @OnClick(R.id.cbQuestion)
    public void cbQuestion() {
        // Relies on currentCalendarModelTitle having been set by onEvent whenever editMode is
        // true.
        if (this.editMode && this.currentCalendarModelTitle.hasQuestion()) {
            this.cbQuestion.setChecked(true);
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.delete_question))
                    .setContentText(getString(R.string.delete_question_confirm))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        this.deleteQuestion = true;
                        this.checkPostData();
                        sweetAlertDialog.dismiss();
                    }).setCancelClickListener(SweetAlertDialog::dismiss)
                    .show();
        } else if (this.rlQuestionSelectType.getVisibility() == View.VISIBLE) {
            this.rlQuestionSelectType.setVisibility(View.GONE);
        } else {
            this.rlQuestionSelectType.setVisibility(View.VISIBLE);
            // Opening the panel selects the first preset, so questionMap is never left empty while
            // the panel is visible.
            this.rlQ1.performClick();
        }
    }

    /**
     * Builds one question entry. A null choices array gives a free-text question ("TEXT");
     * otherwise it is a "RADIO" question with those choices. questionContents is always an empty
     * string.
     */
    private HashMap<String, Object> getQuestionQuery(String[] choices) {
        HashMap<String, Object> query = new HashMap<>();
        if (choices == null) {
            query.put("questionType", "TEXT");
        } else {
            query.put("questionType", "RADIO");
            query.put("questionChoice", choices);
        }
        query.put("questionContents", "");
        return query;
    }

    /**
     * Each preset replaces questionMap with a fresh list, so only the last chosen preset is sent.
     */
    @OnClick(R.id.rlQ1)
    public void rlQ1() {
        this.questionMap = new ArrayList<>();
        this.questionMap.add(getQuestionQuery(new String[]{"出席", "欠席"}));
        this.editTextQuestion.setText(getString(R.string.present_absent));
    }

    @OnClick(R.id.rlQ2)
    public void rlQ2() {
        this.questionMap = new ArrayList<>();
        this.questionMap.add(getQuestionQuery(new String[]{"はい", "いいえ"}));
        this.editTextQuestion.setText(getString(R.string.yes_no));
    }

    /**
     * Two questions: the same two choices as rlQ1, followed by a free-text question.
     */
    @OnClick(R.id.rlQ3)
    public void rlQ3() {
        this.questionMap = new ArrayList<>();
        this.questionMap.add(getQuestionQuery(new String[]{"出席", "欠席"}));
        this.questionMap.add(getQuestionQuery(null));
        this.editTextQuestion.setText(getString(R.string.present_absent_free));
    }

    /**
     * Two questions: the same two choices as rlQ2, followed by a free-text question.
     */
    @OnClick(R.id.rlQ4)
    public void rlQ4() {
        this.questionMap = new ArrayList<>();
        this.questionMap.add(getQuestionQuery(new String[]{"はい", "いいえ"}));
        this.questionMap.add(getQuestionQuery(null));
        this.editTextQuestion.setText(getString(R.string.yes_no_free));
    }

    /**
     * A single free-text question with no choices.
     */
    @OnClick(R.id.rlQ5)
    public void rlQ5() {
        this.questionMap = new ArrayList<>();
        this.questionMap.add(getQuestionQuery(null));
        this.editTextQuestion.setText(getString(R.string.only_free_answer));
    }

    /**
     * Opening the scope dialog first clears the teacher-only flag and sets publicShare to 0, so
     * only the option picked now takes effect; postToRoom keeps its value until option 0 or the
     * room dialog changes it.
     */
    @OnClick(R.id.textViewShareType)
    public void textViewShareType() {
        this.shareToTeacherOnly = false;
        this.publicShare = 0;
        MaterialDialog dialog = getShareTypeSelectionDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns the cached dialog for the user's role and builds it on first call. With
     * alwaysCallSingleChoiceCallback, the callback runs on each tap, and the flags change
     * immediately rather than only on OK.
     */
    private MaterialDialog getShareTypeSelectionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.scope_disclosure)
                .alwaysCallSingleChoiceCallback();
        if (DeviceInfo.isGuardian()) {
            if (this.shareTypeSelectionDialogForGuardian == null) {

                ArrayList<String> items = new ArrayList<>();
                items.add(getString(R.string.teacher_publish));
                items.add(getString(R.string.private_only));

                this.shareTypeSelectionDialogForGuardian = builder
                        .items(items)
                        .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                            if (which == 0) {
                                AddNewCalendarActivity.this.publicShare = 1;
                                AddNewCalendarActivity.this.shareWithSelected = true;
                                AddNewCalendarActivity.this.setShareTimeText(getString(R.string.teacher_publish));
                            } else if (which == 1) {
                                AddNewCalendarActivity.this.publicShare = 0;
                                AddNewCalendarActivity.this.shareWithSelected = true;
                                AddNewCalendarActivity.this.setShareTimeText(getString(R.string.private_only));
                            } else {
                                AddNewCalendarActivity.this.shareWithSelected = false;
                                AddNewCalendarActivity.this.setShareTimeTextUnselected();
                            }
                            return true;
                        })
                        .positiveText(android.R.string.ok)
                        .build();
            }
            return this.shareTypeSelectionDialogForGuardian;
        } else {
            if (this.shareTypeSelectionDialogForTeacher == null) {

                ArrayList<String> items = new ArrayList<>();
                items.add(getString(R.string.public_all));
                items.add(getString(R.string.teacher_publish));
                items.add(getString(R.string.selected_class));

                this.shareTypeSelectionDialogForTeacher = builder
                        .items(items)
                        .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                            if (which == 2) {
                                dialog.dismiss();
                                AddNewCalendarActivity.this.startSelectRoomDialog();
                            } else if (which == 1) {
                                AddNewCalendarActivity.this.shareToTeacherOnly = true;
                                AddNewCalendarActivity.this.shareWithSelected = true;
                                AddNewCalendarActivity.this.setShareTimeText(getString(R.string.teacher_publish));
                            } else if (which == 0) {
                                AddNewCalendarActivity.this.postToRoom = false;
                                AddNewCalendarActivity.this.shareWithSelected = true;
                                AddNewCalendarActivity.this.setShareTimeText(getString(R.string.public_all));
                            } else {
                                AddNewCalendarActivity.this.shareWithSelected = false;
                                AddNewCalendarActivity.this.setShareTimeTextUnselected();
                            }
                            return true;
                        })
                        .positiveText(android.R.string.ok)
                        .build();
            }
            return this.shareTypeSelectionDialogForTeacher;
        }
    }

    /**
     * Shows the chosen scope in black with a dropdown marker.
     */
    private void setShareTimeText(final String text) {
        this.textViewShareType.setText(text + " ▼");
        this.textViewShareType.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Puts the red "select a scope" prompt back, but only when shareWithSelected is false;
     * otherwise it logs and leaves the label unchanged.
     */
    private void setShareTimeTextUnselected() {
        if (this.shareWithSelected) {
            Log.e("Err", "shareWithSelected == true");
            return;
        }
        this.textViewShareType.setText(getString(R.string.scope_disclosure_select) + " ▼");
        this.textViewShareType.setTextColor(getResources().getColor(R.color.BASE_RED));
    }

    /**
     * Opens a time picker that starts from startDate when the start time button was clicked, else
     * from endDate; the result arrives in onTimeSet.
     */
    public void buttonTime(View view) {
        this.currentButton = view;
        SimpleTimePicker simpleTimePicker = new SimpleTimePicker(this,
                this,
                this.currentButton == this.buttonStartTime ? this.startDate : this.endDate
        );
        simpleTimePicker.show();
    }

    /**
     * Same as buttonTime but with a date picker; the result arrives in onDateSet.
     */
    public void buttonDate(View view) {
        this.currentButton = view;
        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this,
                this,
                this.currentButton == this.buttonStartDate ? this.startDate : this.endDate
        );
        simpleDatePicker.show();
    }

    @OnClick({R.id.btnPost})
    public void btnPost() {
        this.checkPostData();
    }

    /**
     * Loads the school's rooms and lets the user pick several as the share scope. A school id is
     * required; without one, a toast is shown and no request is made.
     */
    private void startSelectRoomDialog() {
        if (DeviceInfo.getSchoolId() == null) {
            Toast.makeText(this, R.string.function_necessary_login, Toast.LENGTH_SHORT).show();
            return;
        }
        this.startLoading();
        Client.API.roomSearch(DeviceInfo.getSchoolId()).enqueue(new CustomCallback<Rooms>() {
            @Override
            public void onResponse(Call<Rooms> call, Response<Rooms> response) {
                // The loading indicator stops before the null check, so it ends on empty bodies as
                // well.
                Rooms rooms = response.body();
                AddNewCalendarActivity.this.stopLoading();
                if (rooms == null) {
                    Toast.makeText(AddNewCalendarActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                    return;
                }
                final School school = new School(DeviceInfo.getSchoolId(), DeviceInfo.getSchoolName());
                List<String> items = new ArrayList<>();
                for (Room r : rooms.list) {
                    items.add(r.name);
                }
                new MaterialDialog.Builder(AddNewCalendarActivity.this)
                        .title(R.string.selectable_multiple_class)
                        .items(items)
                        .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                            // An empty selection sets roomIdsPost to null and clears postToRoom
                            // and shareWithSelected.
                            if (which.length == 0) {
                                Toast.makeText(AddNewCalendarActivity.this, R.string.prompt_select_class, Toast.LENGTH_LONG).show();
                                AddNewCalendarActivity.this.roomIdsPost = null;
                                AddNewCalendarActivity.this.postToRoom = false;
                                AddNewCalendarActivity.this.shareWithSelected = false;
                                AddNewCalendarActivity.this.setShareTimeTextUnselected();
                            } else {
                                try {
                                    ArrayList<String> roomIdsTemp = new ArrayList<>();
                                    StringBuilder showText = new StringBuilder(getString(R.string.publish_start));
                                    // Builds the label and id list in selection order. For
                                    // example, rooms [A, B, C] with which = {0, 2} give the
                                    // publish_start text followed by "A | C", and roomIdsPost gets
                                    // A's and C's ids.
                                    for (int i = 0; i < which.length; i++) {
                                        SpecificSchoolInfo schoolInfo = new SpecificSchoolInfo(school, rooms.list.get(which[i]));
                                        showText.append(schoolInfo.roomName);
                                        roomIdsTemp.add(schoolInfo.roomId);
                                        if (i < which.length - 1) {
                                            showText.append(" | ");
                                        }
                                    }
                                    // The fields are assigned only after the whole loop succeeds,
                                    // so a failure partway through leaves the earlier room ids in
                                    // place.
                                    AddNewCalendarActivity.this.setShareTimeText(showText.toString());
                                    AddNewCalendarActivity.this.roomIdsPost = roomIdsTemp;
                                    AddNewCalendarActivity.this.postToRoom = true;
                                    AddNewCalendarActivity.this.shareWithSelected = true;
                                } catch (Exception e) {
                                    // Any failure while building the selection returns the label
                                    // to the unselected prompt.
                                    AddNewCalendarActivity.this.shareWithSelected = false;
                                    AddNewCalendarActivity.this.setShareTimeTextUnselected();
                                }
                            }
                            return true;
                        })
                        .positiveText(android.R.string.ok)
                        .show();
            }

            @Override
            public void onFailure(Call<Rooms> call, Throwable t) {
                super.onFailure(call, t);
                AddNewCalendarActivity.this.stopLoading();
                Toast.makeText(AddNewCalendarActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Validates the form in order: start time, then start not after end, then title, then share
     * scope (new schedules only). At the first failure it shows one message and stops; otherwise
     * it posts.
     */
    private void checkPostData() {
        Editable text = this.editStartTime.getText();
        if (text == null || text.toString().isEmpty()) {
            // The "\\d+" validator flags the field when its text is not only digits; an empty
            // field always fails, so the "select a time" message appears on it.
            this.editStartTime.validateWith(new RegexpValidator(getString(R.string.select_time), "\\d+"));
        } else if (this.startDate.getTime() > this.endDate.getTime()) {
            this.editEndDate.validateWith(new RegexpValidator(getString(R.string.finish_datetime_error_txt), "\\d+"));
        } else {
            Editable title = this.editTextTitle.getText();
            if (title == null || title.toString().isEmpty()) {
                this.editTextTitle.validateWith(new RegexpValidator(getString(R.string.confirm_title_input), "\\d+"));
            } else if (!this.editMode && !this.shareWithSelected) {
                Toast.makeText(this, R.string.scope_disclosure_select, Toast.LENGTH_SHORT).show();
            } else {
                if (this.reminderDate == null) {
                    this.cbReminder.setChecked(false);
                    this.tvReminder.setText(R.string.reminder);
                    this.reminderDate = null;
                }
                // Errors thrown while building or sending the request show an error dialog that
                // closes itself after 2.5 seconds.
                try {
                    this.postCalendar();
                } catch (Exception e) {
                    SweetAlertDialog pdialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                    pdialog.setTitleText(getString(R.string.error));
                    pdialog.setContentText(getString(R.string.error_in_Input_information));
                    pdialog.show();
                    new Handler().postDelayed(pdialog::dismissWithAnimation, 2500);
                }

            }
        }
    }

    /**
     * Builds the request from getPostParams and the form flags, then sends it to one of four
     * endpoints: edit, guardian post, room post or school post. PostCallback stops the loading
     * indicator started here.
     */
    private void postCalendar() {
        this.startLoading();
        Map<String, Object> mapParams = getPostParams();
        mapParams.put("userToken", DeviceInfo.getUserToken());
        // Question fields are sent only by non-guardian users, and only while the question panel
        // is visible. questionMode follows the share scope, and teacher-only wins over rooms.
        if (!DeviceInfo.isGuardian() && this.rlQuestionSelectType.getVisibility() == View.VISIBLE) {
            String mode;
            if (this.shareToTeacherOnly) {
                mode = "TEACHER";
            } else if (this.postToRoom) {
                mode = "CLASS";
            } else {
                mode = "SCHOOL_PUBLIC";
            }
            mapParams.put("questionMode", mode);
            mapParams.put("question", this.questionMap);
        }
        // Edits go to postEditCalendar with the schedule id; new share fields (publish,
        // pushNotify, mode, roomIds) are not added in this branch.
        if (this.editMode) {
            if (this.deleteQuestion) {
                mapParams.put("deleteQuestion", "1");
            }
            mapParams.put("scheduleId", this.currentCalendarModelTitle.getScheduleId());
            Client.API.postEditCalendar(mapParams)
                    .enqueue(new PostCallback(R.string.complete_edit, R.string.failed_edit, R.string.no_permission_update));
        } else {
            // Guardian posts carry only publish (1 teachers, 0 private) besides the common fields.
            if (DeviceInfo.getUserType().equals("GUARDIAN")) {
                mapParams.put("publish", this.publicShare);
                Client.API.postCalendar(mapParams).enqueue(new PostCallback(R.string.save_complete, R.string.upload_error));
            } else {
                if (this.cbNotification.isChecked()) {
                    mapParams.put("pushNotify", "1");
                }
                // mode=TEACHER and the room route are checked separately, so both apply when both
                // flags are set.
                if (this.shareToTeacherOnly) {
                    mapParams.put("mode", "TEACHER");
                }
                if (this.postToRoom) {
                    mapParams.put("roomIds", this.roomIdsPost);
                    Client.API.postRoomCalendar(mapParams).enqueue(new PostCallback(R.string.save_complete, R.string.upload_error));
                } else {
                    Client.API.postSchoolCalendar(mapParams).enqueue(new PostCallback(R.string.save_complete, R.string.upload_error));
                }
            }
        }
    }

    /**
     * Fields common to every post: start and finish times in epoch milliseconds, title and
     * contents. remindDate is added only for non-guardian users with the reminder box checked.
     */
    @NonNull
    private Map<String, Object> getPostParams() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("startTime", this.startDate.getTime());
        mapParams.put("finishTime", this.endDate.getTime());
        mapParams.put("title", Objects.requireNonNull(this.editTextTitle.getText()).toString());
        mapParams.put("contents", Objects.requireNonNull(this.editTextDetail.getText()).toString());
        if (this.cbReminder.isChecked() && !DeviceInfo.isGuardian()) {
            mapParams.put("remindDate", this.reminderDate);
        }
        return mapParams;
    }

    /**
     * Deletes the schedule being edited; in edit mode the delete menu item is the way to reach it.
     */
    private void postDeleteCalendar() {
        this.startLoading();
        PostCallback callback = new PostCallback(R.string.delete_complete, R.string.delete_error, R.string.no_permission_delete);
        Client.API.postDeleteCalendar(this.currentCalendarModelTitle.getScheduleId()).enqueue(callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only in edit mode; new schedules get an empty menu.
        if (this.editMode) {
            getMenuInflater().inflate(R.menu.delete, menu);
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Deleting asks for confirmation first; the dialog closes before the request starts.
        if (item.getItemId() == R.id.action_delete) {
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE).setTitleText(
                    getString(R.string.delete_schedule))
                    .setContentText(getString(R.string.confirm_delete_schedule))
                    .setConfirmText(getString(R.string.delete))
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        AddNewCalendarActivity.this.postDeleteCalendar();
                    }).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Changing the start time moves the end to one hour after the new start and shows the rest of
     * the form. Changing the end time changes only the end.
     */
    @Override
    public void onTimeSet(Calendar calendar) {
        if (this.currentButton == this.endTimeButton) {
            this.setEndDateAndTime(calendar.getTime());
        } else {
            this.setStartDateAndTime(calendar.getTime());
            this.checkAndResetEndDateTime();
            this.showRestOfForm();
        }
    }

    /**
     * Always sets the end to start + 3,600,000 ms; for example, a start at 10:00 gives an end at
     * 11:00. Any earlier end time is overwritten.
     */
    private void checkAndResetEndDateTime() {
        this.setEndDateAndTime(new Date(this.startDate.getTime() + 1000 * 60 * 60));
    }

    /**
     * Mirrors onTimeSet: a new start date also resets the end to one hour later.
     */
    @Override
    public void onDateSet(Calendar calendar) {
        if (this.currentButton == this.endDateButton) {
            this.setEndDateAndTime(calendar.getTime());
        } else {
            this.setStartDateAndTime(calendar.getTime());
            this.checkAndResetEndDateTime();
            this.showRestOfForm();
        }
    }

    /**
     * Stores the start and writes both its date and its 24-hour time into the form; a non-empty
     * start time field is what onResume and checkPostData check.
     */
    private void setStartDateAndTime(Date date) {
        this.startDate = date;
        this.editStartDate.setText(DeviceInfo.convertLongtoStringDate(this.startDate.getTime()));
        this.editStartTime.setText(DeviceInfo.convertLongTime24Hour(this.startDate.getTime()));
    }

    private void setEndDateAndTime(@NonNull Date date) {
        this.endDate = date;
        this.editEndDate.setText(DeviceInfo.convertLongtoStringDate(this.endDate.getTime()));
        this.editEndTime.setText(DeviceInfo.convertLongTime24Hour(this.endDate.getTime()));
    }

    /**
     * Reveals the details and end-time sections once a start is known. School options appear again
     * only for non-guardian users creating a new schedule.
     */
    private void showRestOfForm() {
        this.rlBody.setVisibility(View.VISIBLE);
        this.endTimeGroup.setVisibility(View.VISIBLE);
        if (!DeviceInfo.isGuardian() && !this.editMode) {
            this.rlForSchool.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return or recreation, a filled start time means the form had already been
        // expanded, so it is shown again.
        if (Objects.requireNonNull(this.editStartTime.getText()).length() > 0) {
            this.showRestOfForm();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only dates that were set are saved; null fields leave their key absent.
        if (this.startDate != null) {
            outState.putLong(START_DATE, this.startDate.getTime());
        }
        if (this.endDate != null) {
            outState.putLong(END_DATE, this.endDate.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getLong returns 0 for a missing key, so the > 0 checks skip dates that were never saved.
        long tempStart = savedInstanceState.getLong(START_DATE);
        if (tempStart > 0)
            this.startDate = new Date(tempStart);
        long tempEnd = savedInstanceState.getLong(END_DATE);
        if (tempEnd > 0)
            this.endDate = new Date(tempEnd);
    }

    /**
     * Unregisters from the EventBus, releases drawables under the root view and closes the cached
     * scope dialogs so they do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ViewRelease.unbindDrawables(this.root);
        if (this.shareTypeSelectionDialogForGuardian != null) {
            this.shareTypeSelectionDialogForGuardian.dismiss();
        }
        if (this.shareTypeSelectionDialogForTeacher != null) {
            this.shareTypeSelectionDialogForTeacher.dismiss();
        }
        System.gc();
    }

    /**
     * Shared result handler for create, edit and delete requests. It holds the success and failure
     * messages, plus an optional permission message that is shown only for HTTP error responses.
     */
    private class PostCallback implements Callback<ResponseBody> {
        final int successMsgId;
        final int failMsgId;
        final Integer permissionErrorMsgId;

        PostCallback(int successMsgId, int failMsgId) {
            this(successMsgId, failMsgId, null);
        }

        PostCallback(int successMsgId, int failMsgId, Integer permissionErrorMsgId) {
            this.successMsgId = successMsgId;
            this.failMsgId = failMsgId;
            this.permissionErrorMsgId = permissionErrorMsgId;
        }

        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
            AddNewCalendarActivity.this.stopLoading();
            // Only HTTP 200 counts as success. After 2.5 seconds the dialog closes, listeners are
            // told to reload, RESULT_OK is set and the screen finishes.
            if (response.code() == 200) {
                SweetAlertDialog pdialog = new SweetAlertDialog(AddNewCalendarActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                pdialog.setTitleText(AddNewCalendarActivity.this.getString(this.successMsgId));
                pdialog.show();
                new Handler().postDelayed(() -> {
                    pdialog.dismissWithAnimation();
                    EventBus.getDefault().post(new BusEventReloadData(true));
                    AddNewCalendarActivity.this.setResult(RESULT_OK);
                    AddNewCalendarActivity.this.finish();
                }, 2500);
            } else {
                this.showErrorDialog(true);
            }
        }

        /**
         * reason is true for a server error response and false for a transport failure; the
         * permission text is added only when reason is true and a message id was given.
         */
        private void showErrorDialog(boolean reason) {
            SweetAlertDialog pdialog = new SweetAlertDialog(AddNewCalendarActivity.this, SweetAlertDialog.ERROR_TYPE);
            pdialog.setTitleText(AddNewCalendarActivity.this.getString(this.failMsgId));
            if (reason && null != this.permissionErrorMsgId) {
                pdialog.setContentText(AddNewCalendarActivity.this.getString(this.permissionErrorMsgId));
            }
            pdialog.show();
            new Handler().postDelayed(pdialog::dismissWithAnimation, 2500);
        }

        @Override
        @EverythingIsNonNull
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            AddNewCalendarActivity.this.stopLoading();
            this.showErrorDialog(false);
        }
    }
}
