/*
 * Shows a two-column diary header: the left column is filled from the teacher's record and the
 * right from the guardian's, each showing the first health, food and sleep entry. newInstance
 * stores the model in a field. onCreateView inflates the layout, binds the views through
 * ButterKnife and then runs initHeader if a model is present, so the text is set once per view
 * creation. On a restore, onActivityCreated posts a BusEventDiaryDetails(true) event on the
 * default EventBus.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.API.DiaryModel.PersonFood;
import jp.gallarex.API.DiaryModel.PersonHealth;
import jp.gallarex.API.DiaryModel.PersonSleep;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventDiaryDetails;
import jp.gallarex.utils.DateUtil;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

public class HeaderView1Fragment extends BaseFragment {

    @BindView(R.id.imAvatar)
    CircleImageView imAvatar;
    /**
     * Left column views take the teacher's data in initHeader; a view whose source list is empty
     * keeps its layout text.
     */
    @BindView(R.id.tvLeftStatus)
    TextView tvLeftStatus;
    @BindView(R.id.tvLeftTemp)
    TextView tvLeftTemp;
    @BindView(R.id.tvLeftSleep)
    TextView tvLeftSleep;
    @BindView(R.id.tvLeftFood)
    TextView tvLeftFood;
    @BindView(R.id.tvLeftFoodDetails)
    TextView tvLeftFoodDetails;

    /**
     * Right column views mirror the left ones for the guardian.
     */
    @BindView(R.id.tvRightStatus)
    TextView tvRightStatus;
    @BindView(R.id.tvRightTemp)
    TextView tvRightTemp;
    @BindView(R.id.tvRightSleep)
    TextView tvRightSleep;
    @BindView(R.id.tvRightFood)
    TextView tvRightFood;
    @BindView(R.id.tvRightFoodDetails)
    TextView tvRightFoodDetails;

    /**
     * Set only by newInstance and read once per onCreateView. It is not put in the fragment's
     * arguments, so an instance created any other way has it null and initHeader is skipped.
     */
    private DiaryDetailModel diaryDetailModel;

    /**
     * Use this factory rather than the constructor, since it is the only code here that sets the
     * model.
     */
    public static HeaderView1Fragment newInstance(DiaryDetailModel diaryDetailModel) {
        HeaderView1Fragment fragment = new HeaderView1Fragment();
        fragment.diaryDetailModel = diaryDetailModel;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is non-null only when the fragment is being restored, so the event is
        // posted then and not on first creation.
        if (savedInstanceState != null) {
            EventBus.getDefault().post(new BusEventDiaryDetails(true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_header_view1_fragment, container, false);
        // Binding must come before initHeader, which writes to the bound TextViews.
        ButterKnife.bind(this, view);
        if (diaryDetailModel != null) {
            initHeader();
        }
        return view;
    }

    private void initHeader() {
        // Each person and each list is checked separately, so a missing teacher or an empty list
        // leaves only its own views untouched; only index 0 of each list is shown.
        if (diaryDetailModel.getTeacher() != null) {
            if (diaryDetailModel.getTeacher().getHealth().size() > 0) {
                PersonHealth health = diaryDetailModel.getTeacher().getHealth().get(0);
                tvLeftStatus.setText(health.getHealthStatus());
                // Concatenating with an empty string turns the temperature value into its string
                // form for setText.
                tvLeftTemp.setText(health.getTemperature() + "");
            }
            if (diaryDetailModel.getTeacher().getFood().size() > 0) {
                PersonFood food = diaryDetailModel.getTeacher().getFood().get(0);
                String foodTime = DeviceInfo.convertLongTime(food.getFoodTime());
                tvLeftFood.setText(foodTime);
                tvLeftFoodDetails.setText(food.getFoodMenu());
            }

            if (diaryDetailModel.getTeacher().getSleep().size() > 0) {
                PersonSleep sleep = diaryDetailModel.getTeacher().getSleep().get(0);
                // Formatting the epoch-millisecond times to whole-second strings and parsing them
                // back drops the milliseconds, so the difference below is in whole seconds.
                String sleepTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(sleep.getSleepTime()));
                String awakeTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(sleep.getAwakeTime()));

                Date date1 = null;
                Date date2 = null;

                SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                try {
                    date1 = dates.parse(sleepTime);
                    date2 = dates.parse(awakeTime);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

                // l is awake minus sleep in milliseconds, and is negative when the awake time is
                // earlier.
                long l = date2.getTime() - date1.getTime();

                // Waking before the sleep time means the sleep started the day before
                if (l < 0) {
                    try {
                        date1 = dates.parse(sleepTime);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }

                    date1 = DateUtil.addDays(date1, -1);
                    long diff2 = date2.getTime() - date1.getTime();
                    l = diff2;
                }

                // Splits l into days, hours and minutes; the day count is dropped from the display
                // and leftover seconds are truncated. For example, 9h15m30s = 33,330,000 ms gives
                // day 0, hours 9, mins 15, while 26h10m gives day 1, hours 2, mins 10.
                int day = (int) (l / (24 * 60 * 60 * 1000));
                l -= day * (24 * 60 * 60 * 1000);
                int hours = (int) (l / (60 * 60 * 1000));
                l -= hours * (60 * 60 * 1000);
                int mins = (int) (l / (60 * 1000));

                // hours and mins fill the two format arguments of R.string.hour_minute.
                tvLeftSleep.setText(getString(R.string.hour_minute, hours, mins));
            }
        }

        // The guardian block repeats the teacher logic step for step but writes to the right
        // column views.
        if (diaryDetailModel.getGuardian() != null) {
            if (diaryDetailModel.getGuardian().getHealth().size() > 0) {
                PersonHealth health = diaryDetailModel.getGuardian().getHealth().get(0);
                tvRightStatus.setText(health.getHealthStatus());
                tvRightTemp.setText(health.getTemperature() + "");
            }
            if (diaryDetailModel.getGuardian().getFood().size() > 0) {
                PersonFood food = diaryDetailModel.getGuardian().getFood().get(0);
                String foodTime = DeviceInfo.convertLongTime(food.getFoodTime());
                tvRightFood.setText(foodTime);
                tvRightFoodDetails.setText(food.getFoodMenu());
            }

            if (diaryDetailModel.getGuardian().getSleep().size() > 0) {
                PersonSleep sleep = diaryDetailModel.getGuardian().getSleep().get(0);

                Date date1 = null;
                Date date2 = null;

                SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                String sleepTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(sleep.getSleepTime()));
                String awakeTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(sleep.getAwakeTime()));

                try {
                    date1 = dates.parse(sleepTime);
                    date2 = dates.parse(awakeTime);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

                long l = date2.getTime() - date1.getTime();

                // Shifts the sleep time back a day when waking precedes sleeping, as in the
                // teacher block.
                if (l < 0) {
                    try {
                        date1 = dates.parse(sleepTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    date1 = DateUtil.addDays(date1, -1);
                    long diff2 = date2.getTime() - date1.getTime();
                    l = diff2;
                }

                // Same breakdown as above; only hours and minutes reach tvRightSleep.
                int day = (int) (l / (24 * 60 * 60 * 1000));
                l -= day * (24 * 60 * 60 * 1000);
                int hours = (int) (l / (60 * 60 * 1000));
                l -= hours * (60 * 60 * 1000);
                int mins = (int) (l / (60 * 1000));

                tvRightSleep.setText(getString(R.string.hour_minute, hours, mins));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests a garbage collection each time the view hierarchy is torn down; the model field
        // is kept.
        System.gc();
    }
}
