/*
 * Lets the user write a diary entry's body text and attach up to three photos, then hands
 * everything to the check screen. The model arrives as JSON in the launching intent, and onCreate
 * uses it to set the toolbar title, restore draft text and server images, build the read-only
 * option summary and place any injury photo. Three lists back the photo slots: imagePathURL
 * (server images) comes first, then imagePath (local files), and usingImageBitmaps holds one
 * bitmap per slot in that same order. Tapping a filled slot removes its image, and tapping an
 * empty slot opens the picker, whose result showImage appends.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.BusEvent.BusEventDrawableArray;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RealPathUtil;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;

public class CreateNewDiary2Activity extends BaseAppCompatActivity {
    /**
     * Intent extra key: startActivity stores the model under it as JSON, and onCreate reads it
     * back.
     */
    public final static String CREATE_DIARY_MODEL = "CreateDiaryModel";
    private static final String DIARY_IMAGE_LOG = "DIARY_IMAGE";
    /**
     * Matches the three slot views in photoViews. setImages and onClickImage stop when the URL and
     * local counts together exceed it.
     */
    private static final int MAX_NUM_IMAGES = 3;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;

    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;

    private CreateDiaryModel model;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText)
    MaterialEditText editText;
    @BindView(R.id.relativeLayoutOption)
    RelativeLayout relativeLayoutOption;
    @BindView(R.id.optionText)
    MaterialEditText optionText;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.minus_btn_diary_1)
    ImageView iv1_minus;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.minus_btn_diary_2)
    ImageView iv2_minus;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.minus_btn_diary_3)
    ImageView iv3_minus;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.buttonRecover)
    Button buttonRecover;

    ArrayList<String> imagePath = new ArrayList<>(MAX_NUM_IMAGES); // images from device to be uploaded
    private ArrayList<String> imagePathURL = new ArrayList<>(MAX_NUM_IMAGES); // images from server already uploaded
    /**
     * One bitmap per shown image, URL images first and local ones after, so index i here is slot i
     * on screen.
     */
    ArrayList<Bitmap> usingImageBitmaps = new ArrayList<>(MAX_NUM_IMAGES);
    /**
     * Slot views in slot order, filled in onCreate after binding. Index 0 is iv1, and the same
     * index is used in the minus list.
     */
    private final ArrayList<ImageView> photoViews = new ArrayList<>(MAX_NUM_IMAGES);
    private final ArrayList<ImageView> photoViewsMinus = new ArrayList<>(MAX_NUM_IMAGES);

    /**
     * Slot tapped last, from 0 to 2, or -1 before any tap. setImages in REMOVE mode redraws from
     * this slot onward.
     */
    private int clickedImageIndex = -1;
    /**
     * Created only when there are draft images to load. It is shut down right after its one task
     * is queued.
     */
    private ExecutorService executorService = null;
    private Handler mainHandler = null;

    /**
     * OVERWRITE_ALL redraws every slot, REMOVE redraws from clickedImageIndex to the end, and
     * ADD_NEW redraws only the last filled slot.
     */
    private enum SetImageMode {
        OVERWRITE_ALL,
        REMOVE,
        ADD_NEW
    }

    /**
     * Serialises the model to JSON with GsonUtil so it can travel as a string extra. onCreate
     * parses it back with the same key.
     */
    public static void startActivity(Context context, CreateDiaryModel model) {
        Intent intent = new Intent(context, CreateNewDiary2Activity.class);
        intent.putExtra(CREATE_DIARY_MODEL, GsonUtil.toJson(model));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_diary02);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The order matters: list index equals the slot index used by setImageAt and onClickImage.
        photoViews.add(iv1);
        photoViews.add(iv2);
        photoViews.add(iv3);

        photoViewsMinus.add(iv1_minus);
        photoViewsMinus.add(iv2_minus);
        photoViewsMinus.add(iv3_minus);

        Bundle extra = getIntent().getExtras();
        if (extra != null)
            model = GsonUtil.fromJson(extra.getString(CREATE_DIARY_MODEL), CreateDiaryModel.class);

        // Guardians get a generic message title. Otherwise the child's name heads the title, and
        // the text field is relabelled as a note for the parent.
        if (DeviceInfo.isGuardian()) {
            toolbar.setTitle(getString(R.string.message) + ": " + model.createMode.getTitle(this));
        } else {
            toolbar.setTitle(DeviceInfo.getChildName() + ": " + model.createMode.getTitle(this));
            editText.setHint(getString(R.string.contact_for_parent) + ":");
            editText.setFloatingLabelText(getString(R.string.contact_for_parent));
        }
        setUpToolbar();
        // Order matters. Draft images start loading in the background, then checkInjury may add
        // the injury photo to imagePath. The posted load result later inserts server images at
        // index 0, so they still come before it. setRecoverBtn runs last, so the draft text set
        // earlier does not overwrite the per-child backup.
        setDraftDataToCache();
        checkOtherData();
        checkInjury();
        setRecoverBtn();
    }

    /**
     * Keeps a per-child backup of the typed text, keyed by the child id. The recover button is
     * shown only when a backup already exists when the screen opens.
     */
    private void setRecoverBtn() {
        final String key = DeviceInfo.getChildId();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the button, because the backup it would restore is about to be
                // overwritten by the new text.
                if (buttonRecover.getVisibility() == View.VISIBLE) {
                    buttonRecover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change rewrites the backup for this child with the field's whole current
                // text.
                DeviceInfo.setDiaryDetailText(s.toString(), key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With an empty stored backup there is nothing to recover, so the button stays hidden.
        if (DeviceInfo.getDiaryDetailText(key).isEmpty()) {
            buttonRecover.setVisibility(View.GONE);
        } else {
            buttonRecover.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Enables the up arrow, which onOptionsItemSelected handles by finishing the activity.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Runs only for draft edits and updates. It restores the saved text and loads the saved server
     * images off the main thread.
     */
    private void setDraftDataToCache() {
        if (model.createMode.isDraftEdit() || model.createMode.isUpdate()) {
            editText.setText(DeviceInfo.getDiaryTextContent());
            // Reset so that only the names of images loaded successfully below end up in the URL
            // list.
            imagePathURL = new ArrayList<>(MAX_NUM_IMAGES);
            final List<String> imageDiaries = DeviceInfo.getDiaryImages();
            final int imagesSize = imageDiaries.size();
            // With no saved images there is nothing to load, and the executor is not created.
            if (imagesSize < 1)
                return;
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            executorService.execute(() -> {
                final List<String> loadedNames = new ArrayList<>(imagesSize);
                final List<Bitmap> loadedBitmaps = new ArrayList<>(imagesSize);
                for (int i = 0; i < imagesSize; i++) {
                    String imagePathBase64 = "" + imageDiaries.get(i);
                    // Each stored image name is appended to the server image domain to form the
                    // URL that is loaded.
                    final String path = DeviceInfo.getSeverDomainImage() + imagePathBase64;
                    try {
                        // get() loads synchronously, which is why this runs on the executor
                        // thread. Each image is cropped to a square of thumbnailSize on each side.
                        Bitmap bitmap = CustomPicasso
                                .getImageLoader(CreateNewDiary2Activity.this)
                                .load(path)
                                .placeholder(R.drawable.loading_pic)
                                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                                .centerCrop()
                                .get();
                        // On an IOException neither the name nor a bitmap is kept, so the counts
                        // stay equal.
                        loadedNames.add(imagePathBase64);
                        loadedBitmaps.add(bitmap);
                    } catch (IOException e) {
                        Log.e(DIARY_IMAGE_LOG, "Could not load image: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Views and the image lists may only be touched on the main thread, so the list
                // update and redraw are posted back to it. Server images go before local ones.
                mainHandler.post(() -> {
                    imagePathURL.addAll(0, loadedNames);
                    usingImageBitmaps.addAll(0, loadedBitmaps);
                    setImages(SetImageMode.OVERWRITE_ALL);
                });
            });
            // shutdown still lets the queued load run to completion. It only stops further tasks
            // from being accepted.
            executorService.shutdown();
        }
    }

    /**
     * Redraws photo slots from usingImageBitmaps after the lists have changed, and never edits the
     * lists itself. If the URL and local counts exceed three, nothing is drawn. A total that
     * differs from the bitmap count is only logged, and drawing goes on.
     */
    private void setImages(SetImageMode setImageMode) {
        int totalImageURLs = imagePathURL.size();
        int newImagesCount = imagePath.size();
        int totalImages = totalImageURLs + newImagesCount;
        if (totalImages > MAX_NUM_IMAGES) {
            Log.e(DIARY_IMAGE_LOG, "Total images exceed max: " + totalImages);
            return;
        }
        if (totalImages != usingImageBitmaps.size()) {
            Log.e(DIARY_IMAGE_LOG, "Data and UI not in sync");
        }

        int i = 0;
        if (setImageMode == SetImageMode.ADD_NEW) {
            if (newImagesCount < 1) {
                Log.e(DIARY_IMAGE_LOG, "No new image to add");
                return;
            }
            // A new image is always appended, so only the last filled slot changes. For example,
            // with two bitmaps, slot 1 is drawn.
            setImageAt(usingImageBitmaps.size() - 1);
            return;
        } else if (setImageMode == SetImageMode.REMOVE)
            i = clickedImageIndex;

        // Slots before the removed one keep their images, and from it on each slot shifts left.
        // For example, removing slot 0 of three redraws slots 0 and 1 with the old images 1 and 2,
        // and clears slot 2.
        for (; i < MAX_NUM_IMAGES; i++) {
            setImageAt(i);
        }
    }

    /**
     * Set image at requested position
     *
     * @param index Index of image to set
     */
    private void setImageAt(int index) {
        // Bitmaps are packed from index 0, so any slot at or past the bitmap count is emptied and
        // its minus badge hidden.
        final ImageView imageView = photoViews.get(index);
        final ImageView imageMinus = photoViewsMinus.get(index);
        if (index >= usingImageBitmaps.size()) {
            imageView.setImageDrawable(null);
            imageMinus.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageBitmap(usingImageBitmaps.get(index));
            imageMinus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a read-only summary of the extra sections chosen in the model, which showCheckView
     * appends to the body. With no section chosen, the panel is hidden, optionText stays empty and
     * nothing is appended.
     */
    private void checkOtherData() {
        if (model.bento || model.toilet || model.weight || model.height) {
            relativeLayoutOption.setVisibility(View.VISIBLE);
            // Not focusable, so the summary can be read but not edited.
            optionText.setFocusable(false);
            StringBuilder stringBuilder = new StringBuilder();

            if (model.bento) {
                stringBuilder.append(getString(R.string.lunch_box));
                stringBuilder.append(":　");
                stringBuilder.append(DeviceInfo.getBentoDetail());
                stringBuilder.append("\n");
            }

            if (model.toilet) {
                StringBuilder stringToilet = new StringBuilder();
                // Each map entry is one toilet event. The value pee shows the small label, and any
                // other value shows the big label. Two entries therefore give x2 followed by one
                // small and one big label, in the map's iteration order.
                HashMap<String, String> poopPee = DeviceInfo.getPoopPee();
                // An empty map adds no toilet line at all.
                if (poopPee.size() > 0) {
                    for (Map.Entry<String, String> entry : poopPee.entrySet()) {
                        int sizeResId;
                        if (entry.getValue().equals("pee")) {
                            sizeResId = R.string.small;
                        } else {
                            sizeResId = R.string.big;
                        }
                        stringToilet.append("(").append(getString(sizeResId)).append(") ");
                    }
                    stringBuilder.append(getString(R.string.toilet)).append(": x").append(poopPee.size()).append("  ").append(stringToilet).append("\n");
                }
            }
            if (model.weight) {
                stringBuilder.append(getString(R.string.weight));
                stringBuilder.append(":　");
                stringBuilder.append(DeviceInfo.getWeight());
                stringBuilder.append("kg");
                stringBuilder.append("\n");
            }
            if (model.height) {
                stringBuilder.append(getString(R.string.height));
                stringBuilder.append(":　");
                stringBuilder.append(DeviceInfo.getHeight());
                stringBuilder.append("cm");
                stringBuilder.append("\n");
            }
            optionText.setText(stringBuilder);
        } else {
            relativeLayoutOption.setVisibility(View.GONE);
        }
    }

    /**
     * The injury photo takes slot 0 and is disabled, so a tap cannot remove it. Its path is added
     * to imagePath and its bitmap to usingImageBitmaps here.
     */
    private void checkInjury() {
        // Picasso draws the preview straight into iv1, while a separate decode of the same file
        // supplies the bitmap for the lists. If that decode fails, the preview still shows, but no
        // slot is counted for it.
        if (model.injury) {
            File injuryFile = DeviceInfo.getInjuryImage();
            // An empty path means no injury photo is stored, so slot 0 stays an ordinary slot.
            if (TextUtils.isEmpty(injuryFile.getPath())) {
                return;
            }
            iv1.setEnabled(false);
            tv1.setText(R.string.injury);
            CustomPicasso
                    .getImageLoader(this)
                    .load(injuryFile)
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(iv1);
            try {
                Bitmap bitmap = BitmapUtils.decodeUri(this, Uri.fromFile(injuryFile));
                imagePath.add(injuryFile.getPath());
                usingImageBitmaps.add(bitmap);
            } catch (Exception e) {
                Log.e(DIARY_IMAGE_LOG, "Could not load injury image: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.buttonRecover)
    public void buttonRecover() {
        String content = DeviceInfo.getDiaryDetailText(DeviceInfo.getChildId());
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.recovery_check))
                .setContentText(content)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(
                        sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            buttonRecover.setVisibility(View.GONE);
                            editText.setText(content);
                        })
                .setCancelText(getString(android.R.string.cancel))
                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .show();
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
     * A tap on a filled slot removes that image from the list it belongs to, and a tap on an empty
     * slot opens the picker. A bad index or mismatched counts end the tap with only a log entry.
     */
    private void onClickImage() {
        if (clickedImageIndex > MAX_NUM_IMAGES - 1) {
            Log.e(DIARY_IMAGE_LOG, "Position invalid: " + clickedImageIndex);
            return;
        }
        int totalImageUrl = imagePathURL.size();
        int totalImages = totalImageUrl + imagePath.size();
        if (totalImages > MAX_NUM_IMAGES) {
            Log.e(DIARY_IMAGE_LOG, "Total images exceed max: " + totalImages);
            return;
        }
        if (totalImages != usingImageBitmaps.size()) {
            Log.e(DIARY_IMAGE_LOG, "Data and UI not in sync");
            return;
        }

        // Slots are packed from 0, so an index at or past the total is empty. For example, with
        // two images, a tap on slot 2 opens the picker.
        if (totalImages <= clickedImageIndex) {
            showPhotoLibrary();
            return;
        }

        // Slot indices map to URL images first, then to local paths offset by the URL count. With
        // one URL image and two local ones, a tap on slot 2 removes imagePath index 1.
        if ((totalImageUrl - 1) >= clickedImageIndex) {
            imagePathURL.remove(clickedImageIndex);
        } else {
            imagePath.remove(clickedImageIndex - totalImageUrl);
        }

        // The bitmap list shares slot indices, so dropping the same index keeps it in step with
        // the two path lists.
        usingImageBitmaps.remove(clickedImageIndex);

        setImages(SetImageMode.REMOVE);
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        showCheckView();
    }

    /**
     * Gathers the filled slot images with their captions, fills an empty caption with the current
     * date, and joins the option summary to the body text before opening the check screen.
     */
    private void showCheckView() {
        ArrayList<Drawable> drawables = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        // Only slots whose view holds a drawable are sent, so the captions list stays aligned with
        // the drawables list.
        if (iv1.getDrawable() != null) {
            drawables.add(iv1.getDrawable());
            if (CheckStringUtils.isEmpty(tv1.getText().toString()))
                tv1.setText(DeviceInfo.getCurrentDate());
            strings.add(tv1.getText().toString());
        }
        if (iv2.getDrawable() != null) {
            drawables.add(iv2.getDrawable());
            if (CheckStringUtils.isEmpty(tv2.getText().toString()))
                tv2.setText(DeviceInfo.getCurrentDate());
            strings.add(tv2.getText().toString());
        }
        if (iv3.getDrawable() != null) {
            drawables.add(iv3.getDrawable());
            if (CheckStringUtils.isEmpty(tv3.getText().toString()))
                tv3.setText(DeviceInfo.getCurrentDate());
            strings.add(tv3.getText().toString());
        }
        String result = Objects.requireNonNull(editText.getText()).toString();
        if (CheckStringUtils.isNotEmpty(Objects.requireNonNull(optionText.getText()).toString())) {
            // A blank line separates the summary from the typed text.
            result = result + "\n\n" + optionText.getText().toString();
        }
        model.bodyDesc = result;
        // Only server image names go into the model. Local paths travel with the drawables in the
        // event below.
        model.imagePathURL = imagePathURL;
        CheckNewCreateDiaryActivity.startActivity(this, model);
        Log.d("LOG", "imagePathURL path " + imagePathURL);
        // Drawables cannot be put in Intent extras, so they travel through EventBus, posted 500 ms
        // after the check screen is started.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new BusEventDrawableArray(drawables, strings, imagePath)), 500);
    }

    private void showPhotoLibrary() {
        // Returns early when tryCheckHasNotPhotoPermission reports the permission as missing.
        // Otherwise it opens a chooser for any image type.
        if (tryCheckHasNotPhotoPermission()) return;

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), SELECT_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and slots and lists stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Resolves the returned URI to a file path. A missing URI ends quietly, and any
                // error shows a toast.
                case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                    try {
                        Uri uri = data.getData();
                        if (uri == null)
                            return;
                        String path = RealPathUtil.getRealPathFromURI(this, uri);
                        showImage(path);
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), R.string.photo_load_error_message, Toast.LENGTH_LONG).show();
                    }
                    break;
                case SELECT_PICTURE:
                    Uri selectedImageUri = data.getData();
                    // URIs from these gallery providers get an error dialog that reopens the
                    // picker. Other URIs are resolved to a file path and added.
                    if (selectedImageUri.toString().startsWith("content://com.google.android.gallery3d")
                            || selectedImageUri.toString().startsWith("content://com.sec.android.gallery3d")
                            || selectedImageUri.toString().startsWith("content://com.android.gallery3d")) {
                        showPhotoSelectError();
                    } else {
                        String selectedImagePath = RealPathUtil.getRealPathFromURI(this, selectedImageUri);
                        showImage(selectedImagePath);
                    }
                    break;
            }
        }
    }

    /**
     * The OK button dismisses the dialog and immediately starts a new pick, so a rejected choice
     * leads straight back to the picker.
     */
    private void showPhotoSelectError() {
        AlertDialog.Builder alert = new AlertDialog.Builder(CreateNewDiary2Activity.this);
        alert.setTitle(getResources().getString(R.string.photo_load_error_message));
        alert.setCancelable(true);
        alert.setNeutralButton(android.R.string.ok, (dialogInterface, i) -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_photo)), SELECT_PICTURE);
            dialogInterface.cancel();
        });
        alert.create().show();
    }

    /**
     * Add new image to the next free photo slot
     *
     * @param path Path of image to be added
     */
    private void showImage(String path) {
        // An empty or unresolved path adds nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            // Decoding comes first, so an unreadable file shows the error dialog without touching
            // the lists.
            Bitmap bitmap = BitmapUtils.decodeUri(this, Uri.fromFile(new File(path)));
            int size = usingImageBitmaps.size();
            // When all slots are full, the image is dropped with only a log entry.
            if (size >= MAX_NUM_IMAGES) {
                Log.e(DIARY_IMAGE_LOG, "No space for new image: " + size);
                return;
            }
            // New local images always go to the end of both lists, which ADD_NEW relies on.
            imagePath.add(path);
            usingImageBitmaps.add(bitmap);

            setImages(SetImageMode.ADD_NEW);
        } catch (Exception e) {
            e.printStackTrace();
            showPhotoSelectError();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        // Shuts the executor down only if it exists and has not already been shut down after
        // queuing the draft load.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        System.gc();
    }
}
