/*
 * Shows the selected child's food allergy list in a pull-to-refresh grid, and for guardians who
 * may edit allergies it offers a button that opens the editor on its allergy page. onCreateView
 * binds the views, builds the adapter and the refresh listener, sets the button's visibility and
 * then loads the data. The first load and every pull both run reloadData, which empties the
 * adapter before parseData fetches the list asynchronously and refills it. onDestroy releases the
 * adapter and the drawables under root.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.AllergyModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Healthy.Adapter.AllergyAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 食物アレルギーのリストを表示するクラス。
 */

public class AllergyFragment extends  BaseFragment {
    //region private property
    @BindView(R.id.root)RelativeLayout root;
    @BindView(R.id.gridView)GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew)CircleButton btnAddNew;
    private SweetAlertDialog pDialog;
    private AllergyAdapter adapter;
    /**
     * Holds the last response whose list was non-empty; an empty response leaves the previous
     * value in place.
     */
    private AllergyModel allergyModel;
    //endregion

    //region Constructor
    public AllergyFragment() {}

    /**
     * No arguments are put in a Bundle; the child shown comes from DeviceInfo when the data loads.
     */
    public static AllergyFragment newInstance() {
        AllergyFragment fragment = new AllergyFragment();
        return fragment;
    }
    //endregion

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    //region Override
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_allergy_fragment, container, false);
        // Binding must come before setGridViewAdapter and setSwipRefresh, because both dereference
        // the bound gridView and mSwipeRefreshLayout.
        ButterKnife.bind(this, view);
        setGridViewAdapter();
        setSwipRefresh();

        //INFO : 保護者側で編集が許可されていない場合は追加ボタンを非表示
        if (DeviceInfo.isGuardian()) {
            if (DeviceInfo.getCustomSettingOption().allowGuardianAllergyEdit() == false) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                btnAddNew.setVisibility(View.INVISIBLE);
            }
        }else{
            // Non-guardian users never see the add button, so only a guardian with allergy editing
            // allowed keeps it.
            btnAddNew.setVisibility(View.INVISIBLE);
        }

        // Loads once on creation; the refresh listener repeats the same path on each pull.
        reloadData();
        return view;
    }

    //endregion
    //region SwipeRefreshLayout
    private void setGridViewAdapter(){
        /*
            Init AllergyAdapter
         */
        adapter = new AllergyAdapter(getContext());
        /*
            Init GridView
         */
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
                // Returning false leaves the long press unconsumed, so no long-click action
                // happens.
                return false;
            }

        });
    }

    private void setSwipRefresh(){
        // Scheme colors for animation
        mSwipeRefreshLayout.setColorScheme(
                R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE,
                R.color.BASE_RED,
                R.color.BASE_BLUE
        );

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * INFO : pull to refresh時にリストを再読み込みする
     */
    private void reloadData(){
        // Clearing first means the grid stays empty until a response arrives, and it stays empty
        // if the request fails.
        if (adapter != null){
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }
    //endregion


    @OnClick(R.id.btnAddNew)
    public void btnAddNew(){

        // On a dummy device the method returns here without opening the editor.
        if(DeviceInfo.checkIsDummy(getContext()))return;

        // 4 opens the editor on its allergy page, the same index HealthyActivity passes for the
        // allergy tab.
        Intent intent = EditHealthListActivity.createIntent(getContext(), 4);
        startActivity(intent);
    }

    /**
     * Both callbacks are empty, so scrolling triggers no paging or extra loading.
     */
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    private void parseData() {
        startLoading();
        // The child id is stored as a string; Integer.parseInt throws NumberFormatException if it
        // is not a decimal integer, and then no request is queued.
        Client.API.allergyList(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<AllergyModel>() {
            @Override
            public void onResponse(Call<AllergyModel> call, Response<AllergyModel> response) {
                // Loading and the refresh spinner stop before the body is examined, so they end
                // even when the body is empty or unreadable.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A null body or list throws here and the catch swallows it, so the result is
                    // the same as an empty list: the grid stays cleared.
                    if (response.body().getList().size()==0) {
                        return;
                    }
                    allergyModel = response.body();
                    // Items are appended to the adapter that reloadData emptied, so the grid holds
                    // only this response.
                    adapter.addItems(allergyModel.getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AllergyModel> call, Throwable t) {
                // A failure only stops the indicators; the grid stays as reloadData cleared it.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null){
            adapter.recycle();
        }

        // root becomes null once the bindings are cleared, hence the check before releasing
        // drawables.
        if (root != null) {
            ViewRelease.unbindDrawables(root);
        }

        System.gc();

    }
}
