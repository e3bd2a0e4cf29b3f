/*
 * Shows one month of a child's reservations in a grid and opens a reservation's detail screen when
 * a cell is tapped. onCreateView reads the date and pickup flag from the arguments, wires the
 * swipe refresh and the grid adapter, then starts the server requests. parseData fetches the
 * month's reservations and the diary options, and getReserveSetting fetches how many days ahead an
 * entry can still be edited. That edit window lives in editBeforeDay, is copied into the adapter,
 * and is passed to the detail screen on each click. A swipe or a reload event posted on the
 * default EventBus clears the adapter and runs parseData again.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveDetailModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveListModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveSettingListModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.ChildSchedule.Adapter.ChildScheduleFragmentAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadChildScheduleData;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildScheduleFragment extends BaseFragment {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;

    /**
     * Created once in setGridViewAdapter and kept for the life of the view; reloads clear and
     * refill it rather than replacing it.
     */
    private ChildScheduleFragmentAdapter adapter;
    /**
     * Date string from the arguments, which parseData turns into the long sent with the monthly
     * request; it stays null when the fragment has no arguments.
     */
    private String selectDate;
    private boolean usePickupPerson;
    /**
     * Days before a reservation during which it can still be edited; set to 0 in onCreateView and
     * replaced by the server setting, so a click before that response arrives passes 0 to the
     * detail screen.
     */
    private int editBeforeDay;
    /**
     * Filled asynchronously by parseData; it is null until that response arrives, and a click
     * before then passes null to the detail screen.
     */
    private DiaryOptionModel diaryOptionModel;

    /**
     * Receives events only while registered, which is between onCreateView and onDestroyView; only
     * a true flag triggers a reload.
     */
    @Subscribe
    public void onEvent(BusEventReloadChildScheduleData busEventReloadChildScheduleData) {
        if (busEventReloadChildScheduleData.getBusEventReloadChildScheduleData()) {
            reloadData();
        }
    }

    /**
     * The date and pickup flag go into the arguments bundle so they survive fragment recreation;
     * onCreateView reads them back under the same keys.
     */
    public static ChildScheduleFragment newInstance(String date, boolean usePickupPerson) {
        ChildScheduleFragment f = new ChildScheduleFragment();
        Bundle b = getBundle(date, usePickupPerson);
        b.putString("selectDate", date);
        b.putBoolean("usePickupPerson", usePickupPerson);
        f.setArguments(b);
        return f;
    }

    private static Bundle getBundle(String date, boolean usePickupPerson) {
        Bundle b = new Bundle();
        b.putString("selectDate", date);
        b.putBoolean("usePickupPerson", usePickupPerson);
        return b;
    }

    /**
     * Views must be bound before setSwipRefresh and setGridViewAdapter use them, and the adapter
     * must exist before the responses from parseData or getReserveSetting write into it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_child_schedule_fragment, container, false);

        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            selectDate = getArguments().getString("selectDate");
            usePickupPerson = getArguments().getBoolean("usePickupPerson");
        }
        // EventBus throws if an object is registered twice, so the check lets the view be created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        editBeforeDay = 0;
        setSwipRefresh();

        setGridViewAdapter();

        parseData();

        getReserveSetting();
        return view;
    }

    /**
     * Pairs with the registration in onCreateView, so reload events stop reaching a fragment whose
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the reservation settings and shows the edit window in textViewDesc; for example, a
     * setting of 3 displays the first string, then 3, then the second string. On failure
     * textViewDesc keeps the state the layout gave it, and editBeforeDay stays 0.
     */
    private void getReserveSetting() {
        Call<MonthlyReserveSettingListModel> call = Client.API.getMonthlyReserveSetting("");
        call.enqueue(new Callback<MonthlyReserveSettingListModel>() {
            @Override
            public void onResponse(Call<MonthlyReserveSettingListModel> call, Response<MonthlyReserveSettingListModel> response) {
                // Detached, the fragment asks again when its view is created.
                if (response.body() == null || !isAdded()) {
                    return;
                }
                int reservableLimitDay = response.body().reservableLimitDay;
                editBeforeDay = response.body().editableBeforeDay;
                textViewDesc.setVisibility(View.VISIBLE);
                textViewDesc.setText(getString(R.string.edit_exp_date) + editBeforeDay + getString(R.string.edit_exp_date2));
                // The adapter holds its own copy of the window, so it has to be updated here as
                // well as the field.
                adapter.editBeforeDay = editBeforeDay;
            }

            @Override
            public void onFailure(Call<MonthlyReserveSettingListModel> call, Throwable t) {

            }
        });


    }


    /**
     * Both the pull gesture and the reload event go through reloadData.
     */
    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE,
                R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();

            }
        });
    }

    /**
     * parseData appends to the adapter, so the adapter is cleared first; without that, each
     * refresh would repeat the month's items.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void setGridViewAdapter() {
        // Setting callFromReserve to true puts the shared adapter in reservation mode; the result
        // fragment sets it to false.
        adapter = new ChildScheduleFragmentAdapter(getActivity());
        adapter.callFromReserve = true;
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                MonthlyReserveDetailModel model = adapter.getItem(position);

                // A school holiday only shows a toast and never opens the detail screen.
                if (model.getSchoolHoliday()) {
                    Toast.makeText(getActivity(), getContext().getString(R.string.school_holiday), Toast.LENGTH_LONG).show();
                    return;
                }

                // The detail screen receives the tapped reservation, the latest diary options, the
                // pickup flag and the edit window.
                Intent intent = ChildScheduleDetailActivity.createIntent(getActivity(),
                                                                         model,
                                                                         diaryOptionModel,
                                                                         true,
                                                                         null,
                                                                         usePickupPerson,
                                                                         editBeforeDay
                );
                startActivity(intent);
            }

        });
    }


    /**
     * Sends two independent requests: the month's reservations for the current child, and the
     * diary options. The loading indicator started here is stopped by the reservation response or
     * by either request's failure.
     */
    private void parseData() {
        startLoading();
        // createDateFromString parses the string into a Date, and convertDateLong turns that Date
        // into the long the API expects.
        long date = DeviceInfo.convertDateLong(DeviceInfo.createDateFromString(selectDate));
        Call<MonthlyReserveListModel> call = Client.API.getMonthlyReserve(date, DeviceInfo.getChildId());
        call.enqueue(new Callback<MonthlyReserveListModel>() {
            @Override
            public void onResponse(Call<MonthlyReserveListModel> call, Response<MonthlyReserveListModel> response) {
                stopLoading();
                // Stops the pull-to-refresh spinner for swipe-started and programmatic loads
                // alike.
                mSwipeRefreshLayout.setRefreshing(false);
                MonthlyReserveListModel model = response.body();
                // A response without a body, such as an HTTP error in Retrofit, leaves both the
                // grid and the empty view as they were.
                if (model == null) {
                    return;
                }
                // Only a non-empty list hides the empty view and is appended to the grid; an empty
                // month shows rlEmptyView instead.
                if (model.getList().size() > 0) {
                    rlEmptyView.setVisibility(View.GONE);
                    adapter.addItems(model.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    rlEmptyView.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Call<MonthlyReserveListModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        Call<DiaryOptionModel> callDiaryOption = Client.API.getDiaryOptionList("");
        callDiaryOption.enqueue(new Callback<DiaryOptionModel>() {
            @Override
            public void onResponse(Call<DiaryOptionModel> call, Response<DiaryOptionModel> response) {
                // May be null on an error response; it is passed to the detail screen as it is.
                diaryOptionModel = response.body();
            }

            @Override
            public void onFailure(Call<DiaryOptionModel> call, Throwable t) {
                stopLoading();
            }
        });
    }


    public class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }


}
