/*
 * Runs the home screen for a logged-in user. onCreate binds the layout, sets up the toolbar and
 * two navigation drawers, and shows only the menu tiles whose codes DeviceInfo.getDiyInterfaces()
 * returns, each coloured by its position. Each onResume posts one delayed check that asks the
 * server whether the account is active and refreshes the notification badge; onPause cancels it.
 * Adding or switching accounts both go through postNewLogin, which picks its branch from the
 * switchUser field set just before the call. The invitation path runs showInvtationIDView, then
 * checkInvitationId, then postCheckIn, and ends in a timed dialog that signs out and opens the
 * login screen.
 */
package jp.gallarex.DIYActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.Model.CheckActivationModel;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.NotifyToActivity;
import jp.gallarex.LoginActivity;
import jp.gallarex.Menu.Album.AlbumPagerActivity;
import jp.gallarex.Menu.BusMap.BusListActivity;
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.ChildSchedule.ChildScheduleActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.Menu.Document.DocumentActivity;
import jp.gallarex.Menu.Food.FoodActivity;
import jp.gallarex.Menu.Healthy.HealthyActivity;
import jp.gallarex.Menu.Notification.NotificationViewPagerActivity;
import jp.gallarex.NotifyListActivity;
import jp.gallarex.R;
import jp.gallarex.Reservation.ReservationCategoryActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.Check.CheckNewNotification;
import jp.gallarex.utils.Check.CheckNotificationCount;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.DeviceTokenUtil;
import jp.gallarex.utils.MultiInputMaterialDialogBuilder;
import jp.gallarex.utils.OpenLinkViewUtils;
import jp.gallarex.utils.ShowQRCodeDialogFragment;
import jp.gallarex.utils.WebBrowserActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the selection listener for both drawers, so onNavigationItemSelected must handle the
 * item ids of navigationView and navigationView2 in one switch.
 */
public class DIYActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.relativeLayoutHealth)
    RelativeLayout relativeLayoutHealth;
    @BindView(R.id.relativeLayoutAlbum)
    RelativeLayout relativeLayoutAlbum;
    @BindView(R.id.relativeLayoutDiary)
    RelativeLayout relativeLayoutDiary;
    @BindView(R.id.relativeLayoutNotification)
    RelativeLayout relativeLayoutNotification;
    @BindView(R.id.relativeLayoutLate)
    RelativeLayout relativeLayoutLate;
    @BindView(R.id.relativeLayoutCalendar)
    RelativeLayout relativeLayoutCalendar;
    @BindView(R.id.relativeLayoutFood)
    RelativeLayout relativeLayoutFood;
    @BindView(R.id.relativeLayoutBus)
    RelativeLayout relativeLayoutBus;
    @BindView(R.id.tvAlbum)
    TextView tvAlbum;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Holds the tile codes from DeviceInfo; setData replaces it on every call, so it always
     * reflects the latest stored interface list.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Backs the tile colours by position: the tile at position i in items gets colors.get(i).
     * setData appends twelve entries per call, and the pattern repeats, so indices 0 to 11 keep
     * the same colours after a re-run.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Tells postNewLogin's callback which flow started the login: true for switching to a saved
     * account, false for adding one. It must be set before postNewLogin is called.
     */
    private boolean switchUser = false;

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private NavigationView navigationView2;
    /**
     * The delayed check posted in onResume; it is kept as a field so onPause can remove exactly
     * this callback.
     */
    private Runnable runnable;
    /**
     * A new Handler is made on each onResume; onPause checks it for null because it may run before
     * any onResume has assigned it.
     */
    private Handler handler;

    public static Intent createIntent(@NonNull final Context context) {
        return new Intent(context, DIYActivity.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        ButterKnife.bind(this);
        initView();
        // Hands the permission request to the dispatcher, which calls permissionAccept once the
        // permissions tied to it are granted and ifNeverAskAgain when the user has refused them
        // for good.
        DIYActivityPermissionsDispatcher.permissionAcceptWithPermissionCheck(this);
    }

    public void permissionAccept() {
    }

    private void initView() {
        // Order matters: the toolbar must be the support action bar before the drawer toggle is
        // built against it, and the drawers must exist before setData shows the tiles.
        setUpToolbar();
        initLeftSideDrawerLayout();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replacing the handler and runnable on each resume means onPause only ever cancels the
        // latest posted check.
        handler = new Handler();
        // The check runs once per resume, not on a repeat. Any exception, for example from a null
        // custom setting option, is swallowed so the screen keeps running.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    checkActive();
                    checkNotification();
                    // Shows the month reservation entry in the right drawer only when the custom
                    // setting allows guardian reservations, so a settings change on the server
                    // takes effect on the next resume.
                    navigationView2.getMenu().findItem(R.id.nav_month_reservation).
                            setVisible(DeviceInfo.getCustomSettingOption().allowGuardianReservation());
                } catch (Exception ignored) {
                }
            }
        };
        // Runs the check 2000 ms after resume. Leaving the screen within that window lets onPause
        // cancel it before any network call starts.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to the dispatcher so it can route to permissionAccept or the
        // refusal handlers.
        DIYActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void ifNeverAskAgain() {
        // Defers to the base activity's handling for permissions the user has refused for good.
        ifNeverAskAgainInternal();
    }

    //===============SETUP VIEW=================
    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending check from firing after the screen is hidden; a check already running is
        // not affected.
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        // The toolbar title is the stored user name; initView calls this again after a login, so
        // the title follows the newly logged-in account.
        getSupportActionBar().setTitle(DeviceInfo.getUserName());
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
    }

    private void checkNotification() {
        // The notification item starts hidden and only appears once the count comes back above
        // zero; this keeps a stale badge from showing while the request is in flight.
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_notification);
        menuItem.setVisible(false);
        // Swaps the plain menu item for the badge layout, so the count and click handling live on
        // the action view rather than on the menu item.
        MenuItemCompat.setActionView(menuItem, R.layout.actionbar_badge_layout);

        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        TextView tv = notifCount.findViewById(R.id.actionbar_notifcation_textview);
        // The count arrives asynchronously; the callback captures menuItem and tv from this call.
        CheckNotificationCount.getCheckNotifyModel(checkNotifyModel -> {
            try {
                if (checkNotifyModel != null) {
                    // Example: a total of 5 shows the item with "5" in the badge. A total of 0, a
                    // null model or any exception all leave it hidden.
                    if (checkNotifyModel.getTotalHits() > 0) {
                        menuItem.setVisible(true);
                        tv.setText(String.format(Locale.getDefault(), "%d", checkNotifyModel.getTotalHits()));

                        final View actionView = MenuItemCompat.getActionView(menuItem);
                        if (null != actionView) {
                            // Clicks go to the action view, not onOptionsItemSelected, because a
                            // custom action view takes its own clicks.
                            actionView.setOnClickListener(view -> openNotifyListView());
                        }
                    } else {
                        menuItem.setVisible(false);
                    }
                } else {
                    menuItem.setVisible(false);
                }
            } catch (Exception e) {
                menuItem.setVisible(false);
            }
        });
    }

    private void checkActive() {
        // Asks the server whether this account still belongs to an active school; failures are
        // ignored, so the check silently retries on the next resume.
        Client.API.checkActivation("").enqueue(new Callback<CheckActivationModel>() {
            @Override
            public void onResponse(Call<CheckActivationModel> call, Response<CheckActivationModel> response) {
                if (response.isSuccessful()) {
                    Log.d("LOG", "response.body().getActive() " + response.body().getActive());
                    // An active value of "0" means no school: the stored school name is dropped
                    // and the user must either enter an invitation id or log out.
                    if (response.body().getActive().equals("0")) {
                        DeviceInfo.removePreferenceInfo("schoolName");
                        //No active
                        new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.QUESTION_TYPE)
                                .setTitleText(getString(R.string.no_school))
                                .setContentText(getString(R.string.no_school_cant_use))
                                .setConfirmText(getString(R.string.invitation_id))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // The dialog is dismissed before the input dialog opens so
                                        // the two do not stack.
                                        sDialog.dismissWithAnimation();
                                        showInvtationIDView();
                                    }
                                })
                                .setCancelText(getString(R.string.logout))
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        showLoginView();
                                    }
                                })
                                .show();
                    } else {
                        // Directors skip the approval check. Other users whose stored active
                        // status is the string "false" see the pending dialog, which then signs
                        // them out.
                        if (!DeviceInfo.isDirector()) {
                            if (DeviceInfo.getActiveStatus().equals("false")) {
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

    private void initLeftSideDrawerLayout() {
        drawer = findViewById(R.id.drawer_layout);
        // Ties the hamburger icon on the toolbar to the drawer; syncState sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView2 = findViewById(R.id.nav_view2);
        navigationView2.setNavigationItemSelectedListener(this);

        // The header, with name, class, avatar and account switcher, belongs to the left drawer
        // only.
        View headerView = navigationView.getHeaderView(0);
        LinearLayout ll = headerView.findViewById(R.id.linearLayout);
        TextView tvName = headerView.findViewById(R.id.tvName);
        TextView tvClass = headerView.findViewById(R.id.tvClass);
        CircleImageView circleImageView = headerView.findViewById(R.id.imageView);
        RelativeLayout rlSwitchUser = headerView.findViewById(R.id.rlSwitchUser);
        // The version label is looked up from the drawer root, not the header, so it can sit
        // anywhere in the drawer layout.
        TextView tvVersion = drawer.findViewById(R.id.tvVersion);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Shows the installed versionName with a "v" prefix. If the package lookup fails the
            // label is left unset and the trace is printed.
            tvVersion.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvName.setText(DeviceInfo.getUserName());
        tvClass.setText(DeviceInfo.getRoomName());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile list only when DeviceInfo.checkIsMasuda() is false; otherwise
                // the header ignores taps.
                if (!DeviceInfo.checkIsMasuda())
                    parseMyProfile();
            }
        });

        // Builds the avatar URL by joining the image server domain and the stored avatar path,
        // then crops it to a square thumbnail with a placeholder while it loads.
        CustomPicasso.getImageLoader(this)
                .load(DeviceInfo.getSeverDomainImage() + DeviceInfo.getAvatarUrl())
                .placeholder(R.drawable.director)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop().into(circleImageView);

        rlSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchUserDialog();
            }
        });
    }

    private void setData() {
        // Each entry is a tile code from "0" to "7"; its position in the list decides the colour
        // the tile gets.
        items = DeviceInfo.getDiyInterfaces();
        // Gives each visible tile an equal share of the row: with three codes the weight sum is 3.
        ll.setWeightSum(items.size());
        colors.add(getResources().getColor(R.color.BASE_PURPPLE));
        colors.add(getResources().getColor(R.color.BASE_PASTLEBLUE));
        colors.add(getResources().getColor(R.color.BASE_GREEN));
        colors.add(getResources().getColor(R.color.BASE_YELLOW));
        colors.add(getResources().getColor(R.color.BASE_RED));
        colors.add(getResources().getColor(R.color.BASE_BLUE));
        colors.add(getResources().getColor(R.color.BASE_PURPPLE));
        colors.add(getResources().getColor(R.color.BASE_PASTLEBLUE));
        colors.add(getResources().getColor(R.color.BASE_GREEN));
        colors.add(getResources().getColor(R.color.BASE_YELLOW));
        colors.add(getResources().getColor(R.color.BASE_RED));
        colors.add(getResources().getColor(R.color.BASE_BLUE));

        // Every tile is hidden first so that only codes present in items show, including on a
        // re-run after an account switch.
        relativeLayoutHealth.setVisibility(View.GONE);
        relativeLayoutDiary.setVisibility(View.GONE);
        relativeLayoutNotification.setVisibility(View.GONE);
        relativeLayoutAlbum.setVisibility(View.GONE);
        relativeLayoutCalendar.setVisibility(View.GONE);
        relativeLayoutFood.setVisibility(View.GONE);
        relativeLayoutBus.setVisibility(View.GONE);
        relativeLayoutLate.setVisibility(View.GONE);
        // Worked example: items ["3", "0"] shows the album tile in the first colour (purple) and
        // the health tile in the second (pastel blue); all other tiles stay hidden. Codes outside
        // "0" to "7" are skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals("0")) {
                relativeLayoutHealth.setVisibility(View.VISIBLE);
                relativeLayoutHealth.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("1")) {
                relativeLayoutDiary.setVisibility(View.VISIBLE);
                relativeLayoutDiary.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("2")) {
                relativeLayoutNotification.setVisibility(View.VISIBLE);
                relativeLayoutNotification.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("3")) {
                relativeLayoutAlbum.setVisibility(View.VISIBLE);
                relativeLayoutAlbum.setBackgroundColor(colors.get(i));
                // When DeviceInfo.checkIsUluru() is true, the album label is replaced with a fixed
                // text; the album click handler checks the same flag.
                if (DeviceInfo.checkIsUluru()) {
                    tvAlbum.setText("えんフォト");
                }
            } else if (items.get(i).equals("4")) {
                relativeLayoutCalendar.setVisibility(View.VISIBLE);
                relativeLayoutCalendar.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("5")) {
                relativeLayoutFood.setVisibility(View.VISIBLE);
                relativeLayoutFood.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("6")) {
                relativeLayoutBus.setVisibility(View.VISIBLE);
                relativeLayoutBus.setBackgroundColor(colors.get(i));
            } else if (items.get(i).equals("7")) {
                relativeLayoutLate.setVisibility(View.VISIBLE);
                relativeLayoutLate.setBackgroundColor(colors.get(i));
            }
        }
    }

    private void showSwitchUserDialog() {
        // Closes the drawer first so the account dialog is not shown behind it.
        drawer.closeDrawer(GravityCompat.START);

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                dialog.dismiss();
                // The add-account row is recognised by its text rather than its index, since its
                // position moves with the number of saved accounts.
                if (item.getContent().toString().equals(getString(R.string.add_account)))
                    showAddNewAccountDialog();
                else
                    reloadToNewUser(index);
            }
        });

        int countAcc = DeviceInfo.getAccountCount();
        Log.d("LOG", "getAccountCount: " + countAcc);
        // With a count of 0 only slot 0 is listed. With a count of N it lists slots 0 to N, for
        // example N = 2 gives three rows (0, 1, 2), and the row index equals the slot index.
        if (countAcc == 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(DeviceInfo.getCurrentUserName(0))
                    .icon(new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_account_circle)
                            .color(getResources().getColor(R.color.BASE_PURPPLE)))
                    .backgroundColor(Color.WHITE)
                    .build());
        } else {
            for (int i = 0; i <= countAcc; i++) {
                adapter.add(new MaterialSimpleListItem.Builder(this)
                        .content(DeviceInfo.getCurrentUserName(i))
                        .icon(new IconicsDrawable(this)
                                .icon(GoogleMaterial.Icon.gmd_account_circle)
                                .color(getResources().getColor(R.color.BASE_PURPPLE)))
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }

        //add a new account
        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content(getString(R.string.add_account))
                .icon(new IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_add)
                        .color(Color.WHITE))
                .iconPaddingDp(12)
                .build());
        new MaterialDialog.Builder(this)
                .title(getString(R.string.account_management))
                .adapter(adapter, null)
                .show();
    }

    private void reloadToNewUser(int countAcc) {
        // Marks the login as a switch so the callback loads the account without saving it as a new
        // slot.
        switchUser = true;
        // Logs in again with the stored credentials for the chosen slot, since switching needs a
        // fresh server response.
        postNewLogin(DeviceInfo.getLoginName(countAcc), DeviceInfo.getPassword(countAcc));
    }

    private void showAddNewAccountDialog() {
        // Marks the login as a new account so the callback stores it in the next free slot.
        switchUser = false;
        new MultiInputMaterialDialogBuilder(this)
                .addInput("", getString(R.string.login_name))
                .addInput("", getString(R.string.password), true)
                .inputs(new MultiInputMaterialDialogBuilder.InputsCallback() {

                    @Override
                    public void onInputs(MaterialDialog dialog, List<CharSequence> inputs, boolean allInputsValid) {
                        dialog.dismiss();
                        // Input 0 is the login name and input 1 the password, matching the order
                        // of the addInput calls above.
                        postNewLogin(inputs.get(0), inputs.get(1));
                    }
                })
                .title(getString(R.string.login))
                .positiveText(getString(R.string.ok))
                .build().show();
    }

    private void postNewLogin(CharSequence loginId, CharSequence loginPw) {
        startLoading();
        // Sends the target school id only when DeviceInfo.checkIsGallaRex() is false; otherwise
        // null is passed as the school id.
        String schoolId = !DeviceInfo.checkIsGallaRex() ? DeviceInfo.getTargetId() : null;
        Client.API.login(loginId.toString(), loginPw.toString(), schoolId).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // The loading indicator is stopped before branching so it is cleared on both
                // success and error.
                stopLoading();
                if (response.isSuccessful()) {
                    if (!switchUser) {
                        //add sweet alert
                        SweetAlertDialog alert = new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText(getString(R.string.add_complete));
                        alert.setContentText(getString(R.string.switch_multiple_users_description));
                        alert.show();
                        // Stores the new account one slot past the current count: with a count of
                        // 2 it is saved as slot 3, which the switch dialog then lists as its
                        // fourth row.
                        DeviceInfo.saveLoginInformation(response.body(), loginId.toString(), loginPw.toString(), DeviceInfo.getAccountCount() + 1);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alert.dismissWithAnimation();
                            }
                        }, 2500);

                    } else {
                        DeviceInfo.saveLoginInformationForLoading(response.body());
                    }
                    //send new token
                    DeviceTokenUtil.sendRefreshToken();
                    // Rebuilds toolbar, drawers and tiles so names, avatar and visible tiles match
                    // the new session.
                    initView();
                } else {
                    // A non-success HTTP status and a network failure both end in the same login
                    // error dialog.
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


    private void showLoginError() {
        SweetAlertDialog alert = new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.ERROR_TYPE);
        alert.setTitleText(getString(R.string.failed_login));
        alert.setContentText(getString(R.string.login_password_confirm));
        alert.show();
        // The error dialog closes itself after 2500 ms, with no button needed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismissWithAnimation();
            }
        }, 2500);
    }

    private void parseMyProfile() {
        drawer.closeDrawer(GravityCompat.START);
        UserProfileListActivity.startActivity(this, true);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull final Menu menu) {
        // The toolbar menu is inflated with the notification item hidden; checkNotification later
        // decides whether it shows.
        getMenuInflater().inflate(R.menu.custom_menu, menu);
        toolbar.getMenu().findItem(R.id.action_notification).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        final int id = item.getItemId();
        // The right-menu action opens the second drawer; any other item that reaches here opens
        // the left drawer.
        if (id == R.id.action_right_menu) {
            drawer.openDrawer(navigationView2);
        } else {
            drawer.openDrawer(navigationView);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.relativeLayoutHealth)
    public void relativeLayoutHealth() {
        startActivity(HealthyActivity.createIntent(this));
    }

    @OnClick(R.id.relativeLayoutDiary)
    public void relativeLayoutDiary() {
        startActivity(DiaryActivity.createIntent(this));
    }

    @OnClick(R.id.relativeLayoutNotification)
    public void relativeLayoutNotification() {
        startActivity(new Intent(this, NotificationViewPagerActivity.class));
    }

    @OnClick(R.id.relativeLayoutAlbum)
    public void relativeLayoutAlbum() {
        // When DeviceInfo.checkIsUluru() is true the album tile opens a web page in the in-app
        // browser instead of the album pager.
        if (DeviceInfo.checkIsUluru()) {
            WebBrowserActivity.startActivity(this, "https://goo.gl/wZswbS");
        } else {
            AlbumPagerActivity.startActivity(this);
        }
    }

    @OnClick(R.id.relativeLayoutCalendar)
    public void relativeLayoutCalendar() {
        startActivity(CalendarActivity.createIntent(this));
    }

    @OnClick(R.id.relativeLayoutFood)
    public void relativeLayoutFood() {
        startActivity(FoodActivity.createIntent(this));
    }

    @OnClick(R.id.relativeLayoutBus)
    public void relativeLayoutBus() {
        startActivity(BusListActivity.createIntent(this));
    }

    @OnClick(R.id.relativeLayoutLate)
    public void relativeLayoutLate() {
        startActivity(new Intent(this, NotifyToActivity.class));
    }

    @OnClick(R.id.buttonQR)
    public void buttonQR() {
        // Uses the platform fragment manager, so the QR dialog must be a platform fragment, not an
        // AndroidX one.
        ShowQRCodeDialogFragment.showStart(getFragmentManager());
    }

    private void openNotifyListView() {
        startLoading();
        // Fetches the notification list before opening it; if the model comes back null the
        // loading indicator still stops but nothing opens.
        CheckNewNotification.getCheckNotifyModel(checkNotifyModel -> {
            stopLoading();
            if (null != checkNotifyModel) {
                NotifyListActivity.startActivity(this, checkNotifyModel);
            }
        });
    }
    //=================END VIEW==================

    //======================BACK========================

    @Override
    public void onBackPressed() {
        // Back never simply closes this screen; it asks for confirmation first.
        SweetAlertDialog alert = new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.QUESTION_TYPE);
        alert.setTitleText(getString(R.string.quit_application));
        alert.setContentText(getString(R.string.confirm_quit_application));
        alert.setConfirmText(getString(R.string.ok));
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

                sDialog.dismissWithAnimation();
                //close app
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        alert.show();

    }

    //=================END BACK=================

    //=================ACTION===================
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Ids not listed here fall through to the drawer close with no action.
        switch (id) {
            case R.id.nav_reservation:
                //Reservation
                ReservationCategoryActivity.startActivity(this);
                break;
            case R.id.nav_month_reservation:
                //Month Reservation
                startChildScheduleActivity();
                break;
            case R.id.nav_document:
                //Document
                DocumentActivity.startActivity(this);
                break;
            case R.id.nav_language:
                //Language
                changeLang();
                break;
            case R.id.nav_link:
                OpenLinkViewUtils.show(this);
                break;
            case R.id.nav_signout:
                //Sign out
                signOut();
                break;
        }

        // Every selection closes both drawers, whichever one the item came from, and returns true
        // so the item shows as handled.
        drawer.closeDrawers();
        return true;
    }

    private void startChildScheduleActivity() {
        startActivity(ChildScheduleActivity.createIntent(this));
    }

    private void signOut() {
        // Stored session data is cleared before the login screen opens, and finish removes this
        // screen from the back stack.
        DeviceInfo.signOut();
        LoginActivity.startActivity(this);
        finish();
    }

    private void showInvtationIDView() {
        new MaterialDialog.Builder(this)
                .title(R.string.invitation_id)
                .content(R.string.insert_invitation_id)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.invitation_id, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                        checkInvitationId(input.toString());
                    }
                }).show();
    }

    private void checkInvitationId(final String id) {
        startLoading();
        // The invitation id is looked up first and posted only if the lookup succeeds, so an
        // unknown id never reaches the check-in call.
        Client.API.requestInviteInfo(id).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(Call<SpecificSchoolInfo> call, Response<SpecificSchoolInfo> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    // Stops loading before postCheckIn starts its own indicator, so the two calls
                    // never overlap their loading state.
                    postCheckIn(id);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<SpecificSchoolInfo> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                showError();
            }
        });
    }

    private void postCheckIn(String checkInId) {
        startLoading();
        Client.API.postCheckIn(checkInId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    // A successful check-in leaves the user awaiting approval, and
                    // showWaitingApproving signs them out.
                    showWaitingApproving();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Reached from both checkActive and postCheckIn; it ends the session either way, so the user
     * cannot keep using the home screen while approval is pending.
     */
    private void showWaitingApproving() {
        SweetAlertDialog alert = new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        alert.setTitleText(getString(R.string.pending_approval));
        alert.setContentText(getString(R.string.pending_approval_director));
        alert.show();
        Handler handler = new Handler();
        // After 3000 ms the dialog closes, the session is cleared and the login screen replaces
        // this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        }, 3000);
    }

    /**
     * Shown for both a failed invitation lookup and a failed check-in, with the same
     * invitation-not-found text; it signs out after 2500 ms.
     */
    private void showError() {
        SweetAlertDialog alert = new SweetAlertDialog(DIYActivity.this, SweetAlertDialog.ERROR_TYPE);
        alert.setTitleText(getString(R.string.error));
        alert.setContentText(getResources().getString(R.string.error_invitation_not_found));
        alert.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        }, 2500);
    }

    private void showLoginView() {
        // Clears the stored session before opening the login screen, so callers that already
        // signed out just repeat the clear.
        DeviceInfo.signOut();
        LoginActivity.startActivity(this);
        this.finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the screen is destroyed; the runtime may ignore it.
        System.gc();
    }

    //=================END ACTION===================
}
