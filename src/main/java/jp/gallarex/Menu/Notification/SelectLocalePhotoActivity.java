/*
 * Shows the device's MediaStore images in a square-cell grid and returns the ones the user picks
 * to the calling activity. Callers start it through one of the two static starters. onCreate then
 * reads the selection mode and, if permission allows, builds the grid through setRecyclerAdapter.
 * Taps in the inner adapter update the shared selectedPhotos list through isSelected, addPhoto and
 * removePhoto. The result is sent back as JSON under "RESULT", either by the done menu item or, in
 * single-select mode, by the first tap.
 */
package jp.gallarex.Menu.Notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ImageLoadUtil;

public class SelectLocalePhotoActivity extends BaseAppCompatActivity {
    public static final String IS_SINGLE_SELECT = "isSingleSelect";

    /**
     * Multi-select mode: the user may pick up to PHOTO_LIMIT photos and confirms with the done
     * menu item.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent i = new Intent(activity, SelectLocalePhotoActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Single-select mode: the first tapped photo is returned at once, and no done button is shown.
     */
    public static void startActivitySinglePhoto(Activity activity, int requestCode) {
        Intent i = new Intent(activity, SelectLocalePhotoActivity.class);
        i.putExtra(IS_SINGLE_SELECT, true);
        activity.startActivityForResult(i, requestCode);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ContentResolver contentResolver;
    /**
     * Holds MediaStore image IDs in cursor order; the adapter's mDataset is this same list.
     */
    private List<Long> thumbnailIds; //サムネイルＩＤの配列

    public static final int PHOTO_LIMIT = 20;
    public static final int REQUEST_CODE_PERMISSION = 11221;
    /**
     * With the overshoot interpolator the bounce goes past these bounds before settling.
     */
    private final float AFTER_ANIMATED_SIZE = 1.1f; //アニメーション時の拡大率
    private final float DEFAULT_SIZE = 1f;
    private final int DEFAULT_ANIM_DURATION = 400; //アニメーションの時間
    private final Interpolator INTERPOLATOR = new OvershootInterpolator(4);

    /**
     * The only selection state: the grid's checkboxes are redrawn from it on every bind.
     */
    private List<SelectedPhotoModel> selectedPhotos = new ArrayList<>(); //選択された写真の配列
    private boolean isSingleSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_local_photos);
        ButterKnife.bind(this);

        setUpToolbar();
        // A fresh launch takes the mode from the intent extra; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            isSingleSelect = getIntent().getBooleanExtra(IS_SINGLE_SELECT, false);
        } else {
            isSingleSelect = savedInstanceState.getBoolean(IS_SINGLE_SELECT, false);
        }

        recyclerView.setHasFixedSize(true);
        // The column count here must match the fullSpan given to MyAdapter, or cells stop being
        // square.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getFullSpan()));

        boolean hasNoPermission = tryCheckHasNotPhotoPermission();
        // Without permission the grid is left empty; onRequestPermissionsResult builds it later if
        // a single grant arrives for REQUEST_CODE_PERMISSION.
        if (hasNoPermission) return;

        startLoading();
        setRecyclerAdapter();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_SINGLE_SELECT, isSingleSelect);
    }

    private void setUpToolbar() {
        toolbar.setTitle(R.string.select_photo);
        changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setRecyclerAdapter() {
        // Guards against a call after ButterKnife has cleared the view fields.
        if (recyclerView == null ) return;
        //サムネイルを取得
        contentResolver = getContentResolver();
        // Sorting by _ID descending puts the highest IDs first in the grid.
        Cursor originalCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media._ID + " DESC");

        thumbnailIds = new ArrayList<>();

        // A null cursor leaves thumbnailIds empty, so the grid shows no cells but stopLoading
        // still runs.
        if (originalCursor != null) {
            originalCursor.moveToFirst();
            while (!originalCursor.isAfterLast()) {
                String imageId = originalCursor.getString(originalCursor.getColumnIndex(MediaStore.Images.Media._ID));
                thumbnailIds.add(Long.valueOf(imageId));
                originalCursor.moveToNext();
            }
            originalCursor.close();
        }
        // Both the display width and the span are read now, so the cell size is fixed for this
        // adapter.
        MyAdapter myAdapter = new MyAdapter(thumbnailIds, getDisplayWidth(), getFullSpan());
        recyclerView.setAdapter(myAdapter);
        stopLoading();
    }

    private int getDisplayWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Picks the grid column count from the smallest screen width and the orientation. For example,
     * a 600dp-or-wider tablet in portrait gets 6 columns, and a phone in landscape gets 5.
     */
    public int getFullSpan() {
        Configuration config = getBaseContext().getResources().getConfiguration();
        int smallestWidth = config.smallestScreenWidthDp;

        if (smallestWidth >= 600) {
            if (DeviceInfo.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                return 6;
            } else {
                return 10;
            }
        } else {
            if (DeviceInfo.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                return 3;
            } else {
                return 5;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isSingleSelect) {
            getMenuInflater().inflate(R.menu.empty, menu);
        } else {
            getMenuInflater().inflate(R.menu.done, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the done menu has this item, so in single-select mode findItem returns null and no
        // tinting happens.
        MenuItem item = menu.findItem(R.id.done_button);
        if (item == null) {
            return super.onPrepareOptionsMenu(menu);
        }

        SpannableString spanString = new SpannableString(item.getTitle());
        // Tints the whole title white across the range from 0 to its length.
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0);
        item.setTitle(spanString);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.done_button:
                checkSelectPhoto();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void checkSelectPhoto() {
        // An empty selection keeps the screen open with a toast instead of returning an empty
        // list.
        if (selectedPhotos.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("RESULT", GsonUtil.toJson(selectedPhotos));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, R.string.please_select_photo, Toast.LENGTH_LONG).show();
        }
    }

    private boolean isSelected(Long imageId) {
        for(SelectedPhotoModel model: selectedPhotos) {
            if (model.imageId.equals(imageId)) {
                return true;
            }
        }
        return false;
    }

    private void removePhoto(Long imageId) {
        Integer targetIndex = null;
        // The loop scans the whole list and keeps the last matching index, then removes by int
        // position rather than by object.
        for(int i =0; i<selectedPhotos.size(); i++) {
            if(selectedPhotos.get(i).imageId.equals(imageId)) {
                targetIndex = i;
            }
        }
        if (targetIndex != null) {
            selectedPhotos.remove((int)targetIndex);
        }
    }

    private boolean addPhoto(Long imageId) {
        if (selectedPhotos == null && isFinishing())  {
            return false;
        }

        // Single-select mode skips the limit check and finishes at once with a one-element list.
        if (isSingleSelect) {
            selectedPhotos.add(new SelectedPhotoModel(imageId));

            Intent intent = new Intent();
            intent.putExtra("RESULT", GsonUtil.toJson(selectedPhotos));
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        // With 20 already picked, the 21st tap shows a toast and returns false, so the caller
        // leaves that checkbox unchecked.
        if (selectedPhotos.size() >= PHOTO_LIMIT) {
            Toast.makeText(this, R.string.selected_photo_limit, Toast.LENGTH_SHORT).show();
            return false;
        }

        selectedPhotos.add(new SelectedPhotoModel(imageId));
        return true;
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<Long> mDataset;

        //ImageViewに使う正方形のサイズが渡される
        private int thumbnailWidth;

        /**
         * The cell side comes from integer division, e.g. 1080 px wide / 3 columns = 360 px. Any
         * remainder pixels are dropped.
         */
        public MyAdapter(List<Long> dataSet, int displayWidth, int fullSpan) {
            super();
            //アダプタに渡されたものをセット
            mDataset = dataSet;

            //ImageViewのサイズを設定
            thumbnailWidth = displayWidth / fullSpan;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View mView;
            ImageView imageView;
            CheckBox checkBox;
            FrameLayout dummyTouchLayout;

            ViewHolder(View v) {
                super(v);
                mView = v;
                //新規に作成されたViewHolderに対して、
                // ImageViewのサイズを正方形に変更
                imageView = mView.findViewById(R.id.thumbnail_image);
                checkBox = (CheckBox) mView.findViewById(R.id.check_box);
                dummyTouchLayout = (FrameLayout) mView.findViewById(R.id.dummy_touch);
                fixHeight();
            }

            private void fixHeight() {
                // The cast depends on the cell being inflated against the RecyclerView's parent,
                // which gives it GridLayoutManager layout params.
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)itemView.getLayoutParams();
                int spanSize = params.getSpanSize();
                ViewGroup.LayoutParams layoutParams = params;
                // Setting the height to the column width makes each cell square.
                layoutParams.height = thumbnailWidth;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_gallery_cell, parent, false);
            ViewHolder viewHolder = new ViewHolder(rootView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // - replace the contents of the view with that element
            Bitmap bitmap = ImageLoadUtil.getThumbnail(contentResolver, mDataset.get(position));
            holder.imageView.setImageBitmap(bitmap);
            final Long id = thumbnailIds.get(position);

            // Recycled holders must be reset both ways, or a checkbox from an earlier position
            // would carry over.
            if (isSelected(id)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The listener closes over this position's id and is replaced on each bind, so a
            // recycled holder acts on its current photo.
            holder.dummyTouchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelected(id)) {
                        removePhoto(id);
                        bounceAnimation(holder.imageView, false, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                            }
                        });
                        holder.checkBox.setChecked(false);
                    } else {
                        // The checkbox is only checked when addPhoto accepts the photo, i.e. the
                        // limit was not reached.
                        if (addPhoto(id)) {
                            bounceAnimation(holder.imageView, false, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                }
                            });
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }


        /**
         * With checked false, as at every call here, both axes scale from 1.1 down to 1.0 over 400
         * ms. The view is disabled until the set ends, and the caller's listener is attached to
         * the Y animator only.
         */
        public void bounceAnimation(View view, boolean checked, final AnimatorListenerAdapter animatorListenerAdapter) {
            view.setEnabled(false);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", new float[] {checked ? DEFAULT_SIZE : AFTER_ANIMATED_SIZE, checked ? AFTER_ANIMATED_SIZE : DEFAULT_SIZE});
            scaleAnimX.setDuration(DEFAULT_ANIM_DURATION);
            scaleAnimX.setInterpolator(INTERPOLATOR);
            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", new float[] {checked ? DEFAULT_SIZE : AFTER_ANIMATED_SIZE, checked ? AFTER_ANIMATED_SIZE : DEFAULT_SIZE});
            scaleAnimY.setDuration(DEFAULT_ANIM_DURATION);
            scaleAnimY.setInterpolator(INTERPOLATOR);
            scaleAnimY.addListener(animatorListenerAdapter);
            animatorSet.play(scaleAnimX).with(scaleAnimY);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setEnabled(true);
                }
            });
            animatorSet.start();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_PERMISSION){
            // Builds the grid only for exactly one result that was granted; a denial leaves the
            // grid empty.
            if(grantResults.length == 1){
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    setRecyclerAdapter();
                }
            }
        }
    }
}
