/*
 * Shows a bus's live position on a Google map, and can also turn this device into the bus by
 * publishing its own location and running a roll call for a child group. A device enters sharing
 * mode through the isShareGPS extra or the teacher's start menu item. Position data goes through a
 * Firebase node keyed by school and bus: in sharing mode onLocationChanged writes the device's fix
 * there, and in viewing mode the listener from firebaseInit reads it and setBusIcon draws the bus
 * marker, a line to the user and the distance. initializeMap must run first, behind the location
 * permission check, and everything else depends on it. The roll-call panel keeps the children, the
 * not-riding ids and the selected child in fields that grid taps, dialogs and the attendance API
 * calls all share.
 */
package jp.gallarex.Menu.BusMap;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.gallarex.API.AttendanceModel.AttendanceGroupModel;
import jp.gallarex.API.BusStopMap.BusStopTitleModel;
import jp.gallarex.API.BusStopMap.BusStopTitleWarapper;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Child;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.FireBaseAPI.BusListModel;
import jp.gallarex.FireBaseAPI.BusSettingModel;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CommonDialogs;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotation makes the permissions library generate BusMapActivityPermissionsDispatcher, which
 * onCreate, onRestart and onRequestPermissionsResult call so that initializeMap runs only once
 * fine location is granted.
 */
@RuntimePermissions
public class BusMapActivity extends BaseAppCompatActivity implements OnMapReadyCallback, LocationSource, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "BusMapActivity";

    /**
     * Roll-call grid; its positions match indexes in groupChildren because the adapter is given
     * that same list in initializeChildGroup.
     */
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Set when a grid cell is tapped and read later by the confirm callbacks of the dialogs it
     * opens, so those callbacks act on the child tapped last; menuCloseBtn resets it to an empty
     * string.
     */
    private String selectedChildId;

    /**
     * Path segment for a bus's live position node; firebaseInit builds env URL + this + school id
     * + "/" + bus id.
     */
    private static final String FirebaseBusMapRefName = "bus_list/";
    /**
     * Path segment for per-user alert settings; the full path also ends in "/" + the user id, so
     * each user has their own alert per bus.
     */
    private static final String FirebaseBusSettingRefName = "bus_setting/";
    /**
     * Padding in pixels between the fitted bounds and the map edge when the camera is fitted to
     * both points.
     */
    private static final Integer MapPadding = 100;
    /**
     * Requested location update interval in milliseconds, so about one fix every 10 seconds is
     * asked for.
     */
    private static final Integer LOCATION_INTERVAL = 10000;

    /**
     * Null until onMapReady runs; fetchBusStopList and moveMyPosition check it before drawing or
     * moving.
     */
    private GoogleMap mMap;
    /**
     * Bus marker icon, built in onCreate after MapsInitializer so the factory can be used, then
     * reused for every setBusIcon call.
     */
    private BitmapDescriptor descriptor;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest locationRequest;
    /**
     * Lines currently drawn between the user and the bus; removePolyLine removes each from the map
     * and empties the list.
     */
    List<Polyline> polylines = new ArrayList<>();
    private FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;

    /**
     * Latest bus position read from Firebase; set to null when the node disappears and by
     * stopFusedLocation.
     */
    private LatLng busLatLng;
    /**
     * Latest own position, from the last known location in onConnected and then from each
     * onLocationChanged.
     */
    private LatLng myLatLng;
    private Marker currentBusPositionMarker;
    private DatabaseReference busMapRef;
    private DatabaseReference busSettingRef;
    private ValueEventListener valueEventListener;
    private ValueEventListener settingValueEventListener;
    /**
     * Last bus record read from Firebase; its driver name feeds the toolbar title and
     * BusSettingActivity.
     */
    private BusListModel dataSnapshotValue;
    /**
     * Bell marker and circle for the user's alert area; removeNotificationAreaView removes both
     * and sets them back to null.
     */
    private Marker notificationAreaMaker;
    private Circle notificationAreaCircle;

    /**
     * Index chosen in the bus_attendance dialog; 1 leads to the absence flow and any other value
     * marks the child as not riding.
     */
    private int selectAttendanceType = 0;

    /**
     * Created only when sharing, either in onCreate or in startSharingLocation.
     */
    private BusAttendanceListAdapter adapter;
    // 帰宅するモード
    private Boolean isEnterMode = false;
    // 乗車しない園児ID
    private ArrayList<String> notRidingChildId = new ArrayList<>();

    /**
     * True while this device publishes its own position as the bus; it picks the sharing branches
     * in setBusIcon, onLocationChanged and the menu.
     */
    private boolean isShareGPS = false;
    /**
     * True while a bus position is being received and drawn; changeToolbarColorToReceivingActive
     * keeps the timer and bus buttons in step with it.
     */
    private boolean isReceivingGPS = false;
    /**
     * True once a Firebase alert setting has been read; onClickBusTimerSelectButton uses it to
     * choose between cancelling the alert and creating one.
     */
    private boolean isSettingAlart = false;

    /**
     * Bus stops from the API; onClickBusStopSelectButton cycles the camera through them using
     * busStopListCurrentIndex.
     */
    private List<BusStopTitleModel> busStopList = new ArrayList<>();
    private int busStopListCurrentIndex = 0;

    /**
     * These stay at their defaults when the activity is started without extras.
     */
    private String busId = "";
    private String childGroupId = "";
    /**
     * Guardian ids of the group's children, written with each shared position through setGroup.
     */
    private List<String> busGroupList = new ArrayList<>();

    /**
     * busDelay holds the delay that was sent last; selectBusDelay follows the current choice in
     * the dialog until OK copies it into busDelay.
     */
    private String busDelay = "";
    private String selectBusDelay = "";

    private String childGroupName = "";

    /**
     * The intent carries no extras, so an activity opened this way keeps busId, childGroupId and
     * isShareGPS at their defaults.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BusMapActivity.class);
    }

    @BindView(R.id.bus_stop_select_button)
    CircleButton busStopSelectButton;

    /**
     * Timer layout and button are shown only while a bus position is being received.
     */
    @BindView(R.id.bus_timer_select_layout)
    RelativeLayout bus_timer_select_layout;

    @BindView(R.id.bus_timer_select_button)
    CircleButton bus_timer_select_button;

    @BindView(R.id.bus_delay_show_dialog_button)
    CircleButton bus_delay_show_dialog_button;

    @BindView(R.id.set_bus_position_button)
    CircleButton set_bus_position_button;

    @BindView(R.id.bus_attendance_button)
    CircleButton bus_attendance_button;

    /**
     * Delay banner, shown whenever the bus record has a delayNotificationTime.
     */
    @BindView(R.id.bus_delay_notice_view)
    RelativeLayout busDelayNoticeView;

    @BindView(R.id.delay_time_text)
    TextView delayTimeText;

    @BindView(R.id.delay_post_time_text)
    TextView delayPostTimeText;

    @BindView(R.id.bus_delay_close_button)
    Button busDelayCloseButton;

    @BindView(R.id.set_my_position_button)
    CircleButton setMyPositionButton;

    @BindView(R.id.alartDistance)
    TextView alartDistance;

    /**
     * Distance row; it is visible only to viewers while they receive a position, never to the
     * sharing device.
     */
    @BindView(R.id.rlDistance)
    RelativeLayout rlDistance;

    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    /**
     * rightMenu is the roll-call panel and rlAttendanceDetail is its detail area, opened by the
     * Enter or Exit buttons.
     */
    @BindView(R.id.rlAttendanceDetail)
    RelativeLayout rlAttendanceDetail;

    @BindView(R.id.rightMenu)
    RelativeLayout rightMenu;

    @BindView(R.id.buttonTotalAttendance)
    Button buttonTotalAttendance;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Children of the group from the last successful detail request; null until that request
     * succeeds.
     */
    private ArrayList<Child> groupChildren;


    /**
     * Reads the bus and group from the extras, sets the sharing-only buttons and, when sharing,
     * the roll-call grid, then starts map setup through the permission dispatcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busmap);
        ButterKnife.bind(this);

        initUpToolbar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            busId = bundle.getString("busId");
            isShareGPS = bundle.getBoolean("isShareGPS");
            childGroupId = bundle.getString("childGroupId");
            childGroupName = bundle.getString("childGroupName");
        }

        // Delay and roll-call buttons are only for the device that shares its position.
        bus_delay_show_dialog_button.setVisibility(isShareGPS ? View.VISIBLE : View.GONE);

        bus_attendance_button.setVisibility(isShareGPS ? View.VISIBLE : View.GONE);

        initRightMenuView();

        // グリッドビューの設定
        if (isShareGPS) {
            // The grid, swipe refresh and child load are set up only when sharing, so adapter
            // stays null on a viewing device.
            setGridViewAdapter();
            // スワイプ：再読み込み
            setSwipRefresh();
            initializeChildGroup();
        }

        // Any exception during map setup, including from the permission dispatcher, is reported as
        // a map-loading error toast and nothing further runs.
        try {
            MapsInitializer.initialize(getBaseContext());
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.bus_icon);
            // Runs initializeMap at once when fine location is granted; otherwise it asks the
            // user, and the result comes back through onRequestPermissionsResult.
            BusMapActivityPermissionsDispatcher.initializeMapWithPermissionCheck(this);
        } catch (Exception ignored) {
            Toast.makeText(this, R.string.error_map_loading, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pulling the grid down clears it and reloads the group's children; initializeChildGroup turns
     * the spinner off when the request ends.
     */
    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Grid taps pick one of three dialogs from the child's state, checked in order: an absent
     * child can have the absence removed, a child already marked not riding can be taken off that
     * list, and any other child gets the attendance choice.
     */
    private void setGridViewAdapter() {
        adapter = new BusAttendanceListAdapter(getBaseContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                // Indexing groupChildren by the grid position relies on the adapter showing that
                // list in the same order.
                final Child child = groupChildren.get(position);
                // Resetting the choice to 0 means pressing OK in the attendance dialog without
                // tapping an item marks the child as not riding.
                selectAttendanceType = 0;
                selectedChildId = child.getId();

                // 欠席の場合
                if (child.attendanceStatus.equals("ABSENT")) {
                    // 「削除してよろしいでしょうか？」
                    showDeleteAbsentDialog(child.getName());
                } else if ((notRidingChildId != null) && notRidingChildId.contains(child.getId())) {
                    // 「乗車リストから削除してよろしいですか？」
                    showRemoveNoRideDialog(child.getName());
                } else {
                    // 「出席・欠席 選択ダイアログ」
                    showAttendanceDialog(child.getName());
                }
            }
        });
    }

    /**
     * Confirming takes the selected child off the not-riding list and redraws the grid; nothing is
     * sent to the server.
     */
    private void showRemoveNoRideDialog(String childName) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.CONFIRM_TYPE);
        sweetAlertDialog.setTitleText(childName)
                .setContentText(getResources().getString(R.string.remove_noride))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        try {
                            // 「乗車リストから削除してよろしいでしょうか？」OKの場合、乗車リストから削除
                            notRidingChildId.remove(selectedChildId);
                            adapter.notifyDataSetChanged();
                        } catch (Exception ignored) {
                            Toast.makeText(BusMapActivity.this, R.string.error_try_once_again, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Confirming sends the delete-absence request for the selected child, and postDeleteAbsent
     * reloads the grid afterward.
     */
    private void showDeleteAbsentDialog(String childName) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.CONFIRM_TYPE);
        sweetAlertDialog.setTitleText(childName)
                .setContentText(getResources().getString(R.string.remove_absent))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        postDeleteAbsent(selectedChildId);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Single-choice dialog with item 0 preselected; alwaysCallSingleChoiceCallback makes every tap
     * update selectAttendanceType, so the OK handler sees the last tapped item.
     */
    private void showAttendanceDialog(final String childName) {
        new MaterialDialog.Builder(this)
                .title(childName)
                .items(R.array.bus_attendance)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selectAttendanceType = which;
                        return true;
                    }
                })
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Choice 1 continues into the absence-reason dialog; any other choice only
                        // changes local state until the roll call is posted.
                        if (selectAttendanceType == 1) {
                            // 「欠席」の場合
                            selectAbsentReason(childName);

                        } else {
                            // 「乗車しない」の場合
                            notRidingChildId.add(selectedChildId);
                            // The adapter is handed the not-riding list so it can draw those
                            // children differently.
                            adapter.notRidingChildId(notRidingChildId);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .show();
    }

    /**
     * Called 500 ms after initializeMap; on a sharing device it clears the receiving flag and
     * repaints the toolbar for sharing mode.
     */
    private void checkSharePosition() {
        if (isShareGPS) {
            isReceivingGPS = false;
            changeToolbarColor();
        }
    }

    /**
     * The title is emptied so changeToolbarColor decides it, showing the moving text only when
     * sharing.
     */
    private void initUpToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);     // アップボタン
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        changeToolbarColor();
    }

    /**
     * Closes the roll-call panel and forgets every not-riding mark; it is called on start, on
     * closing the panel, on back and when sharing stops.
     */
    private void initRightMenuView() {
        // 点呼KIOSKモードを初期化
        rightMenu.setVisibility(View.GONE);
        rlAttendanceDetail.setVisibility(View.GONE);
        // 乗車しない園児ID
        notRidingChildId.clear();
    }

    /**
     * Everything here needs the permission, so the library calls it only once access is granted;
     * the steps register the map callback, the location client and the Firebase listeners, then
     * schedule two delayed tasks.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void initializeMap() {
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady arrives later on the main thread and sets mMap.
        fm.getMapAsync(this);

        // Connecting leads to onConnected, which reads the last location and starts updates with
        // locationRequest, so locationRequest is filled in right after connect and before that
        // callback can run.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(LOCATION_INTERVAL);

        // Firebaseのリスナーを開始
        firebaseInit();

        //  指定ミリ秒後に位置情報送信フラグを見るdelay
        Handler handler = new Handler();
        // After 500 ms the sharing flag is checked, so the toolbar reflects sharing mode even if
        // the Firebase listener has already repainted it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSharePosition();
            }
        }, 500);

        //  マップにバスの停車場を表示
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchBusStopList();
            }
        }, 1500);
    }

    /**
     * Passes the permission result to the generated dispatcher, which then calls initializeMap,
     * ifNeverAskAgain or onCameraDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BusMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * When the user has blocked the request for good, this shows a toast and opens this app's
     * system settings page so location can be enabled there.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    public void ifNeverAskAgain() {
        Toast.makeText(this, R.string.area_permission_request_require, Toast.LENGTH_LONG).show();
        if (!isFinishing()) {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Denying location ends the screen, because the map and sharing both need it.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onCameraDenied() {
        finish();
    }

    /**
     * Paints the toolbar, app bar and status bar green with the moving title while sharing, and
     * dark gray with an empty title otherwise; the null check covers calls made before the views
     * are bound.
     */
    private void changeToolbarColor() {
        if (toolbar == null || appbar == null) {
            return;
        }

        getSupportActionBar().setTitle(isShareGPS ? getString(R.string.bus_moving) : "");

        int toolbarColor = ContextCompat.getColor(this, isShareGPS ? R.color.BASE_GREEN : R.color.darkGray);
        changeStatusBarColor(toolbarColor);
        toolbar.setBackgroundColor(toolbarColor);
        appbar.setBackgroundColor(toolbarColor);
    }

    /**
     * Updates the receiving flag and the views that follow it; the title includes the driver only
     * when receiving and the record has a driver name.
     */
    private void changeToolbarColorToReceivingActive(boolean active) {
        if (toolbar == null || appbar == null) {
            return;
        }

        isReceivingGPS = active;

        // 受信状態に応じてボタンを表示
        set_bus_position_button.setVisibility(isReceivingGPS ? View.VISIBLE : View.GONE);
        bus_timer_select_layout.setVisibility(isReceivingGPS ? View.VISIBLE : View.GONE);
        bus_timer_select_button.setVisibility(isReceivingGPS ? View.VISIBLE : View.GONE);
        toolbar.setTitle(isReceivingGPS && CheckStringUtils.isNotEmpty(dataSnapshotValue.getDriver()) ? getString(R.string.bus_moving) + " : " + dataSnapshotValue.getDriver() : "");

        int toolbarColor = ContextCompat.getColor(this, isReceivingGPS ? R.color.BASE_GREEN : R.color.darkGray);
        changeStatusBarColor(toolbarColor);
        toolbar.setBackgroundColor(toolbarColor);
        appbar.setBackgroundColor(toolbarColor);

        //  距離表示部分の制御
        if (!isShareGPS) {
            rlDistance.setVisibility(isReceivingGPS ? View.VISIBLE : View.GONE);
        } else {
            rlDistance.setVisibility(View.GONE);
        }

        // Only teachers get the start item; it is hidden while receiving, and any exception, such
        // as the menu not being inflated yet, is ignored.
        try {
            // スタートボタンの制御
            if (DeviceInfo.isTeacher()) {
                toolbar.getMenu().findItem(R.id.action_bus_start).setVisible(!isReceivingGPS);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests the bus stops and adds a small bus-stop marker for each one; failures are left to
     * CustomCallback.
     */
    private void fetchBusStopList() {

        Client.API.busMapList(0, 100).enqueue(new CustomCallback<BusStopTitleWarapper>() {
            @Override
            public void onResponse(Call<BusStopTitleWarapper> call, Response<BusStopTitleWarapper> response) {
                super.onResponse(call, response);
                if (isFinishing() || !response.isSuccessful() || mMap == null) {
                    return;
                }
                // Replaces the stored list, so the stop-cycling button works from this response
                // on.
                busStopList = response.body().list;

                // グーグルマップのマーカー設定
                for (BusStopTitleModel busStopTitleModel : busStopList) {
                    mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(busStopTitleModel.latitude, busStopTitleModel.longitude))
                            .title(busStopTitleModel.title)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.busstop_mini)));
                }
            }

            @Override
            public void onFailure(Call<BusStopTitleWarapper> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Shows the school's configured absence reasons with nothing preselected; each tap closes the
     * dialog and picks one of three paths, namely free text, the suspension dialog, or a direct
     * confirmation.
     */
    private void selectAbsentReason(final String name) {
        final ArrayList<String> absentReasons = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true));

        new MaterialDialog.Builder(this)
                .title(R.string.reason_absence)
                .items(absentReasons)
                .cancelable(true)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        dialog.dismiss();
                        // The "other" reason asks for free text instead of using the item label as
                        // the reason.
                        if (text.equals(getString(R.string.other_write_reson))) {
                            showTextInput(name);
                        } else if (text.equals("出席停止(感染症等)")) {
                            CommonDialogs.newSuspensionReasonDialog(itemView.getContext(), (reason, type) ->
                                    showAbsentConfirmDialog(text.toString(), name, reason.toString(), type));
                        } else {
                            showAbsentConfirmDialog(text.toString(), name, "", DeviceInfo.SchoolCustomizeType.ABSENT_REASON);
                        }

                        return true;
                    }
                })
                .positiveText(android.R.string.cancel)
                .show();
    }

    /**
     * Free-text reason of up to 150 characters; an empty entry shows a toast and sends nothing,
     * and a typed reason is confirmed with type NONE.
     */
    private void showTextInput(final String name) {
        new MaterialDialog.Builder(this)
                .title(R.string.absent)
                .content(R.string.prompt_reason_absence)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, final CharSequence absentReason) {
                        if (CheckStringUtils.isNotEmpty(absentReason.toString())) {
                            showAbsentConfirmDialog(absentReason.toString(), name, "", DeviceInfo.SchoolCustomizeType.NONE);
                        } else {
                            Toast.makeText(BusMapActivity.this, getString(R.string.please_insert), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .inputRange(0, 150)
                .show();
    }

    /**
     * Builds the confirmation text from the reason: the suspension item uses the suspension
     * helper's text, and any other reason uses the absent label plus the reason. Dummy devices
     * return before any dialog appears.
     */
    private void showAbsentConfirmDialog(String reason, final String name, final String suspensionReason, final DeviceInfo.SchoolCustomizeType itemType) {
        if (DeviceInfo.checkIsDummy(this)) return;
        String content;
        if (reason.equals("出席停止(感染症等)")) {
            content = DeviceInfo.suspensionReasonText(suspensionReason, false);
        } else {
            content = getResources().getString(R.string.absent) + ": " + reason;
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.CONFIRM_TYPE);
        sweetAlertDialog.setTitleText(name)
                .setContentText(content)
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Posts for the child selected when the grid was tapped, using the reason
                        // chosen in this flow.
                        postAbsent(selectedChildId, reason, suspensionReason, itemType);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }

    private void postAbsent(String childId, final String reason, String suspensionReason, final DeviceInfo.SchoolCustomizeType itemType) {
        startLoading();

        // The request carries the current time in milliseconds as the absence time.
        Call<ResponseBody> call = Client.API.postAbsent(childId, DeviceInfo.getCurrentMilliSecond(), reason, suspensionReason);

        call.enqueue(new Callback<ResponseBody>() {
            // An error status shows only the failure toast. The document warning dialog appears
            // only when the helper returns one for this itemType.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (!response.isSuccessful()) {
                    Toast.makeText(BusMapActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
                    return;
                }
                SweetAlertDialog sweetAlertDialog = CommonDialogs.newSuspensionReasonDocumentWarningDialog(BusMapActivity.this, itemType);
                if (sweetAlertDialog != null) sweetAlertDialog.show();
                Toast.makeText(BusMapActivity.this, R.string.post_success, Toast.LENGTH_SHORT).show();
                // The grid reload runs after the success toast, and any exception it throws is
                // ignored so the toast still shows.
                try {
                    reloadData();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(BusMapActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts removal of the child's absence at the current time and reloads the group on success.
     */
    private void postDeleteAbsent(String childId) {
        startLoading();

        Call<ResponseBody> call = Client.API.postDeleteAbsent(childId, DeviceInfo.getCurrentMilliSecond());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (!response.isSuccessful()) {
                    Toast.makeText(BusMapActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(BusMapActivity.this, R.string.post_success, Toast.LENGTH_SHORT).show();
                try {
                    reloadData();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request still reloads the group, so the grid shows the server's current
                // state.
                reloadData();
                Toast.makeText(BusMapActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends one roll call for the whole group. The ids always start with the not-riding children,
     * then add children by status depending on the mode, and an empty id list is sent as null.
     */
    private void postAttendanceGroup() {
        // Without a loaded group only the not-riding ids are sent.
        if (groupChildren == null) {
            groupChildren = new ArrayList<>();
        }
        startLoading();

        // 点呼処理するIDs（乗車しない園児IDsを含む）
        ArrayList<String> ids = new ArrayList<>();
        if (notRidingChildId != null && notRidingChildId.size() > 0) {
            ids.addAll(notRidingChildId);
        }

        // 点呼処理へ送信
        AttendanceGroupModel attendanceGroupModel;
        // Enter mode sets the entry time and leaves the exit time null, and exit mode does the
        // reverse; the server tells the two apart by which time is given.
        if (isEnterMode) {
            // 「帰宅」の場合


            for (Child child : groupChildren) {
                Log.d("LOG", "attendanceStatus " + child.getAttendanceStatus());
                // In enter mode every child except those with status NOT_ATTENDANCE is added; for
                // example statuses ABSENT, NOT_ATTENDANCE and GO_HOME add the first and third ids.
                if (!child.attendanceStatus.equals("NOT_ATTENDANCE")) {
                    ids.add(child.getId());
                }
            }

            attendanceGroupModel = new AttendanceGroupModel(
                    DeviceInfo.getUserToken(), //アドミントークン１
                    childGroupId, // クラス
                    ids.size() > 0 ? ids : null,
                    DeviceInfo.getCurrentMilliSecond(),  // 入室タイム（選択）
                    null // 退　室タイム（選択）
            );
        } else {
            // 「登降」の場合

            for (Child child : groupChildren) {
                // In exit mode only ABSENT and GO_HOME children are added, on top of the
                // not-riding ids.
                if (child.attendanceStatus.equals("ABSENT") || child.attendanceStatus.equals("GO_HOME")) {
                    ids.add(child.getId());
                }
            }

            attendanceGroupModel = new AttendanceGroupModel(
                    DeviceInfo.getUserToken(), //アドミントークン１
                    childGroupId, // クラス
                    ids.size() > 0 ? ids : null,
                    null, // 入室タイム（選択）
                    DeviceInfo.getCurrentMilliSecond()  // 退　室タイム（選択）
            );
        }

        // A success reloads the grid; both an error status and a network failure show the
        // post-failed toast.
        Client.API.postAttendanceGroup(attendanceGroupModel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        stopLoading();
                        if (response.isSuccessful()) {
                            Toast.makeText(BusMapActivity.this, R.string.post_success, Toast.LENGTH_SHORT).show();
                            reloadData();
                        } else {
                            Toast.makeText(BusMapActivity.this, R.string.post_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        Toast.makeText(BusMapActivity.this, R.string.post_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Empties the grid first so stale cells are not shown while initializeChildGroup fetches the
     * group again.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        initializeChildGroup();
    }

    @OnClick(R.id.set_my_position_button)
    void onClickMyPositionButton() {
        moveMyPosition();
    }

    @OnClick(R.id.set_bus_position_button)
    void onClickBusPositionButton() {
        moveBusPosition();
    }

    @OnClick(R.id.bus_stop_select_button)
    void onClickBusStopSelectButton() {
        // Does nothing until fetchBusStopList has stored at least one stop.
        if (busStopList.size() <= 0) {
            return;
        }
        moveBusStopPosition();
    }

    /**
     * With an alert set this asks to cancel it and removes it from Firebase and from local
     * storage; otherwise it opens BusSettingActivity for this bus and driver to create one.
     */
    @OnClick(R.id.bus_timer_select_button)
    void onClickBusTimerSelectButton() {
        if (isSettingAlart) {
            // アラート設定削除ダイアログ
            new AlertDialog.Builder(this).setMessage(R.string.cancel_bus_notification)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeBusSetting();
                            DeviceInfo.removeLocalBusSetting(busId);
                        }
                    })
                    .setNegativeButton("Cancel", null).create().show();
        } else {
            // バス設定ダイアログ
            BusSettingActivity.startActivity(this, dataSnapshotValue.getDriver(), busId);
        }
    }

    /**
     * The delay dialog and the roll-call panel respond only on the sharing device.
     */
    @OnClick(R.id.bus_delay_show_dialog_button)
    void onClickBusDelayShowDialogButton() {
        if (isShareGPS) {
            showBusDelayTimeSelectDialog();
        }
    }

    @OnClick(R.id.bus_attendance_button)
    void onClickBusAttendanceButton() {
        if (isShareGPS) {
            rightMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the banner hides it locally; on the sharing device it also deletes the delay fields
     * from the bus node, so viewers lose the banner too.
     */
    @OnClick(R.id.bus_delay_close_button)
    void onClickBusDelayCloseButton() {
        busDelayNoticeView.setVisibility(View.GONE);
        if (isShareGPS) {
            deleteBusDelayNotification();
        }
    }

    /**
     * Switches the panel to enter mode; buttonTotalAttendance then posts with the entry time, as
     * postAttendanceGroup reads isEnterMode.
     */
    @OnClick(R.id.buttonEnter)
    void onClickbuttonEnter() {
        // 帰宅モード
        isEnterMode = true;
        adapter.attendanceMode("EnterMode");
        adapter.notifyDataSetChanged();
        textViewTitle.setText(childGroupName + "\n" + getText(R.string.attending_room));
        rlAttendanceDetail.setVisibility(View.VISIBLE);
        buttonTotalAttendance.setText(getText(R.string.total_attendance));
        buttonTotalAttendance.setBackgroundColor(getResources().getColor(R.color.BASE_GREEN));
    }

    /**
     * Switches the panel to exit mode; buttonTotalAttendance then posts with the exit time.
     */
    @OnClick(R.id.buttonExit)
    void onClickbuttonExit() {
        // 登降モード
        isEnterMode = false;
        adapter.attendanceMode("ExitMode");
        adapter.notifyDataSetChanged();
        textViewTitle.setText(childGroupName + "\n" + getText(R.string.leave_room));
        rlAttendanceDetail.setVisibility(View.VISIBLE);
        buttonTotalAttendance.setText(getText(R.string.total_exit));
        buttonTotalAttendance.setBackgroundColor(getResources().getColor(R.color.BASE_RED));
    }

    /**
     * Asks for confirmation with text matching the current mode and posts the roll call only after
     * OK.
     */
    @OnClick(R.id.buttonTotalAttendance)
    void buttonTotalAttendance() {
        String message = getString(R.string.total_attendance) + " ?";
        if (!isEnterMode) {
            message = getString(R.string.total_exit) + " ?";
        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.QUESTION_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.please_check))
                .setContentText(message)
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        postAttendanceGroup();
                    }
                })
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * After confirmation clears the selected child and choice and resets the panel, dropping every
     * not-riding mark that was not posted.
     */
    @OnClick(R.id.menu_close_btn)
    void menuCloseBtn() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.QUESTION_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.stop_attendance_check))
                .setContentText(getResources().getString(R.string.sure_to_close))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        selectedChildId = "";
                        selectAttendanceType = 0;
                        initRightMenuView();
                    }
                })
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }


    /**
     * firebase
     */
    // バス位置情報とアラート設定の監視を開始
    private void firebaseInit() {
        // Listens to the bus node; each change either redraws the bus and delay banner or, when
        // the node is gone, clears the receiving state, the line and the bus marker.
        busMapRef = FirebaseDatabase.getInstance().getReference(DeviceInfo.getFirebaseEnvUrl() + FirebaseBusMapRefName + DeviceInfo.getSchoolId() + "/" + busId);
        // バス位置情報の場合
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    try {
                        // A record that fails to deserialize or build a position is only logged,
                        // so the previous drawing stays.
                        dataSnapshotValue = dataSnapshot.getValue(BusListModel.class);
                        busLatLng = new LatLng(dataSnapshotValue.lat, dataSnapshotValue.lng);

                        // The banner text includes the delay and the time it was sent, formatted
                        // as 24-hour time.
                        if (dataSnapshotValue.delayNotificationTime != null) {
                            delayTimeText.setText(getString(R.string.bus_will_be_late_for) + dataSnapshotValue.delay);
                            delayPostTimeText.setText(getString(R.string.message_delivered_at) + DeviceInfo.convertLongTime24Hour(dataSnapshotValue.delayNotificationTime));

                            // 位置情報共有者の場合遅れの取り消し表示
                            if (isShareGPS && !CheckStringUtils.isEmpty(dataSnapshotValue.delay)) {
                                busDelayCloseButton.setVisibility(View.VISIBLE);
                            } else {
                                busDelayCloseButton.setVisibility(View.GONE);
                            }

                            busDelayNoticeView.setVisibility(View.VISIBLE);
                        } else {
                            busDelayNoticeView.setVisibility(View.GONE);
                        }
                        // Redraws the bus; on the sharing device setBusIcon draws nothing.
                        setBusIcon(busLatLng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A missing node means nobody is sharing this bus, so the view returns to its
                    // idle state.
                    busLatLng = null;
                    // 位置情報受信停止
                    changeToolbarColorToReceivingActive(false);
                    // ルートの表示を削除
                    removePolyLine();
                    // バスアイコン削除
                    removeBusIcon();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "Failed to read value.", databaseError.toException());
            }
        };
        busMapRef.addValueEventListener(valueEventListener);

        // アラート情報取得のため
        busSettingRef = FirebaseDatabase.getInstance().getReference(DeviceInfo.getFirebaseEnvUrl() + FirebaseBusSettingRefName + DeviceInfo.getSchoolId() + "/" + busId + "/" + DeviceInfo.getUserId());
        // アラート設定の場合
        settingValueEventListener = new ValueEventListener() {
            // Listens to this user's alert for this bus; each change replaces the bell marker and
            // circle, while a missing node leaves the display unchanged.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    try {
                        BusSettingModel settingModel = dataSnapshot.getValue(BusSettingModel.class);
                        // The stored distance is turned into display text for the label and the
                        // marker title.
                        String distanceText = DeviceInfo.getDistanceString(settingModel.distance);

                        // Alertの文字
                        alartDistance.setText(distanceText);
                        alartDistance.setVisibility(View.VISIBLE);

                        // Old alert shapes are removed before new ones are added, so only one
                        // marker and one circle exist at a time.
                        isSettingAlart = true;
                        // アラート設定場所のマーカーとサークル削除
                        removeNotificationAreaView();
                        // アラート設定場所のマーカーとサークル追加
                        notificationAreaMaker = mMap.addMarker(new MarkerOptions()
                                .position(settingModel.getLatLng())
                                .title(getString(R.string.bus_notification_marker_title, distanceText))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bell_mini)));

                        // The circle radius is the stored distance in meters, as CircleOptions
                        // expects; the fill uses alpha 128 of 255, so it is about half
                        // transparent.
                        notificationAreaCircle = mMap.addCircle(new CircleOptions()
                                .center(settingModel.getLatLng())
                                .radius(settingModel.distance)
                                .strokeWidth(4)
                                .strokeColor(getResources().getColor(R.color.BASE_PASTLEBLUE))
                                .fillColor(Color.argb(128, 79, 196, 217)));
                    } catch (Exception e) {
                        // On any read error the label and the alert shapes are removed, while
                        // isSettingAlart keeps whatever value it had.
                        alartDistance.setVisibility(View.GONE);
                        // 読み込みに失敗したら場所のマーカーとサークルを削除
                        removeNotificationAreaView();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "Failed to read value.", databaseError.toException());
            }
        };
        busSettingRef.addValueEventListener(settingValueEventListener);
    }

    /**
     * Removes the alert marker and circle if present and nulls them, so calling it twice is
     * harmless.
     */
    private void removeNotificationAreaView() {
        if (notificationAreaMaker != null) {
            notificationAreaMaker.remove();
            notificationAreaMaker = null;
        }
        if (notificationAreaCircle != null) {
            notificationAreaCircle.remove();
            notificationAreaCircle = null;
        }
    }

    /**
     * region MAP固有
     */

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Keeps the map and turns on the blue own-location dot only when a location permission is
        // held; the built-in location button and map toolbar are turned off because the screen has
        // its own buttons.
        mMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("debug", "permission error");
            return;
        }
        Log.d("debug", "permission granted");
        mMap = googleMap;
        mMap.setMyLocationEnabled(true);
        UiSettings settings = mMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setMapToolbarEnabled(false);

        // Only director accounts get the long-press bus-stop prompt.
        if (!DeviceInfo.isDirector()) {
            return;
        }

        // バス停マーカー設定
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                new AlertDialog.Builder(BusMapActivity.this).setMessage("ここにバス停を追加しますか？")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Cancel", null).create().show();
            }
        });

    }


    @Override
    public void onConnected(Bundle bundle) {
        // Both location permissions missing means no location reads, so the callback returns
        // early.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The steps run in order, and any exception skips the rest. With no last known location
        // only the camera move is skipped.
        try {
            Location currentLocation = fusedLocationProviderApi.getLastLocation(mGoogleApiClient);
            Log.d("LOG", "currentLocation ------ " + currentLocation);
            if (currentLocation != null) {
                myLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                moveMyPosition();
            }

            // From now on fixes arrive at onLocationChanged at about the 10-second interval, with
            // balanced power accuracy.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);

            // The bus position may have come from Firebase before the client connected; it is
            // drawn again now, with the own position likely known.
            if (busLatLng != null) {
                setBusIcon(busLatLng);
            }
        } catch (Exception e) {
            Log.d("LOG", "onConnected " + e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("LOG", "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LOG", "onConnectionFailed");
    }

    /**
     * The LocationSource callbacks only log; the map's own-location dot does not depend on them.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        Log.d("LOG", "activate");
    }

    @Override
    public void deactivate() {
        Log.d("LOG", "deactivate");
    }

    /**
     * Keeps the latest own position for the line and distance drawing; when sharing, each fix also
     * writes the driver name, position and guardian ids to the bus node.
     */
    @Override
    public void onLocationChanged(Location location) {
        myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (isShareGPS) {
            BusListModel busListModel = new BusListModel();
            busListModel.setDriver(DeviceInfo.getUserName());
            busListModel.setLat(location.getLatitude());
            busListModel.setLng(location.getLongitude());
            busListModel.setGroup(busGroupList);
            busMapRef.updateChildren(busListModel.toMap());
        }
    }

    /**
     * ルート表示
     */
    private void setBusIcon(LatLng latLng) {
        // The sharing device draws no bus marker, since it is the bus.
        if (isShareGPS) {
            // バスを共有中
        } else {
            // Old marker and line are removed first, so each Firebase update leaves one marker and
            // one line on the map.
            removeBusIcon();
            removePolyLine();

            // Receiving mode is turned on before the null check, so the buttons and title change
            // even without a position.
            changeToolbarColorToReceivingActive(true);

            if (latLng == null) {
                return;
            }

            // The distance text uses the own position only when it is known.
            calculateDistance(latLng);

            currentBusPositionMarker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(descriptor)
                    .title("移動中"));
            // A red, 10-pixel geodesic line joins the own position to the bus, drawn along the
            // earth's curve rather than straight on the map.
            polylines.add(mMap.addPolyline(new PolylineOptions()
                    .add(
                            new LatLng(myLatLng.latitude, myLatLng.longitude),
                            new LatLng(latLng.latitude, latLng.longitude)
                    )
                    .width(10)
                    .color(0xffff0000)
                    .geodesic(true)));
        }
    }

    /**
     * Fills the distance row with the distance from the bus to this device; nothing changes if
     * either position is unknown.
     */
    private void calculateDistance(LatLng latLng) {

        if (myLatLng == null) {
            return;
        }

        if (latLng == null) {
            return;
        }

        //  2点間の距離計算
        double lanJ = latLng.latitude;
        double lanE = myLatLng.latitude;
        double lngJ = latLng.longitude;
        double lngE = myLatLng.longitude;

        // The double result is formatted through the km string resource.
        String string = getString(R.string.km, getDistance(lanJ, lngJ, lanE, lngE));
        tvDistance.setText(string);
    }

    /**
     * 地図上での二点間の距離取得メソッド
     *
     * @param lat1 緯度1
     * @param lng1 経度1
     * @param lat2 緯度2
     * @param lng2 経度2
     * @return 2点間の距離(km)
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Spherical law of cosines: radius times acos(sin φ1 sin φ2 + cos φ1 cos φ2 cos Δλ). For
        // two equator points one degree of longitude apart, the sines are 0, the cosines are 1 and
        // acos(cos 0.01745) is 0.01745 rad, so the result is about 0.01745 × Constant.EARTH_RADIUS
        // in that constant's unit; the same point twice gives acos(1) = 0.
        double x1 = Math.toRadians(lat1);
        double y1 = Math.toRadians(lng1);
        double x2 = Math.toRadians(lat2);
        double y2 = Math.toRadians(lng2);
        return Constant.EARTH_RADIUS * Math.acos(Math.sin(x1) * Math.sin(x2) + Math.cos(x1) * Math.cos(x2) * Math.cos(y1 - y2));
    }

    /**
     * Clears the list after removing each line, so later calls find nothing to remove again.
     */
    private void removePolyLine() {
        for (Polyline line : polylines) {
            line.remove();
        }
        polylines.clear();
    }

    /**
     * The field keeps pointing at the removed marker; setBusIcon replaces it with the next marker
     * it draws.
     */
    private void removeBusIcon() {
        if (currentBusPositionMarker != null) {
            currentBusPositionMarker.remove();
        }
    }

    /**
     * マップ操作
     */
    // 自分とバスの位置を表示
    private void moveMyPositionAndBus() {
        if (currentBusPositionMarker == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(currentBusPositionMarker.getPosition());
        builder.include(myLatLng);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), MapPadding);
        mMap.animateCamera(cameraUpdate);
    }

    /**
     * Jumps to the own position at zoom 15 with no animation, or shows an unknown-position toast
     * when no fix has arrived yet.
     */
    private void moveMyPosition() {
        if (mMap == null) {
            return;
        }
        if (myLatLng == null) {
            Toast.makeText(this, R.string.unknown_lat_lng, Toast.LENGTH_SHORT).show();
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng, 15f);
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * Jumps to the last received bus position at zoom 15, or does nothing before one arrives.
     */
    private void moveBusPosition() {
        if (busLatLng == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(busLatLng, 15f);
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * Moves to the next stop on each press and wraps past the end; with 3 stops the presses show
     * indexes 0, 1, 2, and the fourth press finds index 3 out of range, resets it to 0 and shows
     * the first stop.
     */
    private void moveBusStopPosition() {
        if (busStopList == null) {
            return;
        }
        if (busStopListCurrentIndex >= busStopList.size()) {
            busStopListCurrentIndex = 0;
        }

        BusStopTitleModel busStopTitleModel = busStopList.get(busStopListCurrentIndex);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(busStopTitleModel.latitude, busStopTitleModel.longitude), 15f);
        mMap.moveCamera(cameraUpdate);
        busStopListCurrentIndex++;
    }

    /**
     * endregion
     */

    @Override
    protected void onStop() {
        // Stopping the screen ends location work and the position listener, and a sharing device
        // also removes its bus node.
        super.onStop();

        stopFusedLocation();
    }

    /**
     * 位置情報の停止と受信停止
     */
    private void stopFusedLocation() {
        // Both positions are forgotten first, so stale values are not drawn after a restart; if
        // Firebase was never set up there is nothing else to release.
        busLatLng = null;
        myLatLng = null;

        if (busMapRef == null) {
            return;
        }

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

        // Removing the node is how a sharing device signals that the bus has stopped; viewers'
        // listeners then see a missing node and clear their maps.
        if (isShareGPS) {
            busMapRef.removeValue();
        }


        if (busMapRef != null && valueEventListener != null) {
            busMapRef.removeEventListener(valueEventListener);
        }
    }

    @Override
    protected void onRestart() {
        // Returning to the screen runs map setup again through the permission check, rebuilding
        // the location client and the Firebase listeners that onStop released.
        super.onRestart();
        BusMapActivityPermissionsDispatcher.initializeMapWithPermissionCheck(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Non-teachers get no items, but returning true still builds an empty options menu.
        if (!DeviceInfo.isTeacher()) {
            // 教師以外はメニューを表示しない
            return true;
        }
        // 送信機能
        getMenuInflater().inflate(R.menu.busmap_menu, menu);

        // Each tap of the start item stops sharing or receiving after confirmation when one of
        // them is active, and starts sharing otherwise.
        MenuItem myActionMenuItem = toolbar.getMenu().findItem(R.id.action_bus_start);
        myActionMenuItem.setVisible(true);
        myActionMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                //受信ステータスの時に共有を押したらストップ可能
                if (isReceivingGPS) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.QUESTION_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.bus_stop))
                            .setContentText(getString(R.string.bus_stop_detail))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    stopSharingLocation();
                                }
                            })
                            .show();
                }

                if (isShareGPS) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BusMapActivity.this, SweetAlertDialog.QUESTION_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.bus_stop))
                            .setContentText(getString(R.string.bus_stop_detail))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    stopSharingLocation();
                                }
                            })
                            .show();
                } else {
                    startSharingLocation();
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Flips the flag and the buttons, and creates the roll-call adapter if missing. Position writes
     * start when onLocationChanged next sees isShareGPS set.
     */
    private void startSharingLocation() {
        isShareGPS = true;
        if (adapter == null) {
            setGridViewAdapter();
        }
        // The toolbar turns green with the moving title, and the delay and roll-call buttons
        // appear.
        changeToolbarColor();
        bus_attendance_button.setVisibility(View.VISIBLE);
        bus_delay_show_dialog_button.setVisibility(View.VISIBLE);
    }

    /**
     * Clears sharing mode, closes the roll-call panel and removes the bus node so viewers stop
     * seeing the bus.
     */
    private void stopSharingLocation() {
        isShareGPS = false;
        changeToolbarColor();
        initRightMenuView();
        if (busMapRef != null) {
            busMapRef.removeValue();
        }
        bus_attendance_button.setVisibility(View.GONE);
        bus_delay_show_dialog_button.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, which goes through onPause and onStop cleanup.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes this user's alert from Firebase and clears the label, the flag and the map shapes at
     * once rather than waiting for the listener.
     */
    private void removeBusSetting() {
        // アラートの表示を変更
        busSettingRef.removeValue();
        isSettingAlart = false;

        // アラートの文字を非表示
        alartDistance.setText("");
        alartDistance.setVisibility(View.GONE);

        removeNotificationAreaView();
    }

    /**
     * Loads the group's children into the grid; nothing happens without a group id, and every
     * response or failure stops both the loading indicator and the swipe spinner.
     */
    private void initializeChildGroup() {
        if (CheckStringUtils.isEmpty(childGroupId)) {
            return;
        }

        startLoading();
        Client.API.getChildGroupDetail(childGroupId)
                .enqueue(new CustomCallback<ChildGroup>() {
                    @Override
                    public void onResponse(Call<ChildGroup> call,
                                           Response<ChildGroup> response) {
                        super.onResponse(call, response);
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            // A null child list leaves the grid as it is; reloadData has already
                            // emptied it.
                            groupChildren = response.body().getChildren();
                            if (groupChildren == null) {
                                return;
                            }

                            for (Child child : groupChildren) {
                                // Guardian ids are gathered for the group field of each shared
                                // position.
                                busGroupList.add(child.getGuardianId());
                            }
                            adapter.addItems(groupChildren);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(BusMapActivity.this, R.string.load_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChildGroup> call, Throwable t) {
                        super.onFailure(call, t);
                        stopLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(BusMapActivity.this, R.string.load_error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Item 0 is preselected and stored first, so pressing OK without tapping sends the first delay
     * option.
     */
    private void showBusDelayTimeSelectDialog() {
        final List<String> delayTimeList = Arrays.asList(getResources().getStringArray(R.array.bus_delay_time));
        selectBusDelay = delayTimeList.get(0);

        new MaterialDialog.Builder(this)
                .title(R.string.select_bus_will_be_late)
                .items(delayTimeList)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selectBusDelay = delayTimeList.get(which);
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The choice is stored as the sent delay and written to Firebase, then a
                        // sent toast is shown.
                        busDelay = selectBusDelay;
                        updateBusDelayNotification(busDelay);

                        Toast.makeText(BusMapActivity.this, R.string.send_complete, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * Writes only the delay fields to the bus node through updateChildren, so the shared position
     * stays as it is; the guard tests the busDelay field, which the dialog sets to the same value
     * just before this call.
     */
    public void updateBusDelayNotification(String delay) {

        if (!isShareGPS || CheckStringUtils.isEmpty(busDelay)) {
            return;
        }

        BusListModel busListModel = new BusListModel();
        busListModel.setDelay(delay);
        busMapRef.updateChildren(busListModel.toDelayMap());
    }

    /**
     * Writes the map from toDelayDeleteMap with delay and time set to null, which clears the
     * banner for every viewer.
     */
    public void deleteBusDelayNotification() {

        if (!isShareGPS) {
            return;
        }

        BusListModel busListModel = new BusListModel();
        busListModel.setDelay(null);
        busListModel.setDelayNotificationTime(null);
        busMapRef.updateChildren(busListModel.toDelayDeleteMap());
    }

    /**
     * A configuration change handled here ends sharing, so a rotation needs sharing to be started
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isShareGPS) {
            stopSharingLocation();
        }
    }

    /**
     * Back first closes an open roll-call panel and only closes the screen when no panel is open.
     */
    @Override
    public void onBackPressed() {
        if (rightMenu.getVisibility() == View.VISIBLE) {
            initRightMenuView();
        } else {
            finish();
        }
    }

    /**
     * Leaving the screen while sharing stops sharing and closes the activity, so a device never
     * keeps publishing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isShareGPS) {
            stopSharingLocation();
            finish();
        }
    }

}
