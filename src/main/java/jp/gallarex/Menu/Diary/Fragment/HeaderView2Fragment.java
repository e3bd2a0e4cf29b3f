/*
 * Draws a day's diary onto a round clock: health, poop and pee records each reveal a small icon
 * button at the record's hour, while pickup, sleep and meal times are painted as stacked hour and
 * half-hour segment images. onCreateView reads the model given to newInstance once, and initHeader
 * walks the guardian record and then the teacher record. Painting goes through the shared canvas
 * field, which initHeader points at pickpersonBitmap, sleepBitmap or foodBitmap before calling
 * either showClockDataPickTime overload. Each filled bitmap is then tinted and stacked as a
 * full-size ImageView inside rlClock, and onDestroyView recycles the bitmaps collected in bmpRefs.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.API.DiaryModel.PersonDetailModel;
import jp.gallarex.API.DiaryModel.PersonFood;
import jp.gallarex.API.DiaryModel.PersonHealth;
import jp.gallarex.API.DiaryModel.PersonPee;
import jp.gallarex.API.DiaryModel.PersonPoop;
import jp.gallarex.API.DiaryModel.PersonSleep;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.utils.BitmapUtils;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DateUtil;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

public class HeaderView2Fragment extends BaseFragment {
    @BindView(R.id.rlClock)
    RelativeLayout rlClock;
    @BindView(R.id.ivClock)
    ImageView ivClock;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Holds the five bitmaps created in onCreateView so onDestroyView can recycle them. The fields
     * bitmap and clockIconBitmap are later pointed at other bitmaps, so this set, not those
     * fields, is what gets released.
     */
    HashSet<Bitmap> bmpRefs = new HashSet<>();
    private View view;
    private Bitmap bitmap;
    /**
     * Current drawing target shared by both showClockDataPickTime overloads. It must be pointed at
     * the right layer bitmap before either is called, or the icons land on whichever layer was set
     * last.
     */
    private Canvas canvas;
    /**
     * Scratch slots overwritten by every icon drawn: the decoded resource drawable, its bitmap and
     * the scaled copy.
     */
    private Bitmap clockIconBitmap;
    private Drawable colorIcon;
    private DiaryDetailModel diaryDetailModel;
    private Bitmap pickpersonBitmap, sleepBitmap, foodBitmap;
    /**
     * Side length in pixels of every layer bitmap and of each scaled icon; it is set in
     * onCreateView before any drawing.
     */
    private int clockSize;

    /**
     * 24 coordinates that go clockwise round a circle centred near (150, 152) with a radius of
     * about 82, starting at the top; (232, 152) is the rightmost point and (68, 151) the leftmost.
     */
    private Point points[] = new Point[]{new Point(150, 70), new Point(172, 72), new Point(192, 81), new Point(210, 93),
            new Point(222, 110), new Point(230, 130), new Point(232, 152), new Point(230, 174), new Point(222, 194),
            new Point(208, 209), new Point(192, 223), new Point(172, 231), new Point(151, 234), new Point(129, 232),
            new Point(108, 224), new Point(92, 210), new Point(78, 194), new Point(71, 173), new Point(68, 151),
            new Point(70, 130), new Point(78, 110), new Point(92, 92), new Point(108, 78), new Point(130, 70)};

    public HeaderView2Fragment() {

    }

    /**
     * The model is kept only in a field, not in the arguments, so an instance rebuilt by the
     * system through the empty constructor has a null model and initHeader draws nothing.
     */
    public static HeaderView2Fragment newInstance(DiaryDetailModel diaryDetailModel) {
        HeaderView2Fragment f = new HeaderView2Fragment();
        f.diaryDetailModel = diaryDetailModel;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        view = inflater.inflate(R.layout.activity_header_view2_fragment, container, false);
        ButterKnife.bind(this, view);
        // A density above 1 and up to 2 gives 250, and anything else gives 500: a density of 1.5
        // yields 250, while 1.0 or 3.0 yields 500.
        if (DeviceInfo.getScreenDensity() > 1 && DeviceInfo.getScreenDensity() <= 2.0) {
            clockSize = 250;
        } else
            clockSize = 500;
        Log.d("LOG", "clockSize " + clockSize);

        // ALPHA_8 keeps only the alpha channel, so icons drawn into these layers keep just their
        // shape and transparency; colour is applied afterwards through
        // BitmapUtils.changeBitmapColor.
        pickpersonBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        sleepBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        foodBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        clockIconBitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        bitmap = Bitmap.createBitmap(clockSize, clockSize, Bitmap.Config.ALPHA_8);
        bmpRefs.add(pickpersonBitmap);
        bmpRefs.add(sleepBitmap);
        bmpRefs.add(foodBitmap);
        bmpRefs.add(clockIconBitmap);
        bmpRefs.add(bitmap);
        // The clock face image loads asynchronously into the bound ivClock, with a placeholder
        // shown until it arrives; both callbacks do nothing.
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "clock")).placeholder(R.drawable.loading_pic).resize(DeviceInfo.convertDpToPixel(clockSize), DeviceInfo.convertDpToPixel(clockSize)).centerCrop().into(ivClock, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // Any exception from initHeader, such as a missing drawable or button id, stops it where
        // it occurs; whatever was already added to rlClock stays, and the view is still returned.
        try {

            initHeader();
        } catch (Exception e) {
        }
        return view;
    }


    /**
     * Runs the same steps for index 0, the guardian, and index 1, the teacher; a person whose
     * model is null is skipped.
     */
    private void initHeader() {
        if (diaryDetailModel == null)
            return;
        PersonDetailModel personDetailModel = null;
        for (int index = 0; index < 2; index++) {
            switch (index) {
                case 0:
                    personDetailModel = diaryDetailModel.getGuardian();
                    break;
                case 1:
                    personDetailModel = diaryDetailModel.getTeacher();
                    break;
            }


            if (personDetailModel != null) {
                if (personDetailModel.getHealth() != null) {
                    // There is one button per hour slot. Two records in the same hour, from either
                    // person, show the same button, and the later record's click listener replaces
                    // the earlier one, so the toast reports the last record.
                    for (int position = 0; position < personDetailModel.getHealth().size(); position++) {
                        addTempretureBtn(personDetailModel.getHealth().get(position), index);
                    }

                }

                if (personDetailModel.getPoop() != null) {
                    for (int position = 0; position < personDetailModel.getPoop().size(); position++) {
                        addPoopBtn(personDetailModel.getPoop().get(position), index);
                    }
                }

                if (personDetailModel.getPee() != null) {
                    for (int position = 0; position < personDetailModel.getPee().size(); position++) {
                        addPeeBtn(personDetailModel.getPee().get(position), index);
                    }
                }

                // A zero pickup time means none; otherwise one hour icon is painted. Because
                // pickpersonBitmap is shared, the teacher pass paints over the guardian's drawing
                // and adds a second green layer on top.
                if (personDetailModel.getPickUpTime() != 0) {
                    canvas = new Canvas(pickpersonBitmap);
                    showClockDataPickTime(personDetailModel.getPickUpTime());
                    ImageView ivClock = new ImageView(getContext());
                    ivClock.setImageDrawable(BitmapUtils.changeBitmapColor(pickpersonBitmap, getResources().getColor(R.color.BASE_GREEN)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // -1 is RelativeLayout.TRUE, so this full-size overlay is centred over the
                    // clock.
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    rlClock.addView(ivClock, lp);
                }

                // Each sleep entry paints the span from sleep time to wake time onto the purple
                // layer. The layer view is added even when the list is empty.
                if (personDetailModel.getSleep() != null) {
                    canvas = new Canvas(sleepBitmap);
                    for (int position = 0; position < personDetailModel.getSleep().size(); position++) {
                        PersonSleep personSleep = personDetailModel.getSleep().get(position);
                        showClockDataPickTime(personSleep.getSleepTime(), personSleep.getAwakeTime(), "sleep");
                    }

                    ImageView ivClock = new ImageView(getContext());
                    ivClock.setImageDrawable(BitmapUtils.changeBitmapColor(sleepBitmap, getResources().getColor(R.color.BASE_PURPPLE)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    rlClock.addView(ivClock, lp);
                }

                if (personDetailModel.getFood() != null) {
                    canvas = new Canvas(foodBitmap);
                    for (int position = 0; position < personDetailModel.getFood().size(); position++) {
                        PersonFood personFood = personDetailModel.getFood().get(position);
                        // Formatting and parsing back drops the milliseconds, and the end is set
                        // 30 minutes later, so each meal is drawn as one half-hour block.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String dateStart = dateFormat.format(new Date(personFood.getFoodTime()));
                        Date dStart = null;
                        try {
                            dStart = dateFormat.parse(dateStart);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Date dNew = DateUtil.addMinute(dStart, 30);
                        showClockDataPickTime(personFood.getFoodTime(), DeviceInfo.convertDateLong(dNew), "food");
                    }
                    ImageView ivClock = new ImageView(getContext());
                    ivClock.setImageDrawable(BitmapUtils.changeBitmapColor(foodBitmap, getResources().getColor(R.color.BASE_BLUE)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    rlClock.addView(ivClock, lp);
                }
            }
        }
    }

    /**
     * Reveals the prebuilt button for the record's hour, looked up by the name "button" plus the
     * hour parsed as an integer, so an hour string such as "09" maps to button9. The layout must
     * define such an id for every hour that can occur. The button turns white with the temperature
     * icon, and a tap shows the time and temperature in a toast.
     */
    private void addTempretureBtn(PersonHealth personHealth, int index) {
        String id = "button" + Integer.valueOf(DeviceInfo.convertLongHours(personHealth.getHealthTime()));
        int resID = getResources().getIdentifier(id, "id", getContext().getPackageName());
        final CircleButton btn = (CircleButton) view.findViewById(resID);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "temp")).resize(DeviceInfo.convertDpToPixel(20), DeviceInfo.convertDpToPixel(20)).centerCrop().into(btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(personHealth.getHealthTime()) + "\n" + getString(R.string.body_temperature) + " " + personHealth.getTemperature() + "℃", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same hour-to-button lookup as addTempretureBtn; the toast adds the stored poop
     * status after the label.
     */
    private void addPoopBtn(PersonPoop personPoop, int index) {
        String id = "button" + Integer.valueOf(DeviceInfo.convertLongHours(personPoop.getPoopTime()));
        int resID = getResources().getIdentifier(id, "id", getContext().getPackageName());
        final CircleButton btn = (CircleButton) view.findViewById(resID);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "poop")).resize(DeviceInfo.convertDpToPixel(20), DeviceInfo.convertDpToPixel(20)).centerCrop().into(btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(personPoop.getPoopTime()) + "\n" + getString(R.string.poo) + " " + personPoop.getPoopStatus(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same hour-to-button lookup; the toast shows only the time and the label.
     */
    private void addPeeBtn(PersonPee personPee, int index) {
        String id = "button" + Integer.valueOf(DeviceInfo.convertLongHours(personPee.getPeeTime()));
        int resID = getResources().getIdentifier(id, "id", getContext().getPackageName());
        final CircleButton btn = (CircleButton) view.findViewById(resID);
        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        CustomPicasso.getImageLoader(getContext()).load(getImageId(getContext(), "pee")).resize(DeviceInfo.convertDpToPixel(20), DeviceInfo.convertDpToPixel(20)).centerCrop().into(btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), DeviceInfo.convertLongTime(personPee.getPeeTime()) + "\n" + getString(R.string.pee), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Paints the segments from w to y onto the current canvas: each whole hour between them
     * becomes one "c<hour>00" icon, and a remainder of 30 minutes or more adds a "c<hour>30" icon.
     */
    private void showClockDataPickTime(long w, long y, String result) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateStart = dateFormat.format(new Date(w));
        String dateStop = dateFormat.format(new Date(y));

        //HH converts hour in 24 hours format (0-23), day calculation
        Date d1 = null;
        Date d2 = null;
        try {
            // Formatting and parsing back drops the milliseconds from both instants.
            d1 = dateFormat.parse(dateStart);
            d2 = dateFormat.parse(dateStop);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();
        // An end before the start is taken as crossing midnight, and the start is moved back one
        // day. Sleep from 21:00 to an end of 06:00 on the same date gives -15 h, which becomes 9
        // h.
        if (diff < 0) {
            Date dNew = null;
            try {
                dNew = dateFormat.parse(dateStart);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date dBefore = DateUtil.addDays(dNew, -1);
            diff = d2.getTime() - dBefore.getTime();
        }


        // Splits the span: 9 h 40 min gives days 0, hoursInt 9 and minutesInt 40. Whole days play
        // no part in the drawing.
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        diff -= days * (1000 * 60 * 60 * 24);

        int hoursInt = (int) (diff / (1000 * 60 * 60));
        diff -= hoursInt * (1000 * 60 * 60);
        int minutesInt = (int) (diff % (1000 * 60 * 60)) / (1000 * 60);

        int startHours = Integer.parseInt(DeviceInfo.convertLongHours(w));

        int newHours = 0;


        // Each pass advances one hour and draws the icon for the hour reached. Starting at 21 with
        // 9 hours draws c2200, c2300 and c2400, then c100 through c600, because after 24 the count
        // restarts in newHours.
        for (int index = 0; index < hoursInt; index++) {
            String icon = "";
            if (startHours <= 23) {
                startHours++;
                icon = "c" + startHours + "00";
            } else {
                newHours++;
                icon = "c" + newHours + "00";
            }

            colorIcon = getResources().getDrawable(getImageId(getContext(), icon));
            clockIconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
            bitmap = Bitmap.createScaledBitmap(clockIconBitmap, clockSize, clockSize, false);
            canvas.drawBitmap(bitmap, 0, 0, null);


            // On the last hour, a remainder of 30 minutes or more adds the half-hour icon after
            // it, for example c630 in the 9 h 40 min case.
            if (index == hoursInt - 1 && minutesInt > 29) {
                String icon30 = "";
                if (startHours <= 23) {
                    icon30 = "c" + startHours + "30";
                } else {
                    icon30 = "c" + newHours + "30";
                }
                colorIcon = getResources().getDrawable(getImageId(getContext(), icon30));
                clockIconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
                bitmap = Bitmap.createScaledBitmap(clockIconBitmap, clockSize, clockSize, false);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }
        // Meals span 30 minutes, so hoursInt is 0, the loop is skipped and this branch draws the
        // half-hour icon of the start hour: a meal whose hour is 12 draws c1230. For other kinds,
        // a span under one hour, such as 45 minutes, draws nothing.
        if (result.equals("food") && minutesInt > 29) {
            String icon = "";
            if (startHours <= 23) {
                icon = "c" + startHours + "30";
            } else {
                icon = "c" + newHours + "30";
            }
            colorIcon = getResources().getDrawable(getImageId(getContext(), icon));
            clockIconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
            bitmap = Bitmap.createScaledBitmap(clockIconBitmap, clockSize, clockSize, false);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }


    }


    /**
     * Draws a single icon for the hour after w's hour: an hour of 14 gives c1500.
     */
    private void showClockDataPickTime(long w) {
        int startHours = Integer.parseInt(DeviceInfo.convertLongHours(w));
        startHours++;
        String icon = "c" + startHours + "00";
        colorIcon = getResources().getDrawable(getImageId(getContext(), icon));
        clockIconBitmap = ((BitmapDrawable) colorIcon).getBitmap();
        bitmap = Bitmap.createScaledBitmap(clockIconBitmap, clockSize, clockSize, false);
        canvas.drawBitmap(bitmap, 0, 0, null);

    }


    /**
     * Resolves a drawable by name in this app's package; getIdentifier returns 0 when no such
     * drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Recycles each tracked bitmap that is not yet recycled, ignoring errors, and then releases
     * the drawables under root. System.gc() is only a request to the runtime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Bitmap bitmap : bmpRefs) {
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }
        ViewRelease.unbindDrawables(root);

        System.gc();
    }
}
