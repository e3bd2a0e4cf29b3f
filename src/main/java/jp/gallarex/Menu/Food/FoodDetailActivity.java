/*
 * Shows one meal's details for a chosen date: breakfast, lunch or dinner. The launching screen
 * passes the date, an edit flag and the meal mode as intent extras, but the meal data itself
 * arrives later as a BusEventFoodDetailActivity on the default EventBus. onCreate binds the views,
 * registers for events and reads the extras. onEvent then fills the texts and photos, and also the
 * meal-inspection panel through setFoodTest when the record allows it. The update menu item starts
 * AddNewFoodActivity and hands it the same model by posting a BusEventAddNewFoodActivity shortly
 * afterwards; the activity stays registered on the bus until onDestroy.
 */
package jp.gallarex.Menu.Food;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.API.FoodModel.FoodDetailModelV2;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventAddNewFoodActivity;
import jp.gallarex.utils.BusEvent.BusEventFoodDetailActivity;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 食事情報の詳細Activity
 * 朝、昼食、夕食　の情報が閲覧できる
 */
public class FoodDetailActivity extends BaseAppCompatActivity {

    //食事idと画像URL
    private String calendarFoodId = "";
    private String imageUrl = "";

    /**
     * Starts as the intent extra and builds the toolbar title; onEvent then replaces it with the
     * model's food date, and showUpdate passes that newer value on while the title keeps the first
     * one.
     */
    private long selectDate;
    /**
     * Read from the extras and handed unchanged to AddNewFoodActivity in showUpdate.
     */
    private boolean editMode;
    /**
     * "MORNING", "LUNCH" or "DINNER" picks the heading in onEvent; any other value leaves the
     * heading as laid out. Also passed on to AddNewFoodActivity.
     */
    private String mode;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
    @BindView(R.id.imageViewFood)
    ImageView imageViewFood;
    @BindView(R.id.rlFood)
    RelativeLayout rlFood;
    @BindView(R.id.editTextUserName)
    MaterialEditText editTextUserName;
    @BindView(R.id.editTextdate)
    MaterialEditText editTextdate;
    @BindView(R.id.editTextTaste)
    MaterialEditText editTextTaste;
    @BindView(R.id.editTextHard)
    MaterialEditText editTextHard;
    @BindView(R.id.editTextAmount)
    MaterialEditText editTextAmount;
    @BindView(R.id.editTextFresh)
    MaterialEditText editTextFresh;
    @BindView(R.id.editTextDishup)
    MaterialEditText editTextDishup;
    @BindView(R.id.editTextColor)
    MaterialEditText editTextColor;
    @BindView(R.id.editTextStink)
    MaterialEditText editTextStink;
    @BindView(R.id.editTextHeat)
    MaterialEditText editTextHeat;
    @BindView(R.id.editTextObject)
    MaterialEditText editTextObject;
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;
    @BindView(R.id.materialFoodMaterial)
    MaterialEditText materialFoodMaterial;

    /**
     * Last model received from the bus; null until the first event, and read by setFoodTest, the
     * photo tap handler and showUpdate.
     */
    private FoodDetailModelV2 foodTitleModel;

    /**
     * The extra keys must match the ones onCreate reads back; onCreate falls back to 0, false and
     * null when no extras are present.
     */
    public static Intent createIntent(final Context context, final long selectDate,
                                      final boolean editMode, final String mode) {
        final Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("editMode", editMode);
        intent.putExtra("mode", mode);
        return intent;
    }

    /**
     * A plain subscriber only receives events posted while this activity is registered, so the
     * model must be posted after onCreate has run. Each event overwrites the model and refreshes
     * every view it touches.
     */
    @Subscribe
    public void onEvent(final BusEventFoodDetailActivity event) {
        foodTitleModel = event.getBusEventFoodDetailActivity();

        calendarFoodId = foodTitleModel.getCalendarFoodId();
        textViewDesc.setText(foodTitleModel.getContents());
        selectDate = foodTitleModel.getFoodDate();
        imageUrl = foodTitleModel.getAvatarUrlLarge().toString();

        // Allergy value "1" shows the materials in red; null or any other value shows them in
        // black.
        if (foodTitleModel.getAllergy() != null &&
                foodTitleModel.getAllergy().equals("1")) {
            materialFoodMaterial.setTextColor(getResources().getColor(R.color.BASE_RED));
        } else {
            materialFoodMaterial.setTextColor(getResources().getColor(R.color.black));
        }

        if (mode.equals("MORNING")) {
            textViewTitle.setText(R.string.breakfast);
        } else if (mode.equals("LUNCH")) {
            textViewTitle.setText(R.string.lunch);
        } else if (mode.equals("DINNER")) {
            textViewTitle.setText(R.string.snack_and_dinner);
        }

        // The URL is the server image domain followed by the middle-size photo path, scaled to a
        // square of thumbnailSize and center-cropped. Any exception here is dropped and leaves the
        // image view as it was.
        try {
            CustomPicasso.getImageLoader(FoodDetailActivity.this).
                    load(DeviceInfo.getSeverDomainImage() +
                            foodTitleModel.getPhotoUrlMiddle().toString()).
                    placeholder(R.drawable.loading_pic).
                    resize(Constant.thumbnailSize(), Constant.thumbnailSize()).
                    centerCrop().
                    into(imageViewFood);
        } catch (Exception e) {

        }
        // An empty material list hides the field entirely instead of showing blank text.
        if (!foodTitleModel.getMaterials().isEmpty()) {
            materialFoodMaterial.setVisibility(View.VISIBLE);
            materialFoodMaterial.setText(foodTitleModel.getMaterials().toString());
        } else {
            materialFoodMaterial.setVisibility(View.GONE);
        }
        // The inspection panel is filled only when saveFoodTaste is "1" and the user type is not
        // "GUARDIAN"; otherwise rlFood keeps its layout visibility.
        if (foodTitleModel.getSaveFoodTaste().equals("1") &&
                !DeviceInfo.getUserType().equals("GUARDIAN")) {
            setFoodTest();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed when the screen opens, even though most fields are edit
        // texts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // EventBusを設定
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // receive data from previous screen
        final Bundle bundle = getIntent().getExtras();
        // Without extras, selectDate stays 0, editMode false and mode null.
        if (bundle != null) {
            selectDate = bundle.getLong("selectDate");
            editMode = bundle.getBoolean("editMode");
            mode = bundle.getString("mode");
        }
        setUpToolbar();
    }

    /**
     * Toolbar
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is the menu_meal text followed by the formatted date. It is set once here from
        // the extra, so a date later changed in onEvent does not update it.
        getSupportActionBar().setTitle(getString(R.string.menu_meal) + DeviceInfo.convertLongtoStringDate(selectDate));
    }

    /**
     * 検食情報を設定
     */
    private void setFoodTest() {
        // Needs foodTitleModel to be set. It makes the panel visible and copies each inspection
        // value into its field; the food time is shown as date and time.
        rlFood.setVisibility(View.VISIBLE);
        editTextUserName.setText(foodTitleModel.getUserName().toString());
        editTextdate.setText(DeviceInfo.convertLongtoDateAndTime(foodTitleModel.getFoodTime()));
        editTextTaste.setText(foodTitleModel.getTaste());
        editTextHard.setText(foodTitleModel.getHardness());
        editTextAmount.setText(foodTitleModel.getAmount());
        editTextFresh.setText(foodTitleModel.getFreshness());
        editTextDishup.setText(foodTitleModel.getDishUp());
        editTextColor.setText(foodTitleModel.getColoring());
        editTextStink.setText(foodTitleModel.getStink());
        editTextHeat.setText(foodTitleModel.getHeat());
        editTextObject.setText(foodTitleModel.getForeignObject());

        // The avatar uses the thumbnail path with the same sizing as the food photo; on an
        // exception the loading picture is set as its background instead.
        try {
            CustomPicasso.getImageLoader(FoodDetailActivity.this).
                    load(DeviceInfo.getSeverDomainImage() +
                            foodTitleModel.getAvatarUrlThumb().toString()).
                    placeholder(R.drawable.loading_pic).
                    resize(Constant.thumbnailSize(), Constant.thumbnailSize()).
                    centerCrop().
                    into(imageViewAvatar);
        } catch (final Exception e) {
            imageViewAvatar.setBackgroundResource(R.drawable.loading_pic);
        }
    }

    @OnClick(R.id.imageViewFood)
    public void imageViewFood() {
        // Opens the full-size photo with the current heading as caption, using a scene transition.
        // Any exception is dropped and nothing opens; this includes a tap before the model has
        // arrived.
        try {
            final Intent intent = ImagePreviewActivity.
                    createIntent(FoodDetailActivity.this, foodTitleModel.getPhotoUrl().toString(),
                            textViewTitle.getText().toString(), false, false,
                            0, false);
            final ActivityOptions options = ActivityOptions.
                    makeSceneTransitionAnimation(FoodDetailActivity.this);
            startActivity(intent, options.toBundle());
        } catch (Exception e) {
        }
    }

    /**
     * 編集画面へ移動
     */
    private void showUpdate() {
        // The post is delayed 250 ms while startActivity runs at once. This gives the new screen
        // time to register its subscriber; posting first would reach no one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Postback food information
                EventBus.getDefault().post(new
                        BusEventAddNewFoodActivity(foodTitleModel));
            }
        }, 250);

        startActivity(AddNewFoodActivity.createIntent(FoodDetailActivity.this, selectDate, editMode, mode));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Guardians get an empty menu, so they have no update item.
        if (!DeviceInfo.isGuardian()) {
            getMenuInflater().inflate(R.menu.diary_detail_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        return true;
    }

    /**
     * Change the title color of the update item to white
     *
     * @param menu the Menu
     * @return result of the super call
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // With the empty menu, findItem finds no update item and the resulting exception is
        // swallowed, leaving the menu as inflated.
        try {
            final MenuItem menuItem = menu.findItem(R.id.action_update);
            final SpannableString s = new SpannableString(menuItem.getTitle());
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            menuItem.setTitle(s);
        } catch (final Exception e) {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handle the tap on the back arrow button and the update item in the Action Bar
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // Checked separately from the switch; both the home and the update case still fall through
        // to the superclass call.
        if (item.getItemId() == R.id.action_update) {
            showUpdate();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, then releases the drawables held under root.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
