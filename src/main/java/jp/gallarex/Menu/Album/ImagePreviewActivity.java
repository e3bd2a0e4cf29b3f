/*
 * Shows a single image full screen with zoom, optionally stamped with text watermarks, and lets
 * the user delete it on the server or save it to the device. Callers build the launch intent with
 * createIntent. onCreate copies those extras into fields, sets which buttons show, and starts
 * loading the image. loadPicasso draws the loaded bitmap into imageView. The download path later
 * reads the bitmap back out of imageView, so saving has something to write only after a load has
 * succeeded. Deletion goes through a confirm dialog, an API call and a result dialog. On success,
 * that dialog posts a reload event and closes the screen.
 */
package jp.gallarex.Menu.Album;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.TouchZoomImageView;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagePreviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.imageView)
    TouchZoomImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.dlBtn)
    IconicsImageView dlBtn;
    @BindView(R.id.deleteBtn)
    IconicsImageView deleteBtn;

    private String url;
    private String caption;
    /**
     * These Boolean flags start as false and keep that value when the intent carries no extras.
     */
    private Boolean showDelete = false;
    private Boolean albumMode = false;
    private Boolean documentMode = false;
    /**
     * albumId is only sent to the server on the album-mode delete path.
     */
    private int albumId;
    /**
     * This holds the index of the chosen download quality. It starts at 1 to match the item the
     * dialog preselects, so pressing OK without touching the list saves at quality 100.
     */
    private int selectQuality = 1;

    public static Intent createIntent(
            Context context,
            String url,
            String caption,
            Boolean showDelete,
            Boolean albumMode,
            int albumId,
            Boolean documentMode
    ) {
        // The extra keys written here must match the keys that onCreate reads back.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("caption", caption);
        intent.putExtra("showDelete", showDelete);
        intent.putExtra("albumMode", albumMode);
        intent.putExtra("albumId", albumId);
        intent.putExtra("documentMode", documentMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these window calls come
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Explode());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        ButterKnife.bind(this);
        imageView.setMaxZoom(4f);
        Bundle extras = getIntent().getExtras();
        // The extras are the values written by createIntent. A missing extra leaves the matching
        // field at its default.
        if (extras != null) {
            url = extras.getString("url");
            caption = extras.getString("caption");
            showDelete = extras.getBoolean("showDelete");
            albumMode = extras.getBoolean("albumMode");
            albumId = extras.getInt("albumId");
            documentMode = extras.getBoolean("documentMode");
        }
        // An empty caption hides the text view with GONE, so it also takes up no layout space.
        if (caption.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(caption);
        }

        // The delete button shows only when the caller asked for it through showDelete.
        if (showDelete) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }


        // When the custom setting blocks photo downloads, the download button is hidden, except in
        // document mode, where it stays visible.
        if (DeviceInfo.getCustomSettingOption().blockPhotoDownload()) {
            if (!documentMode) {
                dlBtn.setVisibility(View.GONE);
            }
        }

        loadPicasso();
    }

    private void loadPicasso() {
        // Picasso delivers the decoded bitmap to this Target, which either shows it directly or
        // draws a watermarked copy into imageView.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("LOG", "bitmap w" + bitmap.getWidth() + " --- bitmap h" + bitmap.getHeight());
                if (bitmap != null) {
                    // Watermarks are drawn only when the custom setting enables them and the
                    // screen is not in document mode. In every other case the bitmap is shown
                    // unchanged.
                    if (DeviceInfo.getCustomSettingOption().waterMarkEnabled()) {
                        if (!documentMode) {
                            WatermarkText watermarkText1 = new WatermarkText(getString(R.string.sample));
                            WatermarkText watermarkText2 = new WatermarkText(getString(R.string.sample));
                            WatermarkText watermarkText3 = new WatermarkText(getString(R.string.sample));
                            WatermarkText watermarkText4 = new WatermarkText(getString(R.string.sample));
                            WatermarkText watermarkText5 = new WatermarkText(getString(R.string.sample));
                            // The orientation picks the text size. A landscape image over 800 wide
                            // uses 16, and one at most 800 wide uses 6. For example, 1200x900
                            // gives 16. Square or portrait images use 10 when taller than 800 and
                            // 6 otherwise, so 600x1000 gives 10 and 800x800 gives 6.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                int textSize = bitmap.getWidth() > 800 ? 16 : 6;
                                // The five copies go near the top-left, bottom-left, centre,
                                // top-right and bottom-right, using the same x and y values in
                                // both branches. Only the text size differs between the branches.
                                watermarkText1
                                        .setPositionX(0)
                                        .setPositionY(0)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);

                                watermarkText2
                                        .setPositionX(0)
                                        .setPositionY(0.9)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);


                                watermarkText3
                                        .setPositionX(0.4)
                                        .setPositionY(0.5)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);

                                watermarkText4
                                        .setPositionX(0.85)
                                        .setPositionY(0)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);


                                watermarkText5
                                        .setPositionX(0.85)
                                        .setPositionY(0.9)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);
                            } else {
                                int textSize = bitmap.getHeight() > 800 ? 10 : 6;
                                watermarkText1
                                        .setPositionX(0)
                                        .setPositionY(0)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);

                                watermarkText2
                                        .setPositionX(0)
                                        .setPositionY(0.9)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);


                                watermarkText3
                                        .setPositionX(0.4)
                                        .setPositionY(0.5)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);

                                watermarkText4
                                        .setPositionX(0.85)
                                        .setPositionY(0)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);


                                watermarkText5
                                        .setPositionX(0.85)
                                        .setPositionY(0.9)
                                        .setTextAlpha(200)
                                        .setTextColor(Color.GRAY)
                                        .setTextSize(textSize)
                                        .setRotation(0);
                            }

                            List<WatermarkText> watermarkTextList = new ArrayList<>();
                            watermarkTextList.add(watermarkText1);
                            watermarkTextList.add(watermarkText2);
                            watermarkTextList.add(watermarkText3);
                            watermarkTextList.add(watermarkText4);
                            watermarkTextList.add(watermarkText5);

                            // Tile mode is off, so each text is drawn once at its own position
                            // rather than repeated across the image. The result replaces the image
                            // view's content.
                            WatermarkBuilder
                                    .create(ImagePreviewActivity.this, bitmap)
                                    .setTileMode(false)
                                    .loadWatermarkTexts(watermarkTextList)
                                    .getWatermark()
                                    .setToImageView(imageView);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }

                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // After a failed load, a tap on the image retries. The listener removes itself
                // first, so one tap starts one reload, and each retry creates a new Target.
                imageView.setOnClickListener(v -> {
                    imageView.setOnClickListener(null);
                    loadPicasso();
                });
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

        };
        // Picasso holds its targets only weakly, so storing the Target as the view's tag keeps it
        // alive until the load finishes.
        imageView.setTag(target);

        // The image address is the image server domain from DeviceInfo followed by the url extra.
        CustomPicasso.getImageLoader(this)
                .load(DeviceInfo.getSeverDomainImage() + url)
                .into(target);
    }

    @OnClick(R.id.closeBtn)
    public void closeBtn() {
        finish();
    }

    @OnClick(R.id.deleteBtn)
    public void deleteBtn() {
        // When DeviceInfo.checkIsDummy returns true, the tap does nothing.
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.delete_photo))
                .setContentText(getString(R.string.confirm_delete_photo))
                .setConfirmText(getString(R.string.delete))
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    deletePhoto();
                })
                .show();
    }

    private void deletePhoto() {
        // Album mode uses the school-album delete endpoint, which takes the url and albumId.
        // Otherwise the photo is deleted by url alone.
        if (albumMode) {
            Call<ResponseBody> call = Client.API.postDeleteSchoolImage(url, albumId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only status 200 counts as success. Any other code, including other 2xx codes
                    // such as 204, shows the failure dialog.
                    if (response.code() == 200) {
                        showDeleteCompleted();
                    } else {
                        showDeleteFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network or conversion failure shows the same dialog as a non-200 response.
                    showDeleteFailed();
                }
            });
        } else {
            Call<ResponseBody> call = Client.API.postDeletePhoto(url);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        showDeleteCompleted();
                    } else {
                        showDeleteFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showDeleteFailed();
                }
            });
        }
    }

    private void showDeleteCompleted() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ImagePreviewActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.delete_complete));
        sweetAlertDialog.show();

        // After 2500 ms the success dialog closes. A BusEventReloadData(true) is then posted on
        // the default EventBus so subscribers can reload, and the preview closes.
        new Handler().postDelayed(() -> {
            sweetAlertDialog.dismissWithAnimation();
            EventBus.getDefault().post(new BusEventReloadData(true));
            finish();
        }, 2500);
    }

    private void showDeleteFailed() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.delete_error));
        sweetAlertDialog.show();

        // The failure dialog closes itself after 2500 ms and the preview stays open, so the user
        // can try again.
        new Handler().postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
    }

    @OnClick(R.id.dlBtn)
    public void dlBtn() {
        // When DeviceInfo.checkIsDummy returns true, the download tap is ignored.
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        showDownloadView();
    }

    private void showDownloadView() {
        // alwaysCallSingleChoiceCallback makes the callback run on every selection change, so
        // selectQuality always holds the current choice. Item 1 is preselected each time the
        // dialog opens.
        new MaterialDialog.Builder(this)
                .alwaysCallSingleChoiceCallback()
                .title(R.string.download)
                .items(R.array.photo_download)
                .itemsCallbackSingleChoice(1, (dialog, view, which, text) -> {
                    selectQuality = which;
                    return true;
                })
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> {
                    // OK starts the save with the last stored index. Cancel only closes the
                    // dialog.
                    startDownloadProcess(selectQuality);
                    dialog.dismiss();
                })
                .show();
    }

    private void startDownloadProcess(int picked) {
        Toast.makeText(this, getBaseContext().getString(R.string.start_download) + ": " + getBaseContext().getString(toQualityString(picked)), Toast.LENGTH_SHORT).show();
        try {
            // The saved image is whatever imageView currently shows, including the watermark when
            // one was drawn. If nothing has loaded, the cast or the call fails and the catch below
            // shows the error toast.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // The file name is the current time in milliseconds followed by .jpeg.
            String filename = System.currentTimeMillis() + ".jpeg";

            int quality = toQuality(picked);
            // From Android 10 (API level Q) on, the image is written through the MediaStore
            // helper. Older versions write a file into an app-named folder on external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmapToMediaStore(bitmap, filename, quality);
            } else {
                saveBitmap(bitmap, filename, quality);
            }

            Toast.makeText(this, R.string.save_device, Toast.LENGTH_SHORT).show();
            // The download button is hidden only after a save succeeds, so the same screen cannot
            // save the image again.
            dlBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception during the save lands here, including the IllegalStateException thrown
            // by saveBitmap or saveBitmapToFile.
            Toast.makeText(this, R.string.error_save_device, Toast.LENGTH_SHORT).show();
        }
    }

    private Uri getBitmapUri(Bitmap photoBitmap, String filename) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photoBitmap, filename, null));
    }

    private void addImageToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Toast.makeText(this, R.string.save_device, Toast.LENGTH_SHORT).show();
    }

    private void saveBitmap(Bitmap bitmap, String fileName, int quality) {
        // The target folder is named after DeviceInfo.getApplicationName() and sits under the
        // external storage root.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + DeviceInfo.getApplicationName());
        boolean doSave = true;
        if (!path.exists()) {
            // mkdirs returning false means the folder could not be created. The save then stops
            // with an exception that the caller turns into the error toast.
            doSave = path.mkdirs();
        }

        if (doSave) {
            saveBitmapToFile(path, fileName, bitmap, quality);
        } else {
            Log.d("LOG", "Couldn't create target directory.");
            throw new IllegalStateException("Couldn't create target directory.");
        }

        String savedImagePath = Environment.getExternalStorageDirectory() + File.separator + DeviceInfo.getApplicationName() + File.separator + fileName;
        if (savedImagePath != null) {
            Log.d("LOG", "" + savedImagePath);
        } else {
            Log.d("LOG", "tmp " + saveImageToSdCard(new File(savedImagePath), bitmap));
        }
    }

    private void saveBitmapToFile(File dir, String fileName, Bitmap bm, int quality) {
        File file = new File(dir, fileName);
        // try-with-resources closes the stream even if compress fails. IO errors are logged and
        // then passed on to the caller.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // compress returns false when it cannot encode the image. Turning that into an
            // IOException sends it through the same logging and rethrow path as a write error.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, quality, fOut)) {
                throw new IOException("Couldn't write image file.");
            }
        } catch (IOException e) {
            Log.e("LOG", "message", e);
            throw new IllegalStateException(e);
        }
    }

    private String saveImageToSdCard(File file, Bitmap bitmap) {
        try (ByteArrayOutputStream os = new ByteArrayOutputStream();
             OutputStream outPutStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            outPutStream.write(os.toByteArray());
            outPutStream.flush();
        } catch (Exception e) {
            Log.e("LOG", "message", e);
        }
        return file.getAbsolutePath();
    }

    private void saveBitmapToMediaStore(Bitmap bitmap, String fileName, int quality) {
        // The save is delegated to BitmapUtils with the activity's content resolver and the chosen
        // JPEG quality.
        BitmapUtils.saveBitmapToMediaStore(getContentResolver(), bitmap, fileName, quality);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The root view tree is passed to ViewRelease.unbindDrawables after the superclass has
        // finished its own teardown.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

    /**
     * This maps the dialog index to a JPEG quality: index 0 gives 70, and 1 or any other index
     * gives 100.
     */
    private int toQuality(int index) {
        if (index == 0) {
            return 70;
        }
        return 100;
    }

    /**
     * The labels follow the same rule as toQuality: index 0 is normal quality and every other
     * index is high quality, so the toast matches the quality actually used.
     */
    private int toQualityString(int index) {
        if (index == 0) {
            return R.string.normal_quality;
        }
        return R.string.high_quality;
    }


}
