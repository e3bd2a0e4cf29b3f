/*
 * Lists reservations of one type, class or goods, for a single calendar month, with buttons that
 * step the month back or forward. On first creation it builds the month's start and end times,
 * then creates a ReservationListFragment with the type, range and search text. On recreation it
 * finds that fragment again by tag. A month button shifts targetMonthCal, recomputes the range and
 * label, then tells the fragment to reload with the new range. The toolbar, status bar, app bar
 * and month bar all take one color chosen by the type.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

public class ReservationSearchListActivity extends BaseAppCompatActivity {
    public static final String TYPE = "type";
    public static final String SEARCH = "search_text";
    public static final String SET_SEARCH_TITLE = "setSearchTitleToolbar";
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.monthSelectLayout)
    LinearLayout monthSelectLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private ReservationType.Type type;
    private String searchText;
    private boolean setSearchTitleToolbar;

    /**
     * Packs the type (a Serializable enum), the search text and the title flag into extras that
     * onCreate reads back.
     */
    public static void startActivity(Activity parent, ReservationType.Type type, String searchText, boolean setTitleToolbar) {
        Intent intent = new Intent(parent, ReservationSearchListActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(SEARCH, searchText);
        intent.putExtra(SET_SEARCH_TITLE, setTitleToolbar);
        parent.startActivity(intent);
    }

    Calendar targetMonthCal;
    private Long fromDate;
    private Long toDate;

    private ReservationListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_search_list);
        ButterKnife.bind(this);
        type = (ReservationType.Type) getIntent().getSerializableExtra(TYPE);
        searchText = getIntent().getStringExtra(SEARCH);
        // A missing or empty search text becomes "", so the fragment and the toolbar title never
        // get null.
        if (CheckStringUtils.isEmpty(searchText)) {
            searchText = "";
        }
        setSearchTitleToolbar = getIntent().getBooleanExtra(SET_SEARCH_TITLE, false);
        setToolbarWithLayoutColor();

        // The displayed month starts at the current month.
        targetMonthCal = Calendar.getInstance();
        targetMonthCal.setTime(new Date());

        // This must run before the fragment is created, because it sets fromDate and toDate, which
        // are passed to getInstance.
        setSearchReservationTime();
        if (savedInstanceState == null) {
            fragment = ReservationListFragment.getInstance(type, fromDate, toDate, searchText);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, ReservationListFragment.TAG).commit();
        } else if (getSupportFragmentManager().findFragmentByTag(ReservationListFragment.TAG) != null) {
            fragment = (ReservationListFragment) getSupportFragmentManager().findFragmentByTag(ReservationListFragment.TAG);
        }
    }

    private void setToolbarWithLayoutColor() {
        int color;
        // GOODS gets purple; any other type, including a null one, gets pastel blue. A requested
        // search title replaces the type title.
        if (type == ReservationType.Type.GOODS) {
            toolbar.setTitle(R.string.related_items);
            color = getResources().getColor(R.color.BASE_PURPPLE);
        } else {
            toolbar.setTitle(R.string.related_classes);
            color = getResources().getColor(R.color.BASE_PASTLEBLUE);
        }
        if (setSearchTitleToolbar) {
            toolbar.setTitle(searchText);
        }
        toolbar.setBackgroundColor(color);
        changeStatusBarColor(color);
        appbar.setBackgroundColor(color);
        monthSelectLayout.setBackgroundColor(color);
        // The toolbar must be set as the action bar before getSupportActionBar, which is used next
        // to show the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void searchReservation() {
        // The range must be set on the fragment before reloadData so the reload uses the new
        // month.
        if (fragment != null) {
            fragment.setFromDateToDate(fromDate, toDate);
            fragment.reloadData();
        }
    }

    private void setSearchReservationTime() {
        // The label shows year and month, and the range bounds come from DeviceInfo for the same
        // month as the label.
        monthText.setText(DateFormat.format("yyyy-MM", new java.util.Date(targetMonthCal.getTimeInMillis())));
        fromDate = DeviceInfo.getMonthStartDate(targetMonthCal.getTime());
        toDate = DeviceInfo.getMonthEndDte(targetMonthCal.getTime());
    }

    @OnClick(R.id.leftMonthBtn)
    public void leftMonthBtnClick() {
        // Calendar.add carries into the year, so stepping back from January gives December of the
        // previous year; the forward button does the reverse.
        targetMonthCal.add(Calendar.MONTH, -1);
        setSearchReservationTime();
        searchReservation();
    }

    @OnClick(R.id.rightMonthBtn)
    public void rightMonthBtnClick() {
        targetMonthCal.add(Calendar.MONTH, 1);
        setSearchReservationTime();
        searchReservation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this screen.
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
