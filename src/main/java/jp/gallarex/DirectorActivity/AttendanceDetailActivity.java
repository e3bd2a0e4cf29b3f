/*
 * Opens a paged attendance list, either for teachers or for children split by age group, based on
 * extras set by startActivity. onCreate copies the search word, starting tab and mode from the
 * intent into fields. The inner pager adapter then reads those fields to build one
 * AttendanceListFragment per page. Teacher mode has a single page and hides the tab strip;
 * otherwise six pages exist and the pager opens on the requested tab.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

public class AttendanceDetailActivity extends BaseAppCompatActivity implements AbstractAttendanceCheckDialogFragment.AttendanceCheckListener {

    private static final String TEACHER_MODE = "teacherSelect";
    private static final String AGE_RANGE = "ageRange";
    private static final String SEARCH_WORD = "searchWord";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabWrapper)
    RelativeLayout tabWrapper;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    static final int PICK_CONTACT_REQUEST = 1;  // The request code
    /**
     * Set once in onCreate and read by setUpToolbar and by every adapter call, so it fixes the
     * page count and the fragment type for the activity's lifetime.
     */
    private boolean teacherMode;
    private String searchWord;

    /**
     * @param activity
     * @param searchWord
     * @param ageRange     最初に表示するタブの位置(0:全員、1~5:年齢別)
     * @param teacherSelect trueなら先生　、falseなら生徒モード
     */
    public static void startActivity(Activity activity, String searchWord, int ageRange, boolean teacherSelect) {
        Intent intent = new Intent(activity, AttendanceDetailActivity.class);
        intent.putExtra(SEARCH_WORD, searchWord);
        intent.putExtra(AGE_RANGE, ageRange);
        intent.putExtra(TEACHER_MODE, teacherSelect);
        activity.startActivityForResult(intent, PICK_CONTACT_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras fall back to children mode and tab 0, the all-children tab; a missing
        // search word stays null and is passed to the fragments unchanged.
        teacherMode = intent.getBooleanExtra(TEACHER_MODE, false);
        searchWord = intent.getStringExtra(SEARCH_WORD);
        int ageRange = intent.getIntExtra(AGE_RANGE, 0);

        setUpToolbar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        DetailPagerAdapter adapter = new DetailPagerAdapter(fragmentManager);
        // The adapter is attached before setViewPager, because the tab strip builds its tabs from
        // the adapter's page titles.
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tabs);
        viewPagerTab.setViewPager(viewPager);

        // In teacher mode the pager holds one page, so the tabs are hidden and ageRange is
        // ignored; in children mode ageRange 3, for example, opens the fourth tab, titled
        // range_age_3.
        if (teacherMode) {
            tabWrapper.setVisibility(View.GONE);
        } else {
            viewPager.setCurrentItem(ageRange);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void Done() {
        finish();
    }

    private void setUpToolbar() {
        changeStatusBarColor(teacherMode ? getResources().getColor(R.color.BASE_PURPPLE) : getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(getString(teacherMode ? R.string.teacher_list : R.string.kindergarten_list));
        toolbar.setBackgroundColor(teacherMode ? getResources().getColor(R.color.BASE_PURPPLE) : getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Builds fragments from the activity's teacherMode and searchWord fields; each children
     * fragment gets its page position as its age filter, so page order must match the titles
     * below.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {
        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (teacherMode) {
                return AttendanceListFragment.newInstanceAtTeacher(searchWord);
            }

            return AttendanceListFragment.newInstanceAtChildren(searchWord, position);
        }

        @Override
        public int getCount() {
            if (teacherMode) {
                return 1;
            }
            // Six pages: index 0 for everyone and 1 to 5 for the age groups, matching the cases in
            // getPageTitle.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.all_student);
                case 1:
                    return getString(R.string.range_age_0_1);
                case 2:
                    return getString(R.string.range_age_2);
                case 3:
                    return getString(R.string.range_age_3);
                case 4:
                    return getString(R.string.range_age_4);
                case 5:
                    return getString(R.string.range_age_5);
                default:
                    return "";
            }
        }
    }
}
