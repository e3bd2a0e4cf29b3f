/*
 * The director's home screen. onCreate binds the views, builds the drawer and toolbar, shows the
 * terms dialog until it is agreed, starts the storage-permission check through
 * DirectorActivityPermissionsDispatcher, and wires each menu tile to the activity it opens. While
 * the screen is resumed, a handler runs one notification check 2 seconds after onResume and shows
 * a count badge in the toolbar; onPause cancels that check if it has not run yet. The drawer
 * header leads to the profile and to account switching. Switching to a stored account, or adding a
 * new one, posts a login; on success initView rebuilds the drawer and toolbar from the newly saved
 * user data. The switchUser flag must be set before postNewLogin runs, because the login response
 * reads it to choose how the result is saved.
 */
package jp.gallarex.DirectorActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import jp.gallarex.API.CheckNofityModel.CheckNotifyModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.DirectorActivity.DangerList.DangerListActivity;
import jp.gallarex.LoginActivity;
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.Document.DocumentActivity;
import jp.gallarex.Menu.Food.FoodActivity;
import jp.gallarex.Menu.Notification.NotificationViewPagerActivity;
import jp.gallarex.NotifyListActivity;
import jp.gallarex.R;
import jp.gallarex.Reservation.ReservationCategoryActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.Check.CheckNewNotification;
import jp.gallarex.utils.Check.CheckNotificationCount;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.DeviceTokenUtil;
import jp.gallarex.utils.MultiInputMaterialDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item listener for both navigation views, so onNavigationItemSelected handles items
 * from the left drawer and the right drawer alike.
 */
public class DirectorActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";

    /**
     * ButterKnife.bind in onCreate fills these fields, and initView reads toolbar, so the bind
     * must happen before initView.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.child_layout)
    LinearLayout childLayout;
    @BindView(R.id.class_layout)
    LinearLayout classLayout;
    @BindView(R.id.teacher_layout)
    LinearLayout teacherLayout;
    @BindView(R.id.school_layout)
    LinearLayout schoolLayout;
    @BindView(R.id.food_layout)
    LinearLayout foodlayout;
    @BindView(R.id.calendar_layout)
    LinearLayout calendarlayout;
    @BindView(R.id.new_invite_status_layout)
    LinearLayout inviteStatusLayout;
    @BindView(R.id.school_information_layout)
    LinearLayout schoolStatusLayout;
    @BindView(R.id.attendance_management_layout)
    LinearLayout AttendanceLayout;
    @BindView(R.id.danger_layout)
    LinearLayout danger_layout;
    @BindView(R.id.reserve_layout)
    LinearLayout reserveLayout;

    /**
     * Assigned in initLeftSideDrawerLayout; onBackPressed, showSwitchUserDialog and the menu
     * handlers all assume it is set.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    /**
     * Tells the login callback in postNewLogin what the login was for: true means reload an
     * already stored account, false means save a newly added one.
     */
    private boolean switchUser = false;
    private NavigationView navigationView2;
    /**
     * Both are recreated on every onResume and cleared from the queue in onPause, so each resume
     * schedules exactly one notification check.
     */
    private Handler handler;
    private Runnable runnable;

    public DirectorActivity() {
    }

    /**
     * Convenience launcher; it adds no extras or flags to the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DirectorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director);

        // Binding has to come before initView, because setUpToolbar and checkNotification use the
        // bound toolbar.
        ButterKnife.bind(this);
        initView();
        showTerms();
        // If both storage permissions are already held, permissionAccept runs straight away;
        // otherwise the system prompt appears and the answer comes back through
        // onRequestPermissionsResult.
        DirectorActivityPermissionsDispatcher.permissionAcceptWithPermissionCheck(this);
        // The three information rows take an icon-font name string, for example
        // "gmd-announcement", and show it through IconicsImageView.
        setInformationMenuLayout(inviteStatusLayout, getString(R.string.new_invitation), "gmd-assignment-turned-in", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DirectorActivity.this, ApprovalSettingsActivity.class);
                startActivity(intent);
            }
        });
        setInformationMenuLayout(schoolStatusLayout, getString(R.string.notification), "gmd-announcement", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DirectorActivity.this, NotificationViewPagerActivity.class);
                startActivity(intent);
            }
        });
        setInformationMenuLayout(AttendanceLayout, getString(R.string.attendance_and_exit), "gmd-supervisor-account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceActivity.startActivity(DirectorActivity.this);
            }
        });
        // The sub-menu tiles take a drawable resource id instead of an icon name, so they use
        // setInformationSubMenuLayout.
        setInformationSubMenuLayout(teacherLayout, getString(R.string.teacher_management), R.drawable.teacher, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherListActivity.startActivity(DirectorActivity.this);
            }
        });
        setInformationSubMenuLayout(childLayout, getString(R.string.student_management), R.drawable.baby, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentListActivity.startActivity(DirectorActivity.this);
            }
        });
        setInformationSubMenuLayout(classLayout, getString(R.string.class_management), R.drawable.class_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolRoomListActivity.startActivity(DirectorActivity.this);
            }
        });
        setInformationSubMenuLayout(calendarlayout, getString(R.string.calendar), R.drawable.calendar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CalendarActivity.createIntent(DirectorActivity.this);
                startActivity(intent);
            }
        });
        setInformationSubMenuLayout(schoolLayout, getString(R.string.school_management), R.drawable.school, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolSettingsActivity.startActivity(DirectorActivity.this);
            }
        });
        setInformationSubMenuLayout(foodlayout, getString(R.string.meal), R.drawable.dish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FoodActivity.createIntent(DirectorActivity.this);
                startActivity(intent);
            }
        });

        setInformationSubMenuLayout(danger_layout, getString(R.string.dangerous_title), R.drawable.danger_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = DangerListActivity.createIntent(DirectorActivity.this);
                startActivity(intent);
            }
        });

        setInformationSubMenuLayout(reserveLayout, getString(R.string.reservation_list), R.drawable.sale, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationCategoryActivity.startActivity(DirectorActivity.this);
            }
        });


        // When DeviceInfo.getSchoolType() returns 1, the meal and school management tiles are
        // hidden. Their click listeners are already set, but the tiles cannot be reached once they
        // are gone.
        if (DeviceInfo.getSchoolType() == 1) {
            foodlayout.setVisibility(View.GONE);
            schoolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 2000 ms delay gives onCreateOptionsMenu time to inflate the menu, because
        // checkNotification looks up the notification item in the toolbar menu.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                checkNotification();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //スーパークラスの処理も呼ぶこと
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //上記権限を取得するクラスを実行する
        DirectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when storage permission is denied and the system will no longer
     * show a rationale; the handling is left to the base class.
     */
    public void ifNeverAskAgain() {
        ifNeverAskAgainInternal();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops a pending check from touching the toolbar after the screen
        // has left the foreground.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Hides the notification item first and swaps its action view for the badge layout. It then
     * asks CheckNotificationCount for the model asynchronously and shows the item only when
     * getTotalHits() is above 0. For example, 3 hits show the text "3", formatted with the default
     * locale. A null model, zero hits, or any exception inside the callback leaves the item
     * hidden.
     */
    private void checkNotification() {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_notification);
        item.setVisible(false);
        MenuItemCompat.setActionView(item, R.layout.actionbar_badge_layout);
        // The cast assumes that actionbar_badge_layout has a RelativeLayout as its root.
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView notifCountTextView = (TextView) notifCount.findViewById(R.id.actionbar_notifcation_textview);
        CheckNotificationCount.getCheckNotifyModel(checkNofityModel -> {
            try {
                if (checkNofityModel != null && checkNofityModel.getTotalHits() > 0) {
                    item.setVisible(true);

                    notifCountTextView.setText(String.format(Locale.getDefault(), "%d", checkNofityModel.getTotalHits()));
                    final View notifCountView = MenuItemCompat.getActionView(item);
                    if (notifCountView != null) {
                        // The listener goes on the custom action view because a menu item with an
                        // action view does not go through onOptionsItemSelected when tapped.
                        notifCountView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openNotifyListView();
                            }
                        });
                    }
                } else {
                    item.setVisible(false);
                }
            } catch (Exception e) {
                item.setVisible(false);
            }
        });
    }

    /**
     * Handles back in three cases, checked in order. An open left drawer is closed. A user whose
     * name contains the trial_version string is returned to LoginActivity and this screen
     * finishes. Anyone else gets a confirmation dialog, and confirming ends the app.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (DeviceInfo.getUserName().contains(getString(R.string.trial_version))) {
            LoginActivity.startActivity(this);
            finish();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.quit_application))
                    .setContentText(getString(R.string.confirm_quit_application))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // The task is sent to the background first, and then the process is
                            // ended.
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    }).show();
        }
    }

    /**
     * Runs from initView, both in onCreate and after every successful login, so the header text,
     * version label and avatar are re-read from DeviceInfo each time and the drawer toggle is
     * built again.
     */
    private void initLeftSideDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // app drawer and listener
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // There are two drawers: nav_view_director is the main menu and nav_view2 is opened by the
        // right-side toolbar action. Both report selections to this activity.
        navigationView = (NavigationView) findViewById(R.id.nav_view_director);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView2 = (NavigationView) findViewById(R.id.nav_view2);
        navigationView2.setNavigationItemSelectedListener(this);

        // The name, school, avatar and switch-user views are found in the header of the main
        // navigation view, while tvVersion is searched for across the whole drawer layout.
        View hView = navigationView.getHeaderView(0);
        TextView nameUser = (TextView) hView.findViewById(R.id.tvName);
        TextView nameSchool = (TextView) hView.findViewById(R.id.tvClass);
        TextView tvVersion = (TextView) mDrawerLayout.findViewById(R.id.tvVersion);
        CircleImageView imageView = (CircleImageView) hView.findViewById(R.id.imageView);
        RelativeLayout rlSwitchUser = (RelativeLayout) hView.findViewById(R.id.rlSwitchUser);

        nameUser.setText(DeviceInfo.getUserName());
        nameSchool.setText(DeviceInfo.getSchoolName());

        // Builds a label such as "v <versionName>-ja_JP" from the configuration locale. If that
        // locale string is empty, the label falls back to the default language, separated by a
        // space. If the package lookup fails, the label shows the server domain instead.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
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

        // ユーザプロフィール画像をロードする
        String avaterUrl = DeviceInfo.getSeverDomainImage() + DeviceInfo.getAvatarUrl();
        Picasso picasso = CustomPicasso.getImageLoader(this);
        picasso
                .load(avaterUrl)
                .placeholder(R.drawable.director)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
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
     * Closes the drawer and lists the stored accounts, followed by an "add account" entry. A tap
     * is told apart by the item's displayed text, not its position, and any other entry's position
     * is passed to reloadToNewUser as the account index. This works because the account entries
     * are added first, starting from index 0.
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

        // A count of 0 produces one entry, for index 0. Otherwise the loop runs from 0 to
        // accountCount inclusive. For example, a count of 2 lists indices 0, 1 and 2, and the add
        // entry lands at position 3.
        int accountCount = DeviceInfo.getAccountCount();
        Log.d("LOG", "getAccountCount: " + accountCount);
        if (accountCount == 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(DeviceInfo.getCurrentUserName(0))
                    .icon(new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_account_circle)
                            .color(getResources().getColor(R.color.BASE_PURPPLE))
                    )
                    .backgroundColor(Color.WHITE)
                    .build());
        } else {
            for (int i = 0; i <= accountCount; i++) {
                adapter.add(new MaterialSimpleListItem.Builder(this)
                        .content(DeviceInfo.getCurrentUserName(i))
                        .icon(new IconicsDrawable(this)
                                .icon(GoogleMaterial.Icon.gmd_account_circle)
                                .color(getResources().getColor(R.color.BASE_PURPPLE))
                        )
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }

        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content(getString(R.string.add_account))
                .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_add).color(Color.WHITE))
                .iconPaddingDp(12)
                .build()
        );

        new MaterialDialog.Builder(this)
                .title(R.string.account_management)
                .adapter(adapter, null)
                .show();
    }

    /**
     * Sets switchUser to true so that a successful login is stored with
     * saveLoginInformationForLoading and is not added as another account.
     */
    private void reloadToNewUser(int accountIndex) {
        switchUser = true;

        CharSequence name = DeviceInfo.getLoginName(accountIndex);
        CharSequence password = DeviceInfo.getPassword(accountIndex);
        postNewLogin(name, password);
    }

    /**
     * Clears switchUser so that a successful login is saved as a new account. The inputs arrive in
     * the order they were added: index 0 is the login name and index 1 is the password.
     */
    private void showAddNewAccountDialog() {
        switchUser = false;

        new MultiInputMaterialDialogBuilder(this)
                .addInput("", getString(R.string.login_name))
                .addInput("", getString(R.string.password), true)
                .inputs(new MultiInputMaterialDialogBuilder.InputsCallback() {
                    @Override
                    public void onInputs(MaterialDialog dialog, List<CharSequence> inputs, boolean checked) {
                        dialog.dismiss();
                        CharSequence loginName = inputs.get(0);
                        CharSequence password = inputs.get(1);
                        postNewLogin(loginName, password);
                    }
                })
                .title(getString(R.string.login))
                .positiveText(getString(R.string.ok))
                .build()
                .show();
    }

    /**
     * Shows the loader, then posts the credentials. When DeviceInfo.checkIsGallaRex() is false,
     * the target id is sent as the type; otherwise the type is null. Both the response path and
     * the failure path stop the loader. A non-successful HTTP response and a network failure both
     * end in showLoginError.
     */
    private void postNewLogin(final CharSequence loginName, final CharSequence password) {
        startLoading();
        String type = !DeviceInfo.checkIsGallaRex() ? DeviceInfo.getTargetId() : null;
        Client.API.login(loginName.toString(), password.toString(), type).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    if (!switchUser) {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(DirectorActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText(getString(R.string.add_complete));
                        pDialog.setContentText(getString(R.string.switch_multiple_users_description));
                        pDialog.show();
                        // The new account is saved at the current count plus one. For example,
                        // with a count of 0 the account goes to slot 1, which the loop in
                        // showSwitchUserDialog (0 to count) can then reach once the stored count
                        // is updated.
                        DeviceInfo.saveLoginInformation(response.body(), loginName.toString(), password.toString(), DeviceInfo.getAccountCount() + 1);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismissWithAnimation();
                            }
                        }, 2500);
                    } else {
                        DeviceInfo.saveLoginInformationForLoading(response.body());
                    }

                    // After either kind of save, the device token is refreshed and initView
                    // redraws the drawer header and toolbar for the account that is now active.
                    DeviceTokenUtil.sendRefreshToken();
                    initView();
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
     * Builds the drawer before the toolbar; both steps read the current user from DeviceInfo.
     */
    private void initView() {
        initLeftSideDrawerLayout();
        setUpToolbar();
    }

    /**
     * The error dialog closes itself after 2500 ms, using its own Handler, separate from the
     * notification handler.
     */
    private void showLoginError() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(getString(R.string.failed_login));
        pDialog.setContentText(getString(R.string.login_password_confirm));

        pDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    /**
     * Does nothing once the terms flag is stored. Otherwise, after 500 ms it shows the terms text.
     * Agreeing stores the flag; refusing returns to LoginActivity and finishes this screen.
     */
    private void showTerms() {
        if (DeviceInfo.checkTermAgree()) {
            return;
        }

        new Handler().postDelayed(() -> {
            AlertDialog termsDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.just_confirm)
                    .setMessage(DeviceInfo.getTermsOfService())
                    .setPositiveButton(R.string.agree, (di, i) -> {
                        DeviceInfo.setTermAgree(true);
                        di.dismiss();
                    })
                    .setNegativeButton(android.R.string.no, (di, i) -> {
                        LoginActivity.startActivity(this);
                        finish();
                    })
                    .show();
            // The message view exists only after show(), so links in the terms are made clickable
            // here rather than on the builder.
            TextView messageView = (TextView) termsDialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }, 500);
    }

    private void parseMyProfile() {
        UserProfileListActivity.startActivity(this, true);
    }

    /**
     * The title is set twice, and the second call wins, so the toolbar shows the user name and not
     * the school name.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(DeviceInfo.getSchoolName());
        getSupportActionBar().setTitle(DeviceInfo.getUserName());
    }

    /**
     * The notification item starts hidden; checkNotification makes it visible only when there is a
     * positive count.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.director_activity, menu);

        // Hide notification item
        toolbar.getMenu().findItem(R.id.action_notification).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The right-side action opens nav_view2. Every other item, including the drawer toggle's
        // home button, opens the main drawer before the toggle gets a chance to handle it.
        if (item.getItemId() == R.id.action_right_menu) {
            mDrawerLayout.openDrawer(navigationView2);
        } else {
            mDrawerLayout.openDrawer(navigationView);
        }

        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids not listed here fall through, and the drawers are closed in every case.
        switch (item.getItemId()) {
            case R.id.nav_signout:
                // The stored session is cleared before LoginActivity starts and this screen
                // finishes.
                DeviceInfo.signOut();
                showLoginView();
                break;
            case R.id.nav_document:
                DocumentActivity.startActivity(this);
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
        }

        mDrawerLayout.closeDrawers(); // close the drawer after an item is selected
        return true;
    }

    /**
     * Expects the row to contain an IconicsImageView with id icon and a TextView with id text; the
     * whole row becomes the click target.
     */
    private void setInformationMenuLayout(LinearLayout view, String text, String iconName, View.OnClickListener listener) {
        IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.text);

        title.setText(text);
        icon.setIcon(iconName);
        view.setOnClickListener(listener);
    }

    /**
     * Like setInformationMenuLayout, but the row holds a plain ImageView with id image that shows
     * a drawable resource.
     */
    private void setInformationSubMenuLayout(LinearLayout view, String text, int resId, View.OnClickListener listener) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.text);

        title.setText(text);
        image.setImageResource(resId);
        view.setOnClickListener(listener);
    }

    /**
     * Finishing means back from the login screen does not return here.
     */
    private void showLoginView() {
        LoginActivity.startActivity(this);
        finish();
    }

    /**
     * Shows the loader while the new-notification model loads, and opens NotifyListActivity only
     * when a model comes back; the loader is stopped either way.
     */
    private void openNotifyListView() {
        startLoading();
        CheckNewNotification.getCheckNotifyModel(new CheckNewNotification.LoadListener() {
            @Override
            public void onLoad(CheckNotifyModel checkNofityModel) {
                stopLoading();
                if (checkNofityModel != null) {
                    NotifyListActivity.startActivity(DirectorActivity.this, checkNofityModel);
                }
            }
        });
    }

    // Nothing to do once the storage permissions are granted
    public void permissionAccept() {
    }

}
