/*
 * Lets the user build a grid of photos, mixing images already on the server (held by URL) with
 * local images picked on the device, then uploads the local ones and returns the combined path
 * list to the caller. onCreate seeds or restores the list, onResume opens the picker once when the
 * list is empty, and onActivityResult appends the picks through the adapter. The upload button
 * asks for confirmation, then postImageAction picks one of three chains: create an album and
 * upload into it, upload into an existing album, or plain upload. Each chain ends in
 * finishWithPaths, which returns a RESULT extra and finishes, or in showUploadError, which keeps
 * the screen open for a retry. The adapter's dataset is the same list object as photoModels, so
 * both see every add and delete.
 */
package jp.gallarex.Menu.Notification;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.AlbumModel.AlbumTitleModel;
import jp.gallarex.API.ApiUtils;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ImageLoadUtil;
import jp.gallarex.utils.MediaStoreUtil;
import jp.gallarex.utils.RealPathUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectedPhotosActivity extends BaseAppCompatActivity {

    /**
     * Request code for the photo picker, used by both the automatic launch in onResume and the add
     * cell; onActivityResult only handles this code.
     */
    public final static int REQUEST_CODE_SELECTPHOTO = 1111;

    /**
     * Set true at the end of every onResume, so the picker opens automatically only on the first
     * resume of this instance.
     */
    private boolean isOpened = false;
    /**
     * When true, the upload first creates an album named albumName. It is cleared once creation
     * succeeds, so a retry after a failed image upload goes straight into the new album instead of
     * creating a second one.
     */
    private boolean createNewAlbum = false;
    /**
     * 0 means no album. Otherwise it is the target album, and it is replaced by the server's id
     * after a successful album creation.
     */
    private int albumId = 0;
    private String albumName = "";

    public static final String EXISTING_IMAGE_URLS = "image_urls";
    /**
     * Saved-state key holding the whole photo list as JSON.
     */
    public static final String PHOTO_MODELS = "photo_models";
    public final static String ALBUM_ID = "ALBUM_ID";
    public final static String ALBUM_NAME = "ALBUM_NAME";
    public final static String CREATE_ALBUM = "CREATE_ALBUM";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.upload)
    Button uploadButton;

    /**
     * Each model either has a non-empty url, meaning it is already on the server, or refers to a
     * local image by URI and id. The adapter holds this same list object.
     */
    private List<SelectedPhotoModel> photoModels = new ArrayList<>();

    private ContentResolver contentResolver;
    private MyAdapter adapter;

    /**
     * Progress dialog, created once in onCreate and reused for every upload attempt.
     */
    private SweetAlertDialog pDialog;
    /**
     * Number of grid columns, from getFullSpan.
     */
    private int fullSpan;

    /**
     * The existing URLs travel as one JSON string. The caller receives a RESULT extra, a JSON list
     * of server paths, in onActivityResult under the given request code.
     */
    public static void startActivity(Activity activity, ArrayList<String> existingImageUrls, int request, int albumId, String albmName, boolean createNewAlbum) {
        Intent intent = new Intent(activity, SelectedPhotosActivity.class);
        intent.putExtra(SelectedPhotosActivity.EXISTING_IMAGE_URLS, GsonUtil.toJson(existingImageUrls));
        intent.putExtra(SelectedPhotosActivity.ALBUM_ID, albumId);
        intent.putExtra(SelectedPhotosActivity.ALBUM_NAME, albmName);
        intent.putExtra(SelectedPhotosActivity.CREATE_ALBUM, createNewAlbum);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_photos);
        ButterKnife.bind(this);
        setUpToolbar();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            albumId = bundle.getInt(ALBUM_ID);
            albumName = bundle.getString(ALBUM_NAME);
            createNewAlbum = bundle.getBoolean(CREATE_ALBUM, false);
        }

        // An albumId of 0 means a plain upload that starts from the caller's URLs. Any other value
        // targets that album, starts with an empty list (or the saved list on recreation) and uses
        // the album name as the title.
        if (albumId == 0) {
            getSupportActionBar().setTitle(R.string.upload_photo);

            List<String> existingImageUrls;
            if (savedInstanceState == null) {
                // Read with a raw List.class, so each element is taken to be a URL string and
                // wrapped as an already-uploaded model.
                existingImageUrls = GsonUtil.fromJson(this.getIntent().getStringExtra(EXISTING_IMAGE_URLS), List.class);
                for (String model : existingImageUrls) {
                    photoModels.add(new SelectedPhotoModel(model));
                }
            } else {
                String photoModelJson = savedInstanceState.getString(PHOTO_MODELS);
                if (CheckStringUtils.isNotEmpty(photoModelJson)) {
                    photoModels = GsonUtil.fromJson(photoModelJson, new TypeToken<List<SelectedPhotoModel>>() {
                    }.getType());
                }
            }
        } else {
            getSupportActionBar().setTitle(albumName);
            if (savedInstanceState != null) {
                String photoModelJson = savedInstanceState.getString(PHOTO_MODELS);
                if (CheckStringUtils.isNotEmpty(photoModelJson)) {
                    photoModels = GsonUtil.fromJson(photoModelJson, new TypeToken<List<SelectedPhotoModel>>() {
                    }.getType());
                }
            }
        }

        // Must be computed before the adapter is built, because the thumbnail size is the screen
        // width divided by the span.
        fullSpan = getFullSpan();

        // size.x is the screen width in pixels. For example, 1080 px over 3 columns gives 360 px
        // square cells.
        Display disp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);

        contentResolver = getContentResolver();
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, fullSpan);
        recyclerView.setLayoutManager(mLayoutManager);

        // Passes photoModels itself, not a copy, so later adds and deletes through the adapter
        // change the activity's list too.
        adapter = new MyAdapter(photoModels, size.x, fullSpan);
        recyclerView.setAdapter(adapter);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only opens when nothing is selected yet and this is the first resume. The loading
        // indicator covers the 500 ms delay before SelectLocalePhotoActivity starts.
        if (photoModels.size() == 0 && !isOpened) {
            startLoading();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SelectLocalePhotoActivity.startActivity(SelectedPhotosActivity.this, REQUEST_CODE_SELECTPHOTO);
                    stopLoading();
                }
            }, 500);
        }
        isOpened = true;
    }

    /**
     * Must run after ButterKnife.bind, which fills the toolbar field. After setSupportActionBar,
     * onCreate can call getSupportActionBar().setTitle.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Screens whose smallest width is at least 600 dp get 6 or 10 columns, others get 3 or 5. The
     * smaller count is used when DeviceInfo.getScreenOrientation() returns 1.
     */
    public int getFullSpan() {
        Configuration configuration = getBaseContext().getResources().getConfiguration();
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        if (smallestScreenWidthDp >= 600) {
            return DeviceInfo.getScreenOrientation() == 1 ? 6 : 10;
        } else {
            return DeviceInfo.getScreenOrientation() == 1 ? 3 : 5;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the full list, URLs and local picks alike, so onCreate can restore it in both
        // branches after recreation.
        outState.putString(PHOTO_MODELS, GsonUtil.toJson(adapter.getDataset()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled picker, is ignored before data is touched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SELECTPHOTO:
                // The picker returns its selection as a JSON list of SelectedPhotoModel under
                // RESULT.
                String photoResultJson = data.getStringExtra("RESULT");
                if (CheckStringUtils.isEmpty(photoResultJson)) {
                    return;
                }
                List<SelectedPhotoModel> addPhotoModels = GsonUtil.fromJson(photoResultJson, new TypeToken<ArrayList<SelectedPhotoModel>>() {
                }.getType());
                if (addPhotoModels.size() == 0) return;
                // New picks go after the existing ones, so the add cell stays last.
                adapter.addAllData(addPhotoModels);
                break;
        }
    }

    @OnClick(R.id.upload)
    public void onClickUploadButton() {
        // Nothing is uploaded unless the user confirms this dialog.
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.check))
                .setContentText(getString(R.string.upload_photo_check))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        postImageAction();
                    }
                })
                .show();

    }

    private void postImageAction() {

        // The button stays disabled and dimmed while a request is in flight. Only showUploadError
        // turns it back on, because a successful upload finishes the activity.
        uploadButton.setClickable(false);
        uploadButton.setAlpha(0.3f);

        pDialog.show();
        // createNewAlbum is checked first, so it wins even if an albumId was also passed.
        if (createNewAlbum) {
            postCreateAlbum();
        } else if (albumId > 0) {
            postSchoolAlbumImages();
        } else {
            postImages();
        }
    }

    private void postCreateAlbum() {
        // On success the server's album id replaces albumId and the image upload is chained, with
        // the progress dialog still showing. A non-success status or a network failure both end in
        // showUploadError.
        Client.API.postSchoolAlbum(albumName).enqueue(new Callback<AlbumTitleModel>() {
            @Override
            public void onResponse(@NonNull Call<AlbumTitleModel> call, @NonNull Response<AlbumTitleModel> response) {
                if (response.isSuccessful()) {
                    AlbumTitleModel model = response.body();
                    albumId = model.getAlbumId();
                    createNewAlbum = false;
                    postSchoolAlbumImages();
                } else {
                    showUploadError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlbumTitleModel> call, @NonNull Throwable t) {
                showUploadError();
            }
        });
    }

    private void postSchoolAlbumImages() {
        // Server URLs are collected first, and uploaded paths are appended after them. For
        // example, [url A, local B, url C] returns [A, C, B's new path], not the on-screen order.
        List<String> imageUrlList = new ArrayList<>();

        ArrayList<String> imagePathList = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();

        // Keys are image0, image1, … numbered over local images only, one per entry in
        // imagePathList.
        int keyValue = 0;

        for (SelectedPhotoModel model : adapter.getDataset()) {
            if (CheckStringUtils.isNotEmpty(model.url)) {
                // use existing data
                imageUrlList.add(model.url);
                continue;
            }

            // upload new data
            try {
                // Each local image is decoded at half width and height (inSampleSize 2, so
                // 4000×3000 becomes 2000×1500). It is inserted into MediaStore as a new image, and
                // that copy's file path is what gets uploaded.
                Uri fileUri = Uri.fromFile(new File(RealPathUtil.getRealPathFromURI(this, model.getImageUri())));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                ByteArrayOutputStream nativeStream = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(fileUri), null, options);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, nativeStream);
                String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", null);
                imagePathList.add(MediaStoreUtil.getImageRealPathFromURI(this, Uri.parse(bitmapPath)));

            } catch (Exception e) {
                // Any failure in the re-encoding falls back to uploading the original file path.
                imagePathList.add(RealPathUtil.getRealPathFromURI(this, model.getImageUri()));
            }
            // Added on both the success and the fallback path, so keys and paths stay the same
            // length.
            keys.add("image" + keyValue);
            keyValue++;
        }

        // No local images means no network call; the existing URLs are returned as they are. After
        // a new album is created, this also covers an album with no new photos.
        if (imagePathList.size() == 0) {
            finishWithPaths(imageUrlList);
            return;
        }

        ApiUtils.postSchoolAlbumImages(imagePathList, keys, "" + albumId, new ApiUtils.OnUploadResponseListener() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                pDialog.dismissWithAnimation();
                try {
                    // The body is treated as a JSON string array: split on commas, then brackets
                    // and quotes are stripped. For example, ["a.jpg","b.jpg"] gives a.jpg and
                    // b.jpg.
                    String resultString = response.body().string();
                    String[] pathList = resultString.split(",");
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < pathList.length; i++) {
                        String path = pathList[i].replace("[", "");
                        path = path.replace("]", "");
                        path = path.replace("\"", "");
                        imageList.add(path);
                    }
                    imageUrlList.addAll(imageList);
                    finishWithPaths(imageUrlList);
                } catch (IOException e) {
                    e.printStackTrace();
                    showUploadError();
                }
            }

            @Override
            public void onFailure() {
                showUploadError();
            }
        });
    }

    /**
     * Same collection and result order as postSchoolAlbumImages, but local files are uploaded
     * unchanged and without an album id.
     */
    private void postImages() {

        List<String> imageUrlList = new ArrayList<>();

        ArrayList<String> imagePathList = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();

        int keyValue = 0;

        for (SelectedPhotoModel model : adapter.getDataset()) {
            if (CheckStringUtils.isNotEmpty(model.url)) {
                // use existing data
                imageUrlList.add(model.url);
                continue;
            }

            // upload new data
            imagePathList.add(RealPathUtil.getRealPathFromURI(this, model.getImageUri()));
            keys.add("image" + keyValue);
            keyValue++;
        }

        if (imagePathList.size() == 0) {
            finishWithPaths(imageUrlList);
            return;
        }

        ApiUtils.imagesPost(imagePathList, keys, new ApiUtils.OnUploadResponseListener() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                pDialog.dismissWithAnimation();
                try {
                    String resultString = response.body().string();


                    String[] pathList = resultString.split(",");
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < pathList.length; i++) {
                        String path = pathList[i].replace("[", "");
                        path = path.replace("]", "");
                        path = path.replace("\"", "");
                        imageList.add(path);
                    }
                    imageUrlList.addAll(imageList);

                    finishWithPaths(imageUrlList);
                } catch (IOException e) {
                    e.printStackTrace();
                    showUploadError();
                }
            }

            @Override
            public void onFailure() {
                showUploadError();
            }
        });
    }

    /**
     * Posts a public notice whose text holds the album name and the size of the whole list, which
     * includes items that already had URLs. Both callbacks are empty, so the outcome never affects
     * finishing.
     */
    private void postToNotification() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "SCHOOL_PHOTO_ADDED");
        params.put("mode", "PUBLIC");
        params.put("category", "NORMAL");
        params.put("contents", "「 " + albumName + " 」スクールアルバムに新しい写真" + adapter.getDataset().size() + "枚を追加しました");

        Call<ResponseBody> call = Client.API.postBlog(params, null, null, null, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Restores the button and shows a warning for 2.5 s. The activity stays open with its list
     * intact, so the user can retry.
     */
    private void showUploadError() {
        pDialog.dismissWithAnimation();
        uploadButton.setClickable(true);
        uploadButton.setAlpha(1f);
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.error_upload_photo));
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2500);
    }

    /**
     * Skips everything if the activity is already finishing. Otherwise it shows a success dialog,
     * and 2.5 s later returns the list as a JSON RESULT with RESULT_OK and finishes.
     */
    private void finishWithPaths(final List<String> arrayList) {
        if (isFinishing()) return;
        final SweetAlertDialog completeDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        completeDialog.setTitleText(getString(R.string.submit_completed));
        completeDialog.show();

        // Only album uploads that carry a name post the notice; plain uploads have albumId 0.
        if (albumId > 0 && !albumName.isEmpty()) {
            postToNotification();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                completeDialog.dismissWithAnimation();
                // completed
                Intent intent = new Intent();
                intent.putExtra("RESULT", GsonUtil.toJson(arrayList));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2500);
    }

    /**
     * Shows one cell per model plus a trailing add-photo cell. Tapping a photo cell removes it,
     * and tapping the add cell reopens the picker.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public final static int TYPE_INPUT = 1;
        public final static int TYPE_NORMAL = 2;
        private List<SelectedPhotoModel> mDataset;
        private int thumbnailWidth;

        public MyAdapter(List<SelectedPhotoModel> mDataset, int width, int fullSpan) {
            this.mDataset = mDataset;
            // Integer division in pixels, e.g. 1080 / 5 = 216. fixHeight uses this value for each
            // cell's height.
            this.thumbnailWidth = width / fullSpan;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position one past the last model, the extra cell counted by getItemCount,
            // is the add cell.
            if (position == mDataset.size()) {
                return TYPE_INPUT;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.selected_photo_cell, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // the last cell is the "add photo" button
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_INPUT:
                    CustomPicasso.getImageLoader(SelectedPhotosActivity.this).load(R.drawable.add_image).fit().centerCrop().into(holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SelectLocalePhotoActivity.startActivity(SelectedPhotosActivity.this, REQUEST_CODE_SELECTPHOTO);
                        }
                    });
                    holder.minusButton.setVisibility(View.GONE);
                    break;
                case TYPE_NORMAL:
                    // Reads photoModels, which is the same list as mDataset.
                    SelectedPhotoModel model = photoModels.get(position);
                    if (CheckStringUtils.isNotEmpty(model.url)) {
                        // Server paths are relative and get the image domain prefixed. Local
                        // images are drawn from a thumbnail looked up by imageId.
                        CustomPicasso.getImageLoader(SelectedPhotosActivity.this).load(DeviceInfo.getSeverDomainImage() + model.url).fit().centerCrop().into(holder.imageView);
                    } else {
                        Bitmap thumbnail = ImageLoadUtil.getThumbnail(contentResolver, model.imageId);
                        holder.imageView.setImageBitmap(thumbnail);
                    }
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is captured at bind time. deleteItem calls
                            // notifyDataSetChanged, which rebinds every cell, so the listeners
                            // pick up the shifted positions.
                            deleteItem(position);
                        }
                    });
                    holder.minusButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size, so an empty list still shows the add cell.
            return mDataset.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View mView;
            ImageView imageView;
            ImageView minusButton;

            ViewHolder(View v) {
                super(v);
                mView = v;
                imageView = mView.findViewById(R.id.thumbnail_image);
                minusButton = mView.findViewById(R.id.minus_btn);
                fixHeight();
            }

            /**
             * The cast to GridLayoutManager.LayoutParams holds because the cell was inflated with
             * the RecyclerView as parent. Setting the height to thumbnailWidth makes each cell
             * square.
             */
            private void fixHeight() {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemView
                        .getLayoutParams();
                int spanSize = lp.getSpanSize();

                // square cells: height equals the thumbnail width
                int height = thumbnailWidth;
                lp.height = height;
                itemView.setLayoutParams(lp);
            }
        }

        public List<SelectedPhotoModel> getDataset() {
            return mDataset;
        }

        /**
         * Appends to the shared list and redraws everything, including the add cell at the new
         * end.
         */
        public void addAllData(List<SelectedPhotoModel> models) {
            mDataset.addAll(models);
            notifyDataSetChanged();
        }

        public void deleteItem(int position) {
            mDataset.remove(position);
            notifyDataSetChanged();
        }
    }


}
