/*
 * Shows a teacher's billing entries for one chosen month in a grid and totals their prices.
 * onCreate sets the month to the current one, reads the teacher id and name from the intent
 * extras, wires up pull-to-refresh, the toolbar and the grid, then calls parseData. parseData
 * requests the list using year, month and, for a director, teacherId. Every refresh path goes
 * through reloadData: a swipe, a month pick, or a BusEventReloadData with a true flag. reloadData
 * empties the adapter before fetching again. Tapping a row opens AddNewBillRequestActivity in edit
 * mode, and the menu's add item opens SelectNewBillRequestActivity.
 */
package jp.gallarex.TeacherActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.BillingModel.BillingDetailModel;
import jp.gallarex.API.BillingModel.BillingModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.TeacherActivity.Adapter.BillListAdapter;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.MonthYearPickerDialog;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillRequestActivity extends BaseAppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.buttonDate)
    Button buttonDate;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    private BillListAdapter adapter;

    /**
     * Both values come only from the intent extras; teacherId is sent as a request filter and
     * passed on to the edit and add screens.
     */
    private String teacherId, teacherName;
    /**
     * Kept as strings because they go straight into the request parameters and the date button
     * label, e.g. year "Y" and month "3" show as "Y.3" followed by the month suffix string.
     */
    private String year, month;
    /**
     * Holds the last non-empty response; item clicks index into its list, so it has to stay in
     * step with the rows the adapter shows.
     */
    private BillingModel billingModel;

    @Subscribe
    public void onEvent(BusEventReloadData event) {
        boolean result = event.getBusEventBusEventReloadData();
        if (result) reloadData();
    }

    /**
     * These extra keys must match the ones onCreate reads back.
     */
    public static void startActivity(Activity mActivity, String teacherId, String teacherName) {
        Intent intent = new Intent(mActivity, BillRequestActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherName", teacherName);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        year = DeviceInfo.getCurrentDateYear();
        month = DeviceInfo.getCurrentDateMonth();
        buttonDate.setText(year + "." + month + getString(R.string.month));
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle intentData;
        intentData = this.getIntent().getExtras();
        // Without extras both teacherId and teacherName stay null.
        if (intentData != null) {
            teacherId = intentData.getString("teacherId");
            teacherName = intentData.getString("teacherName");
        }

        // Order matters: the adapter must exist before parseData's callback adds items to it, and
        // the toolbar title uses the teacherName read above.
        setSwipRefresh();
        setUpToolbar();
        setGridViewAdapter();
        parseData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops reload events from reaching an activity whose views are being
        // released below.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (adapter != null)
            adapter.recycle();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

    private void setGridViewAdapter() {
        adapter = new BillListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes billingModel's list directly, which lines up because
                // the adapter was filled from that same list in the same order. The entry goes to
                // the editor as JSON, with its category as the mode.
                BillingDetailModel billingDetailModel = billingModel.getList().get(position);
                Intent intent = new Intent(BillRequestActivity.this, AddNewBillRequestActivity.class);
                intent.putExtra("BILLING_MODEL", GsonUtil.toJson(billingDetailModel));
                intent.putExtra("mode", billingDetailModel.getCategory());
                intent.putExtra("teacherId", teacherId);
                intent.putExtra("editMode", true);
                startActivity(intent);
            }
        });
    }

    private void setSwipRefresh() {
        // setColorScheme takes color resource ids; the refresh spinner cycles through these four.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE,
                R.color.BASE_RED,
                R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        // The title becomes the teacher name plus the bill list label only when a non-empty name
        // was passed; otherwise the default title stays.
        if (!teacherName.isEmpty())
            getSupportActionBar().setTitle(teacherName + " " + getString(R.string.bill_list));
    }

    private void reloadData() {
        // Clearing first keeps a reload from duplicating rows, since parseData only appends.
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void parseData() {
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("year", this.year);
        params.put("month", this.month);

        // The teacherId filter is added only for a director with a non-empty id; other users send
        // just year and month.
        if (DeviceInfo.isDirector() && !this.teacherId.isEmpty())
            params.put("teacherId", this.teacherId);

        Call<BillingModel> call = Client.API.getTeacherBillingList(params);
        call.enqueue(new Callback<BillingModel>() {
            @Override
            public void onResponse(Call<BillingModel> call, Response<BillingModel> response) {
                // Both callbacks stop the loader and the swipe spinner, so a pull-to-refresh does
                // not stay spinning after the request ends.
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                // An unsuccessful response or an empty list leaves the already cleared grid empty
                // and skips the total.
                if (response.isSuccessful() && response.body().getList().size() != 0) {
                    billingModel = response.body();
                    adapter.addItems(billingModel.getList());
                    adapter.notifyDataSetChanged();
                    calculateAmount(billingModel);
                }
            }

            @Override
            public void onFailure(Call<BillingModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void calculateAmount(BillingModel billingModel) {
        // Prices are summed as base-10 ints, e.g. "1200" and "800" give 2000, shown after the
        // amount label as "¥2000". A price that is not an integer makes parseInt throw
        // NumberFormatException.
        int amount = 0;
        for (int i = 0; i < billingModel.getList().size(); i++) {
            amount += Integer.parseInt(billingModel.getList().get(i).getPrice());
        }
        textViewAmount.setText(getString(R.string.amount) + ": ¥" + amount);
    }

    @OnClick(R.id.buttonDate)
    public void buttonDate() {
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        // The activity itself receives the chosen month through onDateSet.
        pd.setListener(this);
        pd.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Values are stored unpadded, e.g. month 3 becomes "3", and replace the DeviceInfo values
        // for all later requests.
        this.year = year + "";
        this.month = month + "";
        buttonDate.setText(this.year + "." + this.month + getString(R.string.month));
        reloadData();
    }

    private void startAddNewBill() {
        // Only the teacher id is forwarded to the selection screen.
        SelectNewBillRequestActivity.startActivity(this, teacherId);
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            absListView.getFirstVisiblePosition();
            absListView.getLastVisiblePosition();
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_new, menu);
        return true;
    }

    /**
     * Forces the add_new title to opaque white. Any exception, such as a null
     * from findItem, is swallowed so the menu still shows, just uncoloured.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem mCollapse = menu.findItem(R.id.add_new);
            final Spannable spanString = new SpannableString(
                    mCollapse.getTitle());
            final ForegroundColorSpan color = new ForegroundColorSpan(
                    Color.WHITE);
            spanString.setSpan(color, 0, spanString.length(), 0);
            mCollapse.setTitle(spanString);
        } catch (Exception e) {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen and add_new calls startAddNewBill. Both cases still fall through
        // to the superclass handler for the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.add_new) {
            startAddNewBill();
        }
        return super.onOptionsItemSelected(item);
    }
}
