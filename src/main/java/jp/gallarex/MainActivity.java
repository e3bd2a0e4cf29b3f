/*
 * Guardian home screen that also routes each user type to the screen meant for it. onCreate shows
 * the intro once; otherwise checkLoginView chooses the next screen in this order: login, director,
 * teacher, the DIY or tuition screens, or full mode. Full mode builds the drawers, starts two
 * parallel health requests whose results are drawn as a temperature chart once both have arrived,
 * and may show the terms dialog. onResume runs simple-mode checks or, for guardians, a delayed
 * activation check and notification poll. Account switching logs in again through the login API
 * and rebuilds full mode.
 */
package jp.gallarex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import jp.gallarex.API.CheckNofityModel.CheckNotifyModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.HealthModel.HealthStatusDetailModel;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.Model.CheckActivationModel;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.API.TemperatureModel.TemperatureModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.NotifyFromActivity;
import jp.gallarex.DIYActivity.DIYActivity;
import jp.gallarex.DirectorActivity.DirectorActivity;
import jp.gallarex.Menu.Album.AlbumPagerActivity;
import jp.gallarex.Menu.BusMap.BusListActivity;
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.ChildSchedule.ChildScheduleActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.Menu.Document.DocumentActivity;
import jp.gallarex.Menu.Food.FoodActivity;
import jp.gallarex.Menu.Healthy.HealthyActivity;
import jp.gallarex.Menu.Healthy.TemperatureGraph;
import jp.gallarex.Menu.Notification.ContactActivity;
import jp.gallarex.Menu.Notification.NotificationViewPagerActivity;
import jp.gallarex.Reservation.ReservationCategoryActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.TeacherActivity.TeacherActivity;
import jp.gallarex.TuttionActivity.TuttionActivity;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.ActivityUtils;
import jp.gallarex.utils.BusEvent.BusEvent;
import jp.gallarex.utils.BusEvent.BusEventSignOut;
import jp.gallarex.utils.Check.CheckNewNotification;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.DeviceTokenUtil;
import jp.gallarex.utils.MultiInputMaterialDialogBuilder;
import jp.gallarex.utils.OpenLinkViewUtils;
import jp.gallarex.utils.ShowQRCodeDialogFragment;
import jp.gallarex.utils.WebBrowserActivity;

import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotation makes the PermissionsDispatcher library provide
 * MainActivityPermissionsDispatcher. checkLoginView asks it to request the permissions of
 * permissionAccept, and onRequestPermissionsResult hands the answer back to it.
 */
@RuntimePermissions
public class MainActivity extends BaseAppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These ButterKnife fields are null until ButterKnife.bind runs in onCreate. Binding happens
     * before the intro check, so they are set even when onCreate returns early.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvAlbum)
    TextView tvAlbum;

    @BindView(R.id.chart)
    LineChartView chart;

    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    @BindView(R.id.textViewTempreture)
    TextView textViewTempreture;

    @BindView(R.id.rlNotificationView)
    RelativeLayout rlNotificationView;

    @BindView(R.id.tvNotification)
    TextView tvNotification;

    @BindView(R.id.icIcon)
    IconicsImageView icIcon;

    @BindView(R.id.buttonQR)
    Button buttonQR;

    /**
     * parseDataTemperature overwrites both bounds before each request. The offset 0 set here is
     * therefore replaced by 1 (the start of tomorrow) before the value is used.
     */
    long toDateMillis  = DeviceInfo.getMillisecondsFromTodayStart(0);
    /**
     * The same fromDateMillis sent with the temperature request is later passed to
     * TemperatureGraph.setTemperatureData. Changing it between request and response would misalign
     * the two.
     */
    long fromDateMillis = DeviceInfo.getMillisecondsFromTodayStart(-31);

    /**
     * Set only for guardians in onResume, with a new Handler on every resume. onPause cancels the
     * pending runnable, so leaving within 2000 ms skips that round of checks.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * The drawer and both navigation views are assigned only in initLeftSideDrawerLayout, so they
     * stay null unless full mode was built. onBackPressed relies on that null to ignore the back
     * key.
     */
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    /**
     * Right-hand drawer holding the reservation, bus map and monthly reservation items.
     * onOptionsItemSelected opens it for the sign-out action item.
     */
    private NavigationView navigationView2;

    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";
    /**
     * Result of the latest notification poll. checkNotification clears it before each request, so
     * a banner tap before the callback arrives opens the list view.
     */
    private CheckNotifyModel checkNotifyModel = null;

    private TemperatureGraph temperatureGraph;
    private int avgLineColor;
    private int plotLineColor;
    /**
     * Each request callback, success or failure, sets its own flag. finishLoading calls setData
     * only after both flags are true. Retrofit delivers these callbacks on the main thread, so the
     * two flags are not raced.
     */
    private boolean gotTemperatureResponse = false;
    private boolean gotHealthStatusDetailResponse = false;

    private static final int REQUEST_LOGIN_VIEW_RESULT = 1;
    /**
     * Type of the first entry in the last poll. showNotifyView sets it, and the banner tap uses it
     * to choose between the diary and the notification pager.
     */
    private String notificationType;

    /**
     * Read in postNewLogin's success path. True loads an existing stored account; false saves the
     * credentials as a new account slot. It is set just before each login call.
     */
    private boolean switchUser = false;

    /**
     * Only logs the outcome of a posted BusEvent; no view changes.
     */
    @Subscribe
    public void onEvent(BusEvent event) {
        if (event.getEventStatus()) {
            Log.d("LOG", "SUCCESS...");
        } else {
            Log.d("LOG", "FAILED...");
        }
    }

    /**
     * Signs out only when the event carries true; a false event is ignored.
     */
    @Subscribe
    public void onEvent(BusEventSignOut event) {
        if (event.getBusEventSignOut()) {
            signOut();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the ActivityUtils callbacks on the Application, so they observe every
        // activity's lifecycle, not only this one.
        getApplication().registerActivityLifecycleCallbacks(new ActivityUtils());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // An empty intro flag means first launch. startIntroView stores the flag and finishes, and
        // the return skips all view setup for this dying instance.
        if (DeviceInfo.getIntroView().isEmpty()) {
            startIntroView();
            return;
        }

        setUpToolbar();
        // The chart stays hidden until setData confirms there is temperature data to draw.
        chart.setVisibility(View.INVISIBLE);

        Resources resources = getResources();
        avgLineColor = resources.getColor(R.color.darkPastleBlue);
        plotLineColor = resources.getColor(R.color.white);
        temperatureGraph = new TemperatureGraph(chart, avgLineColor, plotLineColor);

        // EventBus throws if the same subscriber registers twice, so the activity registers only
        // when it is not registered yet.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//event register
        }

        // checkLoginView may start another screen and finish this one, and the lines after this
        // block still run afterwards. Any exception while routing, such as a non-numeric child id
        // in parseDataTemperature, falls back to the login screen.
        try {
            checkLoginView();
        } catch (Exception e) {
            LoginActivity.startActivity(this);
            finish();
        }

        // Same check that makes startAlbumActivity open a web page instead of the album pager.
        if (DeviceInfo.checkIsUluru()) {
            tvAlbum.setText("えんフォト");
        }

        if(DeviceInfo.isGuardian()) {
            buttonQR.setVisibility(View.VISIBLE);
        }

        // Absent and suspension reason categories are parsed only once a user type is stored,
        // meaning someone has logged in.
        if (!DeviceInfo.getUserType().isEmpty()) {
            DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON);
            DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.SUSPENSION_REASON);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Simple mode is school type 1 or interface "SIMPLE_1", the same test checkLoginView uses.
        // With no user type it shows an authentication error and signs out after 2500 ms.
        // Otherwise guardians are sent to the tuition screen. Both paths return, so simple mode
        // never polls notifications.
        if (DeviceInfo.getSchoolType() == 1 || DeviceInfo.getInterfaceType().equals("SIMPLE_1")) {
            if (CheckStringUtils.isEmpty(DeviceInfo.getUserType())) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.authentication_error))
                        .setContentText(getString(R.string.auth_error_logout));
                sweetAlertDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                        signOut();
                    }
                }, 2500);

                return;
            }

            if (DeviceInfo.isGuardian()) {
                startTuitionActivity();
            }

            return;
        }

        // A missing token opens the login screen without finishing this one.
        if (CheckStringUtils.isEmpty(DeviceInfo.getUserToken())) {
            LoginActivity.startActivity(this);
            return;
        }

        // Runs 2000 ms after resume: activation check, notification poll, then the monthly
        // reservation item's visibility from the school's custom settings. Exceptions are
        // swallowed. On the DIY route, for example, navigationView2 is null and only the menu
        // update fails, because both requests have already been sent.
        if (DeviceInfo.isGuardian()) {
            handler = new Handler();
            runnable = () -> {
                try {
                    checkActive();
                    checkNotification();
                    navigationView2.getMenu().findItem(R.id.nav_month_reservation).setVisible(DeviceInfo.getCustomSettingOption().allowGuardianReservation());
                } catch (Exception e) {}
            };

            handler.postDelayed(runnable, 2000);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and calls ifNeverAskAgain when the permissions
        // were denied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.INTERNET, Manifest.permission.CAMERA})
    public void ifNeverAskAgain() {
        // Denial handling is delegated to ifNeverAskAgainInternal inherited from
        // BaseAppCompatActivity.
        ifNeverAskAgainInternal();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // handler is null for non-guardians and before the first guardian resume, hence the check.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void checkNotification() {
        // Background poll used from onResume; no loading indicator is shown.
        checkNotification(false);
    }

    /**
     * With isFirstLogin the loading indicator is shown, and the finally block clears it even if
     * updating the banner throws. A null model, zero hits or any exception hides the banner. More
     * than zero hits shows it.
     */
    private void checkNotification(boolean isFirstLogin) {
        if (checkNotifyModel != null) {
            checkNotifyModel = null;
        }

        if (isFirstLogin) {
            startLoading();
        }

        CheckNewNotification.getCheckNotifyModel(0, 1, model -> {
            try {
                checkNotifyModel = model;
                if (checkNotifyModel != null && checkNotifyModel.getTotalHits() > 0) {
                    showNotifyView();
                } else {
                    hideNotifyView();
                }
            } catch (Exception e) {
                hideNotifyView();
            } finally {
                if (isFirstLogin){
                    stopLoading();
                }
            }
        });
    }

    /**
     * Routing order matters. An empty user type goes to login, then director, teacher and guardian
     * are tested in that order, and the first match wins. A guardian with any DIY interfaces goes
     * to the DIY screen. A guardian outside simple mode gets full mode, and one in simple mode
     * goes to tuition. A user type matching none of these leaves this activity open with only the
     * toolbar set up.
     */
    private void checkLoginView() {

        if (DeviceInfo.getUserType().isEmpty()) {
            LoginActivity.startActivity(this);
            finish();

            return;
        }

        if (DeviceInfo.isDirector()) {
            DirectorActivity.startActivity(this);
            finish();
            return;
        }

        if (DeviceInfo.isTeacher()) {
            TeacherActivity.startActivity(this);
            finish();
            return;
        }

        if (DeviceInfo.isGuardian()) {
            if (DeviceInfo.getDiyInterfaces().size() > 0) {
                startDIYActivity();
            } else {
                if (DeviceInfo.getSchoolType() != 1 && !DeviceInfo.getInterfaceType().equals("SIMPLE_1")) {
                    // Permission result handling matters only for denial, because permissionAccept
                    // has no body. Full mode is built without waiting for the answer.
                    MainActivityPermissionsDispatcher.permissionAcceptWithPermissionCheck(this);
                    initFullModeView();
                } else {
                    startTuitionActivity();
                }
            }
        }
    }

    /**
     * getSupportActionBar is non-null because setUpToolbar ran in onCreate. postNewLogin calls
     * this again after every successful login. The null check at the survey item keeps the survey
     * menu from being inflated a second time.
     */
    private void initLeftSideDrawerLayout() {

        getSupportActionBar().setTitle(DeviceInfo.getChildName());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (navigationView.getMenu().findItem(R.id.nav_survey) == null) {
            navigationView.inflateMenu(R.menu.nav_menu_survey);
        }

        navigationView2 = findViewById(R.id.nav_view2);
        navigationView2.setNavigationItemSelectedListener(this);

        // Without a school name the school-dependent items are hidden. A missing item makes
        // findItem return null, and that exception is swallowed.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            try {
                Menu menu = navigationView2.getMenu();
                menu.findItem(R.id.nav_month_reservation).setVisible(false);
                menu.findItem(R.id.nav_busmap).setVisible(false);
                menu.findItem(R.id.nav_reservation).setVisible(false);
            } catch (Exception e) {
                // DO-NOTHING
            }
        }

        View headerView = navigationView.getHeaderView(0);
        TextView navUsername = headerView.findViewById(R.id.tvName);
        TextView navRoomName = headerView.findViewById(R.id.tvClass);
        // The version label sits in the drawer layout itself, not in the header view, so it is
        // looked up from mDrawerLayout.
        TextView navAppVersion = (TextView) mDrawerLayout.findViewById(R.id.tvVersion);
        RelativeLayout rlSwitchUser = headerView.findViewById(R.id.rlSwitchUser);

        try {

            navUsername.setText(DeviceInfo.getChildName());
            navRoomName.setText(DeviceInfo.getRoomName());

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Configuration config = getResources().getConfiguration();

            // The label is "v " plus versionName, followed by a space and the default language
            // when the configuration locale string is empty. Otherwise it is followed by a hyphen
            // and the full locale string such as ja_JP.
            if (CheckStringUtils.isEmpty(config.locale.toString())) {
                navAppVersion.setText("v " + packageInfo.versionName + " " + Locale.getDefault().getLanguage());
            } else {
                navAppVersion.setText("v " + packageInfo.versionName + "-" + config.locale.toString() );
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // When the package cannot be found, the version slot shows the server domain and the
            // name fields are blanked.
            navAppVersion.setText(DeviceInfo.getSeverDomain());
            navUsername.setText("");
            navRoomName.setText("");
        }

        CircleImageView navImage = (CircleImageView) headerView.findViewById(R.id.imageView);
        // The avatar URL is the image domain joined directly to the avatar path. It is resized to
        // a square of thumbnailSize on each side and center-cropped, with the parent drawable
        // shown until it loads.
        CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + DeviceInfo.getAvatarUrl())
                .placeholder(R.drawable.parent)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(navImage);

        navImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseMyProfile();
            }
        });

        rlSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchUserDialog();
            }
        });
    }

    /**
     * The drawer is closed first so the dialog is not drawn over an open drawer. The row whose
     * text equals the add_account string opens the add dialog. Any other row's index is used
     * directly as the stored account slot.
     */
    private void showSwitchUserDialog() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                dialog.dismiss();
                if (item.getContent().toString().equals(getString(R.string.add_account))) {
                    showAddNewAccountDialog();
                } else {
                    reloadToNewUser(index);
                }
            }
        });

        int count = DeviceInfo.getAccountCount();

        Log.d("LOG", "getAccountCount: " + count);

        // A count of zero lists slot 0 alone. Otherwise slots 0 through count inclusive are
        // listed, so a count of 2 gives three rows for slots 0, 1 and 2. postNewLogin saves a new
        // account at getAccountCount() + 1.
        if (count == 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(DeviceInfo.getCurrentChildName(0))
                    .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_account_circle)
                            .color(getResources().getColor(R.color.BASE_PURPPLE)))
                    .backgroundColor(Color.WHITE)
                    .build());

        } else {

            for (int i = 0; i <= count; i ++) {
                adapter.add(new MaterialSimpleListItem.Builder(this)
                        .content(DeviceInfo.getCurrentChildName(i))
                        .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_account_circle)
                                .color(getResources().getColor(R.color.BASE_PURPPLE)))
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }

        // The add row is appended last, so the account rows keep indexes equal to their slots.
        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content(getString(R.string.add_account))
                .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_add)
                        .color(Color.WHITE))
                .iconPaddingDp(12)
                .build());

        new MaterialDialog.Builder(this)
                .title(getString(R.string.account_management))
                .adapter(adapter, null)
                .show();
    }
    /**
     * Logs in again with the credentials stored for the chosen slot. switchUser=true makes
     * postNewLogin load that account rather than save a new one.
     */
    private void reloadToNewUser(int index) {
        switchUser = true;
        String loginName = DeviceInfo.getLoginName(index);
        String password = DeviceInfo.getPassword(index);
        postNewLogin(loginName, password);
    }

    /**
     * Input 0 is the login name and input 1 the password; the true argument marks it as a password
     * field. switchUser=false makes a successful login save these credentials as a new account.
     */
    private void showAddNewAccountDialog() {

        switchUser = false;
        new MultiInputMaterialDialogBuilder(MainActivity.this)
                .addInput("", getString(R.string.login_name))
                .addInput("", getString(R.string.password), true)
                .inputs((dialog, inputs, allInputsValidityChecked) -> {
                    dialog.dismiss();
                    CharSequence loginName = inputs.get(0);
                    CharSequence password = inputs.get(1);
                    postNewLogin(loginName, password);
                }).title(getString(R.string.login))
                .positiveText(getString(R.string.ok))
                .build()
                .show();

    }

    /**
     * targetId is null when checkIsGallaRex is true, otherwise the stored target id. On any
     * successful response the device token is refreshed, full mode is rebuilt for the now-current
     * account and notifications are polled with the loading indicator. A non-2xx response or a
     * network failure shows the login error instead.
     */
    private void postNewLogin(CharSequence loginName, CharSequence password) {
        startLoading();

        String targetId = (DeviceInfo.checkIsGallaRex())? null:DeviceInfo.getTargetId();

        Client.API.login(loginName.toString(), password.toString(), targetId).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                stopLoading();

                if (response.isSuccessful()) {
                    if (!switchUser) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.add_complete))
                                .setContentText(getString(R.string.switch_multiple_users_description));
                        sweetAlertDialog.show();

                        // Saves the returned account and its credentials at the next slot. Its
                        // success dialog dismisses itself after 2500 ms.
                        DeviceInfo.saveLoginInformation(response.body(), loginName.toString(), password.toString(), DeviceInfo.getAccountCount() + 1);

                        Handler handler = new Handler();
                        handler.postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
                    } else {
                        DeviceInfo.saveLoginInformationForLoading(response.body());
                    }
                    DeviceTokenUtil.sendRefreshToken();
                    initFullModeView();
                    checkNotification(true);
                } else {
                    showLoginError();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                stopLoading();
                showLoginError();
            }
        });
    }

    /**
     * Unlike the other error dialogs in this activity, this one only dismisses after 2500 ms and
     * does not sign out.
     */
    private void showLoginError() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.failed_login))
                .setContentText(getString(R.string.login_password_confirm));
        sweetAlertDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(sweetAlertDialog::dismissWithAnimation, 2500);
    }

    private void parseMyProfile() {
        UserProfileListActivity.startActivity(this, true);
    }

    /**
     * Shown only while the terms are not yet agreed, after a 500 ms delay. Agreeing stores the
     * flag so it is not shown again. Declining opens the login screen and finishes this activity.
     */
    private void showTerms() {
        boolean showTermsOfServiceAgreement = !DeviceInfo.checkTermAgree();
        if (showTermsOfServiceAgreement) {
            new Handler().postDelayed(() -> {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.just_confirm))
                        .setMessage(DeviceInfo.getTermsOfService())
                        .setPositiveButton(R.string.agree, (dialog1, which) -> {
                            DeviceInfo.setTermAgree(true);
                            dialog1.dismiss();
                        })
                        .setNegativeButton(android.R.string.no, (dialog1, which) -> {
                            LoginActivity.startActivity(this);
                            finish();
                        })
                        .show();

                // Makes links inside the terms text tappable. The message view exists only after
                // show(), which is why this comes after it.
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }, 500);
        }
    }

    /**
     * Resets both flags and the graph, then sends the two requests in parallel. The window runs
     * from 31 days before today's start to the start of tomorrow, covering today and the 31 days
     * before it. Integer.parseInt throws on a non-numeric child id before either request is sent.
     */
    private void parseDataTemperature() {
        gotTemperatureResponse = false;
        gotHealthStatusDetailResponse = false;

        if (temperatureGraph == null) {
            temperatureGraph = new TemperatureGraph(chart, avgLineColor, plotLineColor);
        } else {
            temperatureGraph.resetData();
        }

        toDateMillis = DeviceInfo.getMillisecondsFromTodayStart(1);
        fromDateMillis = DeviceInfo.getMillisecondsFromTodayStart(-31);
        Client.API.getTemperatureData(Integer.parseInt(DeviceInfo.getChildId()), fromDateMillis, toDateMillis, "", "ALL").enqueue(new Callback<TemperatureModel>() {
            @Override
            public void onResponse(Call<TemperatureModel> call, Response<TemperatureModel> response) {
                gotTemperatureResponse = true;

                // Any status of 400 or more is treated as an authentication failure, and the user
                // is signed out after 2500 ms. finishLoading still runs below, so the chart state
                // is settled either way.
                if (response.code() >= 400) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.authentication_error))
                            .setContentText(getString(R.string.auth_error_logout));
                    sweetAlertDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sweetAlertDialog.dismissWithAnimation();
                            signOut();
                        }
                    }, 2500);

                } else {
                    try {
                        onReceiveTemperatureData(response.body());
                    } catch (Exception e) {
                        noDataAction();
                    }
                }

                finishLoading();
            }

            @Override
            public void onFailure(Call<TemperatureModel> call, Throwable t) {
                gotTemperatureResponse = true;
                finishLoading();
            }
        });

        Client.API.getChildHealthStatus(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HealthStatusDetailModel>() {
            @Override
            public void onResponse(Call<HealthStatusDetailModel> call, Response<HealthStatusDetailModel> response) {
                gotHealthStatusDetailResponse = true;

                // Only a successful body feeds the average. Otherwise the graph is drawn without
                // an average line value.
                if (response.isSuccessful()) {
                    onReceiveStatusData(response.body());
                }

                finishLoading();
            }

            @Override
            public void onFailure(Call<HealthStatusDetailModel> call, Throwable t) {
                gotHealthStatusDetailResponse = true;
                finishLoading();
            }
        });
    }

    private void onReceiveTemperatureData(TemperatureModel temperatureModel) {
        temperatureGraph.setTemperatureData(temperatureModel, fromDateMillis);
    }

    private void onReceiveStatusData(HealthStatusDetailModel healthStatusDetailModel) {
        try {
            // The normal temperature arrives as a string. A missing or non-numeric value throws
            // and is caught below.
            float normalTemperature = Float.parseFloat(healthStatusDetailModel.getNormalTemperature());
            temperatureGraph.setAvgData(normalTemperature);
        } catch (NumberFormatException | NullPointerException e) {
            // The average stays at the -1 set by resetData, so hasAverageData is false.
        }
    }

    /**
     * Example: temperature arrives first, giving flags (true, false), and nothing happens. The
     * health status then arrives, giving (true, true), and setData runs. Any exception while
     * drawing falls back to the no-data view.
     */
    private void finishLoading() {
        if (gotHealthStatusDetailResponse && gotTemperatureResponse) {
            try {
                setData();
            } catch (Exception e) {
                noDataAction();
            }
        }
    }

    private void noDataAction() {
        chart.setVisibility(View.INVISIBLE);
        noDataTextView.setVisibility(View.VISIBLE);
    }

    private void setData() {

        if (temperatureGraph == null) {
            noDataAction();
            return;
        }

        boolean hasTemperature = temperatureGraph.hasTemperatureData();
        boolean hasAvgData = temperatureGraph.hasAverageData();
        // The chart is shown only when there are temperature points. The average label is updated
        // only when an average was set, otherwise it keeps its previous text.
        if (hasTemperature) {

            noDataTextView.setVisibility(View.GONE);
            temperatureGraph.setChartView();
            chart.setVisibility(View.VISIBLE);

            if (hasAvgData) {
                // One decimal in the default locale, so 36.54 becomes 36.5.
                String avgString = String.format("%.1f", temperatureGraph.getAverageTemp());
                textViewTempreture.setText(getString(R.string.normal_temperature) + " " + avgString + " ℃");
            }
        } else {
            noDataAction();
        }
    }

    private void setUpToolbar() {
        // The status bar color is set, then the toolbar becomes the action bar.
        // initLeftSideDrawerLayout depends on the action bar existing.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
    }

    /**
     * An active value of "0" removes the stored school name and offers invitation id entry.
     * Removing the name makes the school-gated screens show the no-school toast. Otherwise a
     * non-director whose stored active status is "false" is told approval is pending and then
     * signed out. Network failures are ignored.
     */
    private void checkActive(){

        Client.API.checkActivation("").enqueue(new Callback<CheckActivationModel>() {
            @Override
            public void onResponse(Call<CheckActivationModel> call, Response<CheckActivationModel> response) {
                if(response.isSuccessful()) {
                    if(response.body().getActive().equals("0")) {
                        DeviceInfo.removePreferenceInfo("schoolName");

                        new SweetAlertDialog(MainActivity.this, SweetAlertDialog.QUESTION_TYPE)
                                .setTitleText(getString(R.string.no_school))
                                .setContentText(getString(R.string.no_school_detail))
                                .setConfirmText(getString(R.string.invitation_id))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        showInvtationIDView();
                                    }
                                })
                                .setCancelText(getString(android.R.string.cancel))
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        if(!DeviceInfo.isDirector()) {
                            if(DeviceInfo.getActiveStatus().equals("false")) {
                                showWaitingApproving();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckActivationModel> call, Throwable t) {

            }
        });


    }

    /**
     * Both outcomes end in sign-out: success through the pending-approval dialog, failure through
     * showError.
     */
    private void postCheckIn(String id){
        startLoading();
        Client.API.postCheckIn(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if(response.isSuccessful())
                    showWaitingApproving();
                else
                    showError();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Numeric input only. The entered text goes to checkInvitationId, which drives the whole
     * invite chain.
     */
    private void showInvtationIDView(){
        new MaterialDialog.Builder(this)
                .title(R.string.invitation_id)
                .content(R.string.insert_invitation_id)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.invitation_id, 0, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        checkInvitationId(input.toString());
                    }
                }).show();
    }

    /**
     * Informs that approval is pending and signs out after 3000 ms, so an unapproved guardian
     * cannot stay on this screen.
     */
    private void showWaitingApproving() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.pending_approval))
                .setContentText(getString(R.string.pending_approval_director));
        sweetAlertDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
                signOut();
            }
        }, 3000);
    }

    /**
     * Validates the id with the invite info lookup first. Only a successful lookup posts the
     * check-in with the same id. The CustomCallback super calls run before this activity's own
     * handling.
     */
    private void checkInvitationId(final String id){
        startLoading();
        Client.API.requestInviteInfo(id).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(Call<SpecificSchoolInfo> call, Response<SpecificSchoolInfo> response) {
                super.onResponse(call, response);
                stopLoading();
                if(response.isSuccessful())
                    postCheckIn(id);
                else
                    showError();
            }
            @Override
            public void onFailure(Call<SpecificSchoolInfo> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Expects a non-empty list. An empty list throws inside the checkNotification callback, which
     * then hides the banner. Only the first entry's type picks the theme: "DIARY" gives gray, any
     * other type gives red.
     */
    private void showNotifyView() {
        rlNotificationView.setVisibility(View.VISIBLE);

        notificationType = checkNotifyModel.getList().get(0).getType();
        if (TextUtils.equals(notificationType, "DIARY")) {
            changeStatusBarColor(getResources().getColor(R.color.darkGray));
            toolbar.setBackgroundColor(getResources().getColor(R.color.darkGray));
            rlNotificationView.setBackgroundColor(getResources().getColor(R.color.darkGray));
            tvNotification.setText(getText(R.string.notification_from_teacher));
            icIcon.setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_description).color(Color.WHITE));
        } else {
            changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
            toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_RED));
            rlNotificationView.setBackgroundColor(getResources().getColor(R.color.BASE_RED));
            tvNotification.setText(getText(R.string.new_notification));
            icIcon.setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_assignment_turned_in).color(Color.WHITE));
        }
    }

    /**
     * Restores the purple status bar and toolbar that showNotifyView recolored.
     */
    private void hideNotifyView() {
        rlNotificationView.setVisibility(View.GONE);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
    }

    /**
     * Every caller shows the invitation-not-found text, and the user is signed out after 2500 ms.
     */
    private void showError() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.error))
                .setContentText(getResources().getString(R.string.error_invitation_not_found));
        sweetAlertDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
                signOut();
            }
        }, 2500);
    }

    @OnClick(R.id.rlNotificationView)
    public void rlNotificationView() {
        // Exactly one hit opens that item directly, choosing the screen by its type. Zero or
        // several hits, or a poll still in progress, open the list view instead.
        if (checkNotifyModel != null && checkNotifyModel.getList() != null && checkNotifyModel.getTotalHits() == 1) {
            if (TextUtils.equals(notificationType, "DIARY")) {
                startDiaryActivity();
            } else {
                startNotificationViewPagerActivity();
            }
        } else {
            openNotifyListView();
        }
    }

    @OnClick(R.id.rlHealthy)
    public void rlHealthy() {
        startHealthyActivity();
    }


    @OnClick(R.id.rlDiary)
    public void rlDiary() {
        startDiaryActivity();
    }

    @OnClick(R.id.rlAlbum)
    public void rlAlbum() {
        startAlbumActivity();
    }

    @OnClick(R.id.rlCalendar)
    public void rlCalendar() {
        startCalendarActivity();
    }

    @OnClick(R.id.rlFood)
    public void rlFood() {
        startFoodActivity();
    }



    @OnClick(R.id.buttonQR)
    public void buttonQR() {
        openQRCode();
    }

    /**
     * The View parameter matches the signature Android requires for a handler named in a layout's
     * onClick attribute.
     */
    public void onContactClicked(View v) {
        startContactActivity();
    }

    /**
     * Fetches a fresh model instead of reusing checkNotifyModel. Loading stops before the null
     * check, so a null result just closes the indicator without opening anything.
     */
    private void openNotifyListView() {
        startLoading();
        CheckNewNotification.getCheckNotifyModel(model -> {
            stopLoading();
            if (model != null) {
                NotifyListActivity.startActivity(this, model);
            }
        });
    }

    private void openHowTo() {
        WebBrowserActivity.startActivity(this, "https://www.nursery-app.example/faqs.html");
    }

    private void openBabySitter() {
        WebBrowserActivity.startActivity(this, "https://kidsline.me");
    }

    private void openQRCode() {
        // Uses the framework fragment manager rather than the support one.
        ShowQRCodeDialogFragment.showStart(getFragmentManager());
    }

    private void aboutGallaRex() {
        WebBrowserActivity.startActivity(this, DeviceInfo.getSeverDomain());
    }

    @NeedsPermission({Manifest.permission.INTERNET, Manifest.permission.CAMERA})
    public void permissionAccept() {

    }

    /**
     * Order: drawers first, then the temperature requests, then the terms dialog. Called from
     * checkLoginView and after every successful login in postNewLogin. A failure while showing the
     * terms is ignored.
     */
    private void initFullModeView() {
        initLeftSideDrawerLayout();
        parseDataTemperature();

        try {
            showTerms();
        } catch (Exception e) {
            // DO - NOTHING
        }

    }

    private void startNotificationViewPagerActivity() {
        Intent intent = new Intent(this, NotificationViewPagerActivity.class);
        startActivity(intent);
    }

    /**
     * Finishes after starting, so back does not return to this screen. startTuitionActivity does
     * the same.
     */
    private void startDIYActivity() {
        Intent intent = DIYActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    private void startTuitionActivity() {
        Intent intent = TuttionActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    private void startHealthyActivity() {
        Intent intent = HealthyActivity.createIntent(this);
        startActivity(intent);
    }

    private void startDiaryActivity() {
        Intent intent = DiaryActivity.createIntent(this, DeviceInfo.getChildName());
        startActivity(intent);
    }

    private void startAlbumActivity() {
        if (DeviceInfo.checkIsUluru()) {
            WebBrowserActivity.startActivity(this, "https://goo.gl/wZswbS");
        } else {
            AlbumPagerActivity.startActivity(this);
        }
    }

    private void startContactActivity() {
        // An empty school name, also cleared by checkActive for inactive accounts, blocks the
        // school screens with a toast. The calendar, food and bus map starters use the same gate.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, ContactActivity.class);
        startActivity(intent);
    }

    private void startCalendarActivity() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = CalendarActivity.createIntent(this);
        startActivity(intent);
    }

    private void startFoodActivity() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = FoodActivity.createIntent(this);
        startActivity(intent);
    }

    private void startBusMapActivity() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = BusListActivity.createIntent(this);
        startActivity(intent);

    }

    /**
     * Not gated on the school name, unlike the school screens; visibility of its drawer item is
     * controlled in onResume and initLeftSideDrawerLayout instead.
     */
    private void startChildScheduleActivity() {
        Intent intent = ChildScheduleActivity.createIntent(this);
        startActivity(intent);
    }

    private void startIntroView() {
        // The intro flag is saved before leaving, so the intro shows only once. The extra carries
        // this class's simple name.
        DeviceInfo.saveIntroView();

        Intent intent = IntroActivity.createIntent(this);
        intent.putExtra("Class", getClass().getSimpleName());
        startActivity(intent);
        finish();
    }

    /**
     * Clears stored login data, opens login and finishes this screen, so back cannot return to it.
     */
    private void signOut() {
        DeviceInfo.signOut();
        LoginActivity.startActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {

        // No drawer means full mode was never built, and back presses are ignored.
        if (mDrawerLayout == null) {
            return;
        }

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {

            // A user name containing the trial version text goes straight to login. Anyone else is
            // asked to confirm quitting, which moves the task back and ends the process.
            if (DeviceInfo.getUserName().contains(getString(R.string.trial_version))) {
                LoginActivity.startActivity(this);
                finish();

            } else {
                new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE).setTitleText(getString(R.string.quit_application))
                        .setContentText(getString(R.string.confirm_quit_application))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                MainActivity.this.moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu when the school type is 1.
        if (DeviceInfo.getSchoolType() == 1) return false;

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The sign-out action item opens the right-hand drawer holding navigationView2; any other
        // item opens the main drawer.
        if (id == R.id.action_signout) {
            mDrawerLayout.openDrawer(navigationView2);
        } else {
            mDrawerLayout.openDrawer(navigationView);
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Item ids not listed fall through. Either way both drawers are closed, including after
        // signOut has finished the activity.
        switch (id) {
            case R.id.nav_diary:
                startDiaryActivity();
                break;
            case R.id.nav_album:
                startAlbumActivity();
                break;
            case R.id.nav_notice:
                startContactActivity();
                break;
            case R.id.nav_calendar:
                startCalendarActivity();
                break;
            case R.id.nav_food:
                startFoodActivity();
                break;
            case R.id.nav_document:
                DocumentActivity.startActivity(this);
                break;
            case R.id.nav_busmap:
                startBusMapActivity();
                break;

            case R.id.nav_link:
                OpenLinkViewUtils.show(this);
                break;

            case R.id.nav_healthy:
                startHealthyActivity();
                break;

            case R.id.nav_language:
                changeLang();
                break;

            case R.id.terms_of_service:
                termsOfServiceButton();
                break;
            case R.id.privacy_policy:
                privacyPolicyButton();
                break;
            case R.id.nav_reservation:
                ReservationCategoryActivity.startActivity(this);
                break;
            case R.id.nav_month_reservation:
                startChildScheduleActivity();
                break;
            case R.id.nav_survey:
                startActivity(new Intent(this, NotifyFromActivity.class));
                break;
            case R.id.nav_signout:
                signOut();
                break;
        }

        mDrawerLayout.closeDrawers();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request for garbage collection; the runtime may ignore it.
        System.gc();
    }
}
