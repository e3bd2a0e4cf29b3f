/*
 * Lets staff create a reservation slot, or edit an existing one, through a form that reveals
 * itself in steps. The start date and time drive the other two dates, and these are held in
 * startDate, endDate and closeDate beside the text fields. Teacher picks come from a server list
 * shown in a multi-choice dialog. Photos are picked from the gallery and uploaded one at a time,
 * and the returned paths collect in photos. The post checks the fields in a fixed order, then
 * sends a parameter map together with teacherIds and photos.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Teacher;
import jp.gallarex.API.ReservationModel.ReservationListModel;
import jp.gallarex.API.ReservationModel.ReservationTeacherModel;
import jp.gallarex.API.TeachersModel.TeacherTotalListModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RealPathUtil;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.SimpleTimePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 予約枠の作成・編集（講師・園長）
 * Step 1 is the start; once it is picked the rest of the form opens with the end one hour later
 * and the deadline at the start. Goods have no end. Posts reservationPost, or reservationUpdate
 * in edit mode, and returns RESULT_OK.
 */
public class AddNewReservationActivity extends BaseAppCompatActivity {

    /**
     * Both launch helpers set this extra, and onCreate reads it back as a Serializable
     * ReservationType.Type.
     */
    public static final String TYPE = "type";
    /**
     * The presence of this extra, not its content, switches the screen into edit mode.
     */
    public static final String MODEL = "MODEL";
    private static final int SELECT_PICTURE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_1_num)
    TextView title1num;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.editTextDate)
    MaterialEditText editStartDate;
    @BindView(R.id.editTextTime)
    MaterialEditText editStartTime;
    @BindView(R.id.endTimeGroup)
    ViewGroup endTimeGroup;
    @BindView(R.id.editEndDate)
    MaterialEditText editEndDate;
    @BindView(R.id.rlBody)
    RelativeLayout rlBody;
    @BindView(R.id.title_2_num)
    TextView title2num;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.editTextTitle)
    MaterialEditText editTextTitle;
    @BindView(R.id.editTextDetail)
    MaterialEditText editTextDetail;
    @BindView(R.id.editEndTime)
    MaterialEditText editEndTime;
    @BindView(R.id.detailBody)
    RelativeLayout detailBody;
    @BindView(R.id.title_3_num)
    TextView title3num;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.capacityEditText)
    MaterialEditText capacityEditText;
    @BindView(R.id.priceEditText)
    MaterialEditText priceEditText;
    @BindView(R.id.classRoomTeacherText)
    MaterialEditText classRoomTeacherText;
    @BindView(R.id.dueDateLayout)
    LinearLayout dueDateLayout;
    @BindView(R.id.dueTextDate)
    MaterialEditText dueDateText;
    @BindView(R.id.dueTextTime)
    MaterialEditText dueTextTime;
    @BindView(R.id.cbNotification)
    CheckBox cbNotification;
    @BindView(R.id.photoImage)
    ImageView photoImage;
    @BindView(R.id.imageCover)
    FrameLayout imageCover;
    @BindView(R.id.imageCount)
    TextView imageCount;
    @BindView(R.id.btnPost)
    Button btnPost;

    /**
     * Decides the colours, whether the end fields show, and whether "sale" or "class" is posted.
     */
    private ReservationType.Type type;
    private boolean editMode = false;
    /**
     * Set only in edit mode, and its reservationId picks the record that reservationUpdate
     * changes.
     */
    private ReservationListModel currentModel;

    /**
     * Stays null until a start is picked or loaded, and checkPostData reads null as "no start
     * chosen".
     */
    private Date startDate;
    private Date endDate;
    private Date closeDate;
    /**
     * Sent with the post. The teacher dialog replaces it as a whole, while setModel appends to it.
     */
    private ArrayList<String> teacherIds = new ArrayList<>();
    /**
     * Image paths as the upload returns them, relative to the image domain.
     */
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * The activity starts without a request code, so the RESULT_OK set after a save reaches no
     * caller.
     */
    public static void startActivity(Activity activity, ReservationType.Type type) {
        Intent intent = new Intent(activity, AddNewReservationActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Opens the form filled from an existing reservation; the model travels as JSON.
     */
    public static void startActivityForEdit(Activity activity, ReservationListModel model, int requestCode) {
        Intent intent = new Intent(activity, AddNewReservationActivity.class);
        // A sale model opens as GOODS and any other model opens as CLASS_ROOM.
        intent.putExtra(TYPE, model.isTypeSale() ? ReservationType.Type.GOODS : ReservationType.Type.CLASS_ROOM);
        intent.putExtra(MODEL, GsonUtil.toJson(model));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_reservation);
        ButterKnife.bind(this);
        type = (ReservationType.Type) getIntent().getSerializableExtra(TYPE);
        if (getIntent().hasExtra(MODEL)) {
            editMode = true;
            currentModel = GsonUtil.fromJsonIntent(getIntent(), MODEL, ReservationListModel.class);
        }
        setUpToolbar();
        // initForm hides the sections before setModel reveals and fills them. The reverse order
        // would hide a filled form.
        initForm();
        if (editMode) {
            setModel(currentModel);
        }
    }

    private void setUpToolbar() {
        // Goods use purple and all other types pastel blue, on the toolbar, app bar, status bar,
        // step numbers and post button.
        int color = getResources().getColor(type == ReservationType.Type.GOODS ? R.color.BASE_PURPPLE : R.color.BASE_PASTLEBLUE);
        toolbar.setTitle(editMode ? R.string.reservation_edit : R.string.reservation_add);
        toolbar.setBackgroundColor(color);
        appbar.setBackgroundColor(color);
        changeStatusBarColor(color);
        title1num.setTextColor(color);
        title2num.setTextColor(color);
        title3num.setTextColor(color);
        btnPost.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void initForm() {
        // Until a start exists, only the start date and time fields are visible.
        rlBody.setVisibility(View.GONE);
        endTimeGroup.setVisibility(View.GONE);
        detailBody.setVisibility(View.GONE);
        dueDateLayout.setVisibility(View.GONE);
        imageCover.setVisibility(View.GONE);

        // Each picker opens at the field's current date, which is null before the first pick. Both
        // start pickers go through setStart, so changing either the day or the time resets the end
        // and the deadline.
        editStartDate.setOnClickListener(v -> new SimpleDatePicker(this, picked -> setStart(picked.getTime()), startDate).show());
        editStartTime.setOnClickListener(v -> new SimpleTimePicker(this, picked -> setStart(picked.getTime()), startDate).show());
        editEndDate.setOnClickListener(v -> new SimpleDatePicker(this, picked -> setEnd(picked.getTime()), endDate).show());
        editEndTime.setOnClickListener(v -> new SimpleTimePicker(this, picked -> setEnd(picked.getTime()), endDate).show());
        dueDateText.setOnClickListener(v -> new SimpleDatePicker(this, picked -> setClose(picked.getTime()), closeDate).show());
        dueTextTime.setOnClickListener(v -> new SimpleTimePicker(this, picked -> setClose(picked.getTime()), closeDate).show());
        classRoomTeacherText.setOnClickListener(v -> startSelectTeacherDialog());
        photoImage.setOnClickListener(v -> selectPhoto());
        btnPost.setOnClickListener(v -> checkPostData());
    }

    /**
     * setStartText is used here instead of setStart so that the stored end and deadline are not
     * overwritten with start plus one hour.
     */
    private void setModel(ReservationListModel model) {
        setStartText(new Date(model.startTime));
        setEnd(new Date(model.finishTime));
        setClose(new Date(model.closeTime));
        showRestOfForm();
        editTextTitle.setText(model.title);
        editTextDetail.setText(model.content);
        capacityEditText.setText(String.valueOf(model.amount));
        priceEditText.setText(String.valueOf(model.price));
        if (model.reservationTeacherList != null) {
            StringBuilder names = new StringBuilder();
            for (ReservationTeacherModel teacher : model.reservationTeacherList) {
                // setModel runs once from onCreate, so teacherIds is still empty when the loaded
                // teachers are appended.
                teacherIds.add(teacher.teacherId);
                if (names.length() > 0) names.append(",");
                names.append(teacher.teacherName);
            }
            classRoomTeacherText.setText(names);
        }
        if (model.photos != null) {
            for (AlbumDetailTitleModel photo : model.photos) {
                // Existing photos join the same list as new uploads, so the update resends them
                // together.
                photos.add(photo.getUrl());
            }
        }
        // Shows the photo count badge as soon as the loaded model has photos.
        setImageCount();
    }

    /**
     * A new start moves the end to one hour later and the deadline to the start.
     */
    private void setStart(Date date) {
        setStartText(date);
        // Example: a start at 10:00 sets the end to 11:00 (3,600,000 ms later) and the deadline to
        // 10:00. Any end or deadline chosen earlier is lost.
        setEnd(new Date(date.getTime() + 1000 * 60 * 60));
        setClose(date);
        // Called on every start pick, and it only sets visibility, so repeated calls are harmless.
        showRestOfForm();
    }

    private void setStartText(Date date) {
        startDate = date;
        editStartDate.setText(DeviceInfo.convertLongtoStringDate(date.getTime()));
        editStartTime.setText(DeviceInfo.convertLongTime24Hour(date.getTime()));
    }

    private void setEnd(Date date) {
        endDate = date;
        editEndDate.setText(DeviceInfo.convertLongtoStringDate(date.getTime()));
        editEndTime.setText(DeviceInfo.convertLongTime24Hour(date.getTime()));
    }

    private void setClose(Date date) {
        closeDate = date;
        dueDateText.setText(DeviceInfo.convertLongtoStringDate(date.getTime()));
        dueTextTime.setText(DeviceInfo.convertLongTime24Hour(date.getTime()));
    }

    private void showRestOfForm() {
        rlBody.setVisibility(View.VISIBLE);
        // 物品は販売日のみ
        endTimeGroup.setVisibility(type == ReservationType.Type.GOODS ? View.GONE : View.VISIBLE);
        detailBody.setVisibility(View.VISIBLE);
        dueDateLayout.setVisibility(View.VISIBLE);
    }

    private void startSelectTeacherDialog() {
        startLoading();
        // The teacher list is fetched again each time the field is tapped.
        Client.API.getTotalTeacherList("").enqueue(new CustomCallback<TeacherTotalListModel>() {
            @Override
            public void onResponse(Call<TeacherTotalListModel> call, Response<TeacherTotalListModel> response) {
                super.onResponse(call, response);
                stopLoading();
                TeacherTotalListModel model = response.body();
                // With no body the loading indicator stops and no dialog appears.
                if (model == null || model.list == null) return;
                final List<Teacher> teachers = model.list;
                List<String> names = new ArrayList<>();
                List<Integer> selected = new ArrayList<>();
                for (int i = 0; i < teachers.size(); i++) {
                    names.add(teachers.get(i).name);
                    // Teachers whose id is already in teacherIds are pre-ticked, so reopening the
                    // dialog keeps the earlier picks.
                    if (teacherIds.contains(teachers.get(i).id)) selected.add(i);
                }
                new MaterialDialog.Builder(AddNewReservationActivity.this)
                        .title(R.string.teacher)
                        .items(names)
                        .itemsCallbackMultiChoice(selected.toArray(new Integer[0]), (dialog, which, text) -> {
                            // A fresh list replaces the old one so that unticked teachers are
                            // dropped. Names are joined with commas in the order of the which
                            // array.
                            teacherIds = new ArrayList<>();
                            StringBuilder teacherNames = new StringBuilder();
                            for (int i = 0; i < which.length; i++) {
                                teacherIds.add(teachers.get(which[i]).id);
                                if (i > 0) teacherNames.append(",");
                                teacherNames.append(teachers.get(which[i]).name);
                            }
                            classRoomTeacherText.setText(teacherNames);
                            return true;
                        })
                        .positiveText(android.R.string.ok)
                        .show();
            }

            @Override
            public void onFailure(Call<TeacherTotalListModel> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(AddNewReservationActivity.this, R.string.error_try_once_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void selectPhoto() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The content URI is turned into a file path. With a null path the pick is dropped
            // silently.
            String path = RealPathUtil.getRealPathFromURI(this, uri);
            if (path != null) {
                uploadImage(path);
            }
        }
    }

    private void uploadImage(String path) {
        // The file is always sent as image/jpeg under the name imageFile.jpeg, whatever its real
        // format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", "imageFile.jpeg", requestFile);
        startLoading();
        Client.API.imageAnonymousUpload(body).enqueue(new CustomCallback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                super.onResponse(call, response);
                stopLoading();
                ArrayList<String> urls = response.body();
                if (urls == null || urls.isEmpty()) return;
                // Only the first returned path is kept, so each upload adds exactly one photo to
                // the count.
                photos.add(urls.get(0));
                setImageCount();
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(AddNewReservationActivity.this, R.string.upload_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setImageCount() {
        // The cover and count appear only once at least one photo exists.
        imageCover.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);
        imageCount.setText(String.valueOf(photos.size()));
    }

    /**
     * Marks the first missing or wrong field; posts only when all are right.
     */
    private void checkPostData() {
        Editable capacity = capacityEditText.getText();
        // Only the first failing check is marked, in this order: start, end, title, capacity,
        // price. Each branch runs a RegexpValidator on that field so its error message shows
        // there.
        if (startDate == null) {
            editStartTime.validateWith(new RegexpValidator(getString(R.string.select_time), "\\d+"));
        } else if (type != ReservationType.Type.GOODS && startDate.getTime() > endDate.getTime()) {
            editEndDate.validateWith(new RegexpValidator(getString(R.string.finish_datetime_error_txt), "\\d+"));
        } else if (editTextTitle.getText() == null || editTextTitle.getText().toString().trim().isEmpty()) {
            editTextTitle.validateWith(new RegexpValidator(getString(R.string.confirm_title_input), "\\d+"));
        } else if (capacity == null || !capacity.toString().matches("\\d+") || Integer.parseInt(capacity.toString()) <= 0) {
            capacityEditText.validateWith(new RegexpValidator(getString(R.string.reservation_capacity_error), "[1-9]\\d*"));
        } else if (CheckStringUtils.isNotEmpty(priceEditText.getText().toString()) && !priceEditText.getText().toString().matches("\\d+")) {
            priceEditText.validateWith(new RegexpValidator(getString(R.string.reservation_price_error), "\\d+"));
        } else {
            postReservation();
        }
    }

    private Map<String, Object> getPostParams() {
        Map<String, Object> params = new HashMap<>();
        // The server receives "sale" for goods and "class" for every other type.
        params.put("type", type == ReservationType.Type.GOODS ? "sale" : "class");
        params.put("title", editTextTitle.getText().toString());
        params.put("content", editTextDetail.getText() == null ? "" : editTextDetail.getText().toString());
        params.put("startTime", startDate.getTime());
        // Goods hide their end fields, so the start is sent as the finish.
        params.put("finishTime", type == ReservationType.Type.GOODS ? startDate.getTime() : endDate.getTime());
        params.put("closeTime", closeDate.getTime());
        params.put("amount", capacityEditText.getText().toString());
        String price = priceEditText.getText().toString();
        // A blank price is sent as "0".
        params.put("price", CheckStringUtils.isEmpty(price) ? "0" : price);
        // The pushNotify key is added only when the box is checked, and is left out otherwise.
        if (cbNotification.isChecked()) {
            params.put("pushNotify", "1");
        }
        return params;
    }

    private void postReservation() {
        // When DeviceInfo.checkIsDummy returns true, nothing is sent and no loading indicator
        // starts.
        if (DeviceInfo.checkIsDummy(this)) return;
        startLoading();
        CustomCallback<ResponseBody> callback = new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(AddNewReservationActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText(getString(editMode ? R.string.complete_edit : R.string.save_complete));
                    dialog.show();
                    // After 2.5 s the dialog closes, RESULT_OK is set and the screen finishes. A
                    // caller of startActivityForEdit learns of the save this way.
                    new Handler().postDelayed(() -> {
                        dialog.dismissWithAnimation();
                        setResult(RESULT_OK);
                        finish();
                    }, 2500);
                } else {
                    // A non-2xx reply shows an error and keeps the form open, so the user can post
                    // again.
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                showErrorDialog();
            }
        };
        if (editMode) {
            // Both calls send the same map, teacher ids and photo paths, and edit mode adds the
            // reservation id.
            Client.API.reservationUpdate(currentModel.reservationId, getPostParams(), teacherIds, photos).enqueue(callback);
        } else {
            Client.API.reservationPost(getPostParams(), teacherIds, photos).enqueue(callback);
        }
    }

    private void showErrorDialog() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        // The error title differs between editing and creating.
        dialog.setTitleText(getString(editMode ? R.string.failed_edit : R.string.upload_error));
        dialog.show();
        new Handler().postDelayed(dialog::dismissWithAnimation, 2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Home is consumed here, so unlike ContactActivity the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
