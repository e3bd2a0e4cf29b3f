/*
 * Shows a read-only preview of a diary entry built on the previous screen and sends it to the
 * server as a normal post, a new draft, a draft update or a scheduled draft. onCreate parses a
 * CreateDiaryModel from the intent JSON into fields, and showData then builds sleep, health and
 * food rows by reading DeviceInfo at indexes below the row counts. Images arrive separately
 * through a BusEventDrawableArray event. A submit uploads any local images, appends the returned
 * URLs, builds one request model chosen by draftPost and draftUpdatePost, posts it, optionally
 * posts the diary option selections, and finally returns to DiaryActivity.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adroitandroid.chipcloud.ChipCloud;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.ApiUtils;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.DiaryModel.DiaryDraftPostModel;
import jp.gallarex.API.DiaryModel.DiaryDraftUpdatePostModel;
import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOptionDraftSendModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.DiaryModel.DiaryOptionSendItemModel;
import jp.gallarex.API.DiaryModel.DiaryOptionSendModel;
import jp.gallarex.API.DiaryModel.DiaryPostModel;
import jp.gallarex.API.DiaryModel.FoodPost;
import jp.gallarex.API.DiaryModel.HealthPost;
import jp.gallarex.API.DiaryModel.PeePost;
import jp.gallarex.API.DiaryModel.PoopPost;
import jp.gallarex.API.DiaryModel.SleepPost;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventDrawableArray;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.TimePickerFragment;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNewCreateDiaryActivity extends BaseAppCompatActivity implements TimePickerFragment.OnDialogTimeResultListener {

    /**
     * Intent extra key: startActivity stores the model as JSON under it and onCreate reads it
     * back.
     */
    public static final String CREATE_DIARY_MODEL = "CreateDiaryModel";
    /**
     * Text from the model, shown in tvBodyDesc; postBodyData sends the text view's contents, not
     * this field.
     */
    private String bodyDesc;
    /**
     * Starts as the URL list carried by the model; postData appends the URLs returned by the
     * upload, and postBodyData sends the whole list, using its first entry as the injury image
     * when the injury flag is set.
     */
    private ArrayList<String> imagePathURL = new ArrayList<>();

    /**
     * Static but reassigned in every onCreate; showData uses it to inflate each preview row.
     */
    private static LayoutInflater mInflater;

    /**
     * Replaced by each BusEventDrawableArray; index i of imageDrawable, imagePath and
     * imageDrawableTitle is read as the same image by onEvent and by the upload in postData.
     */
    private ArrayList<Drawable> imageDrawable;
    private ArrayList<String> imagePath;
    private ArrayList<String> imageDrawableTitle;
    /**
     * Publish time in milliseconds for a scheduled draft; null for an immediate draft or submit,
     * and set only by onPositiveTimePickerResult.
     */
    private Long postScheduleDraftDateTime;
    /**
     * Each count bounds the indexes 0..count-1 used to read that kind of row from DeviceInfo, both
     * in showData and in postBodyData.
     */
    private int sleepRowCount;
    private int foodRowCount;
    private int healthRowCount;
    /**
     * Flags copied from the model that decide what postBodyData includes: the first image URL as
     * injury, the poop/pee entries, and the weight and height values.
     */
    private boolean injury;
    private boolean bento;
    private boolean toilet;
    private boolean weight;
    private boolean height;
    /**
     * draftPost routes posting to the draft endpoints and draftUpdatePost to updating an existing
     * draft. Both start true in draft-edit mode; btnSubmit copies draftUpdatePost into draftPost,
     * and postDraftStart sets draftPost alone.
     */
    private boolean draftPost;
    private boolean draftUpdatePost;
    /**
     * Decides the visible buttons, toolbar title, post time and draft id, and whether an
     * already-posted day triggers the overwrite question.
     */
    private CreateActivityMode createMode;
    private DiaryOptionModel diaryOptionModel;
    /**
     * Keyed by diaryOptionId; the value "1" means the option is selected, and any other value is
     * sent as "0".
     */
    private Map<String , String> selectDiaryOption = new HashMap<>();

    /*
    * View
    * */
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvBodyDesc)
    TextView tvBodyDesc;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.layoutTotal)
    LinearLayout layoutTotal;

    @BindView(R.id.rlTags)
    RelativeLayout rlTags;

    @BindView(R.id.chip_cloud)
    ChipCloud chipCloud;

    @BindView(R.id.tvLeft1)
    TextView tvLeft1;

    @BindView(R.id.tvLeft2)
    TextView tvLeft2;

    @BindView(R.id.tvLeft3)
    TextView tvLeft3;

    @BindView(R.id.rlLeft1)
    RelativeLayout rlLeft1;

    @BindView(R.id.rlLeft2)
    RelativeLayout rlLeft2;

    @BindView(R.id.rlLeft3)
    RelativeLayout rlLeft3;

    @BindView(R.id.ivLeft1)
    ImageView ivLeft1;

    @BindView(R.id.ivLeft2)
    ImageView ivLeft2;

    @BindView(R.id.ivLeft3)
    ImageView ivLeft3;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.btnSubmitDraft)
    Button btnSubmitDraft;

    @BindView(R.id.btnSubmitSchedule)
    Button btnSubmitSchedule;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /*
    * Start
    * */
    public static void startActivity(Context context, CreateDiaryModel model) {
        // The model travels as one JSON string extra made by GsonUtil and is parsed back with the
        // same class in onCreate.
        Intent intent = new Intent(context, CheckNewCreateDiaryActivity.class);
        intent.putExtra(CREATE_DIARY_MODEL, GsonUtil.toJson(model));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_new_create_diary);
        // Views must be bound before setUpToolbar and the show methods touch them; the
        // isRegistered guard keeps EventBus from registering the same instance twice.
        ButterKnife.bind(this);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setUpToolbar();

        // The fields below are filled only when extras are present; setPostBtn, showData and
        // setGridViewAdapter run after this block because they read createMode, the counts and the
        // option data.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            CreateDiaryModel model = GsonUtil.fromJson(mBundle.getString(CREATE_DIARY_MODEL),CreateDiaryModel.class);
            bodyDesc = model.bodyDesc;
            healthRowCount = model.healthRowCount;
            foodRowCount = model.foodRowCount;
            sleepRowCount = model.sleepRowCount;
            bento = model.bento;
            toilet = model.toilet;
            injury = model.injury;
            weight = model.weight;
            height = model.height;
            createMode = model.createMode;
            diaryOptionModel = model.diaryOptionModel;
            selectDiaryOption =model.selectDiaryOption;
            imagePathURL = model.imagePathURL;
            // Opening an existing draft sets both flags, so the main button updates that draft
            // instead of creating a post.
            if (createMode.isDraftEdit()){
                draftPost = true;
                draftUpdatePost = true;
            }

        }

        // Guardians see the pick-up person and pick-up time with a family icon; other users get
        // the child name and mode title in the toolbar, their own name, and their avatar loaded
        // from the server domain plus the avatar path.
        if (DeviceInfo.isGuardian()) {
            tvName.setText(getString(R.string.pick_up_person) + "："
                    + DeviceInfo.getPickPerson());
            tvDate.setText(getString(R.string.pick_up_time) + ": "
                    + DeviceInfo.convertLongTime(Long.valueOf(DeviceInfo.getPickupTime())));

            setPickPersonAvatar(DeviceInfo.getPickPerson());

        } else {
            getSupportActionBar().setTitle(DeviceInfo.getChildName() +": "+ createMode.getTitle(this));

            tvName.setText(DeviceInfo.getUserName());
            CustomPicasso.getImageLoader(this).
                    load(DeviceInfo.getSeverDomainImage()+DeviceInfo.getAvatarUrl())
                    .placeholder(R.drawable.teacher)
                    .resize(Constant.thumbnailSize(),Constant.thumbnailSize())
                    .centerCrop().into(ivAvatar);
        }
        setPostBtn();
        showData();
        setGridViewAdapter();


    }

    private void setGridViewAdapter() {
        // Chips appear only for a guardian whose custom settings enable diary options and when the
        // option list is non-empty. Chip index i matches list index i, so with list [A, B] and map
        // {A:"0", B:"1"} only the second chip is selected.
        if (DeviceInfo.isGuardian()
                && DeviceInfo.getCustomSettingOption().diaryOptionEnabled()
                && diaryOptionModel != null
                && diaryOptionModel.list.size() > 0
                ){
            rlTags.setVisibility(View.VISIBLE);
            for (int i = 0 ; i < diaryOptionModel.list.size(); i++){
                DiaryOptionDetailModel model = diaryOptionModel.list.get(i);
                chipCloud.addChip(model.title);
                String status = selectDiaryOption.get(model.diaryOptionId);
                if (status.equals("1")){
                    chipCloud.setSelectedChip(i);
                }
            }
        }
    }

    private void setPostBtn() {
        // New mode offers upload, draft and schedule, but hides the immediate upload unless the
        // entry's date is today, so other days can only be saved as a draft or scheduled. Draft
        // edit offers update and schedule; any other mode offers update only.
        if (createMode.isNew()) {
            btnSubmit.setText(getString(R.string.upload));
            btnSubmitDraft.setVisibility(View.VISIBLE);
            btnSubmitSchedule.setVisibility(View.VISIBLE);
            if (!DeviceInfo.isToday(createMode.getUpdateDateLong())){
                btnSubmit.setVisibility(View.GONE);
            }
        } else if (createMode.isDraftEdit()) {
            btnSubmit.setText(getString(R.string.update));
            btnSubmitDraft.setVisibility(View.GONE);
            btnSubmitSchedule.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setText(getString(R.string.update));
            btnSubmitDraft.setVisibility(View.GONE);
            btnSubmitSchedule.setVisibility(View.GONE);
        }
    }

    private void setUpToolbar() {
        // Colours the status bar and enables the up arrow, which onOptionsItemSelected handles by
        // finishing.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /*
    * Show data
    * */
    private void setPickPersonAvatar(String pickPerson) {
        // The icon resource is looked up from the pick-up person string through
        // Constant.getFamilyIconResId.
        ivAvatar.setImageDrawable(getResources().getDrawable(
                Constant.getFamilyIconResId(this,pickPerson)
        ));
    }

    /**
     * Rows are appended to layoutTotal in a fixed order (sleep, then health, then food), each
     * inflated from total_row_post and filled from DeviceInfo by row index.
     */
    private void showData() {

        /*
         * Sleep
         * */

        for (int i = 0; i < sleepRowCount; i++) {
            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(
                    R.layout.total_row_post, null);
            TextView startTimeText = (TextView) itemLayout
                    .findViewById(R.id.startTimeText);
            TextView endTimeText = (TextView) itemLayout
                    .findViewById(R.id.endTimeText);

            TextView textView = (TextView) itemLayout
                    .findViewById(R.id.descTextView);

            TextView textViewTitle = (TextView) itemLayout.findViewById(R.id.title);
            textViewTitle.setText(getString(R.string.sleep));

            long startTimeMillies = DeviceInfo.getSleepTime(i);
            long endTimeMillies = DeviceInfo.getAwakeTime(i);
            startTimeText.setText(getDateWithTimeString(startTimeMillies));

            // When the hour count between awake and sleep comes out negative (for example sleep at
            // 21:00 and awake at 06:00 on the same date), the awake time is moved with
            // getCalculatedPlusOneDay and counted again. The shifted value is also the end time
            // shown.
            if (DeviceInfo.getCalculatedHours(endTimeMillies,startTimeMillies) >= 0){
                textView.setText(getString(R.string.sleep_time_count,DeviceInfo.getCalculatedHours(endTimeMillies,startTimeMillies)));
            }else {
                endTimeMillies = DeviceInfo.getCalculatedPlusOneDay(endTimeMillies);
                textView.setText(getString(R.string.sleep_time_count,DeviceInfo.getCalculatedHours(endTimeMillies,startTimeMillies)));
            }
            endTimeText.setText( getDateWithTimeString(endTimeMillies));

            layoutTotal.addView(itemLayout);
        }

        /*
         * Physical  Condition
         * */



        if (healthRowCount > 0) {
            for (int j = 0; j <healthRowCount; j++) {
                LinearLayout itemLayout = (LinearLayout) mInflater.inflate(
                        R.layout.total_row_post, null);
                LinearLayout timeView = itemLayout.findViewById(R.id.timeView);
                LinearLayout oneTextView = itemLayout.findViewById(R.id.oneTextView);

                TextView textView = (TextView) itemLayout
                        .findViewById(R.id.descTextView);

                TextView oneText = itemLayout.findViewById(R.id.oneText);
                TextView textViewTitle = (TextView) itemLayout.findViewById(R.id.title);

                // Health rows hide the start/end time pair and show one text with the date line
                // and the 24-hour time; the description joins temperature in ℃ with the status.
                timeView.setVisibility(View.GONE);
                oneTextView.setVisibility(View.VISIBLE);

                textViewTitle.setText(R.string.physical_condition);
                oneText.setText(DeviceInfo.convertLongtoDateAndDay(DeviceInfo.getHealthTime(j))
                        +"\n"+ DeviceInfo.convertLongTime24Hour(DeviceInfo.getHealthTime(j)));
                textView.setText(DeviceInfo.getTempreture(j) + "℃"+ "  " + DeviceInfo.getHealthStatus(j));
                layoutTotal.addView(itemLayout);

            }
        }
        /*
        * Food
        * */
        for (int i = 0; i < foodRowCount; i++) {
            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(
                    R.layout.total_row_post, null);
            TextView startTime = (TextView) itemLayout
                    .findViewById(R.id.startTimeText);

            TextView endTimtText = (TextView) itemLayout
                    .findViewById(R.id.endTimeText);

            TextView textView = (TextView) itemLayout
                    .findViewById(R.id.descTextView);

            TextView textViewTitle = (TextView) itemLayout.findViewById(R.id.title);
            textViewTitle.setText(getString(R.string.meal));
            // The start shows date and time, while the end shows only the time of day from
            // getCalculatedTime with an offset of 30 added to the stored food time.
            long milliseconds = DeviceInfo.getLastFoodTime(i);
            startTime.setText(getDateWithTimeString(milliseconds));
            endTimtText.setText(DeviceInfo.convertLongTime24Hour(DeviceInfo.getCalculatedTime(milliseconds, 30).getTime()));

            textView.setText(DeviceInfo.getLastFoodDetail(i));
            layoutTotal.addView(itemLayout);

        }

        // A null or empty description is shown as an empty string, and postBodyData then sends
        // null for it.
        if (CheckStringUtils.isNotEmpty(bodyDesc)){
            tvBodyDesc.setText(bodyDesc);
        }else {
            tvBodyDesc.setText("");
        }


    }

    /**
     * Two lines, date with day and then 24-hour time, matching the layout used for sleep and food
     * rows.
     */
    public String getDateWithTimeString(Long startTimeMillies) {
        return DeviceInfo.convertLongtoDateAndDay(startTimeMillies)
                +"\n"+ DeviceInfo.convertLongTime24Hour(startTimeMillies);
    }

    /*
     * btnSubmitSchedule
     * */

    @OnClick(R.id.btnSubmitSchedule)
    public void btnSubmitSchedule() {
        // A dummy account stops this action, as it does the draft and submit buttons. Nothing is
        // posted here: the post waits for the picked time and its confirmation in
        // onPositiveTimePickerResult.
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(),"timePicker");
        Toast.makeText(this, R.string.confirm_select_public_time, Toast.LENGTH_SHORT).show();
    }


    /*
     * Draft
     * */

    @OnClick(R.id.btnSubmitDraft)
    public void btnSubmitDraft() {
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }
        // Clears any time left by an earlier schedule attempt, so the draft is saved with no
        // publish time.
        postScheduleDraftDateTime = null;
        postDraftStart();

    }


    /*
     * Submit
     * */

    @OnClick(R.id.btnSubmit)
    public void btnSubmit() {
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }

        // Clears a stale schedule time and resets draftPost, so that a new entry posts normally
        // while a draft edit goes through the draft update.
        postScheduleDraftDateTime = null;
        draftPost = draftUpdatePost;
        // Loading starts here, stops while the overwrite dialog is open and restarts on confirm.
        // It is stopped in the upload and post callbacks.
        startLoading();
        try {
            /*
            * check is already posted
            * yes
            * dialog confirm
            * overwrite */
                if (DeviceInfo.getCompletedNewPostForToday()) {
                    if (createMode.isNewOrReply()) {
                        stopLoading();
                        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                                .setTitleText(getString(R.string.contact_book))
                                .setContentText(getString(R.string.confirm_contact_already_registered))
                                .setConfirmText(getString(R.string.overwrite))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startLoading();
                                        postData();
                                    }
                                })
                                .show();
                    } else {
                        postData();
                    }
                } else {
                    postData();
                }

        }catch (Exception e){
            Log.d("LOG", "error : " + e);
            e.printStackTrace();

            // A synchronous failure shows a warning for 2500 ms, and the loading indicator is
            // stopped only when it closes.
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText(getString(R.string.upload_error));
            pDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pDialog.dismissWithAnimation();
                    stopLoading();
                }
            }, 2500);

        }

    }

    private void postData() {
        // With local images, the upload must finish first. Its body is split on commas and
        // stripped of brackets and quotes, so ["a.jpg","b.jpg"] yields a.jpg and b.jpg, which are
        // appended to imagePathURL before postBodyData runs.
        if (imagePath.size() > 0) {
            ApiUtils.imagesPost(imagePath,imageDrawableTitle, new ApiUtils.OnUploadResponseListener() {
                @Override
                public void onSuccess(Response<ResponseBody> response) {
                    try {
                        stopLoading();
                        String[] imgPath = response.body().string().split(",");
                        for (int i = 0; i < imgPath.length; i++) {
                            String temp = imgPath[i].replace("[", "")
                                    .replace("]", "").replace("\"", "");
                            CheckNewCreateDiaryActivity.this.imagePathURL.add(temp);
                        }
                        postBodyData();

                    } catch (IOException e) {
                        e.printStackTrace();
                        stopLoading();

                        final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText(getString(R.string.error_upload_photo));
                        pDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismissWithAnimation();
                            }
                        }, 2500);


                    }
                }

                @Override
                public void onFailure() {
                    // A failed upload also ends the flow here without calling postBodyData.
                    stopLoading();
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this,
                            SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.error_upload_photo));
                    sweetAlertDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, 2500);
                }
            });

        } else {
            // With no local images the entry is posted at once, carrying only the URLs already in
            // imagePathURL.
            postBodyData();
        }
    }

    private void postBodyData() {
        ArrayList<HealthPost> healthPostList = new ArrayList<>();
        ArrayList<FoodPost> foodPostList = new ArrayList<>();
        ArrayList<SleepPost> sleepPostList = new ArrayList<>();
        ArrayList<PoopPost> poopPostList = new ArrayList<>();
        ArrayList<PeePost> peePostList = new ArrayList<>();

        String injury = null;

        // This local injury value hides the field of the same name; it holds the trimmed first URL
        // only when there is one and the injury flag is set.
        if (imagePathURL.size() != 0 && this.injury) {
            injury = imagePathURL.get(0).toString().trim();
        }

        // Health, food and sleep lists read the same DeviceInfo indexes as showData, with times
        // turned into strings by concatenating with "".
        if (healthRowCount != 0) {
            for (int i = 0; i < healthRowCount; i++) {
                healthPostList.add(new HealthPost(
                        DeviceInfo.getHealthTime(i) + "",
                        DeviceInfo.getTempreture(i),
                        DeviceInfo.getHealthStatus(i)
                ));

            }
        }

        if (foodRowCount != 0) {
            for (int i = 0; i < foodRowCount; i++) {
                foodPostList.add(new FoodPost(
                        DeviceInfo.getLastFoodDetail(i),
                        DeviceInfo.getLastFoodTime(i) + ""
                ));
            }
        }

        if (sleepRowCount != 0) {
            ArrayList<String> mode = new ArrayList<String>();
            for (int i = 0; i < sleepRowCount; i++) {
                sleepPostList.add(new SleepPost(
                        DeviceInfo.getSleepTime(i) + "",
                        DeviceInfo.getAwakeTime(i) + ""
                ));
            }
        }

        // Each toilet entry maps a millisecond key to a kind; Long.parseLong makes a non-numeric
        // key throw. An entry {"123456":"pee"} becomes PeePost("123456","pee"), and any other
        // value becomes a PoopPost. Because mode is empty, mode + time is just the time as text,
        // and HashMap order leaves list order unspecified.
        if (toilet) {
            HashMap<String, String> toiletList = DeviceInfo.getPoopPee();
            if (toiletList.size() > 0) {
                String physicalCondition = "";
                String mode = "";
                for (Map.Entry<String, String> entry : toiletList.entrySet()) {
                    String key = entry.getKey();
                    physicalCondition = entry.getValue();
                    long time = Long.parseLong(key);
                    if (physicalCondition.equals("pee")) {
                        peePostList.add(new PeePost(
                                mode + time,
                                physicalCondition
                        ));
                    } else {
                        poopPostList.add(new PoopPost(
                                mode + time,
                                physicalCondition
                        ));
                    }
                }
            }
        }



        // Three payloads are possible. Draft plus update sends DiaryDraftUpdatePostModel with the
        // draft id; draft alone sends DiaryDraftPostModel with the entry date; otherwise
        // DiaryPostModel is sent. Both draft models carry postScheduleDraftDateTime, and pick-up
        // fields are filled only for the GUARDIAN user type.
        if (draftPost){
            if (draftUpdatePost){
                DiaryDraftUpdatePostModel model = new DiaryDraftUpdatePostModel(
                        createMode.getDraftId(),
                        DeviceInfo.getUserToken(),
                        DeviceInfo.getChildId(),
                        "ENABLE",
                        DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickPerson():null,
                        DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickupTime():null,
                        CheckStringUtils.isNotEmpty(tvBodyDesc.getText().toString()) ? tvBodyDesc.getText().toString():null,
                        this.injury ? injury :null,
                        weight ? DeviceInfo.getSafeWeight() : null,
                        height ? DeviceInfo.getSafeHeight() : null,
                        healthPostList,
                        foodPostList,
                        sleepPostList,
                        imagePathURL,
                        poopPostList,
                        peePostList,
                        postScheduleDraftDateTime
                );
                postUpdateDiary(model);
            }else {

                DiaryDraftPostModel model = new DiaryDraftPostModel(
                        DeviceInfo.getUserToken(),
                        DeviceInfo.getChildId(),
                        "ENABLE",
                        DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickPerson():null,
                        DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickupTime():null,
                        CheckStringUtils.isNotEmpty(tvBodyDesc.getText().toString()) ? tvBodyDesc.getText().toString():null,
                        this.injury ? injury :null,
                        weight ? DeviceInfo.getWeight() + "" : "",
                        height ? DeviceInfo.getHeight() + "" : "",
                        healthPostList,
                        foodPostList,
                        sleepPostList,
                        imagePathURL,
                        poopPostList,
                        peePostList,
                        createMode.getUpdateDateLong(),
                        postScheduleDraftDateTime
                );
                postDraftDiary(model);
            }

            } else {
            // New and reply entries are stamped with the current time; other modes keep the
            // entry's own date.
            Long postTime = (createMode.isNewOrReply()) ?
                    Long.valueOf(DeviceInfo.getCurrentMilliSecond()) :
                    createMode.getUpdateDateLong();

            DiaryPostModel model = new DiaryPostModel(
                    DeviceInfo.getUserToken(),
                    DeviceInfo.getChildId(),
                    postTime,
                    "ENABLE",
                    DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickPerson():null,
                    DeviceInfo.getUserType().equals("GUARDIAN") ? DeviceInfo.getPickupTime():null,
                    CheckStringUtils.isNotEmpty(tvBodyDesc.getText().toString()) ? tvBodyDesc.getText().toString():null,
                    this.injury ? injury :null,
                    weight ? DeviceInfo.getSafeWeight() : null,
                    height ? DeviceInfo.getSafeHeight() : null,
                    healthPostList,foodPostList,
                    sleepPostList,
                    imagePathURL,
                    poopPostList,
                    peePostList
            );
            postDiary(model);

        }


    }

    private void postDiary(DiaryPostModel model) {

        // Success marks today as posted, which makes a later submit in new or reply mode ask about
        // overwriting; any failure shows an upload warning for 2500 ms.
        Call<ResponseBody> call = Client.API.diaryPost(model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()){
                    DeviceInfo.setCompletedNewPostForToday(true);
                    diaryPostCompleted(getString(R.string.upload_complete));

                }else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText(getString(R.string.upload_error));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            stopLoading();
                        }
                    }, 2500);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("LOG", ""+call);
                stopLoading();
                final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getString(R.string.upload_error));
                pDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                        stopLoading();
                    }
                }, 2500);
            }
        });
    }
    private void postUpdateDiary(DiaryDraftUpdatePostModel model) {
        // Handled like postDiary, but with edit messages, and it leaves today's posted flag
        // unchanged.
        Call<ResponseBody> call = Client.API.diaryDraftUpdatePost(model);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()){
                    diaryPostCompleted(getString(R.string.complete_edit));

                }else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText(getString(R.string.failed_edit));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            stopLoading();
                        }
                    }, 2500);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("LOG", ""+call);
                stopLoading();
                final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getString(R.string.failed_edit));
                pDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                        stopLoading();
                    }
                }, 2500);
            }
        });
    }

    private void postDraftDiary(DiaryDraftPostModel model) {
        // Handled like postDiary, but with the setting-complete message, and it leaves today's
        // posted flag unchanged.
        Call<ResponseBody> call = Client.API.diaryDraftPost(model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()){
                    diaryPostCompleted(getString(R.string.complete_setting));

                }else {
                    Log.d("LOG", "call " + call);
                    Log.d("LOG", "response " + response);
                    final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText(getString(R.string.upload_error));
                    pDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissWithAnimation();
                            stopLoading();
                        }
                    }, 2500);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("LOG", ""+call);
                stopLoading();
                final SweetAlertDialog pDialog = new SweetAlertDialog(CheckNewCreateDiaryActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getString(R.string.upload_error));
                pDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                        stopLoading();
                    }
                }, 2500);
            }
        });
    }

    private void diaryPostCompleted(String str) {

        // Skips the rest if the activity is already finishing, so no dialog or option post starts
        // on a closing screen.
        if (isFinishing()){
            return;
        }


        // Option selections are sent only when options are enabled and the list is non-empty;
        // unlike setGridViewAdapter, this check does not require a guardian.
        if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled()
        && diaryOptionModel != null
        && diaryOptionModel.list.size() != 0){
            postDiaryOption(str);
        }else {
            showFinishDialog(str);

        }
    }

    private void postDiaryOption(String str) {
        // Every option is sent, "1" when its map value is "1" and "0" otherwise, so the server
        // receives the full state rather than only the selected ones.
        ArrayList<DiaryOptionSendItemModel> posts = new ArrayList<>();
        for (DiaryOptionDetailModel model : diaryOptionModel.list){
            String status = selectDiaryOption.get(model.diaryOptionId);
            if (status.equals("1")){
                posts.add(new DiaryOptionSendItemModel(model.diaryOptionId,"1"));
            }else {
                posts.add(new DiaryOptionSendItemModel(model.diaryOptionId,"0"));
            }
        }

        // Both outcomes lead to the finish dialog, so a failed option post still ends the flow
        // like a successful one.
        CustomCallback callback = new CustomCallback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                showFinishDialog(str);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                showFinishDialog(str);
            }
        } ;
        // The draft variant also carries the schedule time; both variants identify the entry by
        // its date from createMode.
        if (draftPost){
            DiaryOptionDraftSendModel model = new DiaryOptionDraftSendModel(
                    DeviceInfo.getUserToken(),
                    createMode.getUpdateDateLong(),
                    postScheduleDraftDateTime,
                    posts
            );
            Client.API.diaryOptionItemDraftPost(model).enqueue(callback);
        }else {
            DiaryOptionSendModel model = new DiaryOptionSendModel(
                    DeviceInfo.getUserToken(),
                    createMode.getUpdateDateLong(),
                    posts
            );
            Client.API.diaryOptionItemPost(model).enqueue(callback);
        }


    }

    private void showFinishDialog(String str) {
        // After 3000 ms the saved DiaryImages preference is removed, a reload event is posted,
        // DiaryActivity is started and this screen finishes.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

        pDialog.setTitleText(str);

        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.removePreferenceInfo("DiaryImages");
                pDialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventReloadData(true));
                startActivity(new Intent(CheckNewCreateDiaryActivity.this, DiaryActivity.class));
                finish();
            }
        }, 3000); // 3000 milliseconds delay
    }

    /**
     * Scroll listener whose two callbacks both do nothing.
     */
    public class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

    }

    @Subscribe
    public void onEvent(BusEventDrawableArray drawablearray) {

        // Lists from an earlier event are emptied before the new lists replace them.
        if (imageDrawable != null ){
            imageDrawable.clear();
            imageDrawableTitle.clear();
            imagePath.clear();
        }
        imageDrawable = drawablearray.getImageDrawable();
        imageDrawableTitle = drawablearray.getImageDrawableTitle();
        imagePath = drawablearray.getImagePath();

        /*
        * set image
        * */
        for (int i = 0 ;i < imageDrawable.size(); i++){
            if (i == 0){
                rlLeft1.setVisibility(View.VISIBLE);
                ivLeft1.setImageDrawable(imageDrawable.get(i));
                tvLeft1.setText(imageDrawableTitle.get(i));
            }
            if (i == 1){
                rlLeft2.setVisibility(View.VISIBLE);
                ivLeft2.setImageDrawable(imageDrawable.get(i));
                tvLeft2.setText(imageDrawableTitle.get(i));
            }
            if (i == 2){
                rlLeft3.setVisibility(View.VISIBLE);
                ivLeft3.setImageDrawable(imageDrawable.get(i));
                tvLeft3.setText(imageDrawableTitle.get(i));

            }
        }
    }

    /**
     * The picked time of day is joined to the entry's date, not today's. A result earlier than now
     * is refused with a toast. The value still stays in postScheduleDraftDateTime until the next
     * submit, draft or schedule attempt.
     */
    @Override
    public void onPositiveTimePickerResult(long timeLongData) {


        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(createMode.getUpdateDateLong()));
        // The entry's date from createMode is joined with the picked time, and the result is
        // compared with the current time.
        postScheduleDraftDateTime = DeviceInfo.getJoinDateString(instance,timeLongData);
        if (postScheduleDraftDateTime < DeviceInfo.getCurrentMilliSecond()) {
            Toast.makeText(this, R.string.publish_date_time_notification, Toast.LENGTH_SHORT).show();
            return;
        }
        String dateTime = DeviceInfo.convertDateToDateAndTime(new Date(postScheduleDraftDateTime));

        // Confirming starts the draft flow with the scheduled time. In draft-edit mode
        // draftUpdatePost is still true, so the existing draft is updated; in new mode a new draft
        // is created.
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.confirm_schedule_upload))
                .setContentText(dateTime +getString(R.string.at_public_time))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        startLoading();
                        postDraftStart();
                    }
                })
                .show();
    }

    /**
     * Sets only draftPost and leaves draftUpdatePost unchanged, so postBodyData chooses between
     * creating a draft and updating the one being edited.
     */
    private void postDraftStart() {
        startLoading();
        draftPost = true;
        postData();
    }

    /**
     * Cancelling the picker leaves postScheduleDraftDateTime unchanged.
     */
    @Override
    public void onNegativeTimePickerResult() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without posting, and the event still goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // Unregisters the EventBus listener, releases drawables under root and requests a garbage
        // collection.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
