/*
 * Screen for writing, editing or updating a child's diary entry with text, up to three photos and,
 * for guardians, a pickup person and time. The launch mode travels as JSON in the intent.
 * Draft-edit and update modes fetch the stored entry and copy its text and photo paths into
 * DeviceInfo preferences, then fill the form and thumbnails from there. Photos live in three
 * parallel lists: server paths in imagePathURL, newly picked local files in imagePath, and their
 * bitmaps in usingImageBitmaps, with server photos first. On submit, local files are uploaded
 * first and the returned paths are appended to imagePathURL. Then a new post, a new draft or a
 * draft update is sent, chosen by the draftPost and draftUpdatePost flags; success asks listeners
 * to reload and returns to the diary list.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.gallarex.API.ApiUtils;
import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryDraftPostModel;
import jp.gallarex.API.DiaryModel.DiaryDraftUpdatePostModel;
import jp.gallarex.API.DiaryModel.DiaryPostModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailsTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RealPathUtil;
import jp.gallarex.utils.TimePickerFragment;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the chosen time from TimePickerFragment through onPositiveTimePickerResult. Which field
 * the time fills depends on timePikerMode, which is set just before each picker is shown.
 */
public class CreateNewSimpleDiaryActivity extends BaseAppCompatActivity implements TimePickerFragment.OnDialogTimeResultListener {

    /**
     * Intent extra key holding the launch mode as JSON; getIntent writes it and initData reads it
     * back.
     */
    public static final String MODE = "create_mode";
    /**
     * PICK_TIME and SCHEDULE_TIME serve both as the picker fragment's tag and as the timePikerMode
     * value that routes its result.
     */
    public static final String PICK_TIME = "pick_time";
    public static final String SCHEDULE_TIME = "schedule_time";
    private CreateActivityMode createMode;
    /**
     * Local file paths of photos picked on this screen and not yet uploaded. They follow the
     * server photos in display order, so a slot index minus imagePathURL.size() gives their index
     * here.
     */
    ArrayList<String> imagePath = new ArrayList<>(3);

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.minus_btn_simple_diary_1)
    ImageView iv1_minus;
    @BindView(R.id.minus_btn_simple_diary_2)
    ImageView iv2_minus;
    @BindView(R.id.minus_btn_simple_diary_3)
    ImageView iv3_minus;

    @BindView(R.id.materialEditTextPickPerson)
    com.rengwuxian.materialedittext.MaterialEditText materialEditTextPickPerson;
    @BindView(R.id.materialEditTextPickTime)
    com.rengwuxian.materialedittext.MaterialEditText materialEditTextPickTime;

    @BindView(R.id.relativeViewPickup)
    RelativeLayout relativeViewPickup;
    @BindView(R.id.editText)
    com.rengwuxian.materialedittext.MaterialEditText editText;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.buttonRecover)
    Button buttonRecover;
    @BindView(R.id.btnNext)
    Button btnNext;

    private static final int SELECT_PICTURE = 1;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
    /**
     * In draft-edit mode both flags start true. draftPost selects a draft request over a normal
     * post in postBodyData; draftUpdatePost then picks an update of the existing draft over
     * creating a new one.
     */
    private boolean draftUpdatePost;
    private boolean draftPost;
    /**
     * Either PICK_TIME or SCHEDULE_TIME, recorded before a picker is shown so its result can be
     * routed; null until the first picker opens.
     */
    private String timePikerMode;

    /**
     * Server-relative paths of photos already stored on the server. They come from the loaded
     * entry and, after an upload, from the upload response; this list is what every post model
     * sends.
     */
    private ArrayList<String> imagePathURL = new ArrayList<>(3);
    /**
     * Captions for the occupied photo slots. showCheckView rebuilds it on each submit, and it is
     * uploaded alongside imagePath.
     */
    private ArrayList<String> imageDrawableTitle;

    /**
     * Bitmaps shown in the slots, in the same order as imagePathURL followed by imagePath. Its
     * size is checked against the sum of both lists before a slot is changed.
     */
    ArrayList<Bitmap> usingImageBitmaps = new ArrayList<>(3);
    private final ArrayList<ImageView> photoViews = new ArrayList<>(3);
    private final ArrayList<ImageView> photoViewsMinus = new ArrayList<>(3);

    /**
     * Slot last tapped, 0 to 2, and -1 until a photo slot is tapped; setImages in REMOVE mode
     * redraws from this index.
     */
    private int clickedImageIndex = -1;

    /**
     * Publish time for a scheduled draft in milliseconds. The schedule picker sets it, a plain
     * draft save resets it to null, and both draft models send it.
     */
    private Long postScheduleDraftDateTime;
    /**
     * Created lazily when stored photos must be downloaded. Picasso's blocking get() runs on it,
     * off the main thread, and the results come back through mainHandler.
     */
    private ExecutorService executorService = null;
    private Handler mainHandler = null;

    private static final String DIARY_IMAGE_LOG = "DIARY_IMAGE";
    private static final int MAX_NUM_IMAGES = 3;

    /**
     * How setImages redraws the slots: all three, only from the removed index onward, or just the
     * newest last slot.
     */
    private enum SetImageMode {
        OVERWRITE_ALL,
        REMOVE,
        ADD_NEW,
    }

    /**
     * Launches this screen for a result; the caller's requestCode comes back in its
     * onActivityResult.
     */
    public static void start(Activity activity, CreateActivityMode mode, int requestCode) {
        activity.startActivityForResult(getIntent(mode, activity), requestCode);
    }

    /**
     * Serializes the mode with GsonUtil, so the whole CreateActivityMode object, including its
     * draft id and date, fits in one string extra.
     */
    private static Intent getIntent(CreateActivityMode mode, Context context) {
        Intent intent = new Intent(context, CreateNewSimpleDiaryActivity.class);
        intent.putExtra(MODE, GsonUtil.toJson(mode));
        return intent;
    }

    /**
     * Binds the views, then fills the ordered slot lists so that index 0 to 2 maps to iv1 to iv3
     * and their remove markers; setImageAt and onClickImage rely on this order. initData runs
     * before the toolbar becomes the action bar and before the text watcher is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_simple_diary);
        ButterKnife.bind(this);
        photoViews.add(iv1);
        photoViews.add(iv2);
        photoViews.add(iv3);
        photoViewsMinus.add(iv1_minus);
        photoViewsMinus.add(iv2_minus);
        photoViewsMinus.add(iv3_minus);
        initData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (DeviceInfo.isGuardian()) {
            relativeViewPickup.setVisibility(View.VISIBLE);
        } else {
            relativeViewPickup.setVisibility(View.GONE);
        }
        // The pickup fields cannot take focus, so a tap only triggers their click handlers, which
        // show the popup menu or the time picker instead of a keyboard.
        materialEditTextPickPerson.setFocusable(false);
        materialEditTextPickTime.setFocusable(false);
        setUpToolbar();
        setRecoverBtn();
    }

    @OnClick(R.id.materialEditTextPickTime)
    public void materialEditTextPickTime() {
        // Marks the picker as a pickup-time picker, so onPositiveTimePickerResult stores its
        // result as the pickup time.
        TimePickerFragment timePicker = new TimePickerFragment();
        timePikerMode = PICK_TIME;
        timePicker.show(getSupportFragmentManager(), timePikerMode);
    }

    /**
     * Reads the launch mode and adapts the screen. Guardians see the user's name in the title,
     * others see the child's name and a contact hint. Draft-edit and update modes relabel the
     * submit button and start loading the stored entry, and the pickup fields are then pre-filled
     * from values cached in DeviceInfo.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras createMode stays null and none of the mode setup runs.
        if (bundle == null) {
            return;
        }
        createMode = GsonUtil.fromJson(bundle.getString(MODE), CreateActivityMode.class);
        if (DeviceInfo.isGuardian()) {
            toolbar.setTitle(DeviceInfo.getUserName() + ": " + createMode.getTitle(this));

        } else {
            toolbar.setTitle(DeviceInfo.getChildName() + ": " + createMode.getTitle(this));
            editText.setHint(getString(R.string.contact_for_parent) + ":");
            editText.setFloatingLabelText(getString(R.string.contact_for_parent));
        }
        // Draft editing sets both flags, so saving or scheduling sends a draft update for
        // createMode's draft id.
        if (createMode.isDraftEdit()) {
            draftPost = true;
            draftUpdatePost = true;
            btnNext.setText(getString(R.string.update));
            parseDraftData();
        } else if (createMode.isUpdate()) {
            btnNext.setText(getString(R.string.update));
            parseUpdateData();
        }
        // The cached pickup person also picks the avatar icon through Constant.getFamilyIconResId.
        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickPerson())) {
            materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
            ivAvatar.setImageDrawable(getResources().getDrawable(Constant.getFamilyIconResId(CreateNewSimpleDiaryActivity.this, DeviceInfo.getPickPerson())));
        }
        if (!CheckStringUtils.isEmpty(DeviceInfo.getPickupTime())) {
            // The pickup time is cached as a millisecond string, so it is parsed back to long for
            // display.
            materialEditTextPickTime.setText(DeviceInfo.convertLongTime(Long.parseLong(DeviceInfo.getPickupTime())));
        }
    }

    /**
     * Fetches the draft by the id in createMode. On success the draft's diary date replaces the
     * mode's date, so a later schedule or post choice uses it, and the body goes to
     * setDraftDataToCache. A body without items, an exception while handling it (a null body
     * included), an unsuccessful status or a network failure each show the error dialog.
     */
    private void parseDraftData() {
        startLoading();
        Client.API.draftDiaryDetail(createMode.getDraftId()).enqueue(new Callback<DraftDiaryDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<DraftDiaryDetailModel> call, @NonNull Response<DraftDiaryDetailModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().items != null) {
                            createMode.setUpdateDateLong(response.body().diaryDate);
                            setDraftDataToCache(response.body(), null);
                        } else {
                            showErrorDialog();
                        }
                    } catch (Exception e) {
                        showErrorDialog();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DraftDiaryDetailModel> call, @NonNull Throwable t) {
                stopLoading();
                showErrorDialog();
            }
        });
    }

    /**
     * Loads the posted entry for updating. A failed call or an empty body shows the error dialog.
     */
    private void parseUpdateData() {
        // The entry is looked up by the current child id and the mode's diary date; parseInt
        // throws if the cached child id is not numeric.
        startLoading();
        Client.API.updateDiaryDetail(Integer.parseInt(DeviceInfo.getChildId()), createMode.getUpdateDateLong()).enqueue(new Callback<DraftDiaryDetailsTitleModel>() {
            @Override
            public void onResponse(@NonNull Call<DraftDiaryDetailsTitleModel> call, @NonNull Response<DraftDiaryDetailsTitleModel> response) {
                stopLoading();
                if (response.body() != null) {
                    setDraftDataToCache(null, response.body());
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DraftDiaryDetailsTitleModel> call, @NonNull Throwable t) {
                stopLoading();
                showErrorDialog();
            }
        });
    }

    /**
     * Shows a loading-failure dialog and dismisses it after 2500 ms; the screen stays open with
     * whatever was already filled.
     */
    private void showErrorDialog() {
        /**Display error message**/
        SweetAlertDialog dialog = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getString(R.string.failed_data_loading));
        dialog.setContentText(getString(R.string.failed_data_loading_description));
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(dialog::dismissWithAnimation, 2500);
    }

    /**
     * Keeps an autosave of the text for each child: every change writes the whole current text to
     * DeviceInfo under the child id. The recover button offers that saved text when the screen
     * opens.
     */
    private void setRecoverBtn() {
        String childId = DeviceInfo.getChildId();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The first edit hides the recover button, because the saved text is about to be
                // replaced by the new input.
                if (buttonRecover.getVisibility() == View.VISIBLE) {
                    buttonRecover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any setText also passes through here and replaces the saved text, including the
                // one that fills a loaded entry after the asynchronous load.
                DeviceInfo.setDiaryDetailText(s.toString(), childId);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Offer recovery only when cached text exists for this child
        if (DeviceInfo.getDiaryDetailText(childId).isEmpty()) {
            buttonRecover.setVisibility(View.GONE);
        } else {
            buttonRecover.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.materialEditTextPickPerson)
    public void materialEditTextPickPerson() {
        // Shows the family choices from the popup menu. A chosen title becomes the pickup person
        // and selects its avatar. The item whose title matches R.string.other opens a free-text
        // dialog instead.
        PopupMenu popup = new PopupMenu(CreateNewSimpleDiaryActivity.this, materialEditTextPickPerson);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pickperson, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            // Items are told apart by their title text, so this comparison depends on the menu
            // using the same string resource.
            if (item.getTitle().equals(getString(R.string.other))) {
                showOtherPickPerson();
            } else {
                materialEditTextPickPerson.setText(item.getTitle() + "");
                DeviceInfo.setPickPerson(item.getTitle() + "");
                ivAvatar.setImageDrawable(getResources().getDrawable(Constant.getFamilyIconResId(CreateNewSimpleDiaryActivity.this, DeviceInfo.getPickPerson())));
            }
            return true;
        });
        popup.show();
    }

    private void showOtherPickPerson() {
        // Free-text pickup person input, pre-filled with the current person and hinted with the
        // father string. The entered text is stored and drives the avatar just like a menu choice.
        new MaterialDialog.Builder(this).title(getString(R.string.pick_up_person)).content(R.string.input_pic_up_person).inputType(InputType.TYPE_CLASS_TEXT).input(getString(R.string.father), DeviceInfo.getPickPerson(), (dialog, input) -> {
            materialEditTextPickPerson.setText(input.toString());
            DeviceInfo.setPickPerson(input.toString());
            ivAvatar.setImageDrawable(getResources().getDrawable(Constant.getFamilyIconResId(CreateNewSimpleDiaryActivity.this, DeviceInfo.getPickPerson())));
        }).show();
    }

    /**
     * Applies the purple status bar and makes the toolbar the action bar with an up arrow, which
     * onOptionsItemSelected handles.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Copies a loaded entry into the DeviceInfo cache and then into the form; callers pass exactly
     * one non-null argument. The text is cut before the first toilet label with a colon. Photo
     * URLs replace the cached image list, or the list is removed when there are none. Any
     * exception shows the error dialog and leaves the form untouched.
     */
    private void setDraftDataToCache(DraftDiaryDetailModel model, DraftDiaryDetailsTitleModel draftDiaryDetailsTitleModel) {
        try {
            if (draftDiaryDetailsTitleModel != null) {
                if (CheckStringUtils.isNotEmpty(draftDiaryDetailsTitleModel.textContent)) {
                    String text = draftDiaryDetailsTitleModel.textContent;
                    String newText;
                    // If the text holds the toilet label followed by a colon, only the part before
                    // its first occurrence is kept, so "Ate well. " followed by the label, a colon
                    // and "2" becomes "Ate well. ". Text without the label is kept whole.
                    if (text.contains(getString(R.string.toilet) + ":")) {
                        newText = text.substring(0, text.indexOf(getString(R.string.toilet) + ":"));
                    } else {
                        newText = text;
                    }
                    DeviceInfo.setDiaryTextContent(newText);
                }
                //Photos
                if (draftDiaryDetailsTitleModel.photos.size() > 0) {
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < draftDiaryDetailsTitleModel.photos.size(); i++) {
                        imageList.add(draftDiaryDetailsTitleModel.photos.get(i).getUrl());
                    }
                    DeviceInfo.setDiaryImages(imageList);
                } else {
                    DeviceInfo.removePreferenceInfo("DiaryImages");
                }
            } else if (model != null) {
                // For drafts the pickup fields come from items, while the text and photos come
                // from the top-level model.
                draftDiaryDetailsTitleModel = model.items;
                if (CheckStringUtils.isNotEmpty(model.textContent)) {
                    String text = model.textContent;
                    String newText;
                    if (text.contains(getString(R.string.toilet) + ":")) {
                        newText = text.substring(0, text.indexOf(getString(R.string.toilet) + ":"));
                    } else {
                        newText = text;
                    }
                    DeviceInfo.setDiaryTextContent(newText);
                }
                if (model.photos.size() > 0) {
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < model.photos.size(); i++) {
                        imageList.add(model.photos.get(i).getUrl());
                    }
                    DeviceInfo.setDiaryImages(imageList);
                } else {
                    DeviceInfo.removePreferenceInfo("DiaryImages");
                }
            }
        } catch (Exception e) {
            //Display error message
            showErrorDialog();
            return;
        }
        Log.d("LOG", "draftDiaryDetailsTitleModel " + draftDiaryDetailsTitleModel);
        // Only guardians get the entry's pickup person and time. If pickUpTime is null it becomes
        // the string "null", parseLong throws, and the catch leaves the time field as it was; by
        // then the person is already stored and shown.
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            try {
                DeviceInfo.setPickPerson(draftDiaryDetailsTitleModel.pickUpPerson + "");
                materialEditTextPickPerson.setText(DeviceInfo.getPickPerson());
                ivAvatar.setImageDrawable(getResources().getDrawable(Constant.getFamilyIconResId(CreateNewSimpleDiaryActivity.this, DeviceInfo.getPickPerson())));
                DeviceInfo.setPickupTime(draftDiaryDetailsTitleModel.pickUpTime + "");
                materialEditTextPickTime.setText(DeviceInfo.convertLongTime(Long.parseLong(DeviceInfo.getPickupTime())));
            } catch (Exception ignored) {

            }
        }
        // text content
        if (createMode.isDraftEdit() || createMode.isUpdate()) {
            // The form is filled from the cache just written, and the photos load from the cached
            // URL list.
            editText.setText(DeviceInfo.getDiaryTextContent());
            // image content
            setImagesToCachedValues();
        }
    }

    /**
     * Resets imagePathURL, then downloads every cached photo as a centre-cropped square thumbnail
     * on a background thread. The loaded paths and bitmaps are handed to the main thread, which
     * prepends them to the lists and redraws all slots.
     */
    private void setImagesToCachedValues() {
        imagePathURL = new ArrayList<>(3);

        List<String> imageList = DeviceInfo.getDiaryImages();

        int numCurImage = imageList.size();
        // With no cached photos no download starts and the slots stay as they are.
        if (numCurImage < 1) {
            return;
        }

        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        executorService.execute(() -> {
            ArrayList<String> loadedPaths = new ArrayList<>(3);
            ArrayList<Bitmap> loadedBitmaps = new ArrayList<>(3);
            for (int i = 0; i < numCurImage; i++) {
                // The cached value is the server-relative path that is later posted back; the
                // image domain is prepended only to download it.
                String newPath = "" + imageList.get(i);
                String fullPath = DeviceInfo.getSeverDomainImage() + newPath;
                try {
                    // Load the image and add to array
                    Bitmap myBitmap = CustomPicasso
                            .getImageLoader(CreateNewSimpleDiaryActivity.this)
                            .load(fullPath)
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(),
                                    Constant.thumbnailSize())
                            .centerCrop()
                            .get();
                    // A failed load is only logged. Neither its URL nor a bitmap is kept, so the
                    // counts stay equal.
                    loadedPaths.add(newPath);
                    loadedBitmaps.add(myBitmap);
                } catch (IOException e) {
                    Log.e(DIARY_IMAGE_LOG, "Could not load image: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            // List changes and view updates happen on the main thread through mainHandler.
            // Prepending at index 0 puts server photos before any local ones already picked, which
            // is the order onClickImage expects.
            mainHandler.post(() -> {
                imagePathURL.addAll(0, loadedPaths);
                usingImageBitmaps.addAll(0, loadedBitmaps);
                setImages(SetImageMode.OVERWRITE_ALL);
            });
        });
        // shutdown lets the queued download finish but makes this executor accept no further
        // tasks.
        executorService.shutdown();
    }

    /**
     * Redraws photo slots after a list change. It refuses to draw more than three photos, and only
     * logs when the bitmap count differs from the path counts.
     */
    private void setImages(SetImageMode currentMode) {
        int numUrlImages = imagePathURL.size();
        int numPathImages = imagePath.size();
        int numTotalImages = numUrlImages + numPathImages;

        // Safety first
        if (numTotalImages > MAX_NUM_IMAGES) {
            Log.e(DIARY_IMAGE_LOG, "Total images exceed max: " + numTotalImages);
            return;
        }
        if (numTotalImages != usingImageBitmaps.size()) {
            Log.e(DIARY_IMAGE_LOG, "Data and UI not in sync");
        }

        // showImage always appends a new photo at the end, so only the last slot needs drawing;
        // with no local paths there is nothing new to draw.
        if (currentMode == SetImageMode.ADD_NEW) {
            if (numPathImages < 1) {
                Log.e(DIARY_IMAGE_LOG, "No new image to add");
                return;
            }
            int lastIndex = usingImageBitmaps.size() - 1;
            setImageAt(lastIndex);
            return;
        }

        int startIndex;
        // After a removal every later bitmap shifts one slot left. For example, bitmaps [a, b, c]
        // with slot 1 removed become [a, c]; slots 1 and 2 are redrawn, slot 1 then shows c and
        // slot 2 is cleared.
        if (currentMode == SetImageMode.REMOVE) {
            startIndex = clickedImageIndex;
        } else {
            startIndex = 0;
        }
        for (int i = startIndex; i < MAX_NUM_IMAGES; i++) {
            setImageAt(i);
        }
    }

    /**
     * Shows the bitmap at the slot index with its remove marker, or clears the slot and hides the
     * marker when no bitmap exists at that index. position must be 0 to 2, the size of the view
     * lists.
     */
    private void setImageAt(int position) {
        ImageView targetImageView = photoViews.get(position);
        ImageView targetImageViewMinus = photoViewsMinus.get(position);

        if (position >= usingImageBitmaps.size()) {
            // After removing an image, we should call this method for all
            // 3 image positions to make sure there is no stale images at the last position.
            // For setting an image Bitmap, since we always add a new one at the end of
            // usingImageBitmaps, we can simply call this method for the last image position.
            targetImageView.setImageDrawable(null);
            targetImageViewMinus.setVisibility(View.INVISIBLE);
        } else {
            targetImageView.setImageBitmap(usingImageBitmaps.get(position));
            targetImageViewMinus.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.buttonRecover)
    public void buttonRecover() {
        String strCache = DeviceInfo.getDiaryDetailText(DeviceInfo.getChildId());
        new MaterialDialog.Builder(this).title(getString(R.string.recovery_check)).content(strCache).positiveText(android.R.string.ok).onPositive((dialog, which) -> {
            buttonRecover.setVisibility(View.GONE);
            editText.setText(strCache);
        }).negativeText(android.R.string.no).show();
    }

    @OnClick(R.id.iv1)
    public void iv1() {
        clickedImageIndex = 0;
        onClickImage();
    }

    @OnClick(R.id.iv2)
    public void iv2() {
        clickedImageIndex = 1;
        onClickImage();
    }

    @OnClick(R.id.iv3)
    public void iv3() {
        clickedImageIndex = 2;
        onClickImage();
    }

    /**
     * A tap on an empty slot opens the photo picker, and a tap on a filled slot removes that
     * photo. The lists stay unchanged when they hold more than three photos or when the bitmap
     * count differs from the path counts.
     */
    private void onClickImage() {
        int position = clickedImageIndex;
        if (position > 2) {
            Log.e("DIARY_IMAGES", "Position invalid: " + position);
            return;
        }

        int numUrlImages = imagePathURL.size();
        int numPathImages = imagePath.size();
        int numTotalImages = numUrlImages + numPathImages;

        // Safety first
        if (numTotalImages > MAX_NUM_IMAGES) {
            Log.e(DIARY_IMAGE_LOG, "Total images exceed max: " + numTotalImages);
            return;
        }
        if (numTotalImages != usingImageBitmaps.size()) {
            Log.e(DIARY_IMAGE_LOG, "Data and UI not in sync");
            return;
        }

        if (numTotalImages <= position) {
            showPhotoLibrary();
        } else {
            // Server photos occupy the first slots and local ones the rest. For example, with two
            // server photos and one local photo, a tap on slot 2 fails 1 >= 2, so
            // imagePath.remove(2 - 2) removes the local one.
            if ((numUrlImages - 1) >= position) {
                imagePathURL.remove(position);
            } else {
                imagePath.remove(position - (numUrlImages));
            }

            // The bitmap at the same index is removed too, which keeps the counts equal before the
            // REMOVE redraw.
            usingImageBitmaps.remove(position);

            setImages(SetImageMode.REMOVE);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        showCheckView();
    }

    /**
     * Builds one caption per filled slot, in slot order, and sets an empty caption to the current
     * date. Update mode then posts at once; other modes ask how to submit.
     */
    private void showCheckView() {
        imageDrawableTitle = new ArrayList<>();
        // A slot counts as filled when its view has a drawable; setImageAt clears the drawable for
        // empty slots.
        if (iv1.getDrawable() != null) {
            if (CheckStringUtils.isEmpty(tv1.getText().toString())) {
                tv1.setText(DeviceInfo.getCurrentDate());
            }
            imageDrawableTitle.add(tv1.getText().toString());
        }
        if (iv2.getDrawable() != null) {
            if (CheckStringUtils.isEmpty(tv2.getText().toString())) {
                tv2.setText(DeviceInfo.getCurrentDate());
            }
            imageDrawableTitle.add(tv2.getText().toString());
        }
        if (iv3.getDrawable() != null) {
            if (CheckStringUtils.isEmpty(tv3.getText().toString())) {
                tv3.setText(DeviceInfo.getCurrentDate());
            }
            imageDrawableTitle.add(tv3.getText().toString());
        }

        // Update mode leaves draftPost false, so postBodyData sends a normal post dated with the
        // entry's date.
        if (createMode.isUpdate()) {
            startLoading();
            postData();
        } else {
            showPostChoiceDialog();
        }
    }

    /**
     * Offers the submit choices, with a different list when the entry's date is today. Choices are
     * matched by their text against string resources. Schedule opens the time picker, draft save
     * sends a draft without a publish time, and register posts the entry.
     */
    private void showPostChoiceDialog() {
        String[] items;
        if (DeviceInfo.isToday(createMode.getUpdateDateLong())) {
            items = getResources().getStringArray(R.array.post_diary_menu_today);
        } else {
            items = getResources().getStringArray(R.array.post_diary_menu);
        }
        new MaterialDialog.Builder(this).items(items).alwaysCallSingleChoiceCallback().itemsCallback((dialog, itemView, which, text) -> {
            // When DeviceInfo.checkIsDummy returns true, the choice is ignored.
            if (DeviceInfo.checkIsDummy(CreateNewSimpleDiaryActivity.this)) {
                return;
            }
            if (getString(R.string.schedule).equals(items[which])) {
                startScheduleFragment();
            } else if (getString(R.string.draft_save).equals(items[which])) {
                // draftPost is cleared here and set again by postDraftStart. draftUpdatePost still
                // decides between a new draft and an update of the one being edited.
                draftPost = false;
                postScheduleDraftDateTime = null;
                postDraftStart();
            } else if (getString(R.string.register).equals(items[which])) {
                // Registering posts the entry, also from a draft being edited.
                draftPost = false;
                try {
                    // If a new post was already registered today and this is a new entry or a
                    // reply, the user must first confirm overwriting it; otherwise postData runs
                    // at once.
                    if (DeviceInfo.getCompletedNewPostForToday()) {
                        if (createMode.isNewOrReply()) {
                            new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.QUESTION_TYPE).setTitleText(getString(R.string.contact_book))
                                    .setContentText(getString(R.string.confirm_contact_already_registered))
                                    .setConfirmText(getString(R.string.overwrite))
                                    .setConfirmClickListener(sweetAlertDialog -> {
                                        sweetAlertDialog.dismissWithAnimation();
                                        postData();
                                    }).show();

                        } else {
                            postData();
                        }
                    } else {
                        postData();
                    }
                } catch (Exception e) {
                    Log.d("LOG", "error : " + e);
                    /**Display error message**/
                    SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    // An exception while deciding is shown as an upload error for 2500 ms, after
                    // which the loading indicator is stopped.
                    dialog1.setTitleText(getString(R.string.upload_error));
                    dialog1.show();

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        dialog1.dismissWithAnimation();
                        CreateNewSimpleDiaryActivity.this.stopLoading();
                    }, 2500);
                }
            }
        }).show();
    }

    /**
     * Opens the picker in schedule mode; its result becomes the publish time of a draft.
     */
    public void startScheduleFragment() {
        timePikerMode = SCHEDULE_TIME;
        TimePickerFragment timePicker = new TimePickerFragment();
        timePicker.show(getSupportFragmentManager(), timePikerMode);
        Toast.makeText(this, R.string.confirm_select_public_time, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads the local photos with their captions when there are any, adds the returned paths to
     * imagePathURL and then sends the entry. With no local photos the entry is sent at once. An
     * upload failure shows a photo error and nothing is sent.
     */
    private void postData() {
        if (imagePath.size() > 0) {
            ApiUtils.imagesPost(imagePath, imageDrawableTitle, new ApiUtils.OnUploadResponseListener() {
                @Override
                public void onSuccess(Response<ResponseBody> response) {
                    try {
                        stopLoading();
                        // The body is read as an array of strings by stripping brackets and quotes
                        // and splitting on commas. For example, ["a.jpg","b.jpg"] becomes a.jpg
                        // and b.jpg, appended after the server photos.
                        String str = response.body().string().replace("[", "").replace("]", "").replace("\"", "");
                        String[] arr = str.split(",");
                        Collections.addAll(imagePathURL, arr);
                        postBodyData();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopLoading();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.error_upload_photo));
                        sweetAlertDialog.show();

                        Handler handler = new Handler();
                        handler.postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
                    }
                }

                @Override
                public void onFailure() {
                    stopLoading();
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.error_upload_photo));
                    sweetAlertDialog.show();

                    Handler handler = new Handler();
                    handler.postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
                }
            });
        } else {
            postBodyData();
        }
    }

    /**
     * Chooses the request from the flags. draftPost false sends a normal post; draftPost with
     * draftUpdatePost false creates a draft; both true update the draft with createMode's id.
     * Pickup person and time are sent only for guardians, and all three requests carry
     * imagePathURL as the photo list.
     */
    private void postBodyData() {
        if (draftPost) {
            if (!draftUpdatePost) {
                DiaryDraftPostModel model = new DiaryDraftPostModel(DeviceInfo.getUserToken(), DeviceInfo.getChildId(), "ENABLE", DeviceInfo.isGuardian() ? DeviceInfo.getPickPerson() : null, DeviceInfo.isGuardian() ? DeviceInfo.getPickupTime() : null, Objects.requireNonNull(editText.getText()).toString(), null, "", "", null, null, null, imagePathURL, null, null, createMode.getUpdateDateLong(), postScheduleDraftDateTime);
                postDraftDiary(model);
            } else {
                DiaryDraftUpdatePostModel updatePost = new DiaryDraftUpdatePostModel(createMode.getDraftId(), DeviceInfo.getUserToken(), DeviceInfo.getChildId(), "ENABLE", DeviceInfo.isGuardian() ? DeviceInfo.getPickPerson() : null, DeviceInfo.isGuardian() ? DeviceInfo.getPickupTime() : null, Objects.requireNonNull(editText.getText()).toString(), null, null, null, null, null, null, imagePathURL, null, null, postScheduleDraftDateTime);
                postUpdateDiary(updatePost);
            }
        } else {
            // A normal post keeps the entry's own date in update mode and uses the current time
            // otherwise.
            Long diaryDateTime;
            if (createMode.isUpdate()) {
                diaryDateTime = createMode.getUpdateDateLong();
            } else {
                diaryDateTime = DeviceInfo.getCurrentMilliSecond();
            }
            DiaryPostModel diaryPostModel = new DiaryPostModel(DeviceInfo.getUserToken(), DeviceInfo.getChildId(), diaryDateTime, "ENABLE", DeviceInfo.isGuardian() ? DeviceInfo.getPickPerson() : null, DeviceInfo.isGuardian() ? DeviceInfo.getPickupTime() : null, Objects.requireNonNull(editText.getText()).toString(), null, null, null, null, null, null, imagePathURL, null, null);
            postDiary(diaryPostModel);
        }

    }

    /**
     * Sends the post, and ignores the result if the screen is already finishing. Success records
     * that today's post is done, which the register choice checks next time. Errors show a warning
     * for 2500 ms.
     */
    private void postDiary(DiaryPostModel model) {
        Client.API.diaryPost(model).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopLoading();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Remember that today's entry has been registered
                    DeviceInfo.setCompletedNewPostForToday(true);
                    postCompleted(getString(R.string.upload_complete));
                } else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    /**Display error message**/
                    SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog1.setTitleText(getString(R.string.upload_error));
                    dialog1.show();

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        dialog1.dismissWithAnimation();
                        CreateNewSimpleDiaryActivity.this.stopLoading();
                    }, 2500);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.d("LOG", "" + call);
                stopLoading();
                /**Display error message**/
                SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog1.setTitleText(getString(R.string.upload_error));
                dialog1.show();

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    dialog1.dismissWithAnimation();
                    CreateNewSimpleDiaryActivity.this.stopLoading();
                }, 2500);
            }
        });
    }

    /**
     * Marks the submission as a draft and runs the shared upload-and-send path.
     */
    private void postDraftStart() {
        startLoading();
        draftPost = true;
        postData();
    }

    /**
     * Sends the draft update. Success reports a completed edit, and any failure shows the
     * edit-failed warning for 2500 ms.
     */
    private void postUpdateDiary(DiaryDraftUpdatePostModel model) {
        Client.API.diaryDraftUpdatePost(model).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted(getString(R.string.complete_edit));
                } else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    /**Display error message**/
                    SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog1.setTitleText(getString(R.string.failed_edit));
                    dialog1.show();

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        dialog1.dismissWithAnimation();
                        CreateNewSimpleDiaryActivity.this.stopLoading();
                    }, 2500);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.d("LOG", "" + call);
                stopLoading();
                /**Display error message**/
                SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog1.setTitleText(getString(R.string.failed_edit));
                dialog1.show();

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    dialog1.dismissWithAnimation();
                    CreateNewSimpleDiaryActivity.this.stopLoading();
                }, 2500);
            }
        });
    }

    /**
     * Sends a new draft. Success reports a completed setting, and any failure shows the upload
     * warning for 2500 ms.
     */
    private void postDraftDiary(DiaryDraftPostModel model) {
        Client.API.diaryDraftPost(model).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted(getString(R.string.complete_setting));
                } else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    /**Display error message**/
                    SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog1.setTitleText(getString(R.string.upload_error));
                    dialog1.show();

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        dialog1.dismissWithAnimation();
                        CreateNewSimpleDiaryActivity.this.stopLoading();
                    }, 2500);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.d("LOG", "" + call);
                stopLoading();
                /**Display error message**/
                SweetAlertDialog dialog1 = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog1.setTitleText(getString(R.string.upload_error));
                dialog1.show();

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    dialog1.dismissWithAnimation();
                    CreateNewSimpleDiaryActivity.this.stopLoading();
                }, 2500);
            }
        });
    }

    /**
     * After 3000 ms the cached photo list is cleared, listeners receive a reload event, the diary
     * list is opened and this screen finishes.
     */
    private void postCompleted(String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(message);
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            DeviceInfo.removePreferenceInfo("DiaryImages");
            dialog.dismissWithAnimation();
            //notify change
            EventBus.getDefault().post(new BusEventReloadData(true));
            startActivity(new Intent(CreateNewSimpleDiaryActivity.this, DiaryActivity.class));
            this.finish();
        }, 3000);
    }

    /**
     * Cancelling the picker changes nothing.
     */
    @Override
    public void onNegativeTimePickerResult() {

    }

    /**
     * Routes the picked time by timePikerMode. For a schedule, the picked time is joined with the
     * entry's date. A moment in the past is rejected with a notice; otherwise confirmation starts
     * the draft submission with that publish time.
     */
    @Override
    public void onPositiveTimePickerResult(long milliSecond) {
        if (timePikerMode.equals(PICK_TIME)) {
            materialEditTextPickTime.setText(DeviceInfo.convertLongTime(milliSecond));
            DeviceInfo.setPickupTime(milliSecond + "");
        } else if (timePikerMode.equals(SCHEDULE_TIME)) {
            Calendar calendar = Calendar.getInstance();
            // getJoinDateString receives the entry's date as a calendar together with the picked
            // milliseconds.
            calendar.setTime(new Date(createMode.getUpdateDateLong()));
            //予約投稿日時
            postScheduleDraftDateTime = DeviceInfo.getJoinDateString(calendar, milliSecond);
            if (postScheduleDraftDateTime < DeviceInfo.getCurrentMilliSecond()) {
                Toast.makeText(this, R.string.publish_date_time_notification, Toast.LENGTH_SHORT).show();
                return;
            }
            //予約投稿確認
            String message = DeviceInfo.convertDateToDateAndTime(new Date(postScheduleDraftDateTime));
            new SweetAlertDialog(CreateNewSimpleDiaryActivity.this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.confirm_schedule_upload))
                    .setContentText(message + getString(R.string.at_public_time))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        //予約投稿開始
                        startLoading();
                        postDraftStart();
                    })
                    .show();
        }
    }

    /**
     * Opens a chooser for picking an image; when tryCheckHasNotPhotoPermission returns true, no
     * chooser is shown.
     */
    private void showPhotoLibrary() {
        if (tryCheckHasNotPhotoPermission()) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), SELECT_PICTURE);
    }

    /**
     * Only RESULT_OK is handled. A picked image is resolved to a file path and shown; picks from
     * the listed gallery providers get the error dialog instead. For the capture request, any
     * failure shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    Uri selectedImageUri = data.getData();
                    // Images from these gallery providers are not supported
                    if (selectedImageUri.toString().startsWith("content://com.google.android.gallery3d") || selectedImageUri.toString().startsWith("content://com.sec.android.gallery3d") || selectedImageUri.toString().startsWith("content://com.android.gallery3d")) {
                        showPhotoSelectError();
                    } else {
                        showImage(RealPathUtil.getRealPathFromURI(CreateNewSimpleDiaryActivity.this, data.getData()));
                    }
                    break;
                case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                    //For taking picture
                    try {
                        showImage(RealPathUtil.getRealPathFromURI(CreateNewSimpleDiaryActivity.this, data.getData()));
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), R.string.photo_load_error_message, Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        }
    }

    /**
     * Error dialog whose OK button opens the photo chooser again, without the permission check
     * that showPhotoLibrary makes.
     */
    private void showPhotoSelectError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.photo_load_error_message));

        builder.setCancelable(true);

// This will add a OK button to your dialog box.
        builder.setNeutralButton(android.R.string.ok, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_photo)), SELECT_PICTURE);
            dialog.cancel();
        });
// show the alert dialog
        builder.create().show();
    }

    /**
     * Decodes the file, appends its path and bitmap as the next slot, then draws that slot. An
     * empty path is ignored, a fourth photo is logged and dropped, and a decode error shows the
     * photo error dialog.
     */
    private void showImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            Uri uri = Uri.fromFile(new File(path));
            Bitmap bitmap = BitmapUtils.decodeUri(CreateNewSimpleDiaryActivity.this, uri);

            // The capacity check runs after decoding, so a fourth photo is decoded and then
            // discarded without touching the lists.
            int numCurImage = usingImageBitmaps.size();
            if (numCurImage >= MAX_NUM_IMAGES) {
                Log.e(DIARY_IMAGE_LOG, "No space for new image: " + numCurImage);
                return;
            }

            imagePath.add(path);
            usingImageBitmaps.add(bitmap);

            setImages(SetImageMode.ADD_NEW);

        } catch (Exception e) {
            e.printStackTrace();
            showPhotoSelectError();
        }
    }

    /**
     * The up arrow finishes the screen without sending anything; the typed text stays in the
     * per-child autosave that the text watcher writes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the drawables under the root view once the activity is destroyed, then requests
     * garbage collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
