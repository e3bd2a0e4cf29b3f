/*
 * Lets the user pick a month from twelve buttons in a displayed year, then opens either a
 * schedule-creation screen or a schedule pager for that month, depending on the mode string passed
 * in the intent. onCreate reads the mode, styles the toolbar and fetches the monthly reserve
 * setting to fill in a deadline description. A month tap records selectMonth and selectBtn and
 * highlights the button. In CREATE_MODE it then chains two asynchronous API checks (existing
 * reservation, then the reservation window) before navigating, while any other mode navigates at
 * once. selectYear, selectMonth, selectBtn, usePickupPerson and theColor are shared state written
 * by taps and callbacks and read when the yyyyMM01 string is built for the next screen.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.gallarex.API.Client;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveListModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveSettingListModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Response;

public class SelectDateChildScheduleActivity extends BaseAppCompatActivity {

    /**
     * Mode values compared against the SELECTED_MODE extra; CREATE_MODE turns on past-month
     * locking and the server checks, and any other value takes the direct path to the schedule
     * pager.
     */
    public static final String CREATE_MODE = "CREATE_MODE";
    public static final String RESULT_MODE = "RESULT_MODE";
    /**
     * Intent extra key under which createIntent stores the mode and onCreate reads it back.
     */
    public static final String SELECTED_MODE = "SELECTED_MODE";

    /**
     * Month buttons: buttonN stands for month N, since each click handler sets selectMonth to its
     * own number.
     */
    @BindView(R.id.button10)
    Button button10;
    @BindView(R.id.button11)
    Button button11;
    @BindView(R.id.button12)
    Button button12;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
@BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewYear)
    TextView textViewYear;
    @BindView(R.id.buttonPre)
    ImageButton buttonPre;
    @BindView(R.id.buttonNext)
    ImageButton buttonNext;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.button8)
    Button button8;
    @BindView(R.id.button9)
    Button button9;

    /**
     * Read once in onCreate from the SELECTED_MODE extra and compared with CREATE_MODE by every
     * branch that differs between modes.
     */
    private String selectMode;
    /**
     * Month 1 to 12 of the last tapped month button; it stays 0 until a button is tapped, and the
     * builders of yyyyMM01 strings read it.
     */
    private int selectMonth;
    /**
     * Year shown in textViewYear; starts at the current year, moves with the arrow buttons, and
     * checkDate adds one in December in create mode.
     */
    private int selectYear;
    /**
     * Last tapped month button, which the asynchronous checks disable when the month is already
     * reserved or outside its window.
     */
    Button selectBtn;
    /**
     * Set from the setting response, where 1 means true, and forwarded to the next screen; it is
     * false until getReserveSetting's response arrives.
     */
    private boolean usePickupPerson;

    /**
     * Mode colour set in setUpToolbar and reused for the status bar, toolbar, app bar, title text
     * and the highlighted month button.
     */
    private int theColor;

    /**
     * Factory for starting this screen; the mode string passed here decides create versus browse
     * behaviour.
     */
    public static Intent createIntent(Context context, String mode) {
        Intent intent = new Intent(context, SelectDateChildScheduleActivity.class);
        intent.putExtra(SELECTED_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_schedule);
        ButterKnife.bind(this);

        DeviceInfo.updateMyInfo(null);

        // Must run before setUpToolbar, because checkDate in create mode may add one to this value
        // in December.
        selectYear = Integer.valueOf(DeviceInfo.getCurrentDateYear());

        Bundle extras = getIntent().getExtras();
        // Mode and toolbar are set only when the intent carries extras.
        if (extras != null) {
            selectMode = extras.getString(SELECTED_MODE);
            setUpToolbar();
        }

        textViewYear.setText("" + selectYear);
        // Asynchronous; the description text and usePickupPerson are filled in later from the
        // callback, not before onCreate returns.
        getReserveSetting();

    }

    /**
     * Applies the mode colour and visibility, then installs the toolbar with an up arrow. In
     * create mode the year arrows are hidden, so the year stays fixed, and checkDate greys out
     * past months.
     */
    public void setUpToolbar() {
        if (selectMode.equals(CREATE_MODE)) {
            theColor = getResources().getColor(R.color.BASE_PASTLEBLUE);
            textViewDesc.setVisibility(View.VISIBLE);
            buttonPre.setVisibility(View.GONE);
            buttonNext.setVisibility(View.GONE);
            checkDate();
        } else {
            theColor = getResources().getColor(R.color.BASE_PURPPLE);
            textViewDesc.setVisibility(View.GONE);
        }
        changeStatusBarColor(theColor);
        toolbar.setBackgroundColor(theColor);
        appbar.setBackgroundColor(theColor);
        textViewTitle.setTextColor(theColor);
        //setup toolbar
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Fetches the monthly reserve setting and, in create mode with a Japanese locale, writes a
     * submission-deadline sentence into textViewDesc. The loading indicator is started here and
     * stopped on both success and failure.
     */
    private void getReserveSetting() {
        startLoading();
        Client.API.getMonthlyReserveSetting("").enqueue(new retrofit2.Callback<MonthlyReserveSettingListModel>() {
            @Override
            public void onResponse(Call<MonthlyReserveSettingListModel> call, Response<MonthlyReserveSettingListModel> response) {
                stopLoading();
                // Retrofit gives a null body for unsuccessful responses, so the description and
                // usePickupPerson stay unchanged in that case.
                if (response.body() == null) {
                    return;
                }
                int reservableLimitDay = response.body().reservableLimitDay;
                int editableBeforeDay = response.body().editableBeforeDay;
                usePickupPerson = response.body().usePickupPerson == 1;
                if (selectMode.equals(CREATE_MODE)) {
                    textViewDesc.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MM");
                    SimpleDateFormat dateFormatForDD = new SimpleDateFormat("MMMdd");
                    SimpleDateFormat dateFormatForMM = new SimpleDateFormat("MMM");
                    // Current month as an int from 1 to 12, parsed from the two-digit "MM" format.
                    int currentMonthIntFormat = Integer.parseInt(dateFormatForMonth.format(Calendar.getInstance().getTime()));

                    // A limit day of 0 stands for the last day of the current month, e.g. 30 when
                    // the current month has 30 days.
                    if (reservableLimitDay == 0) {
                        reservableLimitDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                    }
                    String currentmonth = "";
                    // Zero-pads the month so the concatenated string has a two-digit month, e.g. 4
                    // becomes "04".
                    if (currentMonthIntFormat < 10) {
                        currentmonth = "0" + currentMonthIntFormat;
                    } else {
                        currentmonth = "" + currentMonthIntFormat;
                    }
                    // Builds the deadline date in the current month from year, padded month and
                    // limit day, e.g. month 4 and limit day 25 give year + "04" + "25".
                    Date selectCandidate = DeviceInfo.createDateFromStringNoTimeZone(Integer.valueOf(DeviceInfo.getCurrentDateYear()) + currentmonth + reservableLimitDay);


                    // Only the Japanese locale gets the deadline sentence; every other locale gets
                    // an empty description.
                    if (DeviceInfo.isJapanese()) {
                        // Month after the current one, wrapping 12 to 1; in December checkDate has
                        // already advanced selectYear, so the text pairs the next year with month
                        // 1.
                        int nextMonth = currentMonthIntFormat + 1;
                        if (nextMonth == 13) {
                            nextMonth = 1;
                        }
                        String showSelectMonthDay = "";
                        showSelectMonthDay = selectYear + getString(R.string.year_slash) + nextMonth + getString(R.string.month_slash) + getString(R.string.submit_exp_date) + dateFormatForDD.format(selectCandidate);
                        // A positive editableBeforeDay appends an edit-deadline clause; otherwise
                        // the sentence ends with just the closing fragment.
                        if (editableBeforeDay > 0) {
                            String showEditDayString = getString(R.string.edit_exp_date) + editableBeforeDay + getString(R.string.edit_exp_date2);
                            showSelectMonthDay = showSelectMonthDay + getString(R.string.submit_exp_date2) + showEditDayString;
                            textViewDesc.setText(showSelectMonthDay);
                        } else {
                            showSelectMonthDay = showSelectMonthDay + getString(R.string.submit_exp_date2);
                            textViewDesc.setText(showSelectMonthDay);
                        }
                    }else{
                        textViewDesc.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthlyReserveSettingListModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    /**
     * c and c2 are the same Calendar instance. For a nonzero limitDay only the day of month
     * changes, keeping the current time of day, and the default lenient Calendar rolls a day past
     * the month's end into the next month.
     */
    private Date getLimitDate(int limitDay) {
        // limitDay of the current month, or the month's last day when limitDay is 0
        Calendar c;
        Calendar c2 = Calendar.getInstance();
        c = c2;
        c.setTime(Calendar.getInstance().getTime());
        Date date = new Date();
        if (limitDay == 0) {
            date = (new Date(DeviceInfo.getMonthEndDte(c.getTime())));
        } else {
            c.set(Calendar.DATE, limitDay);
            date = c.getTime();
        }
        return date;
    }

    /**
     * Calendar.add clamps the day to the target month's length, e.g. day 31 of month 1 becomes the
     * last day of month 2.
     */
    private Date getNextMonth() {
        // today's date one month ahead
        Calendar c;
        Calendar c2 = Calendar.getInstance();
        c = c2;
        c.setTime(Calendar.getInstance().getTime());
        Date date = new Date();
        c.add(Calendar.MONTH, 1);
        date = c.getTime();
        return date;
    }

    // reset button style
    private void resetBtnBGColor() {
        // Clears every highlight so that only the button tapped next is coloured; enabled state
        // and alpha are left as they are.
        button1.setBackgroundColor(getResources().getColor(R.color.transparent));
        button2.setBackgroundColor(getResources().getColor(R.color.transparent));
        button3.setBackgroundColor(getResources().getColor(R.color.transparent));
        button4.setBackgroundColor(getResources().getColor(R.color.transparent));
        button5.setBackgroundColor(getResources().getColor(R.color.transparent));
        button6.setBackgroundColor(getResources().getColor(R.color.transparent));
        button7.setBackgroundColor(getResources().getColor(R.color.transparent));
        button8.setBackgroundColor(getResources().getColor(R.color.transparent));
        button9.setBackgroundColor(getResources().getColor(R.color.transparent));
        button10.setBackgroundColor(getResources().getColor(R.color.transparent));
        button11.setBackgroundColor(getResources().getColor(R.color.transparent));
        button12.setBackgroundColor(getResources().getColor(R.color.transparent));

        button1.setTextColor(getResources().getColor(R.color.black));
        button2.setTextColor(getResources().getColor(R.color.black));
        button3.setTextColor(getResources().getColor(R.color.black));
        button4.setTextColor(getResources().getColor(R.color.black));
        button5.setTextColor(getResources().getColor(R.color.black));
        button6.setTextColor(getResources().getColor(R.color.black));
        button7.setTextColor(getResources().getColor(R.color.black));
        button8.setTextColor(getResources().getColor(R.color.black));
        button9.setTextColor(getResources().getColor(R.color.black));
        button10.setTextColor(getResources().getColor(R.color.black));
        button11.setTextColor(getResources().getColor(R.color.black));
        button12.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Greys out and disables past months when the year shown is the current one in create mode.
     */
    private void checkDate() {
        int nowMonth = Integer.parseInt((DeviceInfo.getCurrentDateMonth().toString()));
        // In December no month is locked; in create mode the year moves to the next one instead,
        // so all twelve months of that year stay open.
        if (nowMonth == 12) {
            if (selectMode.equals(CREATE_MODE)) {
                selectYear = selectYear + 1;
            }
            textViewYear.setText("" + selectYear);
        } else {
            // For nowMonth from 1 to 11, button1 is always locked and button k+1 is locked once
            // nowMonth > k, so buttons 1 to nowMonth end up disabled; e.g. nowMonth 4 leaves
            // months 5 to 12 open.
            button1.setEnabled(false);
            button1.setAlpha(0.4f);
            if (nowMonth > 1) {
                button2.setEnabled(false);
                button2.setAlpha(0.4f);
            }
            if (nowMonth > 2) {
                button3.setEnabled(false);
                button3.setAlpha(0.4f);
            }
            if (nowMonth > 2) {
                button3.setEnabled(false);
                button3.setAlpha(0.4f);
            }
            if (nowMonth > 3) {
                button4.setEnabled(false);
                button4.setAlpha(0.4f);
            }
            if (nowMonth > 4) {
                button5.setEnabled(false);
                button5.setAlpha(0.4f);
            }
            if (nowMonth > 5) {
                button6.setEnabled(false);
                button6.setAlpha(0.4f);
            }
            if (nowMonth > 6) {
                button7.setEnabled(false);
                button7.setAlpha(0.4f);
            }
            if (nowMonth > 7) {
                button8.setEnabled(false);
                button8.setAlpha(0.4f);
            }
            if (nowMonth > 8) {
                button9.setEnabled(false);
                button9.setAlpha(0.4f);
            }
            if (nowMonth > 9) {
                button10.setEnabled(false);
                button10.setAlpha(0.4f);
            }
            if (nowMonth > 10) {
                button11.setEnabled(false);
                button11.setAlpha(0.4f);
            }
        }
    }

    /**
     * Restores all twelve buttons to enabled and full opacity, which also re-enables months locked
     * by the asynchronous checks; the year handlers call it before re-applying checkDate.
     */
    private void enableAllMonthBtn() {
        button1.setEnabled(true);
        button1.setAlpha(1.0f);
        button2.setEnabled(true);
        button2.setAlpha(1.0f);
        button3.setEnabled(true);
        button3.setAlpha(1.0f);
        button4.setEnabled(true);
        button4.setAlpha(1.0f);
        button5.setEnabled(true);
        button5.setAlpha(1.0f);
        button6.setEnabled(true);
        button6.setAlpha(1.0f);
        button7.setEnabled(true);
        button7.setAlpha(1.0f);
        button8.setEnabled(true);
        button8.setAlpha(1.0f);
        button9.setEnabled(true);
        button9.setAlpha(1.0f);
        button10.setEnabled(true);
        button10.setAlpha(1.0f);
        button11.setEnabled(true);
        button11.setAlpha(1.0f);
        button12.setEnabled(true);
        button12.setAlpha(1.0f);
    }

    //---------------- this is Click For Button I D -------------------------

    @OnClick(R.id.buttonPre)
    public void onClickbuttonPre() {
        // Steps the year back by one. If the new year's first day is before the first day of the
        // previous year, a warning is shown and the method returns early, e.g. with current year
        // Y, stepping to Y−1 passes and stepping to Y−2 warns.
        selectYear = selectYear - 1;

        textViewYear.setText("" + selectYear);

        String limitDate = "" + selectYear + "0101";

        int currentYear = (Integer.valueOf(DeviceInfo.getCurrentDateYear()) - 1);


        String beforeOneYear = "" + currentYear + "0101";
        if (DeviceInfo.createDateFromString(limitDate).before(DeviceInfo.createDateFromString(beforeOneYear))) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.over_date_range))
                    .show();
            return;
        }
        Date nowDate = Calendar.getInstance().getTime();
        Date limitYearDate = DeviceInfo.createDateFromStringNoTimeZone(limitDate);
        // Date.getYear returns the year minus 1900 on both sides, so the equality test still
        // compares calendar years correctly.
        int currentYearDigit = nowDate.getYear();
        int limitYearDigit = limitYearDate.getYear();

        // Clears the highlight and unlocks every month, then re-locks past months only when the
        // year shown is the current year in create mode.
        resetBtnBGColor();
        enableAllMonthBtn();
        if (currentYearDigit == limitYearDigit && selectMode.equals(CREATE_MODE)) {
            checkDate();
        }
    }

    @OnClick(R.id.buttonNext)
    public void onClickbuttonNext() {
        // Steps the year forward by one. A warning is shown when the new year's first day is after
        // the first day of next year, e.g. stepping from Y+1 to Y+2 with current year Y.
        selectYear = selectYear + 1;


        textViewYear.setText("" + selectYear);

        String limitDate = "" + selectYear + "0101";

        int currentYear = (Integer.valueOf(DeviceInfo.getCurrentDateYear()) + 1);
        String afterOneYear = "" + currentYear + "0101";
        if (DeviceInfo.createDateFromString(limitDate).after(DeviceInfo.createDateFromString(afterOneYear))) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.over_date_range))
                    .show();
        }

        Date nowDate = Calendar.getInstance().getTime();
        Date limitYearDate = DeviceInfo.createDateFromStringNoTimeZone(limitDate);
        int currentYearDigit = nowDate.getYear();
        int limitYearDigit = limitYearDate.getYear();

        // Same reset as in the previous-year handler: unlock everything, then apply checkDate only
        // for the current year in create mode.
        resetBtnBGColor();
        enableAllMonthBtn();
        if (currentYearDigit == limitYearDigit && selectMode.equals(CREATE_MODE)) {
            checkDate();
        }
    }

    @OnClick(R.id.button1)
    public void onClickbutton1() {
        // Each month handler follows these steps: clear highlights, colour its own button with
        // theColor and white text, and record selectMonth and selectBtn. It then checks the
        // month's first day. The fields must be set first because createSelectDate and the later
        // callbacks read them.
        resetBtnBGColor();
        button1.setBackgroundColor(theColor);
        button1.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 1;
        selectBtn = button1;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button2)
    public void onClickbutton2() {
        resetBtnBGColor();
        button2.setBackgroundColor(theColor);
        button2.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 2;
        selectBtn = button2;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button3)
    public void onClickbutton3() {
        resetBtnBGColor();
        button3.setBackgroundColor(theColor);
        button3.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 3;
        selectBtn = button3;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button4)
    public void onClickbutton4() {
        resetBtnBGColor();
        button4.setBackgroundColor(theColor);
        button4.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 4;
        selectBtn = button4;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button5)
    public void onClickbutton5() {
        resetBtnBGColor();
        button5.setBackgroundColor(theColor);
        button5.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 5;
        selectBtn = button5;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button6)
    public void onClickbutton6() {
        resetBtnBGColor();
        button6.setBackgroundColor(theColor);
        button6.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 6;
        selectBtn = button6;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button7)
    public void onClickbutton7() {
        resetBtnBGColor();
        button7.setBackgroundColor(theColor);
        button7.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 7;
        selectBtn = button7;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button8)
    public void onClickbutton8() {
        resetBtnBGColor();
        button8.setBackgroundColor(theColor);
        button8.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 8;
        selectBtn = button8;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button9)
    public void onClickbutton9() {
        resetBtnBGColor();
        button9.setBackgroundColor(theColor);
        button9.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 9;
        selectBtn = button9;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button10)
    public void onClickbutton10() {
        resetBtnBGColor();
        button10.setBackgroundColor(theColor);
        button10.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 10;
        selectBtn = button10;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button11)
    public void onClickbutton11() {
        resetBtnBGColor();
        button11.setBackgroundColor(theColor);
        button11.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 11;
        selectBtn = button11;
        checkIfAlreadyReserved(createSelectDate());

    }

    @OnClick(R.id.button12)
    public void onClickbutton12() {
        resetBtnBGColor();
        button12.setBackgroundColor(theColor);
        button12.setTextColor(getResources().getColor(R.color.white));
        selectMonth = 12;
        selectBtn = button12;
        checkIfAlreadyReserved(createSelectDate());

    }

    /**
     * Builds the yyyyMM01 string for the chosen month, e.g. month 3 gives selectYear + "03" +
     * "01". It then opens the creation screen in create mode or the pager otherwise, passing
     * usePickupPerson. This activity is not finished, so back returns here.
     */
    private void onClickbtnNext() {
        String currentmonth = "";
        if (selectMonth < 10) {
            currentmonth = "0" + selectMonth;
        } else {
            currentmonth = "" + selectMonth;
        }
        String selectMonthDay = "" + selectYear + currentmonth + "01";
        if (selectMode.equals(CREATE_MODE)) {
            //goto CreateChildScheduleActivity
            startActivity(CreateChildScheduleActivity.createIntent(this, selectMonthDay, usePickupPerson));
        } else {
            //goto ChildSchedulePagerActivity
            //goto Result Schedule Date
            ChildSchedulePagerActivity.startActivity(this, selectMonthDay, usePickupPerson);
        }
    }

    /**
     * Same yyyyMM01 string as onClickbtnNext, parsed through DeviceInfo.createDateFromString; it
     * is the date passed to checkIfAlreadyReserved.
     */
    private Date createSelectDate() {
        String currentmonth = "";
        if (selectMonth < 10) {
            currentmonth = "0" + selectMonth;
        } else {
            currentmonth = "" + selectMonth;
        }
        String selectMonthDay = "" + selectYear + currentmonth + "01";
        return DeviceInfo.createDateFromString(selectMonthDay);
    }

    /**
     * In create mode, asks the server for reservations in the month of checkDate for DeviceInfo's
     * current child. A non-empty list locks the button and offers to open the pager for that
     * month. An empty list goes on to checkReserveSetting. Other modes skip the server and
     * navigate directly.
     */
    private void checkIfAlreadyReserved(Date checkDate) {
        if (selectMode.equals(CREATE_MODE)) {
            startLoading();
            Client.API.getMonthlyReserve(DeviceInfo.convertDateLong(checkDate), DeviceInfo.getChildId()).enqueue(new retrofit2.Callback<MonthlyReserveListModel>() {
                @Override
                public void onResponse(Call<MonthlyReserveListModel> call, Response<MonthlyReserveListModel> response) {
                    stopLoading();
                    // A null body or a failure only stops the loading indicator; the button stays
                    // highlighted and nothing opens.
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getList().size() > 0) {
                        // Disabled so the reserved month cannot be tapped again until a year
                        // change calls enableAllMonthBtn.
                        selectBtn.setAlpha(0.4f);
                        selectBtn.setEnabled(false);
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelectDateChildScheduleActivity.this, SweetAlertDialog.HINT_TYPE)
                                .setTitleText(getString(R.string.already_submit))
                                .setContentText(getString(R.string.already_have_reservation));
                        sweetAlertDialog.setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Rebuilds yyyyMM01 from the fields at the moment OK is
                                        // tapped, not from checkDate.
                                        String currentmonth = "";
                                        if (selectMonth < 10) {
                                            currentmonth = "0" + selectMonth;
                                        } else {
                                            currentmonth = "" + selectMonth;
                                        }
                                        String selectMonthDay = "" + selectYear + currentmonth + "01";

                                        ChildSchedulePagerActivity.startActivity(SelectDateChildScheduleActivity.this, selectMonthDay, usePickupPerson);
                                        // Finishes so that back from the pager does not return to
                                        // this picker.
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        checkReserveSetting();
                    }
                }

                @Override
                public void onFailure(Call<MonthlyReserveListModel> call, Throwable t) {
                    stopLoading();
                }
            });

        } else {
            onClickbtnNext();
        }

    }

    /**
     * Fetches the setting again, without the loading indicator, and decides whether the selected
     * month is open for reservation. It compares today with two dates derived by
     * DeviceInfo.getPreviousMonth(1, …): one from the selected month's limit day and one from its
     * first day. Past the first date, it shows a notice and still proceeds. Before the second, it
     * warns and stops. Otherwise it navigates.
     */
    private void checkReserveSetting() {
        Client.API.getMonthlyReserveSetting("").enqueue(new retrofit2.Callback<MonthlyReserveSettingListModel>() {
            @Override
            public void onResponse(Call<MonthlyReserveSettingListModel> call, Response<MonthlyReserveSettingListModel> response) {
                if (response.body() == null) {
                    return;
                }
                int reservableLimitDay = response.body().reservableLimitDay;
                // A limit day of 0 uses the last day of today's month, not the selected month,
                // e.g. 28 or 29 in February even when month 3 is selected.
                if (reservableLimitDay == 0) {
                    reservableLimitDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                Date todayDate = Calendar.getInstance().getTime();
                String currentmonth = "";
                if (selectMonth < 10) {
                    currentmonth = "0" + selectMonth;
                } else {
                    currentmonth = "" + selectMonth;
                }
                String currentDay = "";
                // Zero-pads the day so limitDateStr is exactly yyyyMMdd, e.g. day 5 becomes "05".
                if (reservableLimitDay < 10) {
                    currentDay = "0" + reservableLimitDay;
                } else {
                    currentDay = "" + reservableLimitDay;
                }
                String limitDateStr = "" + selectYear + currentmonth + currentDay;
                // SimpleDateFormat is lenient by default, so a day beyond the selected month's
                // length rolls into the following month instead of failing.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                Date limitDate = null;
                try {
                    limitDate = formatter.parse(limitDateStr);
                    System.out.println(limitDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("LOG", "limitDate " + limitDate);
                Date limitDateSubMonth = DeviceInfo.getPreviousMonth(1, limitDate);
                Log.d("LOG", "limitMonthDate " + limitDateSubMonth);

                String startDateStr = "" + selectYear + currentmonth + "01";
                Date startDate = null;
                try {
                    startDate = DeviceInfo.getPreviousMonth(1, formatter.parse(startDateStr));
                    Log.d("LOG", "startMonthDate " + startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The expiry test comes first. The button is disabled and an info dialog shown,
                // but OK dismisses it and still calls onClickbtnNext, so expiry here is a notice
                // rather than a block.
                if (limitDateSubMonth.before(todayDate)) {
                    selectBtn.setAlpha(0.4f);
                    selectBtn.setEnabled(false);

                    Log.e("LOG", "limitMonthDate is before today");
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelectDateChildScheduleActivity.this, SweetAlertDialog.INFO_TYPE)
                            .setTitleText(getString(R.string.expired))
                            .setContentText(getString(R.string.reservation_expire_warning));
                    sweetAlertDialog.setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    onClickbtnNext();
                                }
                            })
                            .show();
                } else if (startDate.after(todayDate)) {
                    // Not-yet-open branch: the button is disabled and only a warning is shown,
                    // with no navigation.
                    selectBtn.setAlpha(0.4f);
                    selectBtn.setEnabled(false);
                    // Month before the selected one, wrapping month 1 of year Y to month 12 of
                    // Y−1; the message names it as the month when acceptance starts.
                    int startMonth = selectMonth - 1;
                    int startYear = selectYear;
                    if (startMonth == 0) {
                        startYear = selectYear - 1;
                        startMonth = 12;
                    }

                    String warningMsg = selectYear + getString(R.string.year) + selectMonth + getString(R.string.month_of) + startYear + getString(R.string.year) + startMonth + getString(R.string.month_of2);
                    // Locales other than Japanese get this fixed English sentence instead of the
                    // resource-built one, e.g. month 1 of Y reports starting in Y−1.12.1.
                    if(!DeviceInfo.isJapanese()) {
                        warningMsg = "Reservation of " + selectYear + "." + selectMonth + " will start accepting in " + startYear + "." + startMonth + ".1";
                    }
                    new SweetAlertDialog(SelectDateChildScheduleActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.warning))
                            .setContentText(warningMsg)
                            .show();
                } else {
                    // Inside the window: navigate exactly as in the non-create path.
                    onClickbtnNext();
                }
            }

            @Override
            public void onFailure(Call<MonthlyReserveSettingListModel> call, Throwable t) {

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; the item is still passed on to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
