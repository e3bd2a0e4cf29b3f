package jp.gallarex.Menu.Album;

import android.app.ActivityOptions;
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

import java.util.ArrayList;

import jp.gallarex.API.AlbumModel.AlbumDetailModel;
import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.AlbumModel.AlbumModel;
import jp.gallarex.API.AlbumModel.AlbumTitleModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Album.Adapter.PhotoAdapter;
import jp.gallarex.Menu.Album.Adapter.PhotoDetailAdapter;
import jp.gallarex.Menu.Notification.SelectedPhotosActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.BusEvent.BusEventReloadSchoolAlbumData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of the album pager: either every photo of the school (albumAll) or the school albums
 * (getSchoolAlbumList). Both grids page 20 items at a time and reload by swipe or by event.
 */
public class AlbumFragment extends BaseFragment {

    private static final String SCHOOL_ALBUM = "SCHOOL_ALBUM";
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew) CircleButton btnAddNew;

    private PhotoAdapter adapter;
    private PhotoDetailAdapter adapter2;
    private int pageIndex = 0;
    private boolean haveNextPage = false;
    /**
     * true: school albums, false: all photos.
     */
    private boolean schoolAlbum = false;

    public static AlbumFragment newInstance(boolean schoolAlbum) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putBoolean(SCHOOL_ALBUM, schoolAlbum);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEvent(BusEventReloadData event) {
        if (event.getBusEventBusEventReloadData()) {
            reloadData();
        }
    }

    @Subscribe
    public void onEvent(BusEventReloadSchoolAlbumData event) {
        if (schoolAlbum && event.getBusEventBusEventReloadData()) {
            reloadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_album, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            schoolAlbum = getArguments().getBoolean(SCHOOL_ALBUM);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only staff make school albums.
        if (schoolAlbum && DeviceInfo.isGuardian()) {
            btnAddNew.setVisibility(View.GONE);
        }
        if (schoolAlbum) {
            setGridViewAdapter();
        } else {
            setGridViewAdapter2();
        }
        setSwipRefresh();
        parseData();
        return view;
    }

    private void setGridViewAdapter() {
        adapter = new PhotoAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumTitleModel model = adapter.getItem(position);
                startActivity(AlbumDetailsActivity.createIntent(getContext(), model.getAlbumId(), model.getAlbumTitle()));
            }
        });
    }

    private void setGridViewAdapter2() {
        adapter2 = new PhotoDetailAdapter(getContext());
        gridView.setAdapter(adapter2);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumDetailTitleModel model = adapter2.getItem(position);
                Intent intent = ImagePreviewActivity.createIntent(getContext(), model.getUrlLarge(), model.getCaption(), true, false, 0, false);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });
    }

    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        if (adapter2 != null) {
            adapter2.clearItems();
            adapter2.notifyDataSetChanged();
        }
        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    private void parseData() {
        if (!haveNextPage) {
            startLoading();
        }
        if (schoolAlbum) {
            Client.API.getSchoolAlbumList(pageIndex, PAGE_SIZE).enqueue(new Callback<AlbumModel>() {
                @Override
                public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                    stopLoading();
                    if (mSwipeRefreshLayout == null) return;
                    mSwipeRefreshLayout.setRefreshing(false);
                    AlbumModel model = response.body();
                    // A null body or list ends paging like an empty page.
                    if (model != null && model.getList() != null && model.getList().size() != 0) {
                        adapter.addItems(model.getList());
                        adapter.notifyDataSetChanged();
                        haveNextPage = true;
                    } else {
                        haveNextPage = false;
                    }
                }

                @Override
                public void onFailure(Call<AlbumModel> call, Throwable t) {
                    stopLoading();
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            Client.API.albumAll(pageIndex, PAGE_SIZE).enqueue(new Callback<AlbumDetailModel>() {
                @Override
                public void onResponse(Call<AlbumDetailModel> call, Response<AlbumDetailModel> response) {
                    stopLoading();
                    if (mSwipeRefreshLayout == null) return;
                    mSwipeRefreshLayout.setRefreshing(false);
                    AlbumDetailModel model = response.body();
                    if (model != null && model.getList() != null && model.getList().size() != 0) {
                        adapter2.addItems(model.getList());
                        adapter2.notifyDataSetChanged();
                        haveNextPage = true;
                    } else {
                        haveNextPage = false;
                    }
                }

                @Override
                public void onFailure(Call<AlbumDetailModel> call, Throwable t) {
                    stopLoading();
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    // Loads the next page when the last visible item nears the end of the loaded pages
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view.getLastVisiblePosition() > (pageIndex + 1) * PAGE_SIZE - 3 && haveNextPage) {
                // Cleared until the page answers, so one scroll burst asks for one page.
                haveNextPage = false;
                pageIndex = pageIndex + 1;
                parseData();
            }
        }
    }

    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        // Dummy accounts cannot add photos.
        if (DeviceInfo.checkIsDummy(getContext())) {
            return;
        }
        if (schoolAlbum) {
            CreateSchoolAlbum.startActivity(getActivity());
        } else {
            SelectedPhotosActivity.startActivity(getActivity(), new ArrayList<>(), SelectedPhotosActivity.REQUEST_CODE_SELECTPHOTO, 0, "", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.recycle();
        }
        if (adapter2 != null) {
            adapter2.recycle();
        }
        ViewRelease.unbindDrawables(root);
    }
}
