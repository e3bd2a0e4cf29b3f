/*
 * Lists reservations of one type for a selected month and hosts a ReservationListFragment in the
 * container. The selected month lives in targetMonthCal, and setSearchReservationTime turns it
 * into the header text and the fromDate and toDate bounds. The month arrows push new bounds into
 * the existing fragment and reload it, while the history toggle replaces the fragment entirely.
 * The activity also reloads the list whenever it is restarted, so changes made on screens it opens
 * show up.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

/**
 * 予約一覧（クラス・物品）
 * The reservations of one type for one month, with the month buttons of the search screen. The
 * menu searches by title (ReservationSearchListActivity), switches to the user's own history of
 * the month and, for teachers and directors, adds a reservation.
 */
public class ReservationListActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key holding the serializable reservation type.
     */
    public static final String TYPE = "type";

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

    /**
     * Chosen once from the intent and passed to every fragment and to the search and add screens;
     * GOODS selects the goods styling, and any other value the classroom styling.
     */
    private ReservationType.Type type;
    /**
     * False shows the month list and true the user's history for the same month; it flips on each
     * history menu click.
     */
    private boolean historyMode = false;

    /**
     * The month being shown; starts at the current date and is shifted one month at a time by the
     * arrow buttons.
     */
    Calendar targetMonthCal;
    /**
     * Bounds of the selected month from DeviceInfo; they must be refreshed by
     * setSearchReservationTime before a fragment reads them.
     */
    private Long fromDate;
    private Long toDate;

    private ReservationListFragment fragment;

    public static void startActivity(Activity parent, ReservationType.Type type) {
        Intent intent = new Intent(parent, ReservationListActivity.class);
        intent.putExtra(TYPE, type);
        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_search_list);
        ButterKnife.bind(this);
        // The type must be read before styling, since setToolbarWithLayoutColor picks the title
        // and colour from it.
        type = (ReservationType.Type) getIntent().getSerializableExtra(TYPE);
        setToolbarWithLayoutColor();

        targetMonthCal = Calendar.getInstance();
        targetMonthCal.setTime(new Date());
        // Computes the bounds before the first fragment is created, because getInstance receives
        // them as arguments.
        setSearchReservationTime();

        // On a fresh start a new fragment is added. After recreation the fragment manager has
        // already restored it, so it is only looked up by tag, which avoids stacking a second
        // list.
        if (savedInstanceState == null) {
            fragment = ReservationListFragment.getInstance(type, fromDate, toDate, null);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, ReservationListFragment.TAG).commit();
        } else if (getSupportFragmentManager().findFragmentByTag(ReservationListFragment.TAG) != null) {
            fragment = (ReservationListFragment) getSupportFragmentManager().findFragmentByTag(ReservationListFragment.TAG);
        }
    }

    private void setToolbarWithLayoutColor() {
        int color;
        if (type == ReservationType.Type.GOODS) {
            toolbar.setTitle(R.string.reservation_goods);
            color = getResources().getColor(R.color.BASE_PURPPLE);
        } else {
            toolbar.setTitle(R.string.reservation_class_room);
            color = getResources().getColor(R.color.BASE_PASTLEBLUE);
        }
        toolbar.setBackgroundColor(color);
        changeStatusBarColor(color);
        appbar.setBackgroundColor(color);
        // The month selector strip shares the type colour with the toolbar, app bar and status
        // bar.
        monthSelectLayout.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setSearchReservationTime() {
        // The header shows the selected month as year and month in yyyy-MM form.
        monthText.setText(DateFormat.format("yyyy-MM", new java.util.Date(targetMonthCal.getTimeInMillis())));
        fromDate = DeviceInfo.getMonthStartDate(targetMonthCal.getTime());
        toDate = DeviceInfo.getMonthEndDte(targetMonthCal.getTime());
    }

    private void reloadReservation() {
        // Reuses the current fragment, so in history mode the arrows page through history and
        // otherwise through the month list; nothing happens before a fragment exists.
        if (fragment != null) {
            fragment.setFromDateToDate(fromDate, toDate);
            fragment.reloadData();
        }
    }

    /**
     * Replaces the list with the month list or the history of the same month.
     */
    private void showList() {
        // Replaces rather than updates the fragment because history and the month list come from
        // different factory methods; both use the current month bounds.
        fragment = historyMode
                ? ReservationListFragment.getInstanceForHistory(type, fromDate, toDate)
                : ReservationListFragment.getInstance(type, fromDate, toDate, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ReservationListFragment.TAG).commit();
    }

    @OnClick(R.id.leftMonthBtn)
    public void leftMonthBtnClick() {
        // Calendar.add rolls the year, so going back from January lands on December of the
        // previous year.
        targetMonthCal.add(Calendar.MONTH, -1);
        setSearchReservationTime();
        reloadReservation();
    }

    @OnClick(R.id.rightMonthBtn)
    public void rightMonthBtnClick() {
        targetMonthCal.add(Calendar.MONTH, 1);
        setSearchReservationTime();
        reloadReservation();
    }

    private void showSearchDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.reservation_search)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.reservation_title), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Blank input is ignored and the dialog simply closes; otherwise the title
                        // text opens the search results for this type.
                        if (CheckStringUtils.isNotEmpty(input.toString())) {
                            ReservationSearchListActivity.startActivity(ReservationListActivity.this, type, input.toString(), true);
                        }
                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reservation_list, menu);
        // 予約枠の追加は講師・園長のみ
        menu.findItem(R.id.add_new).setVisible(!DeviceInfo.isGuardian());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                showSearchDialog();
                return true;
            case R.id.action_history:
                historyMode = !historyMode;
                // The menu title names the mode the next click switches to, not the current one.
                item.setTitle(historyMode ? R.string.reservation_list : R.string.reservation_history);
                showList();
                return true;
            case R.id.add_new:
                // Opened without waiting for a result; the new entry appears through the reload in
                // onRestart.
                AddNewReservationActivity.startActivity(this, type);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestart() {
        // Also runs after returning from details or search, so the current list is refetched each
        // time the activity comes back into view.
        super.onRestart();
        // 予約枠の追加・編集から戻ったとき
        reloadReservation();
    }
}
