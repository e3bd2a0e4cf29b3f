/*
 * Runs the teacher's home screen: a tabbed pager of categories under a toolbar, plus two side
 * drawers whose menu items open the feature screens. On each resume it waits two seconds, then
 * checks the account's activation and refreshes the notification badge; onPause cancels that
 * pending check. An inactive account is offered an invitation-ID flow: requestInviteInfo must
 * succeed before postCheckIn runs, and either step failing shows an error, signs out and returns
 * to login. Choosing a different class writes the room into DeviceInfo and posts an EventBus
 * reload event. Storage permissions are requested at creation through
 * TeacherActivityPermissionsDispatcher.
 */
package jp.gallarex.TeacherActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.CheckActivationModel;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.DirectorActivity.ChildListActivity;
import jp.gallarex.DirectorActivity.DangerList.DangerListActivity;
import jp.gallarex.DirectorActivity.StudentListActivity;
import jp.gallarex.LoginActivity;
import jp.gallarex.Menu.Album.AlbumPagerActivity;
import jp.gallarex.Menu.BusMap.BusActionSelectViewActivity;
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.Menu.Document.DocumentActivity;
import jp.gallarex.Menu.Food.FoodActivity;
import jp.gallarex.Menu.Notification.NotificationViewPagerActivity;
import jp.gallarex.NotifyListActivity;
import jp.gallarex.R;
import jp.gallarex.Reservation.ReservationCategoryActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.TeacherActivity.Adapter.CategoryPagerAdapter;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.BusEvent.BusEventTeacherClassReloadNotification;
import jp.gallarex.utils.Check.CheckNewNotification;
import jp.gallarex.utils.Check.CheckNotificationCount;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.WebBrowserActivity;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the navigation listener so that the main drawer and the second drawer both route item
 * taps into onNavigationItemSelected.
 */
public class TeacherActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Activity mActivity;
    private ViewPager mViewPager;
    private CategoryPagerAdapter mSectionsPagerAdapter;
    private DrawerLayout mDrawerLayout;
    /**
     * navigationView holds the feature menu and the profile header; navigationView2 is the second
     * drawer, opened from the action_right_menu toolbar item.
     */
    private NavigationView navigationView, navigationView2;
    /**
     * Kept as a field so showClassDialog can update the header's class label after a room switch.
     */
    private TextView tvClass;
    /**
     * Filled once in onCreate from DeviceInfo; more than one entry is what enables the
     * class-switch arrow and dialog in the drawer header.
     */
    private List<String> roomName = new ArrayList<>();
    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    /**
     * Stays null until onCreateOptionsMenu runs; checkNotification returns early while it is null.
     */
    private MenuItem menuNotification;
    /**
     * handler and runnable are rebuilt on every resume so onPause removes exactly the callback
     * that is still pending.
     */
    private Handler handler;
    private Runnable runnable;
    public static void startActivity(Context context){
        Intent intent = new Intent(context,TeacherActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order matters: ButterKnife.bind must run before setToolBar because the drawer toggle uses
     * the bound toolbar, and initTeacherRooms must run before setToolBar because the drawer header
     * reads roomName's size.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        initTeacherRooms();
        setToolBar();
        setPager();
        showTerms();
        TeacherActivityPermissionsDispatcher.permissionAcceptWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two-second delay gives onCreateOptionsMenu time to set menuNotification before
        // checkNotification runs.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                checkActive();
                checkNotification();
            }
        };
        handler.postDelayed(runnable,2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TeacherActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once both storage permissions are granted; nothing further is
     * needed here.
     */
    public void permissionAccept() {
    }

    /**
     * Called by the dispatcher when the permissions were denied and the system will no longer show
     * a rationale; the base activity's helper handles that case.
     */
    public void ifNeverAskAgain() {
        ifNeverAskAgainInternal();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the delayed activation and notification check from firing while the screen is
        // paused.
        if(handler!= null)
        handler.removeCallbacks(runnable);
    }

    /**
     * Hides the item and installs the badge layout, then asks CheckNotificationCount for the count
     * asynchronously. The item is shown only when totalHits is above zero; for example, 3 hits
     * shows "3" and a tap opens the notify list. A null model, zero hits or any exception leaves
     * it hidden.
     */
    private void checkNotification() {
        if (menuNotification == null) return;
        menuNotification.setVisible(false);
        // The action view is set again on every call, so tv always refers to the badge view that
        // is currently attached.
        menuNotification.setActionView(R.layout.actionbar_badge_layout);
        TextView tv = (TextView) ((RelativeLayout) menuNotification.getActionView()).findViewById(R.id.actionbar_notifcation_textview);

        CheckNotificationCount.getCheckNotifyModel(checkNotifyModel -> {

            try {
                // The callback can arrive after the activity has started finishing, so it must not
                // touch the menu then.
                if (isFinishing()) return;
                if (checkNotifyModel != null && checkNotifyModel.getTotalHits() > 0) {
                    menuNotification.setVisible(true);
                    tv.setText(String.format(Locale.getDefault(), "%d", checkNotifyModel.getTotalHits()));
                    View count = menuNotification.getActionView();
                    if (count != null) {
                        count.setOnClickListener(v -> openNotifyListView());
                    }
                } else {
                    menuNotification.setVisible(false);
                }
            } catch (Exception e) {
                menuNotification.setVisible(false);
            }
        });
    }

    /**
     * Only successful responses are handled; failures are ignored. Active "0" clears the stored
     * school name and offers two choices: enter an invitation ID or log out. Otherwise, a
     * non-director whose stored active status is "false" sees the pending-approval dialog, which
     * signs out after three seconds.
     */
    private void checkActive() {
        Client.API.checkActivation("").enqueue(new Callback<CheckActivationModel>() {
            @Override
            public void onResponse(Call<CheckActivationModel> call, Response<CheckActivationModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getActive().equals("0")) {
                        DeviceInfo.removePreferenceInfo("schoolName");
                        new SweetAlertDialog(TeacherActivity.this, SweetAlertDialog.QUESTION_TYPE)
                                .setTitleText(getString(R.string.no_school))
                                .setContentText(getString(R.string.no_school_detail))
                                .setConfirmText(getString(R.string.invitation_id))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        showInvtationIDView();
                                    }
                                })
                                .setCancelText(getString(R.string.logout))
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        showLoginView();
                                    }
                                }).show();
                    } else {
                        if (!DeviceInfo.isDirector()) {
                            if (DeviceInfo.getActiveStatus().equals("false"))
                                showWaitingApproving();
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
     * The adapter must be set on the pager before the tab layout is attached, so that the tabs are
     * built from the adapter's pages.
     */
    private void setPager() {
        mActivity = this;
        mSectionsPagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        viewpagertab.setViewPager(mViewPager);
    }

    private void setToolBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // The toolbar title is the current room's name, which showClassDialog changes.
        getSupportActionBar().setTitle(DeviceInfo.getRoomName());
        initLeftSideDrawerLayout();
    }

    /**
     * Does nothing once the terms were accepted. Otherwise it shows them after 500 ms. Agreeing
     * stores the flag; declining returns to login and finishes this screen.
     */
    private void showTerms() {
        if (DeviceInfo.checkTermAgree()) return;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            TextView view = (TextView) new AlertDialog.Builder(TeacherActivity.this)
                    .setTitle(R.string.just_confirm)
                    .setMessage(DeviceInfo.getTermsOfService())
                    .setPositiveButton(R.string.agree, (di, i) -> {
                        DeviceInfo.setTermAgree(true);
                        di.dismiss();
                    }).setNegativeButton(android.R.string.no, (di, i) -> {
                        LoginActivity.startActivity(TeacherActivity.this);
                        finish();
                    }).show().findViewById(android.R.id.message);
            if (view != null) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }, 500);
    }

    /**
     * The rooms map holds roomName_i and roomId_i keys, and the loop is bounded by the map's total
     * size, so the null check skips indices with no name. For example, two rooms give a size of 4:
     * indices 0 and 1 add names, while 2 and 3 are skipped. If an exception is thrown, the names
     * collected so far are kept.
     */
    private void initTeacherRooms() {
        try {
            HashMap<String, String> rooms = DeviceInfo.getRooms();
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get("roomName_" + i) != null)
                    roomName.add(rooms.get("roomName_" + i));
            }
        } catch (Exception e) {
        }
    }

    private void initLeftSideDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view_teacher);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView2 = (NavigationView) findViewById(R.id.nav_view2);
        navigationView2.setNavigationItemSelectedListener(this);


        // School type 1 hides the health, album and food entries from the main drawer.
        if (DeviceInfo.getSchoolType() == 1) {
            Menu menu = navigationView.getMenu();
            menu.findItem(R.id.nav_healthy).setVisible(false);
            menu.findItem(R.id.nav_album).setVisible(false);
            menu.findItem(R.id.nav_food).setVisible(false);
        }
        View hView = navigationView.getHeaderView(0);
        TextView tvName = (TextView) hView.findViewById(R.id.tvName);
        ImageView imageViewArrow = (ImageView) hView.findViewById(R.id.imageViewArrow);
        // The version label is looked up in the whole drawer layout, not in the header view.
        TextView tvVersion = (TextView) mDrawerLayout.findViewById(R.id.tvVersion);
        RelativeLayout rlSwitchUser = (RelativeLayout) hView.findViewById(R.id.rlSwitchUser);
        CircleImageView imageView = (CircleImageView) hView.findViewById(R.id.imageView);
        tvClass = (TextView) hView.findViewById(R.id.tvClass);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseMyProfile();
                DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                mDrawer.closeDrawer(GravityCompat.START);
            }
        });
        tvName.setText(DeviceInfo.getUserName() + " " + getString(R.string.teacher));
        tvClass.setText(DeviceInfo.getRoomName());
        // With version name "1.0" and locale ja_JP the label reads "v 1.0-ja_JP". An empty locale
        // string falls back to "v 1.0 ja" using the default language. If the package lookup fails,
        // the server domain is shown instead.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            Configuration config = getResources().getConfiguration();
            if (CheckStringUtils.isEmpty(config.locale.toString())) {
                tvVersion.setText("v " + pInfo.versionName + " " + Locale.getDefault().getLanguage());
            } else {
                tvVersion.setText("v " + pInfo.versionName + "-" + config.locale.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tvVersion.setText(DeviceInfo.getSeverDomain());
        }
        // The switch arrow and its click handler appear only when the teacher has two or more
        // rooms.
        if (roomName.size() > 1) {
            imageViewArrow.setVisibility(View.VISIBLE);
            rlSwitchUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClassDialog(roomName);
                }
            });
        } else {
            imageViewArrow.setVisibility(View.GONE);
        }
        // The avatar URL is the image domain joined with the stored avatar path, center-cropped to
        // a square thumbnail, with the teacher placeholder shown until it loads.
        CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() + DeviceInfo.getAvatarUrl())
                .placeholder(R.drawable.teacher)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(imageView);
    }

    /**
     * The tapped list position `which` is used directly as the map index, so it picks the matching
     * roomName_/roomId_ pair when the names run from index 0 without gaps. On a match it stores
     * the name, position and id in DeviceInfo, updates both labels, posts the reload event and
     * closes the drawer. Any exception shows a toast asking the user to log in again.
     */
    private void showClassDialog(List<String> roomName) {
        new MaterialDialog.Builder(this)
                .alwaysCallSingleChoiceCallback()
                .title(R.string.select_class)
                .items(roomName)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            HashMap<String, String> rooms = DeviceInfo.getRooms();
                            if (rooms.get("roomName_" + which) != null) {
                                DeviceInfo.setRoomName(rooms.get("roomName_" + which));
                                DeviceInfo.setRoomPosition(which);
                                DeviceInfo.setRoomId(rooms.get("roomId_" + which));
                                tvClass.setText(DeviceInfo.getRoomName());
                                toolbar.setTitle(DeviceInfo.getRoomName());
                                // Subscribers reload their content for the newly chosen room.
                                EventBus.getDefault().post(new BusEventTeacherClassReloadNotification(true));
                                DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                                mDrawer.closeDrawer(GravityCompat.START);
                            }
                        } catch (Exception e) {
                            Toast.makeText(TeacherActivity.this, R.string.class_update_relogin, Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * The dialog accepts numeric input only; the entered text goes straight to checkInvitationId.
     */
    private void showInvtationIDView() {
        new MaterialDialog.Builder(this)
                .title(R.string.invitation_id)
                .content(R.string.insert_invitation_id)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.invitation_id, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence inviteID) {
                        checkInvitationId(inviteID.toString());
                    }
                }).show();
    }

    /**
     * First step of the check-in: the invite ID must resolve on the server before postCheckIn is
     * sent. A failed response or a network failure shows the error dialog, which logs the user
     * out.
     */
    private void checkInvitationId(final String inviteID) {
        startLoading();
        Client.API.requestInviteInfo(inviteID).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(Call<SpecificSchoolInfo> call, Response<SpecificSchoolInfo> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful())
                    postCheckIn(inviteID);
                else showError();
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
     * Second step: a successful check-in shows the pending-approval dialog; any failure shows the
     * error dialog. The loading indicator is stopped on every path.
     */
    private void postCheckIn(final String inviteID) {
        startLoading();
        Client.API.postCheckIn(inviteID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful())
                    showWaitingApproving();
                else showError();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    private void parseMyProfile() {
        UserProfileListActivity.startActivity(this, true);
    }

    /**
     * Shows the pending notice, then after 3000 ms dismisses it, signs out and returns to login,
     * so an unapproved teacher cannot stay on this screen.
     */
    private void showWaitingApproving() {
        final SweetAlertDialog sweetMessageBox = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetMessageBox.setTitleText(getString(R.string.pending_approval));
        sweetMessageBox.setContentText(getString(R.string.pending_approval_director));
        sweetMessageBox.show();

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                sweetMessageBox.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Same flow as showWaitingApproving, with an error message and a 2500 ms delay before signing
     * out.
     */
    private void showError() {
        final SweetAlertDialog sweetMessageBox = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetMessageBox.setTitleText(getString(R.string.error));
        sweetMessageBox.setContentText(getResources().getString(R.string.error_invitation_not_found));
        sweetMessageBox.show();

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                sweetMessageBox.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        };
        handler.postDelayed(runnable, 2500);
    }

    private void showLoginView() {
        LoginActivity.startActivity(this);
        // Finishing here keeps the back button from returning to this screen after logout.
        finish();
    }

    private void openBus() {
        startActivity(BusActionSelectViewActivity.createIntent(this));
    }

    private void openBill() {
        // Opens the bill screen with two empty strings as arguments.
        BillRequestActivity.startActivity(this, "", "");
    }

    private void openContact() {
        StudentListActivity.startActivity(this);
    }

    private void openDangerList() {
        startActivity(DangerListActivity.createIntent(this));
    }

    private void startNotification() {
        Intent notiIntent = new Intent(this, NotificationViewPagerActivity.class);
        startActivity(notiIntent);
    }

    private void startCalendarActivity() {
        startActivity(CalendarActivity.createIntent(this));
    }

    private void startFoodActivity() {
        startActivity(FoodActivity.createIntent(this));
    }

    private void startHealthyActivity() {
        ChildListActivity.startActivity(TeacherActivity.this, "HealthyActivity");
    }

    private void startDiaryActivity() {
        startActivity(DiaryActivity.createIntent(this));
    }

    private void startAlbumActivity() {
        // When DeviceInfo.checkIsUluru() is true, a fixed web address opens in the in-app browser;
        // otherwise the album pager opens.
        if (DeviceInfo.checkIsUluru()) WebBrowserActivity.startActivity(this, "https://goo.gl/NQU48k");
        else AlbumPagerActivity.startActivity(this);
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int firstVisible = view.getFirstVisiblePosition();
            int lastVisible = view.getLastVisiblePosition();
        }

    }

    /**
     * Shows loading while CheckNewNotification fetches the model, and opens the notify list only
     * when a model comes back.
     */
    private void openNotifyListView() {
        startLoading();
        CheckNewNotification.getCheckNotifyModel(checkNotifyModel -> {
            stopLoading();
            if(checkNotifyModel!=null){
                NotifyListActivity.startActivity(this, checkNotifyModel);
            }
        });
    }

    /**
     * An open drawer is closed first. A user name containing the trial-version string goes back to
     * login. Anyone else is asked to confirm quitting, which moves the task to the back and kills
     * the process.
     */
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (DeviceInfo.getUserName().contains(getString(R.string.trial_version))) {
                LoginActivity.startActivity(this);
                finish();
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                        .setTitleText(getString(R.string.quit_application))
                        .setContentText(getString(R.string.confirm_quit_application))
                        .setConfirmText(getString(R.string.yes))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        }).show();
            }
        }

    }

    /**
     * The notification item is looked up from the toolbar's menu and starts hidden;
     * checkNotification later decides whether it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.teacher, menu);
        menuNotification = toolbar.getMenu().findItem(R.id.action_notification);
        menuNotification.setVisible(false);
        return true;
    }

    /**
     * Only action_right_menu opens the second drawer; every other item opens the main drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_right_menu) {
            mDrawerLayout.openDrawer(navigationView2);
        } else {
            mDrawerLayout.openDrawer(navigationView);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids not listed here do nothing except close the drawers below.
        switch (item.getItemId()) {
            case R.id.nav_food:
                startFoodActivity();
                break;
            case R.id.nav_bus:
                openBus();
                break;
            case R.id.nav_document:
                DocumentActivity.startActivity(this);
                break;
            case R.id.nav_bill:
                openBill();
                break;
            case R.id.nav_language:
                changeLang();
                break;
            case R.id.nav_notice:
                startNotification();
                break;
            case R.id.nav_calendar:
                startCalendarActivity();
                break;
            case R.id.nav_album:
                startAlbumActivity();
                break;
            case R.id.nav_signout:
                // Clears the stored session before returning to login.
                DeviceInfo.signOut();
                showLoginView();
                break;
            case R.id.privacy_policy:
                privacyPolicyButton();
                break;
            case R.id.terms_of_service:
                termsOfServiceButton();
                break;
            case R.id.nav_danger:
                openDangerList();
                break;
            case R.id.nav_reservation:
                ReservationCategoryActivity.startActivity(this);
                break;
            case R.id.nav_healthy:
                startHealthyActivity();
                break;
        }

        // Both drawers are closed whichever one the item came from.
        mDrawerLayout.closeDrawers();
        return true;
    }
}
