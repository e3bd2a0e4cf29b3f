/*
 * Shows the action menu for one chosen calendar day, with up to three rows: add a calendar entry,
 * register an absence, and day care. createIntent packs the day (milliseconds) and an optional
 * DayCareModel into extras, and onCreate reads them back before it builds the toolbar title and
 * hides rows by role. Each click handler opens another screen for the same day, or shows an error
 * dialog that closes itself after five seconds. Between onStart and onStop the activity listens on
 * the default EventBus, so another screen can replace the held DayCareModel.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventRefreshObject;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCalendarTypeActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.onTopRL)
    RelativeLayout onTopRL;
    @BindView(R.id.onBottomRL)
    RelativeLayout onBottomRL;
    @BindView(R.id.dayCare)
    RelativeLayout dayCare;
    /**
     * Day being acted on, in milliseconds; it stays 0 when the activity is started without extras.
     */
    private long selectDate;
    /**
     * May be null. It is set from the intent and later replaced by any DayCareModel that arrives
     * over EventBus.
     */
    private DayCareModel dayCareModel;

    public static final String DAY_CARE_MODEL = "DAY_CARE_MODEL";

    /**
     * The "selectDate" key written here must match the literal that onCreate reads back.
     */
    public static Intent createIntent(Context context, long selectDate, DayCareModel dayCareModel) {
        Intent intent = new Intent(context, SelectCalendarTypeActivity.class);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra(DAY_CARE_MODEL, dayCareModel);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_calendar);
        ButterKnife.bind(this);

        // Extras are read before setUpToolbar because the toolbar title is built from selectDate.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectDate = bundle.getLong("selectDate");
            dayCareModel = (DayCareModel)bundle.getSerializable(DAY_CARE_MODEL);
        }

        setUpToolbar();

        // Non-guardians never see the absence row, and they see day care only when a model was
        // passed in. Guardians keep the absence row but lose the day care row.
        if (!DeviceInfo.isGuardian()) {
            onBottomRL.setVisibility(View.GONE);

            if (dayCareModel == null) {
                dayCare.setVisibility(View.GONE);
            } else {
                dayCare.setVisibility(View.VISIBLE);
            }
        } else {
            dayCare.setVisibility(View.GONE);
        }
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_GREEN));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(DeviceInfo.convertLongtoDateAndDay(selectDate));
    }

    @OnClick(R.id.onTopRL)
    public void onTopRL() {
        // Every role can add an entry; the flag is passed to AddNewCalendarActivity as false.
        startActivity(AddNewCalendarActivity.createIntent(this, selectDate, false));
    }

    @OnClick(R.id.onBottomRL)
    public void onBottomRL() {
        Date nowDate = new Date();

        // Today is accepted by its own check, so the time-of-day comparison below never rejects
        // the current day. Example: today or tomorrow opens the absence form, while yesterday
        // fails nowDate.before(...) and gets the "expired" error.
        if (!DeviceInfo.isToday(selectDate)){
            if (nowDate.before(DeviceInfo.convertLongToDate(selectDate))){
                startActivity(AddAbsentCalendarDataActivity.createIntent(this, selectDate));
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                mDialog.setTitleText(getString(R.string.error));
                mDialog.setContentText(getString(R.string.expired_absent));
                mDialog.show();

                // The Handler is created on the main thread during the click, so the 5000 ms (5
                // second) dismissal also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismissWithAnimation();
                    }
                }, 5000);
            }
        } else {
            startActivity(AddAbsentCalendarDataActivity.createIntent(this, selectDate));
        }
    }

    @OnClick(R.id.dayCare)
    public void onDayCare() {
        // Guardians go straight to DayCareActivity when a model is held and otherwise get a
        // self-closing error. Other roles open the time-slot screen with the date and the current
        // model.
        if (DeviceInfo.isGuardian()) {
            if (dayCareModel != null) {
                startActivity(DayCareActivity.createIntent(this, dayCareModel));
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                mDialog.setTitleText(getString(R.string.day_care_impossible));
                mDialog.setContentText(getString(R.string.day_care_impossible_body));
                mDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismissWithAnimation();
                    }
                }, 5000);
            }
        } else {
            startActivity(DayCareTimeSlotActivity.createIntent(this, selectDate, dayCareModel));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up closes this screen, and the item is still passed to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events posted while the screen is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEventRefreshObject busEventRefreshObject) {
        // Only DayCareModel payloads replace the field; other payloads are ignored. The day care
        // row's visibility is not recomputed here, so the new model affects only later clicks.
        if (busEventRefreshObject.object instanceof DayCareModel) {
            dayCareModel = (DayCareModel)busEventRefreshObject.object;
        }
    }
}
