package jp.gallarex.DirectorActivity.DangerList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.API.Client;
import jp.gallarex.API.DangerModel.DangerModel;
import jp.gallarex.API.DangerModel.DangerTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.CreateDangerListActivity;
import jp.gallarex.DirectorActivity.DangerList.Adapter.DangerListAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 危険箇所一覧
 *
 * Lists the school's danger places. Tapping one shows its detail, from where it can be deleted;
 * the add item starts the chat that records a new place. Reloads on a true BusEventReloadData,
 * which the edit screen posts after saving.
 */
public class DangerListActivity extends BaseAppCompatActivity {

    private RelativeLayout root;
    private Toolbar toolbar;
    private GridView gridView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvEmpty;
    private DangerListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, DangerListActivity.class);
    }

    @Subscribe
    public void onEvent(BusEventReloadData event) {
        if (event.getBusEventBusEventReloadData()) reloadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_list);
        root = findViewById(R.id.root);
        toolbar = findViewById(R.id.toolbar);
        gridView = findViewById(R.id.gridView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        tvEmpty = findViewById(R.id.tvEmpty);

        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setTitle(getString(R.string.dangerous_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new DangerListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDetail(adapter.getItem(position).getDangerPlaceId());
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        parseData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) adapter.recycle();
        ViewRelease.unbindDrawables(root);
    }

    private void reloadData() {
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        parseData();
    }

    private void parseData() {
        startLoading();
        Client.API.getDangerList("dummy").enqueue(new Callback<DangerModel>() {
            @Override
            public void onResponse(Call<DangerModel> call, Response<DangerModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().getList() != null) {
                    // A reload may have cleared the grid while this answer was on its way.
                    adapter.clearItems();
                    adapter.addItems(response.body().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(DangerListActivity.this, R.string.failed_data_loading, Toast.LENGTH_SHORT).show();
                }
                tvEmpty.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DangerModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                tvEmpty.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Reads the place again (which marks it read for this user) and shows place, level, detail and
     * who registered it, with a delete button.
     */
    private void showDetail(String dangerPlaceId) {
        startLoading();
        Client.API.getDangerDetailList(dangerPlaceId).enqueue(new Callback<DangerTitleModel>() {
            @Override
            public void onResponse(Call<DangerTitleModel> call, Response<DangerTitleModel> response) {
                stopLoading();
                final DangerTitleModel model = response.body();
                if (!response.isSuccessful() || model == null) {
                    Toast.makeText(DangerListActivity.this, R.string.failed_data_loading, Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = getString(R.string.danger_degree) + getLevelString(model.getDangerLevel())
                        + "\n" + DeviceInfo.convertLongtoDateAndDay(model.getCreateAt())
                        + "\n" + getString(R.string.posted_by) + ": " + model.getUserName()
                        + "\n\n" + model.getDangerPlaceDetail();
                new MaterialDialog.Builder(DangerListActivity.this)
                        .title(model.getDangerPlace())
                        .content(content)
                        .positiveText(android.R.string.ok)
                        .negativeText(R.string.delete)
                        .onNegative((dialog, which) -> confirmDelete(model.getDangerPlaceId()))
                        .show();
            }

            @Override
            public void onFailure(Call<DangerTitleModel> call, Throwable t) {
                stopLoading();
                Toast.makeText(DangerListActivity.this, R.string.failed_data_loading, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getLevelString(int level) {
        switch (level) {
            case 1:
                return getString(R.string.careful);
            case 2:
                return getString(R.string.danger);
            case 3:
                return getString(R.string.very_danger);
            default:
                return "";
        }
    }

    private void confirmDelete(final String dangerPlaceId) {
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.delete))
                .setContentText(getString(R.string.confirm_delete))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        deleteDanger(dangerPlaceId);
                    }
                })
                .show();
    }

    private void deleteDanger(String dangerPlaceId) {
        startLoading();
        Client.API.deleteDanger(dangerPlaceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    reloadData();
                } else {
                    Toast.makeText(DangerListActivity.this, R.string.failed_delete, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(DangerListActivity.this, R.string.failed_delete, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.add_new) {
            startActivity(new Intent(this, CreateDangerListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
