/*
 * Lets the user choose a child group before opening the bus map. onCreate reads busId from the
 * extras, sets up the toolbar, checks that a school is registered and starts fetching groups. When
 * the reply arrives its groups are appended to busGroupList. The adapter is created only if that
 * list is non-empty; otherwise the empty view is shown. Tapping a row passes busId, the group's
 * name and id, and GPS sharing to BusMapActivity.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.API.Model.ChildGroupList;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Response;

public class BusGroupSelectListActivity extends BaseAppCompatActivity {

    private static final String TAG = BusGroupSelectListActivity.class.getSimpleName();

    // LayoutのIDと一致させること
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private BusGroupSelectListAdapter adapter;

    /**
     * Shared by the fetch callback, the adapter and the click listener; the adapter is given this
     * same list, so a row position indexes it directly.
     */
    private ArrayList<ChildGroup> busGroupList = new ArrayList<>();

    /**
     * Stays "" when no extras arrive; with a bundle lacking the key, Bundle.getString returns null
     * instead.
     */
    private String  busId   = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, BusGroupSelectListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_group_select_list);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if( bundle != null) {
            busId         = bundle.getString("busId");
        }

        setUpToolbar();
        checkUser();

        startLoading();
        initializeBusList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With an empty school name, shows an error dialog and, 3000 ms later, dismisses it and
     * finishes the activity. onCreate does not wait for this, so the group fetch still starts in
     * the meantime.
     */
    private void checkUser(){
        if (DeviceInfo.getSchoolName().isEmpty()) {
            final SweetAlertDialog noSchoolDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            noSchoolDialog.setTitleText(getString(R.string.no_school));
            noSchoolDialog.setContentText(getString(R.string.no_school_detail));
            noSchoolDialog.show();
            // Created on the main thread, so the delayed runnable also runs there and can touch
            // the dialog and finish the activity.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    noSchoolDialog.dismissWithAnimation();
                    finish();
                }
            };
            handler.postDelayed(runnable, 3000);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Called only from the fetch callback once busGroupList holds at least one group; it wires the
     * scroll and item-click listeners and then hands the list to a new adapter.
     */
    private void setGridViewAdapter(){
        //listview adapter の設定
        adapter = new BusGroupSelectListAdapter(getBaseContext());

        // リスナーをセット
        listView.setOnScrollListener(new GridViewOnScrollListener());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                try {
                    // Any exception from the lookup or the launch is caught and the tap is simply
                    // ignored.
                    ChildGroup group = busGroupList.get(position);

                    Intent  intent = BusMapActivity.createIntent( BusGroupSelectListActivity.this );
                    intent.putExtra("busId"         , busId);
                    intent.putExtra("childGroupName", group.getChildGroupName());
                    intent.putExtra("isShareGPS"    , true);
                    // The id is sent as a String, so the receiving screen reads it as a string
                    // extra.
                    intent.putExtra("childGroupId"     , String.valueOf(group.getChildGroupId()));
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        adapter.setItems(busGroupList);
    }

    /**
     * Requests groups with an empty string argument. A null body or a null list counts as empty,
     * which shows rl_empty and creates no adapter. For example three groups give a list of size 3,
     * so rl_empty is hidden and setGridViewAdapter runs.
     */
    private void initializeBusList(){
        startLoading();
        Client.API.getChildGroupListV2("").enqueue(new CustomCallback<ChildGroupList>() {
            @Override
            public void onResponse(Call<ChildGroupList> call, Response<ChildGroupList> response) {
                super.onResponse(call, response);
                stopLoading();

                ChildGroupList body = response.body();
                ArrayList<ChildGroup> groupList = (body != null && body.list != null) ? body.list : new ArrayList<ChildGroup>();
                // Appends rather than replaces; busGroupList starts empty and this fetch runs once
                // per onCreate.
                for( ChildGroup group: groupList) {
                    busGroupList.add(group);
                }

                if( busGroupList.size() > 0 ) {
                    rl_empty.setVisibility(View.GONE);
                    setGridViewAdapter();
                }else{
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ChildGroupList> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            int lastPosition = view.getLastVisiblePosition();
            int firstPosition = view.getFirstVisiblePosition();

        }
    }

}
