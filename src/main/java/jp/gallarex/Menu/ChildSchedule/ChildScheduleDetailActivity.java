/*
 * Shows one day's childcare reservation for the child from DeviceInfo.getChildId(), lets the user
 * switch attendance on or off, and edits start time, end time, pickup person and diary options,
 * posting every change through Client.API.postEditDailyReservation. The caller builds the intent
 * with createIntent; onCreate decodes its JSON extras into a working model, initData renders it,
 * and onCreateOptionsMenu uses checkEditExpDate to decide whether editing is offered. Toggling the
 * switch asks for confirmation, then posts attendance or walks through absence reason dialogs
 * before posting an absence, while edit mode posts the picker values. A success shows a dialog,
 * posts BusEventReloadChildScheduleData on EventBus and closes the screen after 2.5 seconds.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveDetailModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyResultListModel;
import jp.gallarex.API.MonthlyReserveListModel.OptionItemList;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DairyOptionAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadChildScheduleData;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CommonDialogs;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.SimpleTimePicker;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to the attendance switch and to SimpleTimePicker results itself, so both callbacks land
 * in this activity and share its fields.
 */
public class ChildScheduleDetailActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener,
        SimpleTimePicker.OnTimeSetListener {

    /**
     * Intent extra keys written by createIntent and read back in onCreate; both sides must use the
     * same keys.
     */
    public static final String EDIT_BEFORE_DAY = "EDIT_BEFORE_DAY";
    public static final String MONTHLY_RESERVE_DETAIL_MODEL = "MONTHLY_RESERVE_DETAIL_MODEL";
    public static final String DIARY_OPTION_MODEL = "DIARY_OPTION_MODEL";
    public static final String MONTHLY_RESERVE_RESULT = "MONTHLY_RESERVE_RESULT";
    public static final String CALL_FROM_RESERVE = "CALL_FROM_RESERVE";
    public static final String USED_PICK_PERSON = "USED_PICK_PERSON";

    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;
    @BindView(R.id.btnStartTime)
    Button btnStartTime;
    @BindView(R.id.btnEndTime)
    Button btnEndTime;
    @BindView(R.id.btnPickperson)
    Button btnPickperson;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlPickPerson)
    RelativeLayout rlPickPerson;

    /**
     * Model passed in by the caller; the toolbar title always reads its start time, so it must be
     * present even when the screen is opened from a result.
     */
    private MonthlyReserveDetailModel monthlyReserveDetailModel;
    /**
     * Working copy that drives the display and every post; it is the same object as
     * monthlyReserveDetailModel when callFromReserve is true, otherwise it is built from
     * monthlyResultListModel.
     */
    private MonthlyReserveDetailModel localMonthlyReserveDetailModel;
    private MonthlyResultListModel monthlyResultListModel;
    private boolean callFromReserve;
    /**
     * Times chosen in the pickers; initData seeds them from the working model and postUpdate sends
     * them.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Tells onTimeSet which button opened the picker: true for start time, false for end time.
     */
    private boolean callFromStartDate = true;
    private Menu menu;
    /**
     * Flipped by editActive; the edit menu item reads it to choose between entering edit mode and
     * asking to cancel it.
     */
    private boolean editMode = false;
    private DairyOptionAdapter adapter;
    private DiaryOptionModel diaryOptionModel;
    /**
     * Number of days ahead of today before which the edit item is hidden, as computed in
     * checkEditExpDate.
     */
    private int editBeforeDay;
    /**
     * When false, initData hides the whole pickup person row.
     */
    private boolean usePickupPerson;

    /**
     * Serializes the three models to JSON strings with GsonUtil, because onCreate reads them back
     * as strings and parses them with the same class types.
     */
    public static Intent createIntent(Context context, MonthlyReserveDetailModel model,
                                      DiaryOptionModel option,
                                      boolean callFromReserve,
                                      MonthlyResultListModel reserveResultModel,
                                      boolean usePickupPerson,
                                      int editBeforeDay) {
        Intent intent = new Intent(context, ChildScheduleDetailActivity.class);
        intent.putExtra(MONTHLY_RESERVE_DETAIL_MODEL, GsonUtil.toJson(model));
        intent.putExtra(DIARY_OPTION_MODEL, GsonUtil.toJson(option));
        intent.putExtra(MONTHLY_RESERVE_RESULT, GsonUtil.toJson(reserveResultModel));
        intent.putExtra(CALL_FROM_RESERVE, callFromReserve);
        intent.putExtra(USED_PICK_PERSON, usePickupPerson);
        intent.putExtra(EDIT_BEFORE_DAY, editBeforeDay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_reserve_detail);
        ButterKnife.bind(this);
        // Starts with an empty model so later calls have an object even before the extras are
        // read.
        localMonthlyReserveDetailModel = new MonthlyReserveDetailModel();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            monthlyReserveDetailModel = GsonUtil.fromJson(bundle.getString(MONTHLY_RESERVE_DETAIL_MODEL), MonthlyReserveDetailModel.class);
            diaryOptionModel = GsonUtil.fromJson(bundle.getString(DIARY_OPTION_MODEL), DiaryOptionModel.class);
            monthlyResultListModel = GsonUtil.fromJson(bundle.getString(MONTHLY_RESERVE_RESULT), MonthlyResultListModel.class);
            // A missing CALL_FROM_RESERVE extra counts as true, so the reservation model is used
            // directly.
            callFromReserve = bundle.getBoolean(CALL_FROM_RESERVE, true);
            usePickupPerson = bundle.getBoolean(USED_PICK_PERSON);
            editBeforeDay = bundle.getInt(EDIT_BEFORE_DAY);
            if (callFromReserve) {
                localMonthlyReserveDetailModel = monthlyReserveDetailModel;
            } else {
                // When opened from a result, the result's times, attendance status, pickup person,
                // reserve id, absent reason and option list are copied into a fresh model, so the
                // rest of the screen can treat both sources alike.
                MonthlyReserveDetailModel model = new MonthlyReserveDetailModel();
                model.setStartTime(monthlyResultListModel.getStartTime());
                model.setEndTime(monthlyResultListModel.getEndTime());
                model.setStatusAttendance(monthlyResultListModel.getStatusAttendance());
                model.setPickupPerson(monthlyResultListModel.getPickupPerson());
                model.setChildcareReserveId(monthlyResultListModel.getChildcareReserveId());
                model.setAbsentReason(monthlyResultListModel.getAbsentReason());
                model.setOptionItemList(monthlyResultListModel.getOptionItemResultList());
                localMonthlyReserveDetailModel = model;
            }

            if (!callFromReserve) {
                // Results cannot be switched between attending and absent, so the switch is
                // locked.
                switchBtn.setEnabled(false);
            }
            setUpToolbar();
            initData();
        }

        // Buttons stay disabled until editActive enables them; resetListener runs after initData
        // so that the setChecked(false) inside initData does not fire the confirmation dialog.
        disableEdit();
        resetListener();
    }

    private void disableEdit() {
        btnStartTime.setEnabled(false);
        btnEndTime.setEnabled(false);
        btnPickperson.setEnabled(false);
    }

    private void enableEdit() {
        btnStartTime.setEnabled(true);
        btnEndTime.setEnabled(true);
        btnPickperson.setEnabled(true);
    }

    /**
     * Attaches the switch listener and then syncs the empty overlay with the switch: unchecked
     * shows rlEmptyView over the details, checked hides it.
     */
    private void resetListener() {
        switchBtn.setOnCheckedChangeListener(this);
        if (switchBtn.isChecked()) {
            rlEmptyView.setVisibility(View.GONE);
        } else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setUpToolbar() {
        // The toolbar title is the date and weekday of monthlyReserveDetailModel's start time as
        // formatted by DeviceInfo.convertLongtoDateAndDay.
        toolbar.setTitle(DeviceInfo.convertLongtoDateAndDay(monthlyReserveDetailModel.getStartTime()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Re-renders from the working model, which also resets startDate, endDate and the button
     * texts, dropping any unsaved picker changes.
     */
    private void reloadData() {
        initData();
    }

    /**
     * Renders the working model: absence from a reservation shows only the empty overlay;
     * otherwise times, pickup person and the diary option list are filled in.
     */
    private void initData() {
        // Status 0 is the absent state posted by postAbsent, so the switch is shown off and
        // nothing else is drawn.
        if (callFromReserve && localMonthlyReserveDetailModel.getStatusAttendance() == 0) {
            switchBtn.setChecked(false);
            rlEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        rlEmptyView.setVisibility(View.GONE);

        startDate = DeviceInfo.convertLongToDate(localMonthlyReserveDetailModel.getStartTime());
        endDate = DeviceInfo.convertLongToDate(localMonthlyReserveDetailModel.getEndTime());

        // A start or end time of 0 or less shows "--:--" instead of a formatted 24 hour time.
        if (localMonthlyReserveDetailModel.getStartTime() > 0) {
            btnStartTime.setText(DeviceInfo.convertLongTime24Hour(localMonthlyReserveDetailModel.getStartTime()));
        } else {
            btnStartTime.setText("--:--");
        }

        if (localMonthlyReserveDetailModel.getEndTime() > 0) {
            btnEndTime.setText(DeviceInfo.convertLongTime24Hour(localMonthlyReserveDetailModel.getEndTime()));
        } else {
            btnEndTime.setText("--:--");
        }

        if (!usePickupPerson) {
            rlPickPerson.setVisibility(View.GONE);
        } else {
            // An empty pickup person shows the R.string.unregist text; note that postUpdate later
            // sends the button text as is.
            if (CheckStringUtils.isEmpty(localMonthlyReserveDetailModel.getPickupPerson())) {
                btnPickperson.setText(getText(R.string.unregist));
            } else {
                btnPickperson.setText(localMonthlyReserveDetailModel.getPickupPerson());
            }
        }

        // Options are shown only when the school's custom setting enables diary options and an
        // option model was passed in.
        if (!DeviceInfo.getCustomSettingOption().diaryOptionEnabled() || diaryOptionModel == null) {
            return;
        }

        // setGridViewAdapter reads this list without a null check, so a missing list must stop
        // rendering here.
        if (localMonthlyReserveDetailModel.getOptionItemList() == null) {
            return;
        }

        // Add options from the reservation that the school's option list does not contain
        for (int i = 0; i < localMonthlyReserveDetailModel.getOptionItemList().size(); i++) {
            OptionItemList result = localMonthlyReserveDetailModel.getOptionItemList().get(i);
            DiaryOptionDetailModel ResultDiaryOption = new DiaryOptionDetailModel();
            ResultDiaryOption.diaryOptionId = result.getDiaryOptionId();
            ResultDiaryOption.title = result.getTitle();
            ResultDiaryOption.contents = result.getContents();

            boolean isExists = false;

            for (DiaryOptionDetailModel option : diaryOptionModel.list) {
                if (option.diaryOptionId.equals(result.getDiaryOptionId().toString())) {
                    isExists = true;
                    break;
                }
            }

            if (!isExists) {
                diaryOptionModel.list.add(ResultDiaryOption);
            }
        }

        setGridViewAdapter(diaryOptionModel);
        listview.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a selection map keyed by option id holding "1" for options present in the reservation
     * and "0" for the rest; for list A, B, D and reservation B, D the map is A:"0", B:"1", D:"1".
     */
    private void setGridViewAdapter(DiaryOptionModel diaryOptionModel) {
        // Requires a non-null option list on the working model, which initData has checked before
        // calling here.
        adapter = new DairyOptionAdapter(this, true, localMonthlyReserveDetailModel);
        adapter.addItems(diaryOptionModel.list);

        Map<String, String> selectOption = new HashMap<>();

        for (DiaryOptionDetailModel intsideOption : diaryOptionModel.list) {
            selectOption.put(intsideOption.diaryOptionId, "0");

            for (int i = 0; i < localMonthlyReserveDetailModel.getOptionItemList().size(); i++) {
                OptionItemList result = localMonthlyReserveDetailModel.getOptionItemList().get(i);
                if (intsideOption.diaryOptionId.equals(result.diaryOptionId)) {
                    selectOption.put(intsideOption.diaryOptionId, "1");
                }
            }
        }
        listview.setAdapter(adapter);
        // The map is assigned after setAdapter, so notifyDataSetChanged is needed to redraw the
        // rows with their selection state.
        adapter.selectDiaryOption = selectOption;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnStartTime)
    public void onClickbtnStartTime() {
        callFromStartDate = true;
        // The picker reports back through onTimeSet on this activity, and callFromStartDate set
        // just above decides which time it updates.
        SimpleTimePicker propTimeSetListener = new SimpleTimePicker(this, this, startDate);
        propTimeSetListener.show();
    }

    @OnClick(R.id.btnEndTime)
    public void onClickbtnEndTime() {
        callFromStartDate = false;
        SimpleTimePicker propTimeSetListener = new SimpleTimePicker(this, this, startDate);
        propTimeSetListener.show();

    }

    /**
     * Inflates a fixed pickup person menu; choosing the R.string.other entry opens a text input,
     * and any other entry is written to the button and stored with DeviceInfo.setPickPerson for
     * later screens.
     */
    @OnClick(R.id.btnPickperson)
    public void onClickbtnPickperson() {
        PopupMenu popup = new PopupMenu(this, btnPickperson);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals(getString(R.string.other))) {
                    showOtherPickPerson();
                } else {
                    btnPickperson.setText("" + item.getTitle());
                    DeviceInfo.setPickPerson("" + item.getTitle());
                }
                return true;
            }
        });
        popup.show();
    }

    @OnClick(R.id.btnSubmit)
    public void onClickbtnSubmit() {
        postUpdate();
    }

    /**
     * Free text pickup person input, prefilled with the last stored value from
     * DeviceInfo.getPickPerson and hinting with R.string.father; the entry updates both the button
     * and the stored value.
     */
    private void showOtherPickPerson() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.pick_up_person))
                .content(R.string.input_pic_up_person)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.father), DeviceInfo.getPickPerson(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        btnPickperson.setText(input.toString());
                        DeviceInfo.setPickPerson(input.toString());
                    }
                }).show();
    }

    /**
     * Runs on every user toggle: cancel puts the switch back, confirm posts attendance when turned
     * on or asks for an absence reason when turned off.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        new SweetAlertDialog(ChildScheduleDetailActivity.this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.confirm))
                .setContentText(getString(R.string.sure_to_submit))
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The listener is detached before reverting the switch so the revert does
                        // not reopen this dialog; resetListener reattaches it after one second and
                        // resyncs the overlay.
                        switchBtn.setOnCheckedChangeListener(null);
                        switchBtn.setChecked(!isChecked);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                resetListener();
                            }

                        }, 1000L);
                    }
                })
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (isChecked) {
                            postActiveAttendance();
                        } else {
                            selectAbsentReason();
                        }
                    }
                }).show();
    }

    /**
     * Lists absence reasons from the school's ABSENT_REASON categories; autoDismiss and cancelable
     * are off, so the dialog closes only through the cancel button or a selection, each of which
     * dismisses it by hand.
     */
    private void selectAbsentReason() {
        ArrayList<String> items = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true));
        new MaterialDialog.Builder(this)
                .title(R.string.reason_absence)
                .items(items)
                .autoDismiss(false)
                .alwaysCallSingleChoiceCallback()
                .cancelable(false)
                .negativeText(android.R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Cancelling means the user did not go absent, so the switch goes back to
                        // checked with the listener detached, and it is reattached after 500 ms.
                        switchBtn.setOnCheckedChangeListener(null);
                        switchBtn.setChecked(true);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetListener();
                            }
                        }, 500L);
                    }
                })
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        dialog.dismiss();
                        // The R.string.other_write_reson entry asks for free text, the fixed
                        // suspension label opens the suspension reason dialog whose reason and
                        // type are passed on, and any other reason is confirmed with an empty
                        // suspension reason and type NONE.
                        if (text.equals(getString(R.string.other_write_reson))) {
                            showTextInput();
                        } else if (text.equals("出席停止(感染症等)")) {
                            CommonDialogs.newSuspensionReasonDialog(itemView.getContext(),
                                    (reason, customizeType) -> showAbsentConfirmDialog(text.toString(), reason.toString(), customizeType));
                        } else {
                            showAbsentConfirmDialog(text.toString(), "", DeviceInfo.SchoolCustomizeType.NONE);
                        }
                        return true;
                    }
                })
                .show();
    }

    /**
     * Free text absence reason; empty input only shows a toast and posts nothing.
     */
    private void showTextInput() {
        new MaterialDialog.Builder(this)
                .title(R.string.absent)
                .autoDismiss(false)
                .content(R.string.prompt_reason_absence)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (CheckStringUtils.isNotEmpty(input.toString())) {
                            showAbsentConfirmDialog(input.toString(), "", DeviceInfo.SchoolCustomizeType.NONE);
                        } else {
                            Toast.makeText(ChildScheduleDetailActivity.this, getString(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    private void showAbsentConfirmDialog(final String absentReason, final String suspensionReason,
                                         final DeviceInfo.SchoolCustomizeType suspensionReasonType) {
        // For a dummy account nothing is shown or posted, and the switch is left unchecked.
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        // For the suspension label the body text comes from DeviceInfo.suspensionReasonText;
        // otherwise it reads the R.string.reason label, a colon and the chosen reason.
        String contentText = absentReason.equals("出席停止(感染症等)")
                ? DeviceInfo.suspensionReasonText(suspensionReason, false)
                : getResources().getString(R.string.reason) + ": " + absentReason;

        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getResources().getString(R.string.absent))
                .setContentText(contentText)
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        postAbsent(absentReason, suspensionReason, suspensionReasonType);
                    }
                })
                .setCancelClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // Declining the absence restores the switch to checked without
                                // re-triggering the listener, then reattaches it after one second.
                                switchBtn.setOnCheckedChangeListener(null);
                                switchBtn.setChecked(true);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        resetListener();
                                    }
                                }, 1000L);
                            }
                        })
                .show();

    }

    /**
     * Needs menu, which is set only in onCreateOptionsMenu; toggles editMode, enabling the buttons
     * and showing btnSubmit when entering edit mode and hiding btnSubmit when leaving it, while
     * the menu title switches between cancel and edit.
     */
    private void editActive() {
        MenuItem item = menu.findItem(R.id.action_update);
        editMode = !editMode;
        if (editMode) {
            enableEdit();
            item.setTitle(getString(R.string.cancel));
            btnSubmit.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.previewMode = false;
            }
        } else {
            item.setTitle(getString(R.string.edit));
            btnSubmit.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.previewMode = false;
            }
        }
    }

    /**
     * Asks before leaving edit mode; on confirm it toggles editMode off, disables the buttons and
     * re-renders from the working model so picker and pickup changes on screen are reset.
     */
    private void showCancelEditDialog() {

        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.confirm))
                .setContentText(getString(R.string.cancel_edit))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        editActive();
                        disableEdit();
                        reloadData();
                    }
                }).show();
    }

    @Override
    public void onTimeSet(Calendar calendar) {
        Date dateSelected = calendar.getTime();

        // Only the date field picked by callFromStartDate is replaced; the other keeps its earlier
        // value.
        if (callFromStartDate) {
            startDate = dateSelected;
            btnStartTime.setText(DeviceInfo.convertDateTo24HrTime(dateSelected));
        } else {
            endDate = dateSelected;
            btnEndTime.setText(DeviceInfo.convertDateTo24HrTime(dateSelected));
        }

    }

    /**
     * Posts the edited attendance with statusAttendance 1, the picker times, the pickup person
     * shown on the button and the ids of the options marked "1" in the adapter's selection map.
     */
    private void postUpdate() {
        startLoading();

        Map<String, Object> postModel = new HashMap<>();
        postModel.put("targetDate", localMonthlyReserveDetailModel.getStartTime());
        postModel.put("startTime", DeviceInfo.convertDateLong(startDate));
        postModel.put("endTime", DeviceInfo.convertDateLong(endDate));
        postModel.put("statusAttendance", 1);
        postModel.put("childId", DeviceInfo.getChildId());
        postModel.put("childcareReserveId", localMonthlyReserveDetailModel.getChildcareReserveId());
        postModel.put("pickupPerson", btnPickperson.getText().toString());

        ArrayList<String> notePostModel = new ArrayList<>();
        if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled() && diaryOptionModel != null && adapter != null) {
            // Walks the first selectDiaryOption.size() entries of the option list and keeps the
            // ids whose map value is "1"; an id missing from the map is skipped.
            for (int i = 0; i < adapter.selectDiaryOption.size(); i++) {
                DiaryOptionDetailModel item = diaryOptionModel.list.get(i);
                if (adapter.selectDiaryOption.get(item.diaryOptionId) != null
                        && adapter.selectDiaryOption.get(item.diaryOptionId).equals("1")) {
                    notePostModel.add(item.diaryOptionId);
                }
            }
        }

        Call<ResponseBody> call = Client.API.postEditDailyReservation(postModel, notePostModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> theCall, Response<ResponseBody> response) {
                stopLoading();
                // Only HTTP 200 counts as success; any other code, including other 2xx codes,
                // shows the failure dialog.
                if (response.code() == 200) {
                    postCompleted(getString(R.string.post_complete), DeviceInfo.SchoolCustomizeType.NONE);
                } else {
                    postFaild(getString(R.string.post_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> theCall, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.post_failed));
            }
        });
    }

    /**
     * Posts attendance for a switch turned on, reusing the stored start and end times rather than
     * the pickers.
     */
    private void postActiveAttendance() {
        startLoading();
        Map<String, Object> postModel = new HashMap<>();
        postModel.put("targetDate", localMonthlyReserveDetailModel.getStartTime());
        postModel.put("startTime", localMonthlyReserveDetailModel.getStartTime());
        postModel.put("endTime", localMonthlyReserveDetailModel.getEndTime());
        postModel.put("statusAttendance", 1);
        postModel.put("childId", DeviceInfo.getChildId());
        postModel.put("childcareReserveId", localMonthlyReserveDetailModel.getChildcareReserveId());

        // Falls back to the pickup person last stored with DeviceInfo.setPickPerson when the
        // reservation has none.
        if (CheckStringUtils.isEmpty(localMonthlyReserveDetailModel.getPickupPerson())) {
            postModel.put("pickupPerson", DeviceInfo.getPickPerson());
        } else {
            postModel.put("pickupPerson", localMonthlyReserveDetailModel.getPickupPerson());
        }


        ArrayList<String> notePostModel = new ArrayList<>();
        // Resends the reservation's own option ids unchanged, so turning attendance on keeps the
        // options already booked.
        if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled() && diaryOptionModel != null) {
            if (localMonthlyReserveDetailModel.getOptionItemList() != null)
                for (int i = 0; i < localMonthlyReserveDetailModel.getOptionItemList().size(); i++) {
                    OptionItemList item = localMonthlyReserveDetailModel.getOptionItemList().get(i);
                    notePostModel.add(item.getDiaryOptionId());

                }
        }

        Call<ResponseBody> call = Client.API.postEditDailyReservation(postModel, notePostModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> theCall, Response<ResponseBody> response) {
                stopLoading();
                if (response.code() == 200) {
                    postCompleted(getString(R.string.post_complete), DeviceInfo.SchoolCustomizeType.NONE);
                } else {
                    postFaild(getString(R.string.post_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> theCall, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.post_failed));
            }
        });
    }


    /**
     * Posts an absence with statusAttendance 0, the absence reason text and the suspension reason,
     * which is empty unless the suspension label was chosen.
     */
    private void postAbsent(final String absentReason, final String suspensionReason, final DeviceInfo.SchoolCustomizeType suspensionReasonType) {
        startLoading();
        Map<String, Object> postModel = new HashMap<>();
        postModel.put("targetDate", localMonthlyReserveDetailModel.getStartTime());
        postModel.put("startTime", localMonthlyReserveDetailModel.getStartTime());
        postModel.put("endTime", localMonthlyReserveDetailModel.getEndTime());
        postModel.put("statusAttendance", 0);
        postModel.put("absentReason", absentReason);
        postModel.put("suspensionReason", suspensionReason);
        postModel.put("childId", DeviceInfo.getChildId());
        postModel.put("childcareReserveId", localMonthlyReserveDetailModel.getChildcareReserveId());
        if (CheckStringUtils.isEmpty(localMonthlyReserveDetailModel.getPickupPerson())) {
            postModel.put("pickupPerson", DeviceInfo.getPickPerson());
        } else {
            postModel.put("pickupPerson", localMonthlyReserveDetailModel.getPickupPerson());
        }


        ArrayList<String> notePostModel = new ArrayList<>();
        if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled() && diaryOptionModel != null) {
            if (localMonthlyReserveDetailModel.getOptionItemList() != null)
                for (int i = 0; i < localMonthlyReserveDetailModel.getOptionItemList().size(); i++) {
                    OptionItemList item = localMonthlyReserveDetailModel.getOptionItemList().get(i);
                    notePostModel.add(item.getDiaryOptionId());
                }
        }

        Call<ResponseBody> call = Client.API.postEditDailyReservation(postModel, notePostModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> theCall, Response<ResponseBody> response) {
                stopLoading();
                if (response.code() == 200) {
                    // The suspension type is handed on so postCompleted can show the documents
                    // warning instead of the plain success dialog.
                    postCompleted(getString(R.string.post_complete), suspensionReasonType);
                } else {
                    postFaild(getString(R.string.post_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> theCall, Throwable t) {
                stopLoading();
                postFaild(getString(R.string.post_failed));
            }
        });
    }

    /**
     * Shows either the documents warning for the given suspension type or a success dialog titled
     * with message, then after 2500 ms dismisses it, asks listeners to reload the schedule and
     * closes the activity.
     */
    private void postCompleted(String message, DeviceInfo.SchoolCustomizeType suspensionReasonType) {
        final SweetAlertDialog dialog;
        boolean requiresDocumentsDialog = CommonDialogs.requiresDocumentsDialog(suspensionReasonType);
        if (requiresDocumentsDialog) {
            dialog = CommonDialogs.newSuspensionReasonDocumentWarningDialog(this, suspensionReasonType);
        } else {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        }

        // The documents warning keeps its own title; only the success dialog gets message.
        if (!requiresDocumentsDialog) {
            dialog.setTitleText(message);
        }

        if (dialog != null) {
            dialog.show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismissWithAnimation();
                }
                EventBus.getDefault().post(new BusEventReloadChildScheduleData(true));
                finish();
            }
        }, 2500);
    }

    /**
     * Error dialog that closes itself after 2500 ms; the activity stays open so the user can try
     * again.
     */
    private void postFaild(String message) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(message);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        // Kept for editActive, which retitles the edit item.
        this.menu = menu;

        checkEditExpDate(menu.findItem(R.id.action_update));

        return true;
    }

    /**
     * Hides the edit item and locks the switch for a date before today or before the editBeforeDay
     * limit, and also hides the item for an absent day or a result.
     */
    private void checkEditExpDate(MenuItem item) {
        Date currentDate = Calendar.getInstance().getTime();
        Date selectedDate = DeviceInfo.convertLongToDate(localMonthlyReserveDetailModel.getStartTime());

        // A date earlier in the current day still counts as today, since isSameDate keeps it out
        // of this branch.
        if (selectedDate.before(currentDate) && !DeviceInfo.isSameDate(selectedDate, currentDate)) {
            item.setVisible(false);
            switchBtn.setEnabled(false);
        } else {
            SimpleDateFormat curYearMonthFormat = new SimpleDateFormat("yyyyMM");
            SimpleDateFormat curDayFormat = new SimpleDateFormat("dd");

            // Editing is allowed only from editBeforeDay days after today
            String curYearMonthStr = curYearMonthFormat.format(currentDate);
            // The limit is built as the current year and month followed by today's day plus
            // editBeforeDay; on the 10th with editBeforeDay 3 the string ends in 13 and is parsed
            // by DeviceInfo.createDateFromStringNoTimeZone.
            int itemDay = Integer.parseInt(curDayFormat.format(currentDate)) + editBeforeDay;
            Date compareDate = DeviceInfo.createDateFromStringNoTimeZone(curYearMonthStr + itemDay);
            if (selectedDate.before(compareDate)) {
                item.setVisible(false);
                switchBtn.setEnabled(false);
            } else {
                item.setVisible(true);
            }

            // Only the edit item is hidden here; the switch keeps whatever state the branches
            // above and onCreate gave it.
            if (localMonthlyReserveDetailModel.getStatusAttendance() == 0 || !callFromReserve) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_update) {
            // While editing, the same item acts as cancel and asks for confirmation; otherwise it
            // enters edit mode.
            if (editMode) {
                showCancelEditDialog();
            } else {
                editActive();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
