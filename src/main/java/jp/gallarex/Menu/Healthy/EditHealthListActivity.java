/*
 * Shows one category of a child's health records (sleep, body temperature, weight, height or
 * allergies), chosen by an integer page index in the launching intent, and lets the user add, edit
 * or delete entries. onCreate reads the index, builds the grid adapter and calls the matching
 * parse method, which fetches records through Client.API and appends them to the adapter. A grid
 * tap stores selectPosition (and, for sleep, selectedSleep) and opens a confirm dialog whose
 * buttons route to the per-category edit or delete request, while the add button opens an insert
 * dialog. Write callbacks report through showUpdateCompleted, which after three seconds calls
 * reloadData to clear the grid and fetch again, or through showUpdateFailed. Fields such as
 * postDate, selectPosition and the cached response models carry state from the dialogs to the
 * later network calls.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.AllergyModel;
import jp.gallarex.API.HealthModel.AllergyTitleModel;
import jp.gallarex.API.HealthModel.HeightModel;
import jp.gallarex.API.HealthModel.HeightModelTitle;
import jp.gallarex.API.HealthModel.SleepDataModel;
import jp.gallarex.API.HealthModel.SleepListModel;
import jp.gallarex.API.HealthModel.SleepModel;
import jp.gallarex.API.HealthModel.SleepTitleModel;
import jp.gallarex.API.HealthModel.WeightModel;
import jp.gallarex.API.HealthModel.WeightModelTitle;
import jp.gallarex.API.TemperatureModel.TemperatureModel;
import jp.gallarex.API.TemperatureModel.TemperatureModelTitle;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Healthy.Adapter.EditHealthListAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.SimpleTimePicker;

import okhttp3.ResponseBody;
import okhttp3.internal.annotations.EverythingIsNonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * startLoading, stopLoading and changeStatusBarColor are not declared in this class, so they come
 * from BaseAppCompatActivity or one of its supertypes.
 */
public class EditHealthListActivity extends BaseAppCompatActivity{

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.btnAddNew) CircleButton btnAddNew;

    /**
     * Created only in setGridViewAdapter, which onCreate calls only when the intent has extras;
     * the parse callbacks append to it and reloadData clears it.
     */
    private EditHealthListAdapter adapter;
    /**
     * Page index: 0 sleep, 1 temperature, 2 weight, 3 height, 4 allergies. A value outside 0 to 4
     * matches no case in any switch, so no title, fetch or dialog is chosen.
     */
    private int currentSelectPage;
    /**
     * Date string shown in the temperature, weight and height dialog titles and sent by their post
     * calls. It is reset to the current date on create and on each add press, set to the record's
     * date when editing, and set to the picked date by the change-date picker.
     */
    private String postDate;
    /**
     * Upper bound of the fetch window; each parse call turns it into a long with
     * convertStringToLong.
     */
    private String today;
    /**
     * Lower bound of the fetch window, taken from DeviceInfo.getCalculatedDate with an offset of
     * -360 from today.
     */
    private String dateAgo;

    /**
     * Last fetched responses per category. Edit and delete read the item at selectPosition from
     * these lists; reloadData nulls the current one before fetching again.
     */
    private TemperatureModel temperatureModel;
    private WeightModel weightModel;
    private HeightModel heightModel;
    private AllergyModel allergyModel;

    /**
     * Sleep entry being built or edited. Each pick replaces it with a new instance from a copyWith
     * method instead of changing it in place, so dialog listeners must read the field and not keep
     * a captured reference.
     */
    private SleepDataModel selectedSleep;
    /**
     * Flattened sleep entries in the same order the adapter received them, so a grid position
     * indexes straight into it. It is replaced only when a fetch yields at least one entry.
     */
    private List<SleepDataModel> sleepData;

    /**
     * Allergy names to post: the items checked in the multi-choice dialog plus an optional typed
     * name. It is reset each time the multi-choice dialog opens.
     */
    private List<String> selectAllergy;
    //from the selected current item
    private int selectPosition = 0;

    private static class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    }

    /**
     * Order matters here: views are bound after setContentView, and the title is set only after
     * setUpToolbar has installed the toolbar as the action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_healthy);
        ButterKnife.bind(this);

        // Must run before the switch below, because getSupportActionBar only returns the toolbar
        // after setSupportActionBar.
        setUpToolbar();
        setSwipRefresh();

        // Gives the add dialogs a date to show and send before the user picks one.
        postDate = DeviceInfo.getCurrentDate();
        today = DeviceInfo.getCalculatedDate("yyyy-MM-dd", 0);
        dateAgo = DeviceInfo.getCalculatedDate("yyyy-MM-dd", -360);

        // Without extras no adapter is built and nothing is fetched, and currentSelectPage keeps
        // its default of 0.
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            currentSelectPage = extras.getInt("currentSelectPage");
            // The adapter has to exist before the parse call, since the response callback appends
            // items to it.
            setGridViewAdapter(currentSelectPage);

            switch (currentSelectPage){
                case 0:
                    getSupportActionBar().setTitle(getString(R.string.sleeping_hours));
                    parseSleep();
                    break;
                case 1:
                    getSupportActionBar().setTitle(getString(R.string.body_temperature));
                    parseTemperature();
                    break;
                case 2:
                    getSupportActionBar().setTitle(getString(R.string.weight));
                    parseWeight();
                    break;
                case 3:
                    getSupportActionBar().setTitle(getString(R.string.height));
                    parseHeight();
                    break;
                case 4:
                    getSupportActionBar().setTitle(getString(R.string.allergies));
                    parseAllergy();
                    // The allergy page also refreshes the allergy categories that
                    // showAllergyInsertView later reads through DeviceInfo.getCustomizeCategories
                    // for the same type.
                    DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.ALLERGY);
                    break;
            }
        }
    }

    /**
     * The extra key must match the one onCreate reads; the page value decides the category shown.
     */
    public static Intent createIntent(Context context, int currentSelectPage) {
        Intent intent = new Intent(context, EditHealthListActivity.class);
        intent.putExtra("currentSelectPage", currentSelectPage);
        return intent;
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected, which finishes the activity.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE,R.color.BASE_PURPPLE,R.color.BASE_RED,R.color.BASE_BLUE);
        // Pull-to-refresh only starts reloadData; the spinner is turned off by
        // setRefreshing(false) in every parse callback, on both success and failure.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadData);
    }

    /**
     * The adapter gets the page index together with the activity. The click handler captures that
     * index, so both dialog routing and data lookup follow the page set here.
     */
    private void setGridViewAdapter(int currentSelectPage) {
        adapter = new EditHealthListAdapter(EditHealthListActivity.this, currentSelectPage);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored first because the edit and delete methods later index the cached lists with
            // it; this only works while grid positions match the list order given to the adapter.
            selectPosition = position;

            if (currentSelectPage == 0) {
                // With no sleep data loaded there is nothing to index, so the tap is ignored after
                // logging.
                if (sleepData == null || sleepData.size() <= 0) {
                    Log.e("SLEEP", "Cannot find item to edit");
                    return;
                }

                selectedSleep = sleepData.get(selectPosition);

                if (selectedSleep == null) {
                    Log.e("SLEEP", "Item to edit cannot be null");
                    return;
                }

                // An entry without childDataSleepId cannot be edited or deleted, since editSleep
                // needs that id. The toast text depends on whether the entry came from a teacher's
                // diary.
                boolean noEditionMode = CheckStringUtils.isEmpty(selectedSleep.childDataSleepId);

                if (noEditionMode) {

                    if (selectedSleep.isTeacherDiary) {
                        Toast.makeText(this, R.string.diary_no_edit_teacher, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.diary_no_edit, Toast.LENGTH_SHORT).show();
                    }

                    // Cleared so that no later dialog acts on an entry the user was told is not
                    // editable.
                    selectedSleep = null;
                    return;
                }
            }

            // The allergy page offers only delete, on the confirm button. Every other page puts
            // edit on the confirm button and delete on the neutral button.
            if (currentSelectPage == 4) {
                new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                        .setTitleText(toolbar.getTitle().toString())
                        .setContentText(getString(R.string.please_select))
                        .setConfirmText(getString(R.string.delete))
                        .setConfirmClickListener(dialog -> {
                            dialog.dismissWithAnimation();
                            postDeleteAllergy();
                        })
                        .show();

            } else {
                new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                        .setTitleText(toolbar.getTitle().toString())
                        .setContentText(getString(R.string.please_select))
                        .setConfirmText(getString(R.string.edit))
                        .setConfirmClickListener(dialog -> {
                            dialog.dismissWithAnimation();

                            // Edit dialogs open in edit mode, which prefills them from the entry
                            // at selectPosition, or from selectedSleep for sleep.
                            switch (currentSelectPage) {
                                case 0:
                                    showSleepInsertView(true);
                                    break;
                                case 1:
                                    showTemperatureInsertView(true);
                                    break;
                                case 2:
                                    showWeightInsertView(true);
                                    break;
                                case 3:
                                    showHeightInsertView(true);
                                    break;
                            }

                        })
                        .setNeutralText(getString(R.string.delete))
                        .setNeutralClickListener(dialog -> {
                            dialog.dismissWithAnimation();

                            // Each delete method reads its target from selectPosition or
                            // selectedSleep, which the tap above has already set.
                            switch (currentSelectPage) {
                                case 0:
                                    postDeleteSleep();
                                    break;
                                case 1:
                                    postDeleteTemperature();
                                    break;
                                case 2:
                                    postDeleteWeight();
                                    break;
                                case 3:
                                    postDeleteHeight();
                                    break;
                            }

                        })
                        .show();
            }

        });
    }

    /**
     * Add button. When DeviceInfo.checkIsDummy returns true, no dialog opens.
     */
    @OnClick(R.id.btnAddNew)
    public void btnAddNew(){
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        // Reset so that a date left behind by an earlier edit or date pick is not reused for a new
        // entry.
        postDate = DeviceInfo.getCurrentDate();
        switch (currentSelectPage){
            case 0:
                showSleepInsertView(false);
                break;
            case 1:
                showTemperatureInsertView(false);
                break;
            case 2:
                showWeightInsertView(false);
                break;
            case 3:
                showHeightInsertView(false);
                break;
            case 4:
                showAllergyInsertView();
                break;
        }
    }

    /**
     * In add mode the positive button works as a step-by-step form: each press opens the picker
     * for the first missing field (date, then sleep time, then awake time), and once all three are
     * set the next press posts. In edit mode a positive press saves at once through editSleep.
     */
    private void showSleepInsertView(boolean isEdit) {
        if (!isEdit) {
            // Add mode starts from an empty model; edit mode keeps the entry chosen by the grid
            // tap, and that entry must be present.
            selectedSleep = new SleepDataModel();
        } else if (selectedSleep == null) {
            Log.e("SLEEP", "selectedSleep cannot be null for editing");
            showUpdateFailed();
            return;
        }

        MaterialDialog.SingleButtonCallback onTimePickerFinished = (dialog, which) -> {
            if (isEdit) {
                dialog.dismiss();
                editSleep();
            } else {
                // Checked before the step pickers, so a press after the last pick submits instead
                // of opening another picker.
                if (selectedSleep.isInputComplete()) {
                    dialog.dismiss();
                    postSleep();
                    return;
                }

                // The dialog's root view, used to refresh the date and time labels after each
                // pick.
                ConstraintLayout customView = (ConstraintLayout) dialog.getCustomView();

                // Select date first
                if (!selectedSleep.hasDate()) {
                    // The date picker opens at the current time, since no date has been chosen
                    // yet.
                    new SimpleDatePicker(this, pickedDate -> {
                        // The copy is assigned back to the field so the next step and the label
                        // refresh both see the new date.
                        selectedSleep = SleepDataModel.copyWithNewDate(selectedSleep, pickedDate.getTimeInMillis());

                        // Show UI
                        if (customView != null) {
                            setSleepSelectedUI(customView);
                        }

                        // Update positive button text
                        setSleepPositiveButtonText(dialog);
                    }, new java.sql.Date(System.currentTimeMillis()) /* now */).show();
                }
                // Select sleep time second
                else if (!selectedSleep.hasSleepTime()) {
                    // The time picker starts from the chosen date's value, which ties the sleep
                    // time to that day.
                    new SimpleTimePicker(this, pickedTime -> {
                        selectedSleep = SleepDataModel.copyWithNewSleepTime(selectedSleep, pickedTime.getTimeInMillis());

                        if (customView != null) {
                            setSleepSelectedUI(customView);
                        }

                        setSleepPositiveButtonText(dialog);
                    }, selectedSleep.date).show();
                }
                // Select awake time last
                else if (!selectedSleep.hasAwakeTime()) {
                    // Same as the sleep time step, for the awake time; it runs only after both
                    // date and sleep time are set.
                    new SimpleTimePicker(this, pickedTime -> {
                        selectedSleep = SleepDataModel.copyWithNewAwakeTime(selectedSleep, pickedTime.getTimeInMillis());

                        if (customView != null) {
                            setSleepSelectedUI(customView);
                        }

                        setSleepPositiveButtonText(dialog);
                    }, selectedSleep.date).show();
                }
            }
        };

        // autoDismiss(false) keeps the dialog open between steps, which is why the negative button
        // has to dismiss it explicitly.
        MaterialDialog insertSleepDialog = new MaterialDialog.Builder(this)
                .title(R.string.sleep)
                .customView(R.layout.sleep_add_dialog_guardian, false)
                .autoDismiss(false)
                .onPositive(onTimePickerFinished)
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();

        // Set before showing, so the button names the first missing field, or reads OK when all
        // fields are present.
        setSleepPositiveButtonText(insertSleepDialog);

        // Cast to ConstraintLayout, so the root of sleep_add_dialog_guardian has to be one.
        ConstraintLayout view = (ConstraintLayout) insertSleepDialog.getCustomView();
        setSleepSelectedUI(view);

        //daySelector
        TextView postDate = view.findViewById(R.id.sleepPostDate);
        // Tapping the date label lets the user change the date directly, even after times are set.
        // The picker starts at the existing date or at now.
        postDate.setOnClickListener(v2 -> {
            Date initialDate = selectedSleep.hasDate() ?
                    new Date(selectedSleep.date) :
                    new Date(System.currentTimeMillis());

            new SimpleDatePicker(this, pickedDate -> {
                selectedSleep = SleepDataModel.copyWithNewDate(selectedSleep, pickedDate.getTimeInMillis());

                // Show UI
                if (v2 != null) {
                    // The label's parent is used as the container, so setSleepSelectedUI can find
                    // all the sibling labels by id.
                    setSleepSelectedUI((ViewGroup) v2.getParent());
                }

                // Set onClicks
                setTimePickerOnClicks(insertSleepDialog, view);

                // Update buttons
                setSleepPositiveButtonText(insertSleepDialog);
            }, initialDate).show();
        });

        //Sleep Time selector
        TextView sleepTime = view.findViewById(R.id.sleepTime);
        sleepTime.setOnClickListener(v3 -> {

            // Time labels ignore taps until a date exists, because the picker's starting time
            // comes from the date.
            if (!selectedSleep.hasDate()) {
                return;
            }

            // Starts from the existing sleep time when there is one, otherwise from the date.
            long initialTime = selectedSleep.hasSleepTime() ? selectedSleep.sleepTime : selectedSleep.date;
            new SimpleTimePicker(this, pickedTime -> {
                selectedSleep = SleepDataModel.copyWithNewSleepTime(selectedSleep,pickedTime.getTimeInMillis());

                if (v3 != null) {
                    setSleepSelectedUI((ViewGroup) v3.getParent());
                }

                setSleepPositiveButtonText(insertSleepDialog);
            }, initialTime).show();
        });

        //Awake Time selector
        TextView awakeTime = view.findViewById(R.id.awakeTime);
        awakeTime.setOnClickListener(v3 -> {

            if (!selectedSleep.hasDate()) {
                return;
            }

            // Same fallback as the sleep time label: the existing awake time, otherwise the date.
            long initialTime = selectedSleep.hasAwakeTime() ? selectedSleep.awakeTime : selectedSleep.date;
            new SimpleTimePicker(this, pickedTime -> {
                selectedSleep = SleepDataModel.copyWithNewAwakeTime(selectedSleep, pickedTime.getTimeInMillis());

                if (v3 != null) {
                    setSleepSelectedUI((ViewGroup) v3.getParent());
                }

                setSleepPositiveButtonText(insertSleepDialog);
            }, initialTime).show();
        });

        insertSleepDialog.show();
    }

    private void setTimePickerOnClicks(MaterialDialog insertSleepDialog, ConstraintLayout view) {
    }

    /**
     * Uses the same field order as the positive callback, so the label always names what the next
     * press will ask for. Example: with a date and sleep time set, it reads the awake time string.
     */
    private void setSleepPositiveButtonText(MaterialDialog insertSleepDialog) {
        if (selectedSleep == null) {
            return;
        }

        // The positive button is fetched again on each call, so this works both before the dialog
        // is shown and on a dialog that is already open.
        MDButton positiveButton = insertSleepDialog.getActionButton(DialogAction.POSITIVE);

        if (!selectedSleep.hasDate()) {
            positiveButton.setText(R.string.date);
        } else if (!selectedSleep.hasSleepTime()) {
            positiveButton.setText(R.string.sleep_time);
        } else if (!selectedSleep.hasAwakeTime()) {
            positiveButton.setText(R.string.awake_time);
        } else {
            positiveButton.setText(R.string.ok);
        }
    }

    /**
     * Refreshes the hint and the three value labels found under layout. A label missing from
     * layout is logged and skipped rather than failing.
     */
    @EverythingIsNonNull
    private void setSleepSelectedUI(ViewGroup layout) {
        if (selectedSleep == null) {
            Log.e("SLEEP", "Cannot set UI for null selectedSleep");
            return;
        }

        TextView hintTv = layout.findViewById(R.id.sleep_hint_text);
        TextView dateTv = layout.findViewById(R.id.sleepPostDate);
        TextView sleepTimeTv = layout.findViewById(R.id.sleepTime);
        TextView awakeTimeTv = layout.findViewById(R.id.awakeTime);

        // The hint names the next missing field and is hidden once all three are set.
        if (hintTv != null) {
            if (!selectedSleep.hasDate()) {
                hintTv.setText(R.string.sleep_date_hint);
            } else if (!selectedSleep.hasSleepTime()) {
                hintTv.setText(R.string.sleep_time_hint);
            } else if (!selectedSleep.hasAwakeTime()) {
                hintTv.setText(R.string.awake_time_hint);
            } else {
                hintTv.setText("");
                hintTv.setVisibility(View.GONE);
            }
        }

        // The label texts come from the model's string getters, so their formatting is decided in
        // SleepDataModel.
        if (dateTv != null) {
            dateTv.setText(selectedSleep.getDateString());
        } else {
            Log.e("SLEEP", "dateTv is null");
        }

        if (sleepTimeTv != null) {
            sleepTimeTv.setText(selectedSleep.getSleepTimeString());
        } else {
            Log.e("SLEEP", "sleepTimeTv is null");
        }

        if (awakeTimeTv != null) {
            awakeTimeTv.setText(selectedSleep.getAwakeTimeString());
        } else {
            Log.e("SLEEP", "awakeTimeTv is null");
        }
    }

    /**
     * Editing has no separate request: the typed value is posted through postTemperature, with
     * postDate set to the record's date and the current value prefilled.
     */
    private void showTemperatureInsertView(boolean isEdit) {
        String content = null;

        if (isEdit) {
            // Needs temperatureModel loaded and selectPosition inside its list, because both come
            // from the earlier fetch and grid tap.
            TemperatureModelTitle temp = temperatureModel.getList().get(selectPosition);
            postDate = DeviceInfo.convertLongtoStringDate(temp.getDate());
            content = temp.getTemperature();
        }

        new MaterialDialog.Builder(this)
                .title(getString(R.string.tempreature_c) + "\n" + postDate)
                .content(getString(R.string.input_only_number))
                .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("36.5", isEdit ? content : null, (dialog, input) ->{
                    String inputStr = input.toString();

                    // tempValidation returns either the input unchanged or a message. The
                    // comparison below treats an equal string as valid and shows any other
                    // returned string as the toast.
                    inputStr = CheckStringUtils.tempValidation(this,inputStr);

                    if(input.toString().equals(inputStr)) {
                        postTemperature(input.toString());
                    }else{
                        Toast.makeText(this, inputStr, Toast.LENGTH_SHORT).show();
                    }
                })
                .positiveText(android.R.string.ok)
                .neutralText(R.string.change_date)
                .onNeutral((dialog, which) -> new SimpleDatePicker(this, (pickedDate) -> {

                    // After a new date is picked the dialog reopens in add mode with that date in
                    // its title. The value typed before is not carried over.
                    postDate = DeviceInfo.convertDateToDate(pickedDate.getTime());
                    showTemperatureInsertView(false);
                }).show())
                .show();
    }


    /**
     * Same flow as temperature, but the input is only checked to be non-empty and a float by
     * CheckStringUtils.isFloatNum; the stored weight is turned into text with +"".
     */
    private void showWeightInsertView(boolean isEdit) {
        String content = null;

        if (isEdit) {
            WeightModelTitle temp = weightModel.getList().get(selectPosition);
            postDate = DeviceInfo.convertLongtoStringDate(temp.getDate());
            content = temp.getWeight()+"";
        }

        new MaterialDialog.Builder(this)
                .title(getString(R.string.weight_kg) + "\n" + postDate)
                .content(getString(R.string.input_only_number))
                .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("12.0", isEdit ? content : null, (dialog, input) -> {
                    if (!input.toString().isEmpty() && CheckStringUtils.isFloatNum(input.toString())) {
                        postWeight(input.toString());
                    } else {
                        Toast.makeText(this, getString(R.string.input_only_number), Toast.LENGTH_SHORT).show();
                    }

                })
                .positiveText(android.R.string.ok)
                .neutralText(getString(R.string.change_date))
                .onNeutral((dialog, which) -> new SimpleDatePicker(this, (pickedDate) -> {

                    // The picked date replaces postDate, and the dialog reopens in add mode so the
                    // title shows the new date.
                    postDate = DeviceInfo.convertDateToDate(pickedDate.getTime());
                    showWeightInsertView(false);
                }).show())
                .show();
    }

    /**
     * Same flow as weight: edit mode prefills from heightModel at selectPosition and sets postDate
     * to that record's date.
     */
    private void showHeightInsertView(boolean isEdit) {
        String content = null;

        if (isEdit) {
            HeightModelTitle temp= heightModel.getList().get(selectPosition);
            postDate = DeviceInfo.convertLongtoStringDate(temp.getDate());
            content = temp.getHeight()+"";
        }

        new MaterialDialog.Builder(this)
                .title(getString(R.string.height_cm) + "\n" + postDate)
                .content(getString(R.string.input_only_number))
                .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("96.2", isEdit ? content : null, (dialog, input) -> {

                    if (!input.toString().isEmpty() && CheckStringUtils.isFloatNum(input.toString())) {
                        postHeight(input.toString());
                    } else {
                        Toast.makeText(this, R.string.input_only_number, Toast.LENGTH_SHORT).show();
                    }
                })
                .positiveText(android.R.string.ok)
                .neutralText(R.string.change_date)
                .onNeutral((dialog, which) -> new SimpleDatePicker(this, (pickedDate) -> {
                    // The picked date replaces postDate, and the dialog reopens in add mode so the
                    // title shows the new date.
                    postDate = DeviceInfo.convertDateToDate(pickedDate.getTime());
                    showHeightInsertView(false);
                }).show())
                .show();
    }

    /**
     * The options are a copy of the allergy categories from DeviceInfo. selectAllergy is reset
     * here, so every open of this dialog starts a new set of names to post.
     */
    private void showAllergyInsertView() {
        List<String> allergyList = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ALLERGY,true));
        selectAllergy = new ArrayList<>();
        new MaterialDialog.Builder(this)
                .title(R.string.allergy)
                .items(allergyList)
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    // Pressing select with nothing checked only shows a toast; no request is sent.
                    if (which.length > 0) {
                        String othersText = getString(R.string.other);
                        // The "other" item is matched in both the current language and the
                        // opposite language, so either version of the category list leads to the
                        // free-text dialog.
                        String othersOppositeLangText = DeviceInfo.getOppositeString(this, R.string.other);

                        boolean showAllergyInputView = false;
                        for (int i = 0; i < which.length; i++) {
                            // text holds the labels of the checked items in the same order as
                            // which, so text[i] is the label of the i-th checked item.
                            String name = text[i].toString();
                            // The "other" item itself is never posted; it only sets the flag that
                            // opens the text input step.
                            if (name.equals(othersText) || name.equals(othersOppositeLangText)) {
                                showAllergyInputView = true;
                            } else {
                                selectAllergy.add(text[i].toString());
                            }
                        }

                        // When "other" was checked, posting waits until the typed name has been
                        // added; otherwise the checked names are posted right away.
                        if(showAllergyInputView){
                            showAllergyTextInputView();
                        }else {
                            postAllergyNow();
                        }
                    } else {
                        Toast.makeText(this, getText(R.string.please_insert), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                })
                .positiveText(R.string.select)
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Appends the typed name to the names already checked, then posts them all. Empty input shows
     * a toast and posts nothing.
     */
    private void showAllergyTextInputView(){
        new MaterialDialog.Builder(this)
                .title(R.string.allergy)
                .content(R.string.input_allergy)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.example_food), null, (dialog, input) -> {
                    if (!input.toString().isEmpty()) {
                        selectAllergy.add(input.toString());
                        postAllergyNow();
                    } else {
                        Toast.makeText(this, getString(R.string.input_value), Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    /**
     * Clearing the adapter first matters because the parse callbacks append with addItems; without
     * it a refresh would show every row twice.
     */
    private void reloadData() {
        if(adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        // Each cached model is nulled before its fetch, so a fetch that returns no items leaves it
        // null. Sleep keeps sleepData until a non-empty result replaces it.
        switch (currentSelectPage){
            case 0:
                parseSleep();
                break;
            case 1:
                temperatureModel = null;
                parseTemperature();
                break;
            case 2:
                weightModel = null;
                parseWeight();
                break;
            case 3:
                heightModel = null;
                parseHeight();
                break;
            case 4:
                allergyModel = null;
                parseAllergy();
                // The allergy page also refetches the categories used by the add dialog.
                DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.ALLERGY);
                break;
        }
    }

    /**
     * Fetches sleep records for the dateAgo to today window in "DESC" order, then flattens each
     * title's nested sleep list into SleepDataModel entries built from the title and the entry.
     */
    private void parseSleep() {
        startLoading();
        Client.API.sleepData(Integer.parseInt(DeviceInfo.getChildId()),
                            DeviceInfo.convertStringToLong(dateAgo),
                            DeviceInfo.convertStringToLong(today),
                            "DESC")
                .enqueue(new Callback<SleepModel>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<SleepModel> call, Response<SleepModel>response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);

                try {
                    // A null body returns without any dialog, and the grid stays empty after a
                    // reload.
                    SleepModel responded = response.body();

                    if (responded == null) {
                        return;
                    }

                    List<SleepTitleModel> titles = responded.getSleepTitleModel();
                    List<SleepDataModel> sleepList = new ArrayList<>();

                    // Null titles and null inner entries are skipped. Example: titles [A(2
                    // entries), null, B(1 entry)] give 3 SleepDataModel entries in that order.
                    for (int i = 0, len = titles.size(); i < len; i++) {
                        SleepTitleModel model = titles.get(i);

                        // Skip null entries
                        if (model == null) {
                            continue;
                        }

                        for (int j = 0, len2 = model.getSleepList().size(); j < len2; j++) {
                            SleepListModel dataModel = model.getSleepList().get(j);

                            if (dataModel != null) {
                                sleepList.add(new SleepDataModel(model, dataModel));

                            }
                        }
                    }

                    // An empty result shows no error and leaves sleepData as it was, while the
                    // adapter, if reloadData just cleared it, stays empty.
                    if (sleepList.size() > 0) {
                        sleepData = sleepList;
                        adapter.addItems(sleepData);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showRequestFailed();
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<SleepModel> call, Throwable t) {
                // A network failure only stops the spinners; no dialog tells the user.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts a new sleep entry for the child with the three millisecond values from selectedSleep.
     * Success leads to a reload through showUpdateCompleted.
     */
    private void postSleep() {
        if (selectedSleep == null) {
            Log.e("SLEEP", "selectedSleep cannot be null");
            showUpdateFailed();
            return;
        }

        startLoading();
        Client.API.postSleepData(
                Integer.parseInt(DeviceInfo.getChildId()),
                selectedSleep.date,
                selectedSleep.sleepTime,
                selectedSleep.awakeTime
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                stopLoading();

                if (response.isSuccessful()) {
                    showUpdateCompleted();
                } else {
                    showUpdateFailed();
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showUpdateFailed();
            }
        });
    }

    /**
     * Sends the edited values under the entry's childDataSleepId, which must be non-empty; entries
     * without one are already refused at the grid tap.
     */
    private void editSleep() {
        if (selectedSleep == null) {
            Log.e("SLEEP", "selectedSleep cannot be null");
            showUpdateFailed();
            return;
        }

        if (CheckStringUtils.isEmpty(selectedSleep.childDataSleepId)) {
            Log.e("SLEEP", "childDataSleepId cannot be empty");
            showUpdateFailed();
            return;
        }

        startLoading();

        Client.API.editSleepData(selectedSleep.childDataSleepId,
                selectedSleep.date,
                selectedSleep.sleepTime,
                selectedSleep.awakeTime
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                stopLoading();

                if (response.isSuccessful()) {
                    showUpdateCompleted();
                } else {
                    showUpdateFailed();
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showUpdateFailed();
            }
        });
    }

    /**
     * Identifies the entry by the child id, childDataSleepId and the entry's date.
     */
    private void postDeleteSleep() {
        if (selectedSleep == null) {
            Log.e("SLEEP", "selectedSleep cannot be null for delete operation");
            showUpdateFailed();
            return;
        }

        startLoading();
        Client.API.postDeleteSleep(Integer.parseInt(DeviceInfo.getChildId()),
                selectedSleep.childDataSleepId,
                selectedSleep.date)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * Fetches temperature records for the same window, with "DESC" and "MAX" as the last two query
     * arguments.
     */
    private void parseTemperature() {
        startLoading();
        Client.API.getTemperatureData(Integer.parseInt(DeviceInfo.getChildId()),
                            DeviceInfo.convertStringToLong(dateAgo),
                            DeviceInfo.convertStringToLong(today),
                            "DESC",
                            "MAX")
                .enqueue(new Callback<TemperatureModel>() {

            @Override
            @EverythingIsNonNull
            public void onResponse(Call<TemperatureModel> call, Response<TemperatureModel>response) {

                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);

                try {
                    // The body is not null-checked, so a null body throws inside the try and ends
                    // in the request-failed dialog. An empty list shows the same dialog.
                    if(response.body().getList().size()>0) {
                        temperatureModel = response.body();
                        adapter.addItems(temperatureModel.getList());
                        adapter.notifyDataSetChanged();
                    }else{
                        showRequestFailed();
                    }
                }catch (Exception e){
                    showRequestFailed();
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<TemperatureModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts a temperature for the date in postDate.
     */
    private void postTemperature(String temp) {

        startLoading();

        long date;
        // For today the current time in milliseconds is sent, so the reading keeps its time of
        // day; other days send the value convertStringToLong gives for the date string.
        if (DeviceInfo.isCurrentDate(postDate)) {
            date = DeviceInfo.getMillisecondsNow();
        } else {
            date = DeviceInfo.convertStringToLong(postDate);
        }

        Client.API.postTemperature(Integer.parseInt(DeviceInfo.getChildId()),
                                    date,
                                    temp)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {

                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                           showUpdateFailed();
                        }
                    }
                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * The record to delete is picked out by its date, not by an id, using the item at
     * selectPosition in temperatureModel.
     */
    private void postDeleteTemperature() {
        startLoading();

        TemperatureModelTitle className = temperatureModel.getList().get(selectPosition);

        Client.API.postDeleteTemperature(Integer.parseInt(DeviceInfo.getChildId()),
                                        className.getDate())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();

                    }
                });
    }

    /**
     * Fetches weight records for the window; a null body or an empty list shows the request-failed
     * dialog.
     */
    private void parseWeight() {

        startLoading();
        Client.API.weightData(Integer.parseInt(DeviceInfo.getChildId()),
                            DeviceInfo.convertStringToLong(dateAgo),
                            DeviceInfo.convertStringToLong(today),
                            "DESC")
                .enqueue(new Callback<WeightModel>() {

                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<WeightModel> call, Response<WeightModel>response) {

                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);

                        try {
                            if (response.body() != null && response.body().getList().size() > 0) {
                                weightModel = response.body();
                                adapter.addItems(weightModel.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showRequestFailed();
                            }
                        }catch (Exception e){
                            showRequestFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<WeightModel> call, Throwable t) {
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Unlike postTemperature, the date is always converted from postDate, with no current-time
     * case for today.
     */
    private void postWeight(String weight) {
        startLoading();

        Client.API.postWeight(Integer.parseInt(DeviceInfo.getChildId()),
                             DeviceInfo.convertStringToLong(postDate),
                        weight)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * Deletes by the date of the weight record at selectPosition, so temperatureModel's sibling
     * weightModel must still match the grid.
     */
    private void postDeleteWeight() {
        startLoading();

        WeightModelTitle className = weightModel.getList().get(selectPosition);

        Client.API.postDeleteWeight(Integer.parseInt(DeviceInfo.getChildId()),
                                  className.getDate())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * Fetches height records for the window and handles an empty or null body the same way as
     * weight.
     */
    private void parseHeight() {
        startLoading();

        Client.API.heightData(Integer.parseInt(DeviceInfo.getChildId()),
                            DeviceInfo.convertStringToLong(dateAgo),
                            DeviceInfo.convertStringToLong(today),
                            "DESC")
                .enqueue(new Callback<HeightModel>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<HeightModel> call, Response<HeightModel>response) {

                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);

                        try {
                            if (response.body() != null && response.body().getList().size() > 0) {
                                heightModel = response.body();
                                adapter.addItems(heightModel.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showRequestFailed();
                            }
                        }catch (Exception e){
                            showRequestFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<HeightModel> call, Throwable t) {
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends the typed height as a string together with the converted postDate.
     */
    private void postHeight(String height) {
        startLoading();

        Client.API.postHeight(Integer.parseInt(DeviceInfo.getChildId()),
                            DeviceInfo.convertStringToLong(postDate),
                height)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {

                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * Deletes by the date of the height record at selectPosition in heightModel.
     */
    private void postDeleteHeight() {
        startLoading();

        HeightModelTitle className = heightModel.getList().get(selectPosition);

        Client.API.postDeleteHeight(Integer.parseInt(DeviceInfo.getChildId()),
                                    className.getDate())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {

                        stopLoading();

                        if(response.isSuccessful()){
                            showUpdateCompleted();
                        }else{
                            showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();

                    }
                });
    }

    /**
     * Fetches the child's allergy list; no date window is sent.
     */
    private void parseAllergy(){
        startLoading();
        Client.API.allergyList(Integer.parseInt(DeviceInfo.getChildId()))
                .enqueue(new Callback<AllergyModel>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<AllergyModel> call, Response<AllergyModel>response) {
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);

                        try {
                            if (response.body() != null && response.body().getList().size() > 0) {
                                allergyModel = response.body();
                                adapter.addItems(allergyModel.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showRequestFailed();
                            }
                        }catch (Exception e){
                            showRequestFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<AllergyModel> call, Throwable t) {
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends one request per name, all queued at once, passing each request its index and the last
     * index.
     */
    private void postAllergyNow() {
        startLoading();

        for (int i = 0; i < selectAllergy.size(); i++) {
            postAllergy(selectAllergy.get(i).toString(), i, selectAllergy.size() - 1);
        }
    }

    /**
     * Only the callback whose index equals the last index stops loading and shows the result on a
     * successful response. Responses can arrive in any order, so that is the last-indexed request,
     * not necessarily the last to return; any failure in between stops loading and shows the
     * failure dialog.
     */
    private void postAllergy(String name, final int now, final int max){

        Client.API.postAllergy(Integer.parseInt(DeviceInfo.getChildId()), name)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {

                        if(now == max){
                         stopLoading();

                         if(response.isSuccessful()){
                            showUpdateCompleted();
                         }else{
                            showUpdateFailed();
                         }

                        }

                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * Deletes the allergy at selectPosition by its allergy id.
     */
    private void postDeleteAllergy(){
        startLoading();
        AllergyTitleModel allergyModelLower = allergyModel.getList().get(selectPosition);
        Client.API.deleteAllergy(Integer.parseInt(DeviceInfo.getChildId()), allergyModelLower.getAllergyId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>response) {
                        stopLoading();
                        if(response.isSuccessful()){
                        showUpdateCompleted();
                        }else{
                        showUpdateFailed();
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * The only path that refreshes the list after a write: after 3000 ms it dismisses the success
     * dialog and calls reloadData. The no-argument Handler posts to the looper of the calling
     * thread.
     */
    private void showUpdateCompleted(){
        final SweetAlertDialog createDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        createDialog.setTitleText(getString(R.string.update_completed));
        createDialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                createDialog.dismissWithAnimation();
                reloadData();
            }
        }, 3000);
    }

    /**
     * Dismissed after 3000 ms. No reload follows, so the grid keeps its current contents.
     */
    private void showUpdateFailed(){
        final SweetAlertDialog createDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        createDialog.setTitleText(getString(R.string.update_failed));
        createDialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                createDialog.dismissWithAnimation();
            }
        }, 3000);
    }

    /**
     * Used when reading fetched data fails or returns no items; it closes after 1000 ms.
     */
    private void showRequestFailed(){
        final SweetAlertDialog requestFailed = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        requestFailed.setTitleText(getString(R.string.request_fail));
        requestFailed.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                requestFailed.dismissWithAnimation();
            }
        }, 1000);
    }

    /**
     * The up arrow finishes the activity; super still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
