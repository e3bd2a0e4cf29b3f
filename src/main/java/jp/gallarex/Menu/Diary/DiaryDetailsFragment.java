/*
 * Builds the screen for one day's diary entry for a child: an optional clock header, the guardian
 * and teacher notes, and yes/no option rows. onCreateView reads the intent extras over the values
 * set by newInstance and may open an injury photo preview. It then calls setScrollViewHeadAndBody,
 * which stacks the header and body in contentLayout. The header paints pick-up, sleep and food
 * time ranges into shared alpha bitmaps through the canvas field, which must point at the right
 * bitmap before each showClockDataPickTime call; those bitmaps are then tinted and layered over
 * the clock face. Option rows arrive later from an asynchronous request, and onDestroyView
 * unregisters from EventBus and recycles the tracked bitmaps.
 */
package jp.gallarex.Menu.Diary;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.DiaryModel.DiaryDetailBody;
import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOneDayModel;
import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.PersonDetailModel;
import jp.gallarex.API.DiaryModel.PersonFood;
import jp.gallarex.API.DiaryModel.PersonHealth;
import jp.gallarex.API.DiaryModel.PersonPee;
import jp.gallarex.API.DiaryModel.PersonPoop;
import jp.gallarex.API.DiaryModel.PersonSleep;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.Menu.Diary.Adapter.DiaryDetailsPagerAdapter;
import jp.gallarex.Menu.Diary.CreateDiary.CreateActivityMode;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary1Activity;
import jp.gallarex.R;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.BusEvent.BusEventDiaryDetails;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DateUtil;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class DiaryDetailsFragment extends BaseFragment {
    private ViewPager headerViewPager;
    private DiaryDetailsPagerAdapter mDiaryDetailsPagerAdapter;
    private DiaryDetailModel diaryDetailModel;
    private String childName = "";
    /**
     * Day stamp sent with the option request; replaced by the "DiaryDate" intent extra whenever
     * extras exist.
     */
    private long diaryDate;
    /**
     * Compared with the literal "true" to decide whether a teacher sees the reply button.
     */
    private String editDone;
    private RelativeLayout rl;
    private View clockView;
    /**
     * Receives one row per published option once the request answers, which can be after the body
     * has already been added to the screen.
     */
    private TableLayout tableLayoutTotal2;
    /**
     * Container inside the clock header; every tinted overlay from initHeader is added here,
     * stretched to fill it and centred.
     */
    RelativeLayout rlClock;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.root)
    CoordinatorLayout root;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btnReply)
    FloatingActionButton btnReply;
    /**
     * Static, so it is shared by every instance of the fragment; initDiaryOption reassigns it
     * before each request.
     */
    private static LayoutInflater mInflater;

    /**
     * Drawing target for showClockDataPickTime; initHeader points it at pickpersonBitmap,
     * sleepBitmap or foodBitmap before drawing that category.
     */
    private Canvas canvas;
    /**
     * Side length in pixels of every clock layer bitmap, set to 250 or 500 in setHead.
     */
    private int clockSize;
    private Bitmap iconBitmap;
    private Bitmap sleepBitmap;
    private Bitmap pickpersonBitmap;
    private Bitmap foodBitmap;
    private Bitmap scaledBitmap;
    private Drawable colorIcon;

    /**
     * Fields are set directly rather than through arguments, so they live only on this instance;
     * onCreateView overwrites diaryDate, childName and editDone from the activity's intent
     * whenever it carries extras.
     */
    public static DiaryDetailsFragment newInstance(DiaryDetailModel diaryDetailModel, long diaryDate, String editDone, String childName) {
        DiaryDetailsFragment fragment = new DiaryDetailsFragment();
        fragment.diaryDetailModel = diaryDetailModel;
        fragment.diaryDate = diaryDate;
        fragment.editDone = editDone;
        fragment.childName = childName;
        return fragment;
    }

    /**
     * EventBus delivers this while the fragment is registered, from onCreateView until
     * onDestroyView; a true status clears every page of the header pager through its adapter, and
     * a false one only logs.
     */
    @Subscribe
    public void onEvent(BusEventDiaryDetails busEventDiaryDetails) {
        if (busEventDiaryDetails.getBusEventDiaryDetailsStatus()) {
            Log.d("LOG", "DIARY DETAILS SUCCESS...");
            mDiaryDetailsPagerAdapter.destroyAllItem(headerViewPager);
        } else {
            Log.d("LOG", "FAILD...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_diary_fragment_details, container, false);
        ButterKnife.bind(this, view);
        // The check avoids a second register call if the view is created again while the fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The extras belong to the hosting activity's intent, so every fragment in that activity
        // reads the same values.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            diaryDate = extras.getLong("DiaryDate");
            childName = extras.getString("childName");
            editDone = extras.getString("EditDone");
            // The reply button is visible only for a TEACHER whose EditDone is not "true"; for
            // example, TEACHER with "false" shows it, and guardians and every other user type
            // never see it.
            if (DeviceInfo.getUserType().equals("TEACHER")) {
                if (editDone.equals("true")) {
                    btnReply.setVisibility(View.GONE);
                } else {
                    btnReply.setVisibility(View.VISIBLE);
                }
            } else {
                btnReply.setVisibility(View.GONE);
            }
        }

        // Runs before the content is built, so the preview activity can open over this screen as
        // soon as it appears.
        checkHaveInjuryImage();

        /**
         * Person's Header & Body
         */
        setScrollViewHeadAndBody();

        return view;
    }

    /**
     * Opens a preview of the other party's injury photo: a GUARDIAN sees the teacher's image, and
     * any other user type sees the guardian's. The test passes if either side has an image, so the
     * chosen side may be empty; any exception, such as a missing guardian or teacher record, is
     * swallowed and no preview opens.
     */
    private void checkHaveInjuryImage() {
        try {
            if (CheckStringUtils.isNotEmpty(diaryDetailModel.getGuardian().getInjuryImage()) || CheckStringUtils.isNotEmpty(diaryDetailModel.getTeacher().getInjuryImage())) {
                String imageUrl = DeviceInfo.getUserType().equals("GUARDIAN") ? diaryDetailModel.getTeacher().getInjuryImage().toString().trim() : diaryDetailModel.getGuardian().getInjuryImage().toString().trim();
                Log.d("LOG", "imageUrl " + imageUrl);
                this.startActivity(ImagePreviewActivity.createIntent(getContext(), imageUrl, getString(R.string.kindergarten_injured),
                        false, false, 0, false), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        } catch (Exception e) {

        }
    }


    @OnClick(R.id.btnReply)
    public void btnReply() {
        // Request code 11 lets the hosting activity recognise the reply result; the mode carries
        // no extra data.
        CreateNewDiary1Activity.start(getActivity(), new CreateActivityMode(CreateActivityMode.Type.REPLY, null, null), 11);
    }

    /**
     * Looks up a drawable by name in this app's package; Resources.getIdentifier returns 0 when no
     * drawable has that name, and loading id 0 later throws.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }


    /**
     * The header, when built, is added to contentLayout before the body, so the order of the two
     * addView calls sets the order on screen. In simple mode no clock is built, so clockView and
     * rlClock stay null.
     */
    private void setScrollViewHeadAndBody() {
        if (!DeviceInfo.isSimpleModeDiaryInterfaceType()) {
            setHead();
        }

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.diary_guardian_content_view, null, false);
        rl = view.findViewById(R.id.rl);
        tableLayoutTotal2 = view.findViewById(R.id.tableLayoutTotal2);
        LinearLayout linerLayout = view.findViewById(R.id.linerLayout);
        // initDiaryOption only starts a request here. If initBody throws, the error is logged and
        // the body view is still added, possibly only partly filled.
        try {
            initDiaryOption();
            initBody(linerLayout);
        } catch (Exception e) {
            Log.d("LOG", "DiaryDetails initBody error");
        }
        contentLayout.addView(view);


        // Hides the reply button while scrolling down and shows it on any other move; the early
        // return stops scrolling from revealing a button hidden because of the user's role.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                if (btnReply.getVisibility() == View.GONE) {
                    return;
                }
                if (scrollY > oldScrollY) {
                    btnReply.hide();
                } else {
                    btnReply.show();
                }
            }
        });

    }

    /**
     * Fills tableLayoutTotal2 asynchronously, adding rows in the order the server lists them; a
     * missing or empty body adds nothing.
     */
    private void initDiaryOption() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Client.API.getDiaryOptionOneDayDetail(diaryDate, DeviceInfo.getChildId()).enqueue(new CustomCallback<DiaryOneDayModel>() {
            @Override
            public void onResponse(Call<DiaryOneDayModel> call, Response<DiaryOneDayModel> response) {
                super.onResponse(call, response);
                if (response.body() != null && response.body().itemList.size() != 0) {

                    for (final DiaryOptionDetailModel mDiaryOptionDetailModel : response.body().itemList) {
                        // continue skips only this unpublished option, so options that come
                        // after it are still added.
                        if (!mDiaryOptionDetailModel.isStatusPublish()) {
                            continue;
                        }
                        // Each row is inflated without a parent and takes the table's row layout
                        // when it is added.
                        final TableRow tableRow = (TableRow) mInflater.inflate(R.layout.tablerow_checkbox, null);
                        TextView tvConditionOption = tableRow.findViewById(R.id.titleView);
                        CheckBox yesNoCheckBox = tableRow.findViewById(R.id.checkBox);
                        tvConditionOption.setText(mDiaryOptionDetailModel.title);
                        yesNoCheckBox.setChecked(mDiaryOptionDetailModel.isAnswerYes());
                        tableLayoutTotal2.addView(tableRow);
                    }
                }
            }
        });
    }

    /**
     * Builds the clock header: a full-width view 500 dp tall, the clock face image, and blank
     * alpha-only layers that initHeader paints.
     */
    private void setHead() {
        clockView = LayoutInflater.from(getContext()).inflate(R.layout.activity_header_view2_fragment, null, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, DeviceInfo.convertDpToPixel(500));
        clockView.setLayoutParams(linearParams);
        contentLayout.addView(clockView);
        ImageView ivClock = clockView.findViewById(R.id.ivClock);
        rlClock = clockView.findViewById(R.id.rlClock);
        // A density above 1 and up to 2 gets 250-pixel layers, and every other density gets 500;
        // for example, density 3 gives 500.
        if (DeviceInfo.getScreenDensity() > 1 && DeviceInfo.getScreenDensity() <= 2) {
            clockSize = 250;
        } else {
            clockSize = 500;
        }
        // ALPHA_8 keeps only coverage, so the drawn segments act as a mask that is later passed to
        // BitmapUtils.changeBitmapColor together with a colour.
        pickpersonBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        sleepBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        foodBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        // From Android P on, the three range layers are marked with the default density of 160
        // dpi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pickpersonBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            sleepBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            foodBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        }
        iconBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        scaledBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);

        // The set holds these bitmaps as they are created here; later reassignments of iconBitmap
        // and scaledBitmap in showClockDataPickTime are not added to it.
        bmpRefs.add(pickpersonBitmap);
        bmpRefs.add(sleepBitmap);
        bmpRefs.add(foodBitmap);
        bmpRefs.add(iconBitmap);
        bmpRefs.add(scaledBitmap);

        // The clock image size passes clockSize through convertDpToPixel, so clockSize is used as
        // dp here but as pixels for the layers.
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "clock")).placeholder(R.drawable.loading_pic).resize(DeviceInfo.convertDpToPixel(clockSize), DeviceInfo.convertDpToPixel(clockSize)).centerCrop().into(ivClock, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // Any exception while drawing, such as a drawable name with no match, stops the header
        // where it occurred and is ignored.
        try {
            initHeader();
        } catch (Exception e) {

        }
    }

    /**
     * Create Person's Header and Body
     */

    private void initHeader() {
        /**Nullpointer exception avoid*/
        if (diaryDetailModel == null) {
            return;
        }
        // Pass 0 reads the guardian's record and pass 1 the teacher's, and the index is handed to
        // the marker methods as their type. Both passes draw into the same three layers, so their
        // ranges merge, and each pass with data adds its own tinted overlay to rlClock.
        PersonDetailModel tempModel = null;

        for (int i = 0; i < 2; i++) {
            if (i == 0)
                tempModel = diaryDetailModel.getGuardian();
            else if (i == 1)
                tempModel = diaryDetailModel.getTeacher();

            if (tempModel != null) {

                //Temperature
                if (tempModel.getHealth() != null) {
                    // Each health, poop or pee record lights the hour button for its time, taken
                    // in list order.
                    for (int k = 0; k < tempModel.getHealth().size(); k++) {

                        addTempretureBtn(tempModel.getHealth().get(k), i);
                    }
                }
                if (tempModel.getPoop() != null) {
                    for (int k = 0; k < tempModel.getPoop().size(); k++) {
                        addPoopBtn(tempModel.getPoop().get(k), i);
                    }
                }
                if (tempModel.getPee() != null) {

                    for (int k = 0; k < tempModel.getPee().size(); k++) {
                        addPeeBtn(tempModel.getPee().get(k), i);
                    }
                }

                // A pick-up time of 0 means none; otherwise one hour segment is drawn and the
                // layer is tinted BASE_GREEN.
                if (tempModel.getPickUpTime() != 0) {
                    canvas = new Canvas(pickpersonBitmap);
                    showClockDataPickTime(tempModel.getPickUpTime());
                    ImageView imageViewBorder = new ImageView(getContext());
                    imageViewBorder.setImageDrawable(BitmapUtils.changeBitmapColor(pickpersonBitmap, getResources().getColor(R.color.BASE_GREEN)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rlClock.addView(imageViewBorder, lp);
                }
                // canvas is switched to sleepBitmap before the loop, so every sleep range of this
                // person is painted into one layer, which is then tinted BASE_PURPPLE.
                if (tempModel.getSleep() != null) {
                    canvas = new Canvas(sleepBitmap);
                    for (int k = 0; k < tempModel.getSleep().size(); k++) {
                        final PersonSleep sleepData = tempModel.getSleep().get(k);
                        showClockDataPickTime(sleepData.getSleepTime(), sleepData.getAwakeTime(), "sleep");
                    }
                    ImageView imageViewBorder = new ImageView(getContext());
                    imageViewBorder.setImageDrawable(BitmapUtils.changeBitmapColor(sleepBitmap, getResources().getColor(R.color.BASE_PURPPLE)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rlClock.addView(imageViewBorder, lp);
                }

                if (tempModel.getFood() != null) {
                    canvas = new Canvas(foodBitmap);
                    for (int k = 0; k < tempModel.getFood().size(); k++) {
                        final PersonFood foodData = tempModel.getFood().get(k);
                        // Formatting and reparsing at second precision drops the milliseconds, and
                        // the end of the range is then fixed at 30 minutes after the meal.
                        SimpleDateFormat dateStart = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String dateStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(foodData.getFoodTime()));
                        Date date1 = null;
                        try {
                            date1 = dateStart.parse(dateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // A meal at 12:10 gives an end of 12:40, which showClockDataPickTime turns
                        // into the single half-hour icon c1230.
                        Date date2 = DateUtil.addMinute(date1, 30);
                        showClockDataPickTime(foodData.getFoodTime(), DeviceInfo.convertDateLong(date2), "food");
                    }
                    ImageView imageViewBorder = new ImageView(getContext());
                    imageViewBorder.setImageDrawable(BitmapUtils.changeBitmapColor(foodBitmap, getResources().getColor(R.color.BASE_BLUE)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rlClock.addView(imageViewBorder, lp);
                }
            }
        }
    }

    /**
     * add Temperature Button
     */
    private void addTempretureBtn(final PersonHealth data, final int type) {
        // The hour string is parsed as an integer, which drops a leading zero, so "08" looks up
        // button8. Records in the same hour share one button, and each setOnClickListener replaces
        // the previous one, so the last record's toast is the one shown.
        String btnId = "button" + Integer.valueOf(DeviceInfo.convertLongHours(data.getHealthTime()));
        int resId = getResources().getIdentifier(btnId, "id", getContext().getPackageName());
        CircleButton btn = clockView.findViewById(resId);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "temp")).resize(DeviceInfo.convertDpToPixel(20f), DeviceInfo.convertDpToPixel(20f)).centerCrop().into(btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toast shows the record time on one line and the temperature in degrees
                // Celsius on the next.
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(data.getHealthTime()) + "\n" + getString(R.string.body_temperature) + " " + data.getTemperature() + "℃", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * add Poop Button
     */
    private void addPoopBtn(final PersonPoop data, final int type) {
        // Uses the same hour-to-button lookup as addTempretureBtn, so poop records share a button
        // with any other record in the same hour.
        String btnId = "button" + Integer.valueOf(DeviceInfo.convertLongHours(data.getPoopTime()));
        int resId = getResources().getIdentifier(btnId, "id", getContext().getPackageName());

        CircleButton btn = clockView.findViewById(resId);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "poop")).resize(DeviceInfo.convertDpToPixel(20f), DeviceInfo.convertDpToPixel(20f)).centerCrop().into(btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows the record time, then the poop label with its status.
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(data.getPoopTime()) + "\n" + getString(R.string.poo) + " " + data.getPoopStatus(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * add Urination Buton
     */
    private void addPeeBtn(final PersonPee data, final int type) {
        // Uses the same hour-to-button lookup as the other marker methods; the last record set on
        // a shared button decides its icon and toast.
        String btnId = "button" + Integer.valueOf(DeviceInfo.convertLongHours(data.getPeeTime()));
        int resId = getResources().getIdentifier(btnId, "id", getContext().getPackageName());
        CircleButton btn = clockView.findViewById(resId);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "pee")).resize(DeviceInfo.convertDpToPixel(20f), DeviceInfo.convertDpToPixel(20f)).centerCrop().into(btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pee toast shows only the record time and its label.
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(data.getPeeTime()) + "\n" + getString(R.string.pee), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * show Clock Range
     */
    private void showClockDataPickTime(long start, long end, String type) {

        // Both times are formatted and parsed back at second precision, which strips milliseconds
        // before the difference is taken.
        SimpleDateFormat dateStart = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String startTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(start));
        String endTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(end));
        Date startDay = null;
        Date endDay = null;
        try {
            startDay = dateStart.parse(startTime);
            endDay = dateStart.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = endDay.getTime() - startDay.getTime();

        // A negative difference means the range crosses midnight while both times carry the same
        // day stamp; moving the start back one day adds 24 hours. Example: 21:00 to 06:00 gives
        // -15 hours, then 9 hours.
        if (diff < 0) {

            try {
                startDay = dateStart.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date startDay2 = DateUtil.addDays(startDay, -1);
            diff = endDay.getTime() - startDay2.getTime();
        }

        // Whole days are split off and discarded, so a 25-hour span draws like a 1-hour one. Hours
        // and minutes come from the remainder; for example, 9 h 40 min gives hours 9 and min 40.
        long days = diff / (1000 * 60 * 60 * 24);
        long diff2 = diff - days * (1000 * 60 * 60 * 24);
        int hours = (int) (diff2 / (1000 * 60 * 60));
        diff2 = diff2 - hours * (1000 * 60 * 60);
        int min = (int) diff2 / (1000 * 60);
        // hoursD starts at the start hour and rises by one per drawn hour; once it reaches 24 it
        // stays there, and tempHour counts 1, 2 and onward instead.
        int hoursD = Integer.parseInt(DeviceInfo.convertLongHours(start));
        int tempHour = 0;
        String name = "c";
        // Each pass draws the icon named for the hour being reached. Tracing 21:00 to 06:00 gives
        // c2200, c2300, c2400, then c100 up to c600, nine icons in all.
        for (int i = 0; i < hours; i++) {
            if (hoursD <= 23) {
                hoursD += 1;
                name = "c" + hoursD + "00";
            } else {
                tempHour += 1;
                name = "c" + tempHour + "00";
            }

            // Each icon is looked up by name, scaled to clockSize and drawn at the origin, on top
            // of whatever the canvas already holds.
            colorIcon = getResources().getDrawable(getImageId(getContext(), name));
            iconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
            scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, clockSize, clockSize, false);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
            /*Half Hour with hour icon*/
            if (i == hours - 1) {
                // Only on the last hour, a remainder over 29 minutes adds the half icon for the
                // hour just reached, so 21:00 to 06:40 ends with c630. Shorter remainders are
                // dropped, and when hours is 0 neither the loop nor this step runs.
                if (min > 29) {
                    if (hoursD <= 23) {
                        name = "c" + hoursD + "30";
                    } else {
                        name = "c" + tempHour + "30";
                    }
                    colorIcon = getResources().getDrawable(getImageId(getContext(), name));
                    iconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
                    scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, clockSize, clockSize, false);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                }
            }
        }
        /**Food Clock round */
        if (type.equals("food")) {
            // From initHeader a food range is exactly 30 minutes long, so hours is 0 and min is
            // 30, and this step draws "c" plus the start hour plus "30".
            if (min > 29) {
                if (hoursD <= 23) {
                    name = "c" + hoursD + "30";
                } else {
                    name = "c" + tempHour + "30";
                }
                colorIcon = getResources().getDrawable(getImageId(getContext(), name));
                iconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
                scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, clockSize, clockSize, false);
                canvas.drawBitmap(scaledBitmap, 0, 0, null);
            }
        }
    }

    /**
     * Draws one full-hour icon for the hour after the given time; for example, 17:20 gives c1800.
     * canvas must already point at the target layer.
     */
    private void showClockDataPickTime(long time) {

        int hoursD = Integer.parseInt(DeviceInfo.convertLongHours(time));
        hoursD += 1;
        String name = "c" + hoursD + "00";

        colorIcon = getResources().getDrawable(getImageId(getContext(), name));
        iconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
        scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, clockSize, clockSize, false);
        canvas.drawBitmap(scaledBitmap, 0, 0, null);
    }

    /**
     * Create each User's(TEACHER/GUARDIAN) Dairy Body(RightBodyView/LeftBodyView)
     */
    private void initBody(LinearLayout linerLayout) {
        // Body entries are shown in list order: GUARDIAN entries as RightBodyView and TEACHER
        // entries as LeftBodyView, each given the whole model and its index. Entries with any
        // other user type are skipped.
        for (int i = 0; i < diaryDetailModel.getBody().size(); i++) {

            if (diaryDetailModel.getBody().get(i).getUserType().equals("GUARDIAN")) {
                linerLayout.addView(new RightBodyView(getContext(), diaryDetailModel, i));
            }
            if (diaryDetailModel.getBody().get(i).getUserType().equals("TEACHER")) {
                linerLayout.addView(new LeftBodyView(getContext(), diaryDetailModel, i));
            }
        }
    }

    /**
     * Bitmaps recycled in onDestroyView
     */
    HashSet<Bitmap> bmpRefs = new HashSet<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each tracked bitmap is recycled at most once, since the isRecycled check skips any
        // already recycled, and errors are ignored so the remaining bitmaps are still processed.
        for (Bitmap b : bmpRefs) {
            if (b != null) {
                if (!b.isRecycled()) {
                    try {
                        b.recycle();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Releases the drawables under root, then asks the runtime for a garbage collection, which
        // it may ignore.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
