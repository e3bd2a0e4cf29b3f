/*
 * Shows a month of a child's reservations together with their recorded results, reusing the
 * reservation layout and grid adapter in result mode. onCreateView reads the date and pickup flag,
 * sets a fixed note that results cannot be edited, wires the swipe refresh and the grid, and then
 * calls parseData. parseData fetches the month's reservations and keeps each one's first result in
 * resultItems, keyed by start time. It hands the map and the list to the adapter and also fetches
 * the diary options. Tapping a cell only shows toasts: for a holiday, for an absence, or when a
 * result is not yet available.
 */
package jp.gallarex.Menu.ChildSchedule;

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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveDetailModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveListModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyResultListModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.ChildSchedule.Adapter.ChildScheduleFragmentAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildScheduleResultFragment extends BaseFragment {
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

    private ChildScheduleFragmentAdapter adapter;
    private String selectDate;
    private boolean usePickupPerson;
    private DiaryOptionModel diaryOptionModel;
    /**
     * Maps a reservation's start time, written as a decimal string, to its first result. The
     * adapter is given this same map object, so the click handler and the adapter read the same
     * entries; a reload replaces entries that share a start time.
     */
    private Map<String, Object> resultItems = new HashMap<>();

    /**
     * The date and pickup flag go into the arguments bundle, and onCreateView reads them back
     * under the same keys.
     */
    public static ChildScheduleResultFragment newInstance(String date, boolean usePickupPerson) {
        ChildScheduleResultFragment f = new ChildScheduleResultFragment();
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_child_schedule_fragment, container, false);

        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            selectDate = getArguments().getString("selectDate");
            usePickupPerson = getArguments().getBoolean("usePickupPerson");
        }


        // Results are read-only, so the description is a fixed string here rather than the
        // server-driven edit window of the reservation fragment.
        textViewDesc.setText(R.string.actual_data_cant_edit);
        setSwipRefresh();

        setGridViewAdapter();

        parseData();

        return view;
    }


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
     * parseData appends to the adapter, so the adapter is cleared first to avoid repeating items
     * after a refresh.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void setGridViewAdapter() {
        adapter = new ChildScheduleFragmentAdapter(getActivity());
        // Setting callFromReserve to false puts the shared adapter in result mode.
        adapter.callFromReserve = false;
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                MonthlyReserveDetailModel model = adapter.getItem(position);

                // A school holiday only shows a toast and never reaches the result checks.
                if (model.getSchoolHoliday()) {
                    Toast.makeText(getActivity(), getContext().getString(R.string.school_holiday), Toast.LENGTH_LONG).show();
                    return;
                }

                // A new, blank model is used when the map has no entry for this start time, so the
                // absence check sees no reason and falls through to the date check.
                MonthlyResultListModel resultModel = new MonthlyResultListModel();
                // The key is the start time converted to a string, the same form parseData stores;
                // for example, 1700000000000 becomes "1700000000000".
                resultModel = resultItems.get(model.getStartTime() + "") != null ? (MonthlyResultListModel) resultItems.get(model.getStartTime() + "") : resultModel;

                // A non-empty absent reason on the result marks the child as absent; the toast
                // appends the reservation's own reason when that one is not empty.
                if (CheckStringUtils.isNotEmpty(resultModel.getAbsentReason())) {
                    if (CheckStringUtils.isEmpty(model.getAbsentReason())) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.absent), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), getContext().getString(R.string.absent) + ": " + model.getAbsentReason(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without an absence, a reservation starting now or later shows that no result
                    // exists yet, and a past one does nothing.
                    Date date = Calendar.getInstance().getTime();
                    Date reserveDate = DeviceInfo.convertLongToDate(model.getStartTime());
                    if (!reserveDate.before(date)) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.no_result_yet), Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }


    /**
     * Sends the same two requests as the reservation fragment, but the grid is filled only when at
     * least one reservation has a result.
     */
    private void parseData() {
        startLoading();
        long date = DeviceInfo.convertDateLong(DeviceInfo.createDateFromString(selectDate));
        Call<MonthlyReserveListModel> call = Client.API.getMonthlyReserve(date, DeviceInfo.getChildId());
        call.enqueue(new Callback<MonthlyReserveListModel>() {
            @Override
            public void onResponse(Call<MonthlyReserveListModel> call, Response<MonthlyReserveListModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                MonthlyReserveListModel model = response.body();
                if (model == null) {
                    return;
                }
                if (model.getList().size() > 0) {
                    // Only the first result of each reservation is kept, and a reservation with an
                    // empty result list gets no map entry.
                    for (MonthlyReserveDetailModel m : model.getList()) {
                        if (m.getResults().size() > 0) {
                            MonthlyResultListModel r = m.getResults().get(0);
                            resultItems.put(m.getStartTime() + "", r);
                        }
                    }

                }
                // The empty view depends on the result map rather than the list, so a month whose
                // reservations all lack results shows rlEmptyView.
                if (resultItems.size() > 0) {
                    rlEmptyView.setVisibility(View.GONE);
                    // The map and the items are both set before notifyDataSetChanged, so the
                    // redraw sees them together.
                    adapter.resultItems = resultItems;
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
                diaryOptionModel = response.body();
            }

            @Override
            public void onFailure(Call<DiaryOptionModel> call, Throwable t) {
                stopLoading();
            }
        });
    }


    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }


}
