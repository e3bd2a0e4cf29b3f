/*
 * Lets the user edit one text and set the time on a fixed day, then returns both to the caller as
 * the activity result. Every keystroke saves the text as a draft under the saveString key. On a
 * later open, a recover button offers that draft back when it differs from the text passed in. The
 * day comes from the target date extra, and the time picker changes only hour and minute. btnNext
 * returns the text with that combined time, and saveString also picks the colour scheme of the
 * bars and button.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.TimePickerFragment;

public class TextInputActivity extends BaseAppCompatActivity implements TimePickerFragment.OnDialogTimeResultListener {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText)
    MaterialEditText editText;

    @BindView(R.id.buttonRecover)
    Button buttonRecover;

    @BindView(R.id.buttonTime)
    Button buttonTime;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.appbar)
    AppBarLayout appbar;


    /**
     * These two keys are read by the caller after btnNext; the keys below carry the start
     * arguments in.
     */
    public static final String EXTRA_INPUT_STRING = "input_string_intent";
    public static final String EXTRA_INPUT_TIME = "input_time_intent";
    public static final String TARGET_DATE = "target_date";
    public static final String TITLE = "title";
    public static final String INPUT_TEXT = "input_text";
    public static final String SAVE_STRING = "saveString";

    /**
     * Opens this screen for a result. A null or empty saveString is left out of the intent, and
     * onCreate then falls back to the "default" draft key.
     */
    public static void startActivity(Activity activity, String title, Long targetDate, String inputText, String saveString, int requestCode) {
        //saveStringがdefault以外の場合はその値に応じて各種表示が変わる
        Intent intent = new Intent(activity, TextInputActivity.class);
        intent.putExtra(TARGET_DATE, targetDate);
        intent.putExtra(TITLE, title);
        intent.putExtra(INPUT_TEXT, inputText);
        if (CheckStringUtils.isNotEmpty(saveString)) intent.putExtra(SAVE_STRING, saveString);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * targetDate fixes the day; setDate starts equal to it, holds the day plus the last picked
     * time, and is the value returned.
     */
    private Long targetDate;
    private String saveString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(TITLE);
        String inputText = getIntent().getStringExtra(INPUT_TEXT);

        saveString = getIntent().getStringExtra(SAVE_STRING);
        if (CheckStringUtils.isEmpty(saveString)) {
            saveString = "default";
        }

        // A missing target date reads as 0, the epoch.
        targetDate = getIntent().getLongExtra(TARGET_DATE, 0);

        setDate = targetDate;

        setLayout(inputText);
        setUpToolbar(title);
    }

    private void setLayout(String inputText) {

        buttonTime.setText(DeviceInfo.convertLongtoDateAndDayAndTime(targetDate));

        // The initial text is set before the watcher is attached, so it neither overwrites the
        // saved draft nor hides the recover button.
        if (inputText != null) {
            editText.setText(inputText);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The first edit hides the recover button, since typing is about to replace the
                // stored draft.
                if (buttonRecover.getVisibility() == View.VISIBLE) {
                    buttonRecover.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change overwrites the draft, so the key holds the latest text after every
                // edit, including an empty one.
                DeviceInfo.setTextKeyValue(saveString, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String keyString = DeviceInfo.getTextKeyValue(saveString);
        // The recover button appears only when a non-empty draft differs from the passed-in text:
        // passed "abc" with draft "abcd" shows it, while draft "abc" or an empty draft hides it.
        if (!keyString.isEmpty() && (inputText == null || !inputText.equals(keyString))) {
            buttonRecover.setVisibility(View.VISIBLE);
        } else {
            buttonRecover.setVisibility(View.GONE);
        }
    }

    private void setUpToolbar(String title) {

        if (title != null) {
            toolbar.setTitle(title);
        }

        // "foodLN" selects blue for the status bar, toolbar, button and app bar; every other key,
        // "default" included, gets yellow.
        if (saveString.equals("foodLN")) {
            changeStatusBarColor(getResources().getColor(R.color.BASE_BLUE));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_BLUE));
            btnNext.setBackgroundColor(getResources().getColor(R.color.BASE_BLUE));
            appbar.setBackgroundColor(getResources().getColor(R.color.BASE_BLUE));
        } else {
            changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_YELLOW));
            btnNext.setBackgroundColor(getResources().getColor(R.color.BASE_YELLOW));
            appbar.setBackgroundColor(getResources().getColor(R.color.BASE_YELLOW));
        }

        // setSupportActionBar must run first so that getSupportActionBar() returns this toolbar's
        // bar before the up button is enabled.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.buttonTime)
    public void buttonTime() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(fragmentManager, "timePicker");
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {

        // Returns the current text and setDate, which still equals targetDate if no time was
        // picked.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_INPUT_STRING, editText.getText().toString());
        intent.putExtra(EXTRA_INPUT_TIME, setDate);

        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.buttonRecover)
    public void buttonRecoverOnClick() {

        // The draft is read once, so the dialog shows exactly the value that a confirm writes
        // back.
        final String keyString = DeviceInfo.getTextKeyValue(saveString);

        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.recovery_check))
                .setContentText(keyString)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        buttonRecover.setVisibility(View.GONE);
                        // Setting the text fires the watcher, which writes the same text back as
                        // the draft.
                        editText.setText(keyString);
                    }
                })
                .setCancelText(getString(android.R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    // 左上の＜をクリックした時の処理
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private Long setDate;

    @Override
    public void onPositiveTimePickerResult(long time) {
        // Keeps year, month and day from targetDate and takes only hour and minute from the picked
        // time, with seconds and millis set to 0. For example, a target of some day at 08:15:40
        // and a picked 19:30 give that day at 19:30:00.000.
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(new Date(targetDate));

        Calendar timeCaclendar = Calendar.getInstance();
        timeCaclendar.setTime(new Date(time));

        Calendar baseDate = new GregorianCalendar(
                targetCalendar.get(Calendar.YEAR),
                targetCalendar.get(Calendar.MONTH),
                targetCalendar.get(Calendar.DAY_OF_MONTH),
                timeCaclendar.get(Calendar.HOUR_OF_DAY),
                timeCaclendar.get(Calendar.MINUTE));

        buttonTime.setText(DeviceInfo.convertLongtoDateAndDayAndTime(baseDate.getTimeInMillis()));
        setDate = baseDate.getTimeInMillis();
    }

    @Override
    public void onNegativeTimePickerResult() {

    }
}
