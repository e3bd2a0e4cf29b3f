/*
 * Records a meal entry for a chosen date and meal slot, either creating a new entry or editing an
 * existing one, with an optional photo, materials list and a tasting check. The caller builds the
 * Intent with createIntent, onCreate reads its extras, and in edit mode an EventBus event then
 * delivers the existing record, which onEvent copies into the form. The tasting answers and the
 * chosen taster are kept in DeviceInfo's static setters, so the dialogs write them there and
 * validation and posting read them back from there. Posting runs checkPostValue, then uploadImage
 * when a new photo was picked, then uploadBody, which sends either postEdit or postFood; the
 * options menu offers deletePost in edit mode.
 */
package jp.gallarex.Menu.Food;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.FoodModel.FoodDetailModelV2;
import jp.gallarex.API.Model.Teacher;
import jp.gallarex.API.TeachersModel.TeacherTotalListModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventAddNewFoodActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RealPathUtil;
import jp.gallarex.utils.TimePickerFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the time picker's listener so the tasting time chosen in TimePickerFragment comes
 * back through onPositiveTimePickerResult.
 */
public class AddNewFoodActivity extends BaseAppCompatActivity implements TimePickerFragment.OnDialogTimeResultListener {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editTextDetail)
    MaterialEditText editTextDetail;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.imageViewOther)
    ImageView imageViewOther;
    @BindView(R.id.buttonTime)
    Button buttonTime;
    @BindView(R.id.buttonTaste)
    Button buttonTaste;
    @BindView(R.id.buttonHard)
    Button buttonHard;
    @BindView(R.id.buttonFresh)
    Button buttonFresh;
    @BindView(R.id.buttonDishup)
    Button buttonDishup;
    @BindView(R.id.buttonColor)
    Button buttonColor;
    @BindView(R.id.buttonAmount)
    Button buttonAmount;
    @BindView(R.id.buttonObject)
    Button buttonObject;
    @BindView(R.id.buttonStink)
    Button buttonStink;
    @BindView(R.id.buttonHeat)
    Button buttonHeat;
    @BindView(R.id.rlCheck)
    RelativeLayout rlCheck;
    @BindView(R.id.btnPost)
    Button btnPost;
    @BindView(R.id.editTextMaterialDetail)
    MaterialEditText editTextMaterialDetail;
    @BindView(R.id.imageViewFood)
    ImageView imageViewFood;
    @BindView(R.id.buttonEditUserName)
    Button buttonFoodTaster;


    /**
     * True while the tasting check panel is open; only then does checkPostValue require the nine
     * answers and do the post methods send them.
     */
    private boolean showOtherRow;

    /**
     * Request code for the photo picker; onActivityResult only handles results that carry this
     * code.
     */
    private int SELECT_PICTURE = 0;

    /**
     * Date of the entry, from the Intent extras or from the edited record; it titles the toolbar
     * and is sent as foodDate.
     */
    private long selectDate;
    /**
     * Tasting time, taken from the clock, from the edited record or from the time picker, and sent
     * as foodTime when the panel is open.
     */
    private long selectTime;

    /**
     * Local path of a newly picked photo; while it is non-empty, checkPostValue uploads it before
     * posting.
     */
    private String imagePath = "";
    /**
     * Server photo URL, either the edited record's or the one returned by uploadImage; it is sent
     * as photoUrl only when non-empty.
     */
    private String imageUrl = "";
    /**
     * Meal slot code, sent as timeCode; setUpToolbar calls equals on it, so the Intent must carry
     * it.
     */
    private String mode;
    /**
     * Id of the record being edited; it stays empty until onEvent runs and is what postEdit and
     * deletePost send.
     */
    private String calendarFoodId = "";
    /**
     * Chooses between postEdit and postFood and decides whether the delete menu is shown.
     */
    private boolean editMode;
    /**
     * Record delivered by onEvent; initLocalCacheData(false) reads its food time, so that call
     * needs this set first.
     */
    private FoodDetailModelV2 foodTitleModel;

    /**
     * The extra keys written here must match the ones onCreate reads, or the activity falls back
     * to default values.
     */
    public static Intent createIntent(Context context, long selectDate, boolean editMode, String mode) {
        Intent intent = new Intent(context, AddNewFoodActivity.class);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("editMode", editMode);
        intent.putExtra("mode", mode);
        return intent;
    }

    /**
     * Fills the form from an existing record; EventBus only delivers it while the activity is
     * registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(BusEventAddNewFoodActivity busEvent) {
        foodTitleModel = busEvent.getBusEventAddNewFoodActivity();
        calendarFoodId = foodTitleModel.getCalendarFoodId();
        editTextDetail.setText(foodTitleModel.getContents().toString());
        editTextMaterialDetail.setText(foodTitleModel.getMaterials().toString());

        // The post button reads as an update, and uploadBody routes to postEdit because editMode
        // came from the Intent.
        btnPost.setText(R.string.update);
        selectDate = foodTitleModel.getFoodDate();
        // onCreate made the materials field non-focusable so a tap opens the picker; an existing
        // record already has text, so typing is allowed again.
        editTextMaterialDetail.setFocusable(true);
        editTextMaterialDetail.setFocusableInTouchMode(true);
        imageUrl = foodTitleModel.getPhotoUrl();

        // Any exception while building the thumbnail request, for example a null thumbnail URL, is
        // ignored and the view keeps its current image.
        try {
            CustomPicasso.getImageLoader(this)
                    .load(DeviceInfo.getSeverDomainImage() + foodTitleModel.getPhotoUrlThumb().toString())
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(imageViewFood);
        } catch (Exception e) {

        }
        //記録するタイプの給食の情報を表示に必要なデバイスに転送
        if (foodTitleModel.getSaveFoodTaste().equals("1") && !DeviceInfo.getUserType().equals("GUARDIAN")) {
            // The tasting data is shown only when the record saved it with flag "1" and the user
            // is not a guardian; the answers are copied into DeviceInfo because validation and
            // posting read them from there, and the panel then opens with the record's own time.
            showOtherRow = true;
            DeviceInfo.setFoodCheckTaste(foodTitleModel.getTaste());
            DeviceInfo.setFoodCheckHard(foodTitleModel.getHardness());
            DeviceInfo.setFoodCheckFresh(foodTitleModel.getFreshness());
            DeviceInfo.setFoodCheckDishup(foodTitleModel.getDishUp());
            DeviceInfo.setFoodCheckColor(foodTitleModel.getColoring());
            DeviceInfo.setFoodCheckAmount(foodTitleModel.getAmount());
            DeviceInfo.setFoodCheckObject(foodTitleModel.getForeignObject());
            DeviceInfo.setFoodCheckStink(foodTitleModel.getStink());
            DeviceInfo.setFoodCheckHeat(foodTitleModel.getHeat());
            DeviceInfo.setFoodTaster(foodTitleModel.getUserName());
            DeviceInfo.setFoodTasterId(foodTitleModel.getUserId());
            initLocalCacheData(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food);
        ButterKnife.bind(this);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // mark this activity as event handler
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids the exception EventBus throws when the same subscriber
            // is registered twice.
            EventBus.getDefault().register(this);
        }

        // With no extras, the date stays 0, editMode stays false and mode stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            selectDate = b.getLong("selectDate");
            editMode = b.getBoolean("editMode");
            mode = b.getString("mode");
        }
        // Guardians never see the tasting panel toggle; everyone else starts with themselves as
        // taster, which onEvent or editUserName may replace later.
        if (DeviceInfo.isGuardian()) {//保護者の場合
            rl3.setVisibility(View.GONE);
        } else {
            rl3.setVisibility(View.VISIBLE);
            DeviceInfo.setFoodTaster(DeviceInfo.getUserName());
            DeviceInfo.setFoodTasterId(DeviceInfo.getUserId());
            buttonFoodTaster.setText(DeviceInfo.getFoodTaster());
        }
        // While the field is not focusable, a tap reaches editTextMaterialDetailOnClick and opens
        // the picker instead of the keyboard.
        editTextMaterialDetail.setFocusable(false);

        setUpToolbar();
        // Runs before the materials picker reads the ALLERGY customize categories from DeviceInfo.
        DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.ALLERGY);
    }

    /**
     * Sets the title to the meal label followed by the date string; any mode other than MORNING or
     * LUNCH gets the dinner label.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (mode.equals("MORNING")) {
            getSupportActionBar().setTitle(getString(R.string.breakfast_registration) + DeviceInfo.convertLongtoStringDate(selectDate));
        } else if (mode.equals("LUNCH")) {
            getSupportActionBar().setTitle(getString(R.string.lunch_registration) + DeviceInfo.convertLongtoStringDate(selectDate));
        } else {
            getSupportActionBar().setTitle(getString(R.string.dinner_registration) + DeviceInfo.convertLongtoStringDate(selectDate));

        }
    }


    /**
     * Returns early when the photo permission check reports the permission missing; otherwise the
     * pick result arrives in onActivityResult under SELECT_PICTURE.
     */
    @OnClick(R.id.imageViewFood)
    public void imageViewFood() {
        if (tryCheckHasNotPhotoPermission())
            return;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    @OnClick(R.id.rl3)
    public void rl3() {
        // The XOR assignment flips the flag and tests its new value, so a closed panel opens with
        // the current time and an open one hides; closing it also drops the tasting answers from
        // validation and from the post.
        if (showOtherRow ^= true) {
            initLocalCacheData(true);
        } else {
            rlCheck.setVisibility(View.GONE);
            imageViewOther.setRotation(0);
        }
    }

    /**
     * The picker only opens while the field is empty; once it has text, a tap just edits it.
     */
    @OnClick(R.id.editTextMaterialDetail)
    public void editTextMaterialDetailOnClick() {
        if (editTextMaterialDetail.getText().length() > 0) {
            return;
        }
        // The categories are copied into a new ArrayList, which is the type the dialog's items
        // method is given here.
        ArrayList<String> materialList = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ALLERGY, false));

        new MaterialDialog.Builder(this)
                .title(R.string.materials)
                .items(materialList)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Joins the chosen items with newlines, so picking two items A and B gives
                        // "A\nB"; the field then becomes editable and takes focus so the user can
                        // adjust the text, and returning true accepts the selection.
                        StringBuilder fullCadeStr = new StringBuilder();
                        for (int i = 0; i < which.length; i++) {
                            if (fullCadeStr.length() > 0) {
                                fullCadeStr.append("\n");
                            }
                            fullCadeStr.append(text[i].toString());
                        }
                        editTextMaterialDetail.setText(fullCadeStr.toString());
                        editTextMaterialDetail.setFocusable(true);
                        editTextMaterialDetail.setFocusableInTouchMode(true);
                        editTextMaterialDetail.requestFocus();
                        return true;
                    }
                })
                .positiveText(R.string.select)
                .show();
    }

    /**
     * Opens the panel and turns the indicator 45 degrees; noData true uses the current time, false
     * uses the edited record's time. The button texts come from the values in DeviceInfo, so they
     * show whatever onEvent or showListDialog last stored there.
     */
    private void initLocalCacheData(boolean noData) {
        rlCheck.setVisibility(View.VISIBLE);
        imageViewOther.setRotation(45);
        if (noData) {
            selectTime = DeviceInfo.getCurrentMilliSecond();
            buttonTime.setText(DeviceInfo.convertLongTime(selectTime));
        } else {
            selectTime = foodTitleModel.getFoodTime();
            buttonTime.setText(DeviceInfo.convertLongTime(selectTime));
        }
        buttonTaste.setText(DeviceInfo.getFoodCheckTaste());
        buttonHard.setText(DeviceInfo.getFoodCheckHard());
        buttonFresh.setText(DeviceInfo.getFoodCheckFresh());
        buttonDishup.setText(DeviceInfo.getFoodCheckDishup());
        buttonColor.setText(DeviceInfo.getFoodCheckColor());
        buttonAmount.setText(DeviceInfo.getFoodCheckAmount());
        buttonObject.setText(DeviceInfo.getFoodCheckObject());
        buttonStink.setText(DeviceInfo.getFoodCheckStink());
        buttonHeat.setText(DeviceInfo.getFoodCheckHeat());
        buttonFoodTaster.setText(DeviceInfo.getFoodTaster());
    }

    /**
     * The chosen time comes back through onPositiveTimePickerResult, and a cancel goes to
     * onNegativeTimePickerResult.
     */
    @OnClick(R.id.buttonTime)
    public void buttonTime() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Each tasting button builds its option labels and title and hands them to showListDialog,
     * which stores the choice in DeviceInfo according to the button's id.
     */
    @OnClick(R.id.buttonTaste)
    public void buttonTaste() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.just_right));
        list.add(getString(R.string.spicy));
        list.add(getString(R.string.sweet));
        String title = getString(R.string.seasoned);
        showListDialog(list, title, buttonTaste);
    }

    @OnClick(R.id.buttonHard)
    public void buttonHard() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.just_right));
        list.add(getString(R.string.hard));
        list.add(getString(R.string.soft));
        String title = getString(R.string.hardness);
        showListDialog(list, title, buttonHard);
    }

    @OnClick(R.id.buttonFresh)
    public void buttonFresh() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.fresh));
        list.add(getString(R.string.good));
        list.add(getString(R.string.bad));
        String title = getString(R.string.freshness);
        showListDialog(list, title, buttonFresh);
    }

    /**
     * Dish up and color offer the same three labels, but the chosen value goes to a different
     * DeviceInfo field.
     */
    @OnClick(R.id.buttonDishup)
    public void buttonDishup() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.beautiful));
        list.add(getString(R.string.usually));
        list.add(getString(R.string.bad));
        String title = getString(R.string.dish_up);
        showListDialog(list, title, buttonDishup);
    }

    @OnClick(R.id.buttonColor)
    public void buttonColor() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.beautiful));
        list.add(getString(R.string.usually));
        list.add(getString(R.string.bad));
        String title = getString(R.string.food_color);
        showListDialog(list, title, buttonColor);
    }

    @OnClick(R.id.buttonAmount)
    public void buttonAmount() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.just_right));
        list.add(getString(R.string.many));
        list.add(getString(R.string.few));
        String title = getString(R.string.quantity);
        showListDialog(list, title, buttonAmount);
    }

    /**
     * Foreign object, smell and heating offer only two options each.
     */
    @OnClick(R.id.buttonObject)
    public void buttonObject() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.none));
        list.add(getString(R.string.exist));
        String title = getString(R.string.contamination);
        showListDialog(list, title, buttonObject);
    }

    @OnClick(R.id.buttonStink)
    public void buttonStink() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.none));
        list.add(getString(R.string.exist));
        String title = getString(R.string.strange_smell);
        showListDialog(list, title, buttonStink);
    }

    @OnClick(R.id.buttonHeat)
    public void buttonHeat() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.none));
        list.add(getString(R.string.exist));
        String title = getString(R.string.heating);
        showListDialog(list, title, buttonHeat);
    }

    /**
     * Every post goes through validation first; nothing is sent when it fails.
     */
    @OnClick(R.id.btnPost)
    public void btnPost() {
        checkPostValue();
    }

    /**
     * Asks the server for the teacher list with an empty argument and shows the names in list
     * order, so the tapped index maps straight back to model.list. A null or empty list shows no
     * dialog.
     */
    @OnClick(R.id.buttonEditUserName)
    public void editUserName() {
        Client.API.getTotalTeacherList("").enqueue(new CustomCallback<TeacherTotalListModel>() {
            @Override
            public void onResponse(Call<TeacherTotalListModel> call, Response<TeacherTotalListModel> response) {
                super.onResponse(call, response);
                final TeacherTotalListModel model = response.body();
                if (model != null && model.list != null && !model.list.isEmpty()) {
                    List<String> list = new ArrayList<>();
                    for (Teacher item : model.list) {
                        list.add(item.name);
                    }

                    new MaterialDialog.Builder(AddNewFoodActivity.this)
                            .title(R.string.select_tester_teacher)
                            .items(list)
                            .itemsCallback((dialog, view, which, text) -> {
                                // The chosen teacher becomes the taster; the name is shown, and
                                // the id is later sent as teacherId.
                                Teacher represent = model.list.get(which);
                                buttonFoodTaster.setText(represent.name);
                                DeviceInfo.setFoodTaster(represent.name);
                                DeviceInfo.setFoodTasterId(represent.id);
                            })
                            .positiveText(android.R.string.ok)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<TeacherTotalListModel> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    //Show List of Dialog
    private void showListDialog(ArrayList<String> list, String title, final Button button) {

        // alwaysCallSingleChoiceCallback makes the callback run on every tap, not only on OK, and
        // the initial index -1 leaves nothing preselected.
        new MaterialDialog.Builder(this)
                .alwaysCallSingleChoiceCallback()
                .title(title)
                .items(list)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The button's id chooses which DeviceInfo field gets the text, and
                        // setError(null) clears the mark checkPostValue may have set; for example,
                        // choosing the spicy label in the taste dialog updates buttonTaste and
                        // FoodCheckTaste.
                        button.setText(text.toString());
                        if (button.getId() == buttonTaste.getId()) {
                            DeviceInfo.setFoodCheckTaste(text.toString());
                            buttonTaste.setError(null);
                        } else if (button.getId() == buttonHard.getId()) {
                            DeviceInfo.setFoodCheckHard(text.toString());
                            buttonHard.setError(null);
                        } else if (button.getId() == buttonFresh.getId()) {
                            DeviceInfo.setFoodCheckFresh(text.toString());
                            buttonFresh.setError(null);
                        } else if (button.getId() == buttonDishup.getId()) {
                            DeviceInfo.setFoodCheckDishup(text.toString());
                            buttonDishup.setError(null);
                        } else if (button.getId() == buttonColor.getId()) {
                            DeviceInfo.setFoodCheckColor(text.toString());
                            buttonColor.setError(null);
                        } else if (button.getId() == buttonAmount.getId()) {
                            DeviceInfo.setFoodCheckAmount(text.toString());
                            buttonAmount.setError(null);
                        } else if (button.getId() == buttonObject.getId()) {
                            DeviceInfo.setFoodCheckObject(text.toString());
                            buttonObject.setError(null);
                        } else if (button.getId() == buttonStink.getId()) {
                            DeviceInfo.setFoodCheckStink(text.toString());
                            buttonStink.setError(null);
                        } else if (button.getId() == buttonHeat.getId()) {
                            DeviceInfo.setFoodCheckHeat(text.toString());
                            buttonHeat.setError(null);
                        }
                        return true; // allow selection
                    }
                }).positiveText(android.R.string.ok)
                .show();
    }

    /**
     * An empty detail field fails at once, and the tasting checks are then not evaluated in that
     * pass. Otherwise, with the panel open, every empty answer is marked on its button and named
     * in a toast.
     */
    private void checkPostValue() {
        boolean ok = true;
        if (editTextDetail.getText().toString().isEmpty()) {
            // Checking the empty text against "\\d+" always fails, which makes the field show the
            // input_meal_detail message.
            editTextDetail.validateWith(new RegexpValidator(getString(R.string.input_meal_detail), "\\d+"));
            ok = false;
        } else {
            if (showOtherRow) {
                List<String> listAlert = new ArrayList<>();
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckTaste())) {
                    String noTaste = getString(R.string.seasoned);
                    listAlert.add(noTaste);
                    buttonTaste.setError(noTaste);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckHard())) {
                    String noHard = getString(R.string.hardness);
                    listAlert.add(noHard);
                    buttonHard.setError(noHard);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckAmount())) {
                    String noAmout = getString(R.string.quantity);
                    listAlert.add(noAmout);
                    buttonAmount.setError(noAmout);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckDishup())) {
                    String noDishup = getString(R.string.dish_up);
                    listAlert.add(noDishup);
                    buttonDishup.setError(noDishup);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckColor())) {
                    String noColor = getString(R.string.food_color);
                    listAlert.add(noColor);
                    buttonColor.setError(noColor);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckFresh())) {
                    String noFresh = getString(R.string.freshness);
                    listAlert.add(noFresh);
                    buttonFresh.setError(noFresh);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckObject())) {
                    String noObjeAlert = getString(R.string.contamination);
                    listAlert.add(noObjeAlert);
                    buttonObject.setError(noObjeAlert);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckStink())) {
                    String noStink = getString(R.string.strange_smell);
                    listAlert.add(noStink);
                    buttonStink.setError(noStink);
                }
                if (TextUtils.isEmpty(DeviceInfo.getFoodCheckHeat())) {
                    String noheat = getString(R.string.heating);
                    listAlert.add(noheat);
                    buttonHeat.setError(noheat);
                }
                if (!listAlert.isEmpty()) {
                    // The missing labels are joined with the comma string; with taste and heating
                    // missing, the toast reads the input_examination_meal prefix, then seasoned,
                    // comma, heating.
                    String text = getString(R.string.input_examination_meal) + TextUtils.join(getString(R.string.comma), listAlert);
                    Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
                    ok = false;
                }
            }
        }
        // A picked photo is uploaded first so its URL can go in the body; otherwise the body is
        // sent directly.
        if (ok) {
            if (CheckStringUtils.isNotEmpty(imagePath)) {
                uploadImage(imagePath);
            } else {
                uploadBody();
            }
        }
    }

    /**
     * Sends the file as a multipart part named imageFile with type image/jpeg. On success the
     * first returned string becomes imageUrl and the body is posted; a null body shows the failure
     * dialog, and a network failure only stops the loading indicator.
     */
    private void uploadImage(String path) {
        startLoading();
        File file = new File(String.valueOf(path));
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", "imageFile.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), file));
        Client.API.imageAnonymousUpload(body).enqueue(new CustomCallback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                stopLoading();
                ArrayList<String> rs = response.body();
                if (rs == null) {
                    showFaildDialog();
                } else {
                    imageUrl = rs.get(0);
                    uploadBody();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
            }
        });
    }

    /**
     * Edit mode goes straight to postEdit. A new entry first turns the date into a "yyyy-MM-dd
     * 00:00:00" string and parses it; if parsing fails, currentTime stays null and nothing is
     * posted.
     */
    private void uploadBody() {
        if (editMode) {
            postEdit();
        } else {
            String date = DeviceInfo.convertLongtoStringDate(selectDate) + " 00:00:00";
            Date currentTime = null;
            //format date
            try {
                currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (currentTime != null) {
                postFood(currentTime);
            }
        }
    }

    /**
     * Deletes by calendarFoodId. On HTTP 200 the success dialog shows for 2500 ms, then a reload
     * event is posted, FoodActivity is started and this screen finishes. Any other code shows the
     * no-permission error and finishes, and a network failure shows an error and stays open.
     */
    private void deletePost() {
        startLoading();
        Client.API.postDeleteFoodCalendar(calendarFoodId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.code() == 200) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getString(R.string.delete_complete));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            EventBus.getDefault().post(new BusEventReloadData(true));
                            Intent intent = FoodActivity.createIntent(AddNewFoodActivity.this);
                            startActivity(intent);
                            finish();
                        }
                    }, 2500L);
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(getString(R.string.delete_error));
                    pDialog.setContentText(getString(R.string.no_permission_delete));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            finish();
                        }
                    }, 2500L);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText(getString(R.string.delete_error));
                pDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                }, 2500L);
            }
        });
    }

    /**
     * Builds the same body as postFood plus calendarFoodId. teacherId, photoUrl and materials are
     * added only when non-empty. Guardians send publish 0 and never the tasting fields; other
     * users send those fields only while the panel is open.
     */
    private void postEdit() {
        HashMap<String, Object> map = new HashMap<>();
        startLoading();

        map.put("calendarFoodId", calendarFoodId);
        map.put("foodDate", selectDate);
        map.put("contents", editTextDetail.getText().toString());
        map.put("timeCode", mode);
        if (!TextUtils.isEmpty(DeviceInfo.getFoodTasterId())) {
            map.put("teacherId", DeviceInfo.getFoodTasterId());
        }
        if (CheckStringUtils.isNotEmpty(imageUrl)) {
            map.put("photoUrl", imageUrl);
        }
        if (!editTextMaterialDetail.getText().toString().isEmpty()) {
            map.put("materials", editTextMaterialDetail.getText().toString());
        }

        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            map.put("publish", 0);
        } else {

            if (showOtherRow) {
                map.put("saveFoodTaste", 1);
                map.put("foodTime", selectTime);
                // These values come from DeviceInfo, which checkPostValue required to be non-empty
                // while the panel is open.
                map.put("taste", DeviceInfo.getFoodCheckTaste().toString());
                map.put("hardness", DeviceInfo.getFoodCheckHard().toString());
                map.put("freshness", DeviceInfo.getFoodCheckFresh().toString());

                map.put("dishUp", DeviceInfo.getFoodCheckDishup().toString());
                map.put("coloring", DeviceInfo.getFoodCheckColor().toString());
                map.put("amount", DeviceInfo.getFoodCheckAmount().toString());
                map.put("foreignObject", DeviceInfo.getFoodCheckObject().toString());
                map.put("heat", DeviceInfo.getFoodCheckHeat().toString());
                map.put("stink", DeviceInfo.getFoodCheckStink().toString());
            }
        }
        Client.API.postEditFoodCalendar(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // Only HTTP 200 counts as success; any other code is reported as a lack of update
                // permission and the screen closes after the delay.
                if (response.code() == 200) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getString(R.string.complete_edit));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            EventBus.getDefault().post(new BusEventReloadData(true));
                            Intent intent = FoodActivity.createIntent(AddNewFoodActivity.this);
                            startActivity(intent);
                            finish();
                        }
                    }, 2500L);
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(getString(R.string.failed_edit));
                    pDialog.setContentText(getString(R.string.no_permission_update));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            finish();
                        }
                    }, 2500L);
                }
            }

            // A network failure shows the error briefly and keeps the screen open, so the user can
            // retry.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText(getString(R.string.failed_edit));
                pDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                }, 2500L);

            }
        });
    }

    /**
     * New entries use the same fields as postEdit but have no calendarFoodId. On HTTP 200 the
     * reload event is posted at once and the screen finishes after 2500 ms without starting
     * FoodActivity; any other code or a failure shows the registration failure dialog and keeps
     * the form.
     */
    private void postFood(Date currentTime) {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("foodDate", selectDate);
        map.put("contents", editTextDetail.getText().toString());
        map.put("timeCode", mode);
        if (!TextUtils.isEmpty(DeviceInfo.getFoodTasterId())) {
            map.put("teacherId", DeviceInfo.getFoodTasterId());
        }
        if (CheckStringUtils.isNotEmpty(imageUrl)) {
            map.put("photoUrl", imageUrl);
        }
        if (!editTextMaterialDetail.getText().toString().isEmpty()) {
            map.put("materials", editTextMaterialDetail.getText().toString());
        }

        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            map.put("publish", 0);
        } else {
            if (showOtherRow) {
                map.put("saveFoodTaste", 1);
                map.put("foodTime", selectTime);
                map.put("taste", DeviceInfo.getFoodCheckTaste().toString());
                map.put("hardness", DeviceInfo.getFoodCheckHard().toString());
                map.put("freshness", DeviceInfo.getFoodCheckFresh().toString());
                map.put("dishUp", DeviceInfo.getFoodCheckDishup().toString());
                map.put("coloring", DeviceInfo.getFoodCheckColor().toString());
                map.put("amount", DeviceInfo.getFoodCheckAmount().toString());
                map.put("foreignObject", DeviceInfo.getFoodCheckObject().toString());
                map.put("heat", DeviceInfo.getFoodCheckHeat().toString());
                map.put("stink", DeviceInfo.getFoodCheckStink().toString());
            }
        }
        Client.API.postFoodCalendar(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.code() == 200) {
                    EventBus.getDefault().post(new BusEventReloadData(true));
                    SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getString(R.string.save_complete));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            finish();
                        }
                    }, 2500L);
                } else {
                    showFaildDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showFaildDialog();
            }
        });
    }

    /**
     * Shows the registration failure title and dismisses it after 2500 ms, leaving the form as it
     * was.
     */
    private void showFaildDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(AddNewFoodActivity.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(getString(R.string.registration_failed));
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 2500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; RealPathUtil turns the returned content Uri into a file
        // path for showImage.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                String selectedImagePath = RealPathUtil.getRealPathFromURI(this, data.getData());
                showImage(selectedImagePath);
            }
        }
    }

    /**
     * An empty path is ignored. imagePath is set only after decoding succeeds, so a photo that
     * fails to load is never uploaded, and the error dialog offers to pick again.
     */
    private void showImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Uri imageUri = Uri.fromFile(new File(path));
            imageViewFood.setImageBitmap(decodeUri(imageUri));
            imagePath = path;
        } catch (Exception exception) {
            exception.printStackTrace();
            showPhotoSelectError();
        }
    }

    /**
     * Pressing OK reopens the picker with the same request code, so its result returns to
     * onActivityResult.
     */
    private void showPhotoSelectError() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.photo_load_error_message));
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_photo)), SELECT_PICTURE);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Queries the MediaStore DATA column for the Uri and returns the first row's value; the cursor
     * is closed in finally even when the lookup throws.
     */
    private String getImageRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Decodes the image twice: first only for its size, then with a power-of-two sample size. The
     * file is opened once for each pass because the first read uses up its stream.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and builds
        // no pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o);

        //The new size we want to scale to
        final int REQUIRED_SIZE = 140;

        //Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // The scale doubles while both halved sides stay at least 140; a 1000x800 image goes to
        // 500x400 and then 250x200, stops because 125 is below 140, and ends with scale 4.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // inSampleSize reads one pixel in every scale in each direction, so the 1000x800 example
        // decodes to about 250x200.
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action appears only for an existing record; new entries get the empty menu.
        if (editMode)
            getMenuInflater().inflate(R.menu.delete, menu);
        else
            getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; delete asks for confirmation, and only the confirm button calls
        // deletePost.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_delete) {
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.delete_meal_calendar))
                    .setContentText(getString(R.string.confirm_delete_calander))
                    .setConfirmText(getString(R.string.delete))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            deletePost();
                        }
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveTimePickerResult(long selectTime) {
        // Stores the picked time that posts send as foodTime and shows it on the time button.
        this.selectTime = selectTime;
        buttonTime.setText(DeviceInfo.convertLongTime(selectTime).toString());
    }

    /**
     * A cancelled picker leaves the previous time unchanged.
     */
    @Override
    public void onNegativeTimePickerResult() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber so EventBus stops delivering to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
