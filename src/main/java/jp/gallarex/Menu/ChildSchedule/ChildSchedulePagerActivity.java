/*
 * Hosts a tabbed pager for one selected date, titled with that date. The static startActivity
 * packs the date string and pickup flag into the intent. onCreate reads them back, configures the
 * toolbar, and builds a ChildSchedulePagerAdapter from the same values. It then links the
 * SmartTabLayout tabs to the ViewPager. The home button finishes the activity, and onDestroy
 * releases the drawables under root.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.ChildSchedule.Adapter.ChildSchedulePagerAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

public class ChildSchedulePagerActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String selectDate;
    private boolean usePickupPerson;
    private Activity mActivity;
    private ChildSchedulePagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Extra keys shared by startActivity and onCreate; both sides must use these constants for the
     * values to arrive.
     */
    public final static String SELECTED_DATE = "SELECTED_DATE";
    public final static String USED_PICK_PERSON = "USED_PICK_PERSON";

    /**
     * Callers start the screen through this method so the extras carry the keys that onCreate
     * reads.
     */
    public static void startActivity(Context mContext, String selectDate, boolean usePickupPerson) {
        Intent intent = new Intent(mContext, ChildSchedulePagerActivity.class);
        intent.putExtra(SELECTED_DATE, selectDate);
        intent.putExtra(USED_PICK_PERSON, usePickupPerson);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_schedule_pager);

        // Binding must come before setToolBar, which uses the bound toolbar.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, selectDate stays null and usePickupPerson stays false, and those values
        // still reach the title and the pager adapter.
        if (bundle != null) {
            selectDate = bundle.getString(ChildSchedulePagerActivity.SELECTED_DATE);
            usePickupPerson = bundle.getBoolean(ChildSchedulePagerActivity.USED_PICK_PERSON);
            setToolBar();
        }

        setToolBar();
        setPager();
    }

    /**
     * The title is selectDate parsed without a time zone and then reformatted by
     * DeviceInfo.convertDateToCustomDate.
     */
    private void setToolBar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(DeviceInfo.convertDateToCustomDate(DeviceInfo.createDateFromStringNoTimeZone(selectDate)));
    }

    /**
     * The tab strip builds its tabs from the pager's adapter, so it is attached only after
     * setAdapter.
     */
    private void setPager() {
        mActivity = this;
        mSectionsPagerAdapter = new ChildSchedulePagerAdapter(this, getSupportFragmentManager(), selectDate, usePickupPerson);
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        viewpagertab.setViewPager(mViewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables are released only when root was bound.
        if (root != null) {
            ViewRelease.unbindDrawables(root);
        }
        System.gc();
    }

}
