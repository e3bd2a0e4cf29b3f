/*
 * Shows a paged photo grid with pull-to-refresh, loading of further pages on scroll, and an add
 * button. onCreate binds the views, registers with EventBus, installs the PhotoDetailAdapter grid
 * and requests page 0. Each response appends up to 20 items and sets haveNextPage, which the
 * scroll listener reads before asking for the next page. Pull-to-refresh and a true
 * BusEventReloadData both clear the adapters and restart from page 0. albumView chooses between
 * the albumList and albumAll endpoints and their adapters; it starts false, which selects
 * albumAll.
 */
package jp.gallarex.Menu.Album;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.API.AlbumModel.AlbumDetailModel;
import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.AlbumModel.AlbumModel;
import jp.gallarex.API.AlbumModel.AlbumTitleModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Album.Adapter.PhotoAdapter;
import jp.gallarex.Menu.Album.Adapter.PhotoDetailAdapter;
import jp.gallarex.Menu.Notification.SelectedPhotosActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumActivity extends BaseAppCompatActivity{

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew) CircleButton btnAddNew;

    public static Intent createIntent(Context context){
        return new Intent(context, AlbumActivity.class);
    }

    /**
     * adapter serves the album list and adapter2 the flat photo list. onCreate installs only
     * adapter2, which is why reloadData and onDestroy check each adapter for null.
     */
    private PhotoAdapter adapter;
    private PhotoDetailAdapter adapter2;
    /**
     * pageIndex is the zero-based page last requested. haveNextPage records whether the latest
     * response held items. Together they drive paging.
     */
    private int pageIndex = 0;
    private boolean haveNextPage = false;
    private boolean albumView = false;
    /**
     * Any EventBus post of BusEventReloadData whose flag is true reloads the grid from page 0.
     */
    @Subscribe
    public void onEvent(BusEventReloadData event) {
        if(event.getBusEventBusEventReloadData()){
            reloadData();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);

        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // adapter2 must exist before parseData, because the albumAll response appends items to it.
        setGridViewAdapter2();
        setSwipRefresh();
        parseData();
    }

    private void setGridViewAdapter() {
        adapter = new PhotoAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumTitleModel model = adapter.getItem(position);
                startAlbumDetailsActivity(model.getAlbumId());
            }
        });
    }

    private void setGridViewAdapter2() {
        adapter2 = new PhotoDetailAdapter(this);
        gridView.setAdapter(adapter2);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumDetailTitleModel model = adapter2.getItem(position);
                // Opens a preview of the tapped photo using its large URL and caption, with a
                // scene transition.
                Intent intent = ImagePreviewActivity.createIntent(AlbumActivity.this,model.getUrlLarge() , model.getCaption(), true,false,0,false);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(AlbumActivity.this).toBundle());
            }
        });
    }

    private void setSwipRefresh(){
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Empties both adapters and resets paging before fetching, so the list restarts at page 0.
     * Because haveNextPage is false again, the loading indicator is shown.
     */
    private void reloadData(){
        if(adapter != null){
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        if(adapter2 != null){
            adapter2.clearItems();
            adapter2.notifyDataSetChanged();
        }
        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    private void parseData() {
        // The loading indicator appears only for a first load or a reload. Later pages arrive
        // without it, since haveNextPage is true at that point.
        if (!haveNextPage) {
            startLoading();
        }
        if(albumView) {
            // Requests page pageIndex with a page size of 20, the same 20 used by the scroll
            // threshold.
            Client.API.albumList(pageIndex,20).enqueue(new Callback<AlbumModel>() {
                @Override
                public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                    stopLoading();
                    mSwipeRefreshLayout.setRefreshing(false);
                    // An empty page marks the end of the data, so haveNextPage turns false and
                    // scrolling stops requesting more.
                    if (response.body().getList().size() != 0) {
                        AlbumModel model = response.body();
                        adapter.addItems(model.getList());
                        adapter.notifyDataSetChanged();
                        haveNextPage = true;
                    } else {
                        haveNextPage = false;
                    }
                }

                @Override
                public void onFailure(Call<AlbumModel> call, Throwable t) {
                    Log.d("LOG", t.getCause() + " " + call.request().url());
                    stopLoading();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }else{
            Client.API.albumAll(pageIndex,20).enqueue(new Callback<AlbumDetailModel>() {
                @Override
                public void onResponse(Call<AlbumDetailModel> call, Response<AlbumDetailModel> response) {
                    stopLoading();
                    mSwipeRefreshLayout.setRefreshing(false);
                    AlbumDetailModel model = response.body();
                    // A null body or null list throws inside this try and is treated as having no
                    // further pages.
                    try{
                    if (model.getList().size() != 0) {
                        adapter2.addItems(model.getList());
                        adapter2.notifyDataSetChanged();
                        haveNextPage = true;
                    } else {
                        haveNextPage = false;
                    }
                    }catch(Exception e){
                        haveNextPage = false;
                    }
                }
                @Override
                public void onFailure(Call<AlbumDetailModel> call, Throwable t) {
                    stopLoading();
                    mSwipeRefreshLayout.setRefreshing(false);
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
            int startIndex = view.getFirstVisiblePosition();
            int lastIndex = view.getLastVisiblePosition();
            // Loads ahead once the last visible position passes three items before the end of the
            // pages loaded so far. With pageIndex 0 the threshold is 17, so position 18 requests
            // page 1. The threshold then rises to 37, so repeated scroll callbacks do not ask for
            // page 1 again.
            if(lastIndex > (pageIndex + 1) * 20 - 3){
                if(haveNextPage){
                    pageIndex = pageIndex + 1;
                    parseData();
                }
            }
        }
    }

    @OnClick(R.id.btnAddNew)
    public void btnAddNew(){
        // When checkIsDummy returns true, photo selection is not started.
        if(DeviceInfo.checkIsDummy(AlbumActivity.this)){return;}
        // Starts photo selection with an empty starting list and the select-photo request code.
        SelectedPhotosActivity.startActivity(this, new ArrayList<>(), SelectedPhotosActivity.REQUEST_CODE_SELECTPHOTO, 0, "", false);
    }

    private void startAlbumDetailsActivity(int id){
        startActivity(AlbumDetailsActivity.createIntent(this, id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes the screen, and the event is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reload events from reaching a destroyed activity. The adapters and
        // the drawables under root are then released.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(adapter != null){
            adapter.recycle();
        }
        if(adapter2 != null){
            adapter2.recycle();
        }
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
