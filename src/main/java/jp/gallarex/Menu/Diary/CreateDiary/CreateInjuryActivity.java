/*
 * Lets the user pin an injury marker onto a touch area and saves the marked area as an image. A
 * BusEventTouchPosition from the default EventBus stores the touch point in x and y and opens a
 * text-input dialog. A non-empty reason goes to addInjurt, which renders a plaster image and red
 * reason text to bitmaps, draws them over a snapshot of relativeLayoutTouch, adds the live views
 * to that layout and writes the snapshot as a timestamped JPEG. On success the file goes to
 * DeviceInfo, the reason is returned under "text", and the activity finishes two seconds later.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.BusEvent.BusEventTouchPosition;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.FileUtils;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateInjuryActivity extends BaseAppCompatActivity {

    /**
     * Last touch point carried by the event. onEvent writes it and addInjurt reads it later from
     * the dialog callback, so a newer event that arrives before the dialog is answered moves the
     * marker to the newer point.
     */
    private float x, y;

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.relativeLayoutTouch)
    RelativeLayout relativeLayoutTouch;

    @BindView(R.id.imageView)
    TouchImageView imageView;

    /**
     * Builds an explicit intent for this screen; the reason passed to setResult reaches the caller
     * only if the caller started it for a result.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, CreateInjuryActivity.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_injury);

        // Binding must come before setUpToolbar, which reads the toolbar field.
        ButterKnife.bind(this);

        setUpToolbar();
        // The check keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));

        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home and is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * With no thread mode given, this runs on the thread that posted the event, and the dialog is
     * built on that same thread.
     */
    @Subscribe
    public void onEvent(final BusEventTouchPosition busEventTouchPosition) {
        x = busEventTouchPosition.getBusEventDiaryDetailsStatus().getX();
        y = busEventTouchPosition.getBusEventDiaryDetailsStatus().getY();
        new MaterialDialog.Builder(this)
                .title(R.string.injury)
                .content(R.string.input_injury_reason)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.injury_reason) + "：", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input adds nothing and only shows the prompt text again as a
                        // toast.
                        if (CheckStringUtils.isNotEmpty(input.toString())) {
                            addInjurt(input.toString());
                        } else {
                            Toast.makeText(getBaseContext(), getString(R.string.input_injury_reason), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    private void addInjurt(String injuryReason) {
        try {
            // ケガ画像作成
            RelativeLayout.LayoutParams image1LP = new RelativeLayout.LayoutParams(100, 100);
            image1LP.leftMargin = (int) x - 20;
            image1LP.topMargin = (int) y - 20;

            ImageView injuryImage = new ImageView(CreateInjuryActivity.this);

            injuryImage.setDrawingCacheEnabled(true);
            injuryImage.setLayoutParams(image1LP);
            injuryImage.setImageResource(R.drawable.plaster);

            // The view is not attached yet, so it is measured and laid out by hand to give the
            // drawing cache a size; layout uses the 100 by 100 params, so the cached bitmap has
            // that size.
            injuryImage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            injuryImage.layout(0, 0, injuryImage.getLayoutParams().width, injuryImage.getLayoutParams().height);
            injuryImage.buildDrawingCache(true);
            // The cache is copied because disabling the drawing cache on the next line releases
            // it.
            Bitmap b = Bitmap.createBitmap(injuryImage.getDrawingCache());
            injuryImage.setDrawingCacheEnabled(false);


            // ケガの原因作成
            RelativeLayout.LayoutParams text1LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The text starts at the touch x and 70 px below the touch y; a touch at (200, 300)
            // puts it at (200, 370).
            text1LP.leftMargin = (int) x;
            text1LP.topMargin = (int) y + 70;

            // ケガの原因テキスト
            TextView injuryReasonTextView = new TextView(CreateInjuryActivity.this);

            injuryReasonTextView.setDrawingCacheEnabled(true);
            injuryReasonTextView.setTypeface(null, Typeface.BOLD);
            // The size is in sp, the TextView default unit.
            injuryReasonTextView.setTextSize(15);
            injuryReasonTextView.setTextColor(Color.RED);

            injuryReasonTextView.setLayoutParams(text1LP);
            injuryReasonTextView.setText(injuryReason);

            injuryReasonTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measured with no limit, so the bitmap is exactly as wide and tall as the text needs.
            injuryReasonTextView.layout(0, 0, injuryReasonTextView.getMeasuredWidth(), injuryReasonTextView.getMeasuredHeight());
            injuryReasonTextView.buildDrawingCache(true);
            Bitmap c = Bitmap.createBitmap(injuryReasonTextView.getDrawingCache());
            injuryReasonTextView.setDrawingCacheEnabled(false);


            // ケガ画像をケガの原因にをピン留めし、そのピン留めの状態でイメージ化
            Bitmap bitmapOverlay = Bitmap.createBitmap(relativeLayoutTouch.getWidth(), relativeLayoutTouch.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmapOverlay);
            // The layout is drawn before the new views are added, so earlier markers appear once,
            // and the new marker comes from the two bitmaps drawn at the same offsets as the
            // margins.
            relativeLayoutTouch.draw(canvas);
            canvas.drawBitmap(b, (int) x - 20, (int) y - 20, null);
            canvas.drawBitmap(c, (int) x, (int) y + 70, null);

            // RelativeLayoutにケガ画像とケガの原因を貼り付ける
            relativeLayoutTouch.addView(injuryImage);
            relativeLayoutTouch.addView(injuryReasonTextView);

            // 現在の年月日時分秒を取得
            Calendar now = Calendar.getInstance();

            // 現在の年月日時分秒をもとに画像保存
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.JAPANESE);
            String currentTime = simpleDateFormat.format(now.getTime());
            File file = FileUtils.makeFileImage(this, "Injury", currentTime + ".jpg");
            boolean result = BitmapUtils.writeBitmapToFile(bitmapOverlay, file);
            if (result) {
                // Resultを設定する
                Intent result2 = new Intent();
                // The caller reads the reason under the key "text".
                result2.putExtra("text", injuryReason);
                setResult(RESULT_OK, result2);

                // DeviceInfo.deleteInjuryImage runs before setInjuryImage records the new file.
                DeviceInfo.deleteInjuryImage();
                DeviceInfo.setInjuryImage(file);
                Toast.makeText(this, R.string.finish_setting_injury, Toast.LENGTH_SHORT).show();
                // Finishing is delayed by 2000 ms; onTick does nothing, so the 1 ms interval only
                // sets how often an empty callback runs.
                new CountDownTimer(2000, 1) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        finish();
                    }
                }.start();
            } else {
                Toast.makeText(this, getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home closes the screen without setting a result here, and the item still goes to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in onCreate, so the bus stops holding this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

}
