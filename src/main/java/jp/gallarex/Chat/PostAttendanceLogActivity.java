/*
 * Shows a paged grid of attendance log entries loaded from the API 20 at a time, with
 * pull-to-refresh and loading of further pages as the user scrolls. onCreate binds the views, sets
 * up the toolbar, installs the adapter and scroll listener, then requests page 0. pageIndex and
 * haveNextPage are shared by parseData, the scroll listener and reloadData. A non-empty page is
 * appended to the adapter and allows another request, an empty page stops paging, and a failed
 * request steps pageIndex back by one. Tapping a cell shows a toast whose wording depends on the
 * entry's message type.
 */
package jp.gallarex.Chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.API.AttendanceLogModel.AttendanceLogDetailModel;
import jp.gallarex.API.AttendanceLogModel.AttendanceLogModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostAttendanceLogActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.gridView)
    GridView gridView;
    private PostAttendanceLogAdapter adapter;
    private AttendanceLogModel attendanceLogModel;
    /**
     * Zero-based page number sent to the API. The scroll listener raises it before each further
     * request, and it is lowered again when that request fails.
     */
    private int pageIndex = 0;
    /**
     * True after a non-empty page arrived, so another page may exist. While true it also keeps
     * parseData from showing the full loading indicator for follow-up pages.
     */
    private boolean haveNextPage = false;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Builds an explicit intent that launches this screen; it carries no extras.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, PostAttendanceLogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_log);
        // Binding has to come before the setup calls below, because each of them uses the bound
        // view fields.
        ButterKnife.bind(this);

        setUpToolbar();
        setGridViewAdapter();
        setSwipRefresh();
        parseData();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The status bar, app bar and toolbar all get the same color resource.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
    }

    private void setGridViewAdapter() {
        adapter = new PostAttendanceLogAdapter(getBaseContext());
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter holds every loaded page, so the position indexes into it
                AttendanceLogDetailModel model = adapter.getItem(position);
                // Message types "1" and "2" each get their own toast prefix, and the detail is
                // read as minutes. Any other type falls to the last branch, which joins both
                // detail strings.
                if (model.getMessageType().toString().equals("1")) {
                    Toast.makeText(PostAttendanceLogActivity.this, "入室遅れ:　" + model.getDetail() + "分ぐらい登園遅れ。 " + model.getDetail2(), Toast.LENGTH_LONG).show();
                } else if (model.getMessageType().toString().equals("2")) {
                    Toast.makeText(PostAttendanceLogActivity.this, "迎え遅れ:　" + model.getDetail() + "分ぐらい迎え遅れ。 " + model.getDetail2(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PostAttendanceLogActivity.this, "おやすみ:　" + model.getDetail()+"  "+model.getDetail2(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setSwipRefresh() {
        // The refresh spinner cycles through these four colors.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Starts paging over from page 0. Clearing the items first keeps the new response from being
     * appended after stale rows. Resetting haveNextPage makes parseData show the loading indicator
     * again.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        haveNextPage = false;
        parseData();
    }

    private void parseData() {
        // Only a first load or a reload shows the full loading indicator; pages requested by
        // scrolling load without it.
        if (!haveNextPage) {
            startLoading();
        }

        // Requests page pageIndex with a page size of 20. The scroll threshold below relies on the
        // same size.
        Call<AttendanceLogModel> call = Client.API.attendanceLog(pageIndex, 20);
        call.enqueue(new Callback<AttendanceLogModel>() {
            @Override
            public void onResponse(Call<AttendanceLogModel> call, Response<AttendanceLogModel> response) {
                // Both indicators are stopped before the body is read, so they also stop when
                // reading the body throws.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A null body or list throws into the catch below, which handles it like a
                    // failed page and shows a short error toast.
                    if (response.body().getList().size() != 0) {
                        attendanceLogModel = response.body();
                        adapter.addItems(attendanceLogModel.getList());
                        adapter.notifyDataSetChanged();
                        // Lets the scroll listener request the next page.
                        haveNextPage = true;
                    } else {
                        // An empty page ends paging. pageIndex keeps the empty page's number until
                        // reloadData resets it.
                        haveNextPage = false;
                    }
                } catch (Exception exception) {
                    // Steps back so the same page is asked for again on the next qualifying
                    // scroll. Page 0 is never lowered below zero.
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    Toast.makeText(PostAttendanceLogActivity.this, getString(R.string.error) + ": " + exception, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AttendanceLogModel> call, Throwable t) {
                // Same rollback as the parse-error path, but no toast is shown.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires once the last visible position passes three cells before the end of the pages
            // asked for so far. With pageIndex 0 the threshold is 17, so showing position 18
            // requests page 1, and the threshold becomes 37. Because pageIndex rises before
            // parseData runs, more scroll events at the same position do not send duplicate
            // requests.
            if (view.getLastVisiblePosition() > (pageIndex + 1) * 20 - 3 && haveNextPage) {
                pageIndex++;
                parseData();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawables in the view tree under the root layout after the base class
        // teardown.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
