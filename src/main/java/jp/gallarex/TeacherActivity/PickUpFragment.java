/*
 * Lists pick-up timeline entries for the device's current room in a grid, with an empty-state
 * view. Data is fetched whenever the fragment's menu becomes visible and on pull-to-refresh; both
 * go through reloadData, which clears the adapter and calls parseData. parseData skips the network
 * when no room id is set. Otherwise it keeps only entries whose key time is positive, and shows
 * the empty view when none remain or the call fails.
 */
package jp.gallarex.TeacherActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.API.Client;
import jp.gallarex.API.PickUpTimeLineModel.PickUpTimeLineModel;
import jp.gallarex.API.PickUpTimeLineModel.PickUpTimeLineTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.TeacherActivity.Adapter.PickUpAdapter;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickUpFragment extends BaseFragment {

    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout1)
    SwipeRefreshLayout mSwipeRefreshLayout1;
    private PickUpAdapter adapter;

    /**
     * An empty public constructor lets the framework recreate the fragment; newInstance passes no
     * arguments.
     */
    public PickUpFragment() {
    }

    public static PickUpFragment newInstance() {
        PickUpFragment fragment = new PickUpFragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            // This can run before onCreateView has bound the views, so parseData may then touch
            // null fields; the catch swallows any exception from the reload.
            try {
                reloadData();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pickup_fragment, container, false);
        // Fields are bound to views within this inflated layout rather than the activity window.
        ButterKnife.bind(this, view);
        setSwipRefresh();
        initGridView();
        return view;
    }

    private void setSwipRefresh() {
        mSwipeRefreshLayout1.setColorScheme(R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE,
                R.color.BASE_RED,
                R.color.BASE_BLUE);
        mSwipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void initGridView() {
        adapter = new PickUpAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    private void reloadData() {
        // Clearing before fetching keeps repeated visibility changes from stacking duplicate rows,
        // since parseData only adds.
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void parseData() {
        // With no room id no request is made; the empty view shows and any swipe spinner stops.
        if (DeviceInfo.getRoomId().isEmpty()) {
            rlEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout1.setRefreshing(false);
        } else {
            startLoading();
            Call<PickUpTimeLineModel> call = Client.API.pickUpTimeLine(DeviceInfo.getRoomId());
            call.enqueue(new Callback<PickUpTimeLineModel>() {
                @Override
                public void onResponse(Call<PickUpTimeLineModel> call, Response<PickUpTimeLineModel> response) {
                    stopLoading();
                    mSwipeRefreshLayout1.setRefreshing(false);
                    // A null body, as with an error status, or an empty list shows the empty view
                    // without touching the adapter.
                    if (response.body() != null && response.body().getList().size() > 0) {
                        for (PickUpTimeLineTitleModel model : response.body().getList()) {
                            // Entries with key time 0 or less are dropped, e.g. key times 0, 5 and
                            // 12 add two rows and hide the empty view; if all are zero the count
                            // stays 0 and the empty view shows.
                            if (model.getKeyTime() > 0) {
                                adapter.addItem(model);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        rlEmptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        rlEmptyView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<PickUpTimeLineModel> call, Throwable t) {
                    stopLoading();
                    rlEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout1.setRefreshing(false);
                }
            });
        }
    }
}
