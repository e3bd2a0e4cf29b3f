/*
 * Runs a full-screen attendance kiosk screen that shows a live clock, a grid of kana buttons and a
 * switch between child mode and teacher mode. ButterKnife binds the views in onCreate, and
 * initKanaKeyBoard then wires each kana button to open AttendanceDetailActivity with the pressed
 * kana, the checked age-range tag and a mode flag. A background thread started by checkDevive
 * posts updateClock to the UI thread once a second, and onDestroy interrupts it. The current mode
 * is kept only as view visibility: buttonChildSelect is visible exactly while teacher mode is
 * shown. Pressing Back asks for a numeric code before the screen closes.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.KanaButton;

/**
 * 入退室時間を登録する画面のアクティビティ。
 */
public class AttendanceActivity extends BaseAppCompatActivity {

    /**
     * onActivityResult compares against this value and, on a match, puts the screen back into
     * child mode.
     */
    final static int PICK_CONTACT_REQUEST = 1; // The request code

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.kanaButtonLayout)
    LinearLayout kanaButtonLayout;
    @BindView(R.id.childAgeRangeRadioGroup)
    RadioGroup childAgeRangeRadioGroup;
    @BindView(R.id.clockTextView)
    TextView clockTextView;
    @BindView(R.id.secTextView)
    TextView secTextView;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.buttonTeacherSelect)
    Button buttonTeacherSelect;
    @BindView(R.id.buttonChildSelect)
    Button buttonChildSelect;

    /**
     * Overwritten on every clock tick and read only inside updateClock.
     */
    private Date noteTS; // 今日の時刻
    /**
     * Stays null on Amazon devices, because no thread is started there, and is reset to null in
     * onDestroy.
     */
    private Thread clockThread; // 時計更新スレッド

    /**
     * アクティビティ開始メソッド
     *
     * @param activity 呼び出し元のアクティビティ
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AttendanceActivity.class));
    }

    // ============================================================================================================================ //
    // Override Methods 基本名オーバーライドメソッド群
    // ============================================================================================================================ //

    /**
     * 生成時に実行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
        setContentView(R.layout.activity_attendance);
        // Must come after setContentView so the bound ids exist; every @BindView field is null
        // until this runs, so the listeners and initKanaKeyBoard below depend on this order.
        ButterKnife.bind(this);

        // Check which screen size
        if (!DeviceInfo.isLargeScrees()) {
            // Alert screen does not support
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText(getString(R.string.about_screen));
            pDialog.setContentText(getString(R.string.about_screen_description));
            pDialog.show();
            // Auto dismiss
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The Handler is created in onCreate on the main thread, so this dismissal
                    // runs there 4000 ms after the warning is shown.
                    pDialog.dismissWithAnimation();
                }
            }, 4000);
        }

        // Wires the kana buttons once; checkDevive then either hides the clock or starts the
        // ticking thread.
        initKanaKeyBoard();
        checkDevive();

        // Switches to teacher mode: hides the age-range choice, turns the background purple, swaps
        // which select button is visible and turns the clock text white.
        buttonTeacherSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childAgeRangeRadioGroup.setVisibility(View.INVISIBLE);
                mainLayout.setBackgroundResource(R.color.BASE_PURPPLE);
                buttonTeacherSelect.setVisibility(View.INVISIBLE);
                buttonChildSelect.setVisibility(View.VISIBLE);
                setClockColor(R.color.white);
            }
        });

        // Switches back to child mode, undoing each step of the teacher listener.
        buttonChildSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childAgeRangeRadioGroup.setVisibility(View.VISIBLE);
                mainLayout.setBackgroundResource(R.color.white);
                buttonTeacherSelect.setVisibility(View.VISIBLE);
                buttonChildSelect.setVisibility(View.INVISIBLE);
                setClockColor(R.color.darkGray);
            }
        });

        // Teacher選択ボタンの表示。下記の条件の時は表示しない
        buttonTeacherSelect.setVisibility(DeviceInfo.getCustomSettingOption().disableTeacherAttendance() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 破棄時に実行
     */
    @Override
    protected void onDestroy() {
        // Interrupting makes the pending sleep throw or stops the loop check, so the thread exits
        // and no more updateClock calls are posted.
        if (clockThread != null) {
            clockThread.interrupt();
            clockThread = null;
        }
        super.onDestroy();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it once for each of the three
     * clock views.
     */
    private void setClockColor(int colorId) {
        dateTextView.setTextColor(ContextCompat.getColor(this, colorId));
        clockTextView.setTextColor(ContextCompat.getColor(this, colorId));
        secTextView.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 端末名により、時計の表示・非表示を切り替える。
     */
    private void checkDevive() {
        // Hide clock for Amazon devices
        if (DeviceInfo.getDeviceName().contains("Amazon")) {
            // GONE also frees the layout space the clock views used.
            dateTextView.setVisibility(View.GONE);
            clockTextView.setVisibility(View.GONE);
            secTextView.setVisibility(View.GONE);
        } else {
            // Sleeps before each update, so the first clock text appears about one second after
            // start and every later one a second after that.
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!isInterrupted()) {
                            Thread.sleep(1000);
                            // The views may only be changed on the UI thread, so each tick is
                            // posted there instead of calling updateClock directly.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateClock();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };
            t.start();
            clockThread = t;
        }
    }

    private void updateClock() {
        // One snapshot feeds all three views, so the date, the minutes and the seconds always come
        // from the same instant; at 09:05:07 the clock shows "09:05" and the seconds view ":07".
        noteTS = Calendar.getInstance().getTime();
        // The "ja" pattern adds the 日 suffix after the day; any other language uses a
        // month-space-day pattern, whose names follow the device locale.
        if (DeviceInfo.getDeviceLanguage().equals("ja")) {
            dateTextView.setText(DateFormat.format("MMMd日　EEEE", noteTS));
        } else {
            dateTextView.setText(DateFormat.format("MMM d　EEEE", noteTS));
        }
        clockTextView.setText(DateFormat.format("HH:mm", noteTS));
        secTextView.setText(":" + DateFormat.format("ss", noteTS));
    }

    /**
     * 上部のカナボタンの動作の設定をする。
     */
    private void initKanaKeyBoard() {

        // Walks only two levels: direct children that are LinearLayout rows, then cells in each
        // row that are KanaButton. Other views are skipped, and deeper nesting is not reached.
        for (int i = 0; i < kanaButtonLayout.getChildCount(); i++) {
            View rowView = kanaButtonLayout.getChildAt(i);
            if (rowView instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) rowView).getChildCount(); j++) {
                    View cellView = ((LinearLayout) rowView).getChildAt(j);
                    if (cellView instanceof KanaButton) {
                        cellView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                KanaButton kButton = (KanaButton) view;
                                String kanaName = kButton.getMainWord(); // カナ名
                                // Get selected
                                RadioButton checkedRadioButton1 = (RadioButton) findViewById(childAgeRangeRadioGroup.getCheckedRadioButtonId());
                                try {
                                    int ageValue = 0;
                                    if (checkedRadioButton1 != null) {
                                        // The tag must parse as an int; a missing or non-numeric
                                        // tag throws, the catch below swallows it and no screen
                                        // opens.
                                        ageValue = Integer.parseInt(checkedRadioButton1.getTag().toString());
                                    }
                                    // The last argument is true only after the teacher button was
                                    // pressed, because that is when buttonChildSelect becomes
                                    // visible.
                                    AttendanceDetailActivity.startActivity(AttendanceActivity.this, kanaName, ageValue, buttonChildSelect.getVisibility() == View.VISIBLE);
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * リクエストコードが一致した場合、園児選択の表示に戻す。
     *
     * @param requestCode リクエストコード
     * @param resultCode  リザルトコード
     * @param data        データ
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Makes the same changes as the child-select listener; resultCode and data are not read.
        if (requestCode == PICK_CONTACT_REQUEST) {
            childAgeRangeRadioGroup.setVisibility(View.VISIBLE);
            mainLayout.setBackgroundResource(R.color.white);
            buttonTeacherSelect.setVisibility(View.VISIBLE);
            buttonChildSelect.setVisibility(View.INVISIBLE);
            setClockColor(R.color.darkGray);
        }
    }

    // ============================================================================================================================ //
    // Button Action ボタンアクションリスナメソッド群
    // ============================================================================================================================ //

    /**
     * Backボタンの動作を上書き。
     */
    @Override
    public void onBackPressed() {
        final int msg;

        // The check picks only which explanation text the exit dialog shows; the code that is
        // checked below is the same either way.
        if (DeviceInfo.checkIsMilkyWay()) {
            // Add Crypt
            msg = R.string.exit_attendance_description_crypto;
        } else {
            msg = R.string.exit_attendance_description;
        }

        // Alaert
        new MaterialDialog.Builder(this)
                .title(R.string.exit_attendance)
                .content(msg)
                .inputRangeRes(0, 4, R.color.BASE_RED)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(null, null, new MaterialDialog.InputCallback() {
                    // The builder limits input to a number keypad and a range of 0 to 4
                    // characters. Only the exact text 9999 closes the screen; anything else,
                    // including empty input, shows a toast and leaves it open.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Close this screen
                        if (input.toString().equals("9999")) {
                            finish();
                        } else {
                            // Toast
                            Toast.makeText(AttendanceActivity.this, R.string.attendance_exit_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

}
