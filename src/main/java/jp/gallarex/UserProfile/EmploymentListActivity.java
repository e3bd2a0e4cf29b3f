/*
 * Shows a profile model's position, job type, work type and qualifications in fields that respond
 * to taps only in edit mode. The toolbar's update item toggles editModeActive. Turning edit mode
 * off asks whether to post. Confirm sends every field with teacherProfileEdit and shows a success
 * dialog, then finishes after 2.5 s, or shows a warning and stays open. Cancel finishes without
 * posting. The qualifies list is the working copy: the qualification dialog toggles entries in it,
 * and the field shows it as joined labels.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.API.MyProfileModel.QualifiesTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher's employment: position, job type, work type and qualifications. Like the mail, phone
 * and address lists, the edit item switches to edit mode, and leaving it offers to post
 * everything with teacherProfileEdit.
 */
public class EmploymentListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the serialized MyProfileModel; onCreate reads it back with the same
     * key.
     */
    public static final String MODEL = "MODEL";

    /**
     * Server keys of the qualifications, labelled in EmploymentDetailAdapter.
     */
    private static final String[] QUALIFIED_KEYS = {"Childminder", "Childcare_teacher", "Child_care",
            "Home_breeding_caregivers", "Nurse", "Health_nurse", "School_teacher", "Nursing_teacher",
            "Kindergarten_teacher", "Cook", "Dietician", "Other"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.positionEditText)
    MaterialEditText positionEditText;
    @BindView(R.id.jobTypeEditText)
    MaterialEditText jobTypeEditText;
    @BindView(R.id.workTypeEditText)
    MaterialEditText workTypeEditText;
    @BindView(R.id.cerEditText)
    MaterialEditText cerEditText;

    /**
     * Read once from the intent; postData takes only the userId from it, and reads the other
     * values from the fields and qualifies.
     */
    private MyProfileModel myProfileModel;
    /**
     * Starts false, so the fields are read-only until the update item is tapped.
     */
    private boolean editModeActive = false;
    /**
     * A separate list filled from the model, so toggling qualifications never changes the model's
     * own list.
     */
    private List<QualifiesTitleModel> qualifies = new ArrayList<>();
    /**
     * Built in onCreate over the teacherCer array; its row positions index that same array in
     * cerEditText.
     */
    private EmploymentDetailAdapter adapter;

    public static void startActivity(Activity activity, MyProfileModel model) {
        Intent intent = new Intent(activity, EmploymentListActivity.class);
        intent.putExtra(MODEL, model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment_list);
        ButterKnife.bind(this);
        setUpToolbar();
        // The model's qualifies are copied only when non-null; otherwise the working list stays
        // empty.
        myProfileModel = (MyProfileModel) getIntent().getSerializableExtra(MODEL);
        if (myProfileModel.getQualifies() != null) {
            qualifies.addAll(myProfileModel.getQualifies());
        }
        positionEditText.setText(myProfileModel.getPosition());
        jobTypeEditText.setText(myProfileModel.getJobType());
        workTypeEditText.setText(myProfileModel.getWorkType());
        setQualifiesText();
        adapter = new EmploymentDetailAdapter(this);
        // The adapter's rows are the teacherCer labels, in array order.
        adapter.setItems(Arrays.asList(getResources().getStringArray(R.array.teacherCer)));
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(R.string.employment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Called right after editModeActive is toggled: green colours and a "done" item title in edit
     * mode, purple and "edit" otherwise.
     */
    private void setTextViewOnEditMode() {
        changeStatusBarColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(editModeActive ? getString(R.string.edit) : getString(R.string.employment));
        // The action_update item must exist in the inflated edit menu, or findItem returns null
        // here.
        toolbar.getMenu().findItem(R.id.action_update).setTitle(editModeActive ? getString(R.string.done) : getString(R.string.edit));

        // Runs only when leaving edit mode. The question type shows its cancel button without a
        // cancel text. The back key closes the dialog without calling either listener, which
        // leaves the screen open in view mode.
        if (!editModeActive) {
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.update_profile))
                    .setContentText(getString(R.string.update_profile_desc))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The dialog is closed before posting so that the loading indicator
                            // and result dialog are shown on their own.
                            postData();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Cancel throws away the unsaved edits by closing the screen.
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Picks one entry of the array into the field; only in edit mode.
     */
    private void showSelectDialog(final MaterialEditText editText, int titleId, int arrayId) {
        // Outside edit mode a tap on the field does nothing.
        if (!editModeActive) return;
        new MaterialDialog.Builder(this)
                .title(titleId)
                .items(arrayId)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    editText.setText(text);
                    return true;
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnClick(R.id.positionEditText)
    public void positionEditText() {
        showSelectDialog(positionEditText, R.string.employment_position, R.array.employment_position);
    }

    @OnClick(R.id.jobTypeEditText)
    public void jobTypeEditText() {
        showSelectDialog(jobTypeEditText, R.string.employment_job_type, R.array.employment_job_type);
    }

    @OnClick(R.id.workTypeEditText)
    public void workTypeEditText() {
        showSelectDialog(workTypeEditText, R.string.employment_work_type, R.array.employment_work_type);
    }

    /**
     * A tap on a row adds or removes that qualification.
     */
    @OnClick(R.id.cerEditText)
    public void cerEditText() {
        // The adapter is refreshed with the current list before the dialog is built, so the rows
        // reflect qualifies.
        if (!editModeActive) return;
        adapter.updateData(qualifies);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Maps the tapped row's label back to its server key; for example, a row whose text
            // equals the nurse string gives "Nurse".
            String key = getQualifiedKey(getResources().getStringArray(R.array.teacherCer)[position]);
            int index = indexOfQualified(key);
            // Each tap toggles the entry: a present key is removed and an absent one is added, so
            // no key is added twice.
            if (index >= 0) {
                qualifies.remove(index);
            } else {
                QualifiesTitleModel model = new QualifiesTitleModel();
                model.setQualified(key);
                qualifies.add(model);
            }
            adapter.updateData(qualifies);
            // The field text updates live, while the dialog is still open.
            setQualifiesText();
        });
        new MaterialDialog.Builder(this)
                .title(R.string.employment_qualification)
                .customView(listView, false)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * The server key whose label is the given text; an unknown text is its own key.
     */
    private String getQualifiedKey(String label) {
        // A linear search of 12 keys, comparing each key's label with the given text.
        for (String key : QUALIFIED_KEYS) {
            if (label.equals(getQualifiedLabel(key))) return key;
        }
        // A label with no matching key is stored as-is, and getQualifiedLabel later shows it
        // unchanged.
        return label;
    }

    private String getQualifiedLabel(String key) {
        switch (key) {
            case "Childminder": return getString(R.string.childminder);
            case "Childcare_teacher": return getString(R.string.childcare_teacher);
            case "Child_care": return getString(R.string.child_care);
            case "Home_breeding_caregivers": return getString(R.string.home_breeding_caregivers);
            case "Nurse": return getString(R.string.nurse);
            case "Health_nurse": return getString(R.string.health_nurse);
            case "School_teacher": return getString(R.string.school_teacher);
            case "Nursing_teacher": return getString(R.string.nursing_teacher);
            case "Kindergarten_teacher": return getString(R.string.kindergarten_teacher);
            case "Cook": return getString(R.string.cook);
            case "Dietician": return getString(R.string.dietician);
            case "Other": return getString(R.string.other);
            // Unknown keys, such as a free text stored by getQualifiedKey, are shown as they are.
            default: return key;
        }
    }

    private int indexOfQualified(String key) {
        for (int i = 0; i < qualifies.size(); i++) {
            // Compares with key.equals, so an entry whose qualified value is null never matches.
            if (key.equals(qualifies.get(i).getQualified())) return i;
        }
        return -1;
    }

    /**
     * Labels are joined with a comma and no space; for example, keys Nurse and Cook give "<nurse
     * label>,<cook label>". An empty list clears the field.
     */
    private void setQualifiesText() {
        StringBuilder text = new StringBuilder();
        for (QualifiesTitleModel model : qualifies) {
            if (text.length() > 0) text.append(",");
            text.append(getQualifiedLabel(model.getQualified()));
        }
        cerEditText.setText(text);
    }

    private void postData() {
        // When checkIsDummy returns true nothing is sent and no result dialog appears, so the
        // screen stays in view mode.
        if (DeviceInfo.checkIsDummy(this)) return;
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", DeviceInfo.getUserToken());
        params.put("userId", myProfileModel.getUserId());
        params.put("position", positionEditText.getText().toString());
        params.put("jobType", jobTypeEditText.getText().toString());
        params.put("workType", workTypeEditText.getText().toString());
        // The list of models is put in as it is, not as labels, so server keys are what get sent.
        params.put("qualifies", qualifies);
        Client.API.teacherProfileEdit(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading stops on both paths, before either result dialog is shown.
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    postFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                postFailed();
            }
        });
    }

    /**
     * The warning closes itself after 2500 ms and the screen stays open with the edits still in
     * the fields, now in view mode.
     */
    private void postFailed() {
        final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.failed));
        sDialog.setContentText(getString(R.string.post_failed));
        sDialog.show();
        new Handler().postDelayed(sDialog::dismissWithAnimation, 2500L);
    }

    private void postCompleted() {
        final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setTitleText(getString(R.string.success));
        sDialog.setContentText(getString(R.string.post_success));
        sDialog.show();
        // On success the dialog closes and the screen finishes together, 2500 ms after it
        // appeared.
        new Handler().postDelayed(() -> {
            sDialog.dismissWithAnimation();
            finish();
        }, 2500L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen and then falls through to the checks below and super.
        if (item.getItemId() == android.R.id.home) finish();
        if (item.getItemId() == R.id.action_update) {
            // Each tap flips the mode; setTextViewOnEditMode reads the new value, so the toggle
            // must come first.
            editModeActive = !editModeActive;
            setTextViewOnEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if onCreate got far enough to build it.
        if (adapter != null) adapter.recycle();
    }
}
