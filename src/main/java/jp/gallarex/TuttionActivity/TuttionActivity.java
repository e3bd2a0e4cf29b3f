/*
 * Runs the main screen for the logged-in user: a toolbar titled with the child's name, a left
 * drawer with profile, avatar and account switching, a right drawer of extra menu items, and tiles
 * that open the notify, notification and calendar screens. About two seconds after each resume it
 * checks once whether the account is still active and how many unread notifications there are.
 * Account switching and adding both go through postNewLogin, and the switchUser field decides how
 * the login result is stored. An invitation-id flow runs a lookup, then a check-in, then a
 * pending-approval notice that signs the user out.
 */
package jp.gallarex.TuttionActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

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
import jp.gallarex.Menu.Calendar.CalendarActivity;
import jp.gallarex.Menu.ChildSchedule.ChildScheduleActivity;
import jp.gallarex.Menu.Document.DocumentActivity;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item listener for both drawers, so onNavigationItemSelected handles ids from
 * either menu.
 */
public class TuttionActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.relativeLayoutLate)
    RelativeLayout relativeLayoutLate;
    @BindView(R.id.relativeLayoutNotification)
    RelativeLayout relativeLayoutNotification;
    @BindView(R.id.relativeLayoutCalendar)
    RelativeLayout relativeLayoutCalendar;
    public static final String CHECK_NOTIFICATION_MODEL = "CHECK_NOTIFICATION_MODEL";
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private NavigationView navigationView2;
    /**
     * Set true by reloadToNewUser and false by showAddNewAccountDialog just before postNewLogin;
     * the login response reads it to choose between saving a new account and loading an existing
     * one.
     */
    private boolean switchUser = false;
    /**
     * Rebuilt on every onResume and removed in onPause, so at most the latest delayed check is
     * pending.
     */
    private Runnable runnable;
    private Handler handler;

    /**
     * Builds the intent used by other screens to open this activity.
     */
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, TuttionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuttion);
        // Binding must come before initView, because setUpToolbar and the drawer toggle use the
        // bound toolbar field.
        ButterKnife.bind(this);
        initView();
        showTerms();
        // The dispatcher calls permissionAccept at once if storage access is already held,
        // otherwise it asks, and the answer comes back through onRequestPermissionsResult.
        TuttionActivityPermissionsDispatcher.permissionAcceptWithPermissionCheck(this);
    }

    private void initView() {
        setUpToolbar();
        initLeftSideDrawerLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh handler per resume; onPause removes only the runnable it holds.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Any exception in the three steps is swallowed, so a failure in one skips the
                // steps after it for this run only.
                try {
                    checkActive();
                    checkNotification();
                    // Shows the month-reservation item in the right drawer only when the custom
                    // setting allows it.
                    navigationView2.getMenu().findItem(R.id.nav_month_reservation).setVisible(DeviceInfo.getCustomSettingOption().allowGuardianReservation());
                } catch (Exception ignored) {

                }
            }
        };
        // Runs once, 2000 ms after resume; the runnable does not repost itself, so the check
        // repeats only on the next resume.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which maps it back to permissionAccept or
        // ifNeverAskAgain.
        TuttionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when storage permissions are held or granted; no further action is
     * taken here.
     */
    public void permissionAccept() {

    }

    /**
     * Called by the dispatcher when the request was denied and the system will no longer show a
     * rationale.
     */
    public void ifNeverAskAgain() {
        ifNeverAskAgainInternal();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is null if the activity pauses before its first resume.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Hides the toolbar notification item, gives it a badge layout, then fills the badge from an
     * asynchronous count; the item shows only when totalHits is above zero, e.g. 3 hits shows the
     * badge text "3" and a tap opens the notify list.
     */
    private void checkNotification() {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_notification);
        item.setVisible(false);
        // Setting the action view again on each check replaces the earlier badge view, so the
        // click listener is attached again below.
        MenuItemCompat.setActionView(item, R.layout.actionbar_badge_layout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView tv = notifCount.findViewById(R.id.actionbar_notifcation_textview);
        CheckNotificationCount.getCheckNotifyModel(model -> {
            try {
                if (model != null && model.getTotalHits() > 0) {
                    item.setVisible(true);
                    tv.setText(String.format(Locale.getDefault(), "%d", model.getTotalHits()));
                    View v = MenuItemCompat.getActionView(item);
                    if (v != null) {
                        v.setOnClickListener(view -> openNotifyListView());
                    }
                } else {
                    item.setVisible(false);
                }
            } catch (Exception e) {
                // Any error while updating the badge leaves the item hidden.
                item.setVisible(false);
            }
        });
    }


    /**
     * Asks the server whether the account is active; an unsuccessful response or a network failure
     * changes nothing on screen.
     */
    private void checkActive() {
        Client.API.checkActivation("").enqueue(new Callback<CheckActivationModel>() {
            @Override
            public void onResponse(@NonNull Call<CheckActivationModel> call, @NonNull Response<CheckActivationModel> response) {
                if (response.isSuccessful()) {
                    Log.d("LOG", "response.body().getActive() " + response.body().getActive());
                    // An active value of "0" clears the stored school name, which makes the three
                    // tiles refuse to open, and offers either entering an invitation id or logging
                    // out.
                    if (response.body().getActive().equals("0")) {
                        DeviceInfo.removePreferenceInfo("schoolName");
                        new SweetAlertDialog(TuttionActivity.this, SweetAlertDialog.QUESTION_TYPE)
                                .setTitleText(getString(R.string.no_school))
                                .setContentText(getString(R.string.no_school_cant_use))
                                .setConfirmText(getString(R.string.invitation_id))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        showInvtationIDView();
                                    }
                                }).setCancelText(getString(R.string.logout)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                showLoginView();
                            }
                        }).show();
                    } else {
                        // For an active account, a non-director whose stored active status is
                        // "false" gets the pending-approval notice, which signs out after three
                        // seconds.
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

    /**
     * Colors the status bar, installs the toolbar and titles it with the child's name; the home
     * button it enables reaches onOptionsItemSelected and opens the left drawer.
     */
    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(DeviceInfo.getChildName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void showTerms() {
        // Once the terms are agreed the dialog is never shown again.
        if (DeviceInfo.checkTermAgree()) {
            return;
        }
        // Show the terms dialog shortly after the screen opens.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AlertDialog dialog;
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.just_confirm)
                    .setMessage(DeviceInfo.getTermsOfService())
                    .setPositiveButton(R.string.agree, (dialog1, which) -> {
                        DeviceInfo.setTermAgree(true);
                        dialog1.dismiss();
                    })
                    .setNegativeButton(android.R.string.no, (dialog1, which) -> {
                        LoginActivity.startActivity(TuttionActivity.this);
                        finish();
                    }).show();
            // The message view exists only after show(); giving it LinkMovementMethod makes links
            // inside the terms text clickable.
            TextView textView = dialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }, 500);
    }

    /**
     * Wires both drawers and fills the left drawer header from stored user data; it runs again
     * after every successful login so the header shows the newly loaded user.
     */
    private void initLeftSideDrawerLayout() {
        drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon and syncs the icon with the drawer's
        // open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView2 = findViewById(R.id.nav_view2);
        navigationView2.setNavigationItemSelectedListener(this);
        /* set display name in side drawer */
        View header = navigationView.getHeaderView(0);
        LinearLayout linearLayout = header.findViewById(R.id.linearLayout);
        TextView tvName = header.findViewById(R.id.tvName);
        TextView tvClass = header.findViewById(R.id.tvClass);
        CircleImageView imageView = header.findViewById(R.id.imageView);
        RelativeLayout rlClasses = header.findViewById(R.id.rlSwitchUser);
        // The version label sits in the drawer itself, not in the left drawer's header.
        TextView tvVersion = drawer.findViewById(R.id.tvVersion);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            tvVersion.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String userName = DeviceInfo.getUserName();
        tvName.setText(userName);
        String roomName = DeviceInfo.getRoomName();
        tvClass.setText(roomName);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile list opens only when checkIsMasuda returns false; otherwise the tap
                // does nothing.
                if (!DeviceInfo.checkIsMasuda()) {
                    parseMyProfile();
                }
            }
        });
        // The avatar URL is the server image domain joined with the stored avatar path, cropped to
        // a square thumbnail, with a placeholder drawable shown until it loads.
        CustomPicasso.getImageLoader(this).load(DeviceInfo.getSeverDomainImage() +
                DeviceInfo.getAvatarUrl()).placeholder(R.drawable.director).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(imageView);

        rlClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchUserDialog();
            }
        });


    }

    /**
     * Shows the loader while the notification model is fetched; the list screen opens only when a
     * non-null model comes back.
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

    /**
     * Builds the account list: one row per stored account, then an add-account row.
     */
    private void showSwitchUserDialog() {
        drawer.closeDrawer(GravityCompat.START);
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                dialog.dismiss();
                // The add-account row is found by comparing its label text; any other row passes
                // its position, which equals the stored account index because account rows are
                // added first starting at 0.
                if (item.getContent().toString().equals(getString(R.string.add_account))) {
                    showAddNewAccountDialog();
                } else {
                    reloadToNewUser(index);
                }
            }
        });
        int accountCount = DeviceInfo.getAccountCount();
        Log.d("LOG", "getAccountCount: " + accountCount);
        // A count of 0 gives one row for index 0; otherwise the inclusive loop gives count + 1
        // rows, e.g. count 2 adds indices 0, 1 and 2, and the add-account row lands at position 3.
        if (accountCount == 0) {
            adapter.add(new MaterialSimpleListItem.Builder(this)
                    .content(DeviceInfo.getCurrentUserName(0))
                    .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_account_circle).color(getResources().getColor(R.color.BASE_PURPPLE)))
                    .backgroundColor(Color.WHITE)
                    .build());
        } else {
            for (int i = 0; i <= accountCount; i++) {
                adapter.add(new MaterialSimpleListItem.Builder(this)
                        .content(DeviceInfo.getCurrentUserName(i))
                        .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_account_circle).color(getResources().getColor(R.color.BASE_PURPPLE)))
                        .backgroundColor(Color.WHITE)
                        .build());
            }
        }
        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content(R.string.add_account)
                .icon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_add).color(Color.WHITE))
                .iconPaddingDp(12)
                .build());
        new MaterialDialog.Builder(this)
                .title(R.string.account_management)
                .adapter(adapter, null)
                .show();
    }

    /**
     * Logs in again with the credentials stored at the chosen index; switchUser true makes the
     * response load that account rather than add one.
     */
    private void reloadToNewUser(int index) {
        switchUser = true;
        CharSequence loginName = DeviceInfo.getLoginName(index);
        CharSequence password = DeviceInfo.getPassword(index);
        postNewLogin(loginName, password);
    }

    /**
     * Asks for a login name (input 0) and password (input 1), then logs in with switchUser false
     * so a success is stored as a new account.
     */
    private void showAddNewAccountDialog() {
        switchUser = false;
        new MultiInputMaterialDialogBuilder(this)
                .addInput("", getString(R.string.login_name))
                .addInput("", getString(R.string.password), true)
                .inputs(new MultiInputMaterialDialogBuilder.InputsCallback() {
                    @Override
                    public void onInputs(MaterialDialog dialog, List<CharSequence> inputs, boolean isEmpty) {
                        dialog.dismiss();
                        CharSequence loginName = inputs.get(0);
                        CharSequence password = inputs.get(1);
                        postNewLogin(loginName, password);
                    }
                }).title(R.string.login)
                .positiveText(R.string.ok)
                .build().show();
    }

    /**
     * Sends the credentials with a target id only when checkIsGallaRex is false; otherwise the
     * target is null.
     */
    private void postNewLogin(CharSequence loginName, CharSequence password) {
        startLoading();
        String manualTargetName = null;
        if (!DeviceInfo.checkIsGallaRex()) {
            manualTargetName = DeviceInfo.getTargetId();
        }
        Client.API.login(loginName.toString(), password.toString(), manualTargetName).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    SweetAlertDialog pDialog = null;
                    // A new account is stored at getAccountCount() + 1, e.g. a count of 1 stores
                    // it at index 2, and a success dialog closes itself after 2.5 seconds; a
                    // switch only loads the returned login data.
                    if (!switchUser) {
                        pDialog = new SweetAlertDialog(TuttionActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText(getString(R.string.add_complete));
                        pDialog.setContentText(getString(R.string.switch_multiple_users_description));
                        pDialog.show();
                        DeviceInfo.saveLoginInformation(response.body(), loginName.toString(), password.toString(), DeviceInfo.getAccountCount() + 1);
                        SweetAlertDialog finalPDialog = pDialog;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalPDialog.dismissWithAnimation();
                            }
                        }, 2500);
                    } else {
                        DeviceInfo.saveLoginInformationForLoading(response.body());
                    }
                    // Both paths refresh the device token and rebuild the toolbar and drawers so
                    // they show the now active user.
                    DeviceTokenUtil.sendRefreshToken();
                    initView();
                } else {
                    // An unsuccessful response or a network failure shows the login error and
                    // keeps the current user signed in.
                    showLoginError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginModel> call, @NonNull Throwable t) {
                stopLoading();
                showLoginError();
            }
        });
    }

    /**
     * Takes a numeric invitation id and hands it to the two-step check-in.
     */
    private void showInvtationIDView() {
        new MaterialDialog.Builder(this)
                .title(R.string.invitation_id)
                .content(R.string.insert_invitation_id)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.invitation_id, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        checkInvitationId(input.toString());
                    }
                })
                .show();
    }

    /**
     * Checks that the invitation exists before checking in; any failure in either step shows the
     * not-found error, which signs the user out.
     */
    private void checkInvitationId(final String id) {
        startLoading();
        Client.API.requestInviteInfo(id).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(@NonNull Call<SpecificSchoolInfo> call, @NonNull Response<SpecificSchoolInfo> response) {
                // The base callback's handling runs first, before the loader is stopped and the
                // outcome shown.
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    postCheckIn(id);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SpecificSchoolInfo> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Second step of the invitation flow; success means the request now waits for approval.
     */
    private void postCheckIn(String id) {
        startLoading();
        Client.API.postCheckIn(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    showWaitingApproving();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    /**
     * Shows the pending-approval notice, then after 3 seconds closes it, signs out and returns to
     * login.
     */
    private void showWaitingApproving() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.pending_approval));
        pDialog.setContentText(getString(R.string.pending_approval_director));
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        }, 3000);
    }

    /**
     * Shows the invitation-not-found error, then after 2.5 seconds signs out and returns to login;
     * both invitation steps use it.
     */
    private void showError() {
        SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        mDialog.setTitleText(getString(R.string.error));
        mDialog.setContentText(getResources().getString(R.string.error_invitation_not_found));
        mDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismissWithAnimation();
                DeviceInfo.signOut();
                showLoginView();
            }
        }, 2500);
    }

    /**
     * Unlike showError, this only closes itself after 2.5 seconds and leaves the user on this
     * screen.
     */
    private void showLoginError() {
        SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        mDialog.setTitleText(getString(R.string.failed_login));
        mDialog.setContentText(getString(R.string.login_password_confirm));
        mDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    /**
     * Closes the left drawer before opening the user's own profile list.
     */
    private void parseMyProfile() {
        drawer.closeDrawer(GravityCompat.START);
        UserProfileListActivity.startActivity(this, true);
    }

    @OnClick(R.id.relativeLayoutLate)
    public void relativeLayoutLate() {
        // The three tiles each require a stored school name; checkActive clears it for an inactive
        // account, so these taps then only show a toast.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, NotifyToActivity.class));
    }

    @OnClick(R.id.relativeLayoutNotification)
    public void relativeLayoutReport() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, NotificationViewPagerActivity.class));
    }

    @OnClick(R.id.relativeLayoutCalendar)
    public void relativeLayoutCalendar() {
        if (DeviceInfo.getSchoolName().isEmpty()) {
            Toast.makeText(this, R.string.no_school_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(CalendarActivity.createIntent(this));
    }

    @OnClick(R.id.buttonQR)
    public void buttonQR() {
        // Opens the QR code dialog through the framework fragment manager.
        ShowQRCodeDialogFragment.showStart(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; confirming moves the task back, then kills the process
        // and exits.
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.quit_application))
                .setContentText(getString(R.string.confirm_quit_application))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }).show();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids not listed here only close the drawers.
        switch (item.getItemId()) {
            case R.id.nav_language:
                changeLang();
                break;
            case R.id.nav_link:
                OpenLinkViewUtils.show(TuttionActivity.this);
                break;
            case R.id.nav_document:
                DocumentActivity.startActivity(this);
                break;
            case R.id.nav_month_reservation:
                startChildScheduleActivity();
                break;
            case R.id.nav_reservation:
                ReservationCategoryActivity.startActivity(this);
                break;
            case R.id.nav_signout:
                showLoginView();
                break;
        }
        // Closes both drawers and returns true so the tapped item counts as handled.
        drawer.closeDrawers();
        return true;
    }


    private void startChildScheduleActivity() {
        startActivity(ChildScheduleActivity.createIntent(this));
    }

    /**
     * Signs out before opening login and finishing, so returning to this screen needs a new login.
     */
    private void showLoginView() {
        DeviceInfo.signOut();
        LoginActivity.startActivity(this);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_menu, menu);
        // The notification item starts hidden; checkNotification shows it once a positive count
        // arrives.
        toolbar.getMenu().findItem(R.id.action_notification).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The right-menu action opens the right drawer; every other item, including the home
        // button, opens the left drawer.
        if (item.getItemId() == R.id.action_right_menu) {
            drawer.openDrawer(navigationView2);
        } else {
            drawer.openDrawer(navigationView);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the activity is torn down.
        System.gc();
    }
}
