/*
 * Lists the current child's vaccinations in a grid fetched from the server when the view is
 * created, on pull-to-refresh, and whenever a BusEventReloadData with a true flag arrives. Tapping
 * a row starts VaccineDetailActivity and hands it the tapped VaccinationTitleModel over EventBus
 * after a short delay rather than through the intent. The fragment stays registered on EventBus
 * from onCreateView to onDestroy, which is how writes made on the detail screen refresh this list.
 */
package jp.gallarex.Menu.Healthy;

import android.os.Bundle;
import android.os.Handler;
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
import jp.gallarex.API.HealthModel.VaccinationModel;
import jp.gallarex.API.HealthModel.VaccinationTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Healthy.Adapter.VaccineAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.BusEvent.BusEventVaccineDetailActivity;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 予防接種の一覧を表示するクラス。行をタップすると、その予防接種の接種記録画面を開く。
 */
public class VaccineFragment extends BaseFragment {
    //region private property
    @BindView(R.id.root)RelativeLayout root;
    @BindView(R.id.gridView)GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)SwipeRefreshLayout mSwipeRefreshLayout;
    private VaccineAdapter adapter;
    /**
     * Holds the last non-empty, sorted response.
     */
    private VaccinationModel vaccinationModel;
    //endregion

    //region Constructor
    public VaccineFragment() {}

    public static VaccineFragment newInstance() {
        return new VaccineFragment();
    }
    //endregion

    //region Override
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_vaccine_fragment, container, false);
        ButterKnife.bind(this, view);

        // The check prevents a second registration if the view is created again for the same
        // fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setGridViewAdapter();
        setSwipRefresh();
        reloadData();
        return view;
    }
    //endregion

    private void setGridViewAdapter() {
        adapter = new VaccineAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter yields a VaccinationTitleModel per row, which is the object passed
                // to the detail screen.
                startDetailActivity(adapter.getItem(position));
            }
        });
    }

    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * 接種記録画面へ移動。画面が購読を始めてから届くよう、250ms後に予防接種を送る。
     */
    private void startDetailActivity(final VaccinationTitleModel title) {
        // Posted from a main-thread Handler 250 ms later. A plain post reaches only subscribers
        // registered at that moment, which is why the detail activity registers in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BusEventVaccineDetailActivity(title));
            }
        }, 250);

        // Runs immediately, so the activity is launched before the delayed post fires.
        startActivity(VaccineDetailActivity.createIntent(getContext()));
    }

    private void reloadData() {
        // Clears the grid first, so an empty or failed response leaves it empty.
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void parseData() {
        startLoading();
        Client.API.vaccinationData(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<VaccinationModel>() {
            @Override
            public void onResponse(Call<VaccinationModel> call, Response<VaccinationModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // An empty list returns early with the grid left cleared. A null body throws,
                    // and the catch below absorbs it.
                    if (response.body().getVaccinationTitleModel().size() == 0) {
                        return;
                    }
                    vaccinationModel = response.body();
                    // Sorted before being handed to the adapter, so the grid shows rows in the
                    // order VaccinationModel.sort produces.
                    vaccinationModel.sort();
                    adapter.addItems(vaccinationModel.getVaccinationTitleModel());
                    adapter.updateData(vaccinationModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<VaccinationModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //イベントバスからの受信処理
    @Subscribe
    public void onEvent(BusEventReloadData e) {
        // Only a true flag triggers a reload.
        if (e.getBusEventBusEventReloadData()) {
            reloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, so reload events are no longer handled after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);

        if (adapter != null) {
            adapter.recycle();
        }

        // root can be null if the view was never created, so drawables are released only when it
        // exists.
        if (root != null) {
            ViewRelease.unbindDrawables(root);
        }
    }
}
