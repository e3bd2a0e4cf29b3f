/*
 * Shows the children of the selected room in three grids by attendance status: not attended;
 * present or gone home; absent. Each grid has a count above it. Every resume, and every pull on
 * any of the three swipe layouts, clears the grids and requests the teacher room list. On success,
 * the children of the room at DeviceInfo's room position are split into listA, listB and listC,
 * and initGrids builds fresh adapters and click handlers over them. Bus events either trigger that
 * full reload or re-split the cached roomModel with no request. Tapping a child stores its id and
 * name in DeviceInfo and opens the diary screen.
 */
package jp.gallarex.TeacherActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.API.TeacherModel.RoomModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Diary.DiaryActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.TeacherActivity.Adapter.TeacherBodyAdapter;
import jp.gallarex.utils.BusEvent.BusEventTeacherClassReloadNotification;
import jp.gallarex.utils.BusEvent.BusEventTeacherPushReceiveNotification;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends BaseFragment {

    @BindView(R.id.listViewTop)
    ListView listViewTop;

    @BindView(R.id.gridViewBody1)
    GridView gridViewBody1;

    @BindView(R.id.gridViewBody2)
    GridView gridViewBody2;

    @BindView(R.id.gridViewBody3)
    GridView gridViewBody3;

    @BindView(R.id.textViewA)
    TextView textViewA;

    @BindView(R.id.textViewB)
    TextView textViewB;

    @BindView(R.id.textViewC)
    TextView textViewC;

    @BindView(R.id.linerLayoutRotate)
    LinearLayout linerLayoutRotate;

    @BindView(R.id.mSwipeRefreshLayout1)
    SwipeRefreshLayout mSwipeRefreshLayout1;

    @BindView(R.id.mSwipeRefreshLayout2)
    SwipeRefreshLayout mSwipeRefreshLayout2;

    @BindView(R.id.mSwipeRefreshLayout3)
    SwipeRefreshLayout mSwipeRefreshLayout3;


    /**
     * Captured in onCreateView and used as the Toast context inside the request callback.
     */
    private Activity mActivity;
    /**
     * The adapters stay null until the first successful load, which is why the clearing code
     * checks them before use.
     */
    private TeacherBodyAdapter adapterBodyA, adapterBodyB, adapterBodyC;

    /**
     * Holds the last non-empty response; the class-reload event re-reads it and does nothing while
     * it is still null.
     */
    private RoomModel roomModel;

    private List<RoomTitleModel> list = new ArrayList<>();
    /**
     * listA holds NOT_ATTENDANCE, listB holds ATTENDANCE or GO_HOME, and listC holds ABSENT. A
     * child with any other status lands in none, so it is neither shown nor counted. Click
     * handlers index these lists by grid position.
     */
    private List<ChildrenModel> listA = new ArrayList<>();
    private List<ChildrenModel> listB = new ArrayList<>();
    private List<ChildrenModel> listC = new ArrayList<>();

    public static AttendanceFragment newInstance() {
        return new AttendanceFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView may already have registered, and EventBus throws when the same subscriber
        // registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The reload runs on every resume, so coming back from the diary screen always fetches
        // fresh attendance.
        reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_attendance_fragment, container, false);
        ButterKnife.bind(this, v);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();

        // Screen Orientation 設定
        setOrientationView();

        //SwipRefresh Value
        setSwipRefresh();

        return v;
    }

    private void setOrientationView() {

        // Orientation 1 gives one column on small screens and two on large ones, and 2 always
        // gives two columns. Any other value leaves the column count from the layout.
        if (DeviceInfo.getScreenOrientation() == 1) {
            if (!DeviceInfo.isLargeScrees()) {
                // Small Screen  -  1段
                // スマートフォン
                gridViewBody1.setNumColumns(1);
                gridViewBody2.setNumColumns(1);
                gridViewBody3.setNumColumns(1);
            } else {
                // Large Screen - 2段
                gridViewBody1.setNumColumns(2);
                gridViewBody2.setNumColumns(2);
                gridViewBody3.setNumColumns(2);
            }
        } else if (DeviceInfo.getScreenOrientation() == 2) {
            // 横画面
            gridViewBody1.setNumColumns(2);
            gridViewBody2.setNumColumns(2);
            gridViewBody3.setNumColumns(2);
        }

    }

    /**
     * All three layouts share one reload, and parseData stops all three spinners together,
     * whichever one the user pulled.
     */
    private void setSwipRefresh() {

        mSwipeRefreshLayout1.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        mSwipeRefreshLayout2.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        mSwipeRefreshLayout3.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void reloadData() {

        // ListItem "A" Clear
        if (adapterBodyA != null) {
            adapterBodyA.clearItems();
            adapterBodyA.notifyDataSetChanged();
            // Clearing here makes stale children disappear while the new request is still running.
            listA.clear();
        }

        // ListItem "B" Clear
        if (adapterBodyB != null) {
            adapterBodyB.clearItems();
            adapterBodyB.notifyDataSetChanged();
            listB.clear();
        }

        // ListItem "C" Clear
        if (adapterBodyC != null) {
            adapterBodyC.clearItems();
            adapterBodyC.notifyDataSetChanged();
            listC.clear();
        }

        // Data Reload
        parseData();

    }

    private void parseData() {

        // The request runs asynchronously. Both callbacks stop the loading indicator and the
        // spinners, so neither path leaves them running.
        this.startLoading();

        //API
        Call<RoomModel> call;
        call = Client.API.myRoomList("TEACHER");
        call.enqueue(new Callback<RoomModel>() {
            @Override
            public void onResponse(Call<RoomModel> call, Response<RoomModel> response) {
                stopLoading();
                mSwipeRefreshLayout1.setRefreshing(false);
                mSwipeRefreshLayout2.setRefreshing(false);
                mSwipeRefreshLayout3.setRefreshing(false);

                // Any code of 401 or above takes this branch; a 500, for example, shows the same
                // authentication dialog as a 401.
                if (response.code() >= 401) {

                    // 認証エラー
                    if (getContext() != null) {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText(getString(R.string.authentication_error));
                        pDialog.setContentText(getString(R.string.auth_error_confirm));
                        pDialog.show();

                        final Handler handler = new Handler();

                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismissWithAnimation();
                            }

                        };

                        handler.postDelayed(runnable, 3500);

                    }

                } else {

                    // Codes below 401 reach this block. A 400 gives a null body, and the resulting
                    // exception goes to the catch and shows the toast instead of crashing.
                    try {

                        // An empty room list skips initGrids, so the grids stay cleared and the
                        // counters keep their old text.
                        if (response.body().getList().size() > 0) {

                            // roomModel is replaced only by a non-empty response, so an empty list
                            // keeps the previous cached model for class-reload events.
                            roomModel = response.body();
                            listA.clear();
                            listB.clear();
                            listC.clear();

                            // If the stored room position is past the end of the room list, get
                            // throws and control goes to the catch.
                            Iterator<ChildrenModel> it = roomModel.getList().get(DeviceInfo.getRoomPosition()).getChildren().iterator();
                            while (it.hasNext()) {
                                ChildrenModel model = it.next();
                                // equals is called on the status, so one child with a null status
                                // throws and abandons the whole split.
                                if (model.getAttendanceStatus().equals("NOT_ATTENDANCE")) {
                                    listA.add(model);
                                } else if (model.getAttendanceStatus().equals("ATTENDANCE") || model.getAttendanceStatus().equals("GO_HOME")) {
                                    listB.add(model);
                                } else if (model.getAttendanceStatus().equals("ABSENT")) {
                                    listC.add(model);
                                }
                            }
                            initGrids();
                        }

                    } catch (Exception e) {
                        Log.d("LOG", "error " + e);
                        Toast.makeText(mActivity, R.string.pending_approval_director, Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<RoomModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout1.setRefreshing(false);
                mSwipeRefreshLayout2.setRefreshing(false);
                mSwipeRefreshLayout3.setRefreshing(false);
            }
        });

    }

    /**
     * Each call builds new adapters over the same list objects and replaces the grids' adapters
     * and listeners.
     */
    private void initGrids() {

        adapterBodyA = new TeacherBodyAdapter(getContext(), listA);
        adapterBodyB = new TeacherBodyAdapter(getContext(), listB);
        adapterBodyC = new TeacherBodyAdapter(getContext(), listC);

        // Title TextFields Edit
        int result = 0;
        int result_s = 0;
        // Every entry in listB is ATTENDANCE or GO_HOME, so result counts present children and
        // result_s counts those gone home. For example, 3 present and 2 gone home shows "3 / 2".
        for (ChildrenModel model : listB) {
            if (model.getAttendanceStatus().equals("ATTENDANCE")) {
                result++;
            } else {
                result_s++;
            }
        }
        textViewA.setText(listA.size() + "");
        textViewB.setText(result + " / " +result_s);
        textViewC.setText(listC.size() + "");


        // SETTING MY START
        // ItemA
        gridViewBody1.setOnScrollListener(new GridViewOnScrollListener());
        gridViewBody1.setAdapter(adapterBodyA);
        // The click uses the position as an index into listA, which assumes the adapter shows
        // listA in the same order.
        gridViewBody1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChildrenModel model = listA.get(position);
                // The id and name go into DeviceInfo before the diary opens, and the name is also
                // passed in the intent. A null id or name throws at toString.
                DeviceInfo.setChildId(model.getChildId().toString());
                DeviceInfo.setChildName(model.getChildName().toString());
                startDiaryActivity(model.getChildName());
            }
        });

        //ItemB
        gridViewBody2.setOnScrollListener(new GridViewOnScrollListener());
        gridViewBody2.setAdapter(adapterBodyB);
        gridViewBody2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChildrenModel model = listB.get(position);
                DeviceInfo.setChildId(model.getChildId().toString());
                DeviceInfo.setChildName(model.getChildName().toString());
                startDiaryActivity(model.getChildName());
            }
        });

        //ItemC
        gridViewBody3.setOnScrollListener(new GridViewOnScrollListener());
        gridViewBody3.setAdapter(adapterBodyC);
        gridViewBody3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChildrenModel model = listC.get(position);
                DeviceInfo.setChildId(model.getChildId().toString());
                DeviceInfo.setChildName(model.getChildName().toString());
                startDiaryActivity(model.getChildName());
            }
        });
        // SETTING MY END

    }

    /**
     * Both callbacks are empty, so attaching this listener changes no scrolling behaviour.
     */
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

    }

    /**
     * EventBus's default thread mode delivers on the posting thread, so the reload is posted to
     * the UI thread explicitly.
     */
    @Subscribe
    public void onEventMainThread(BusEventTeacherPushReceiveNotification event) {

        // Only events whose flag is true cause a reload; a false flag is ignored.
        if (event.getBusEventTeacherLateNotification()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadData();
                }
            });
        }

    }

    /**
     * This path re-splits the cached response without a network call, for example after the room
     * position in DeviceInfo has changed.
     */
    @Subscribe
    public void onEventMainThread(BusEventTeacherClassReloadNotification event) {

        if (event.getBusEventTeacherClassReloadNotification()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // With no successful load yet there is nothing cached to split, so the event
                    // is dropped.
                    if (roomModel == null) {
                        return;
                    }

                    // ListItem "A" Clear
                    if (adapterBodyA != null) {
                        adapterBodyA.clearItems();
                        adapterBodyA.notifyDataSetChanged();
                        listA.clear();
                    }

                    // ListItem "B" Clear
                    if (adapterBodyB != null) {
                        adapterBodyB.clearItems();
                        adapterBodyB.notifyDataSetChanged();
                        listB.clear();
                    }

                    // ListItem "C" Clear
                    if (adapterBodyC != null) {
                        adapterBodyC.clearItems();
                        adapterBodyC.notifyDataSetChanged();
                        listC.clear();
                    }

                    // A room position past the end of the cached room list, or a null status,
                    // throws here.
                    try {

                        Iterator<ChildrenModel> it = roomModel.getList().get(DeviceInfo.getRoomPosition()).getChildren().iterator();
                        while (it.hasNext()) {
                            ChildrenModel model = it.next();
                            if (model.getAttendanceStatus().equals("NOT_ATTENDANCE")) {
                                listA.add(model);
                            } else if (model.getAttendanceStatus().equals("ATTENDANCE") || model.getAttendanceStatus().equals("GO_HOME")) {
                                listB.add(model);
                            } else if (model.getAttendanceStatus().equals("ABSENT")) {
                                listC.add(model);
                            }
                        }
                        initGrids();

                    } catch (Exception e) {
                        // Unlike parseData's failure path, this one replaces the counts with
                        // placeholders so old numbers aren't mistaken for the new room's.
                        textViewA.setText("-");
                        textViewB.setText("-/-");
                        textViewC.setText("-");
                        Toast.makeText(mActivity, R.string.class_update_relogin, Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    @Override
    public void onStop() {

        // From here on, no bus events arrive until onResume registers again, so pushes received
        // while the fragment is stopped are missed and covered by the reload on resume.
        super.onStop();
        // No events are received from here until onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The child name is handed to DiaryActivity through its intent factory, and startActivity
     * needs the fragment to be attached.
     */
    private void startDiaryActivity(String childName) {
        // DiaryActivity Start
        Intent intent = DiaryActivity.createIntent(getActivity(), childName);
        startActivity(intent);
    }

}
