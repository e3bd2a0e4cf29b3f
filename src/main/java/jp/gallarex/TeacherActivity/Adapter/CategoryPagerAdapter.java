package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.gallarex.R;
import jp.gallarex.TeacherActivity.AttendanceFragment;
import jp.gallarex.TeacherActivity.AttendanceTimelineFragment;
import jp.gallarex.TeacherActivity.PickUpFragment;

/**
 * Tab adapter for the teacher home: the room's attendance board, the attendance timeline and the
 * pick-up timeline, in that order.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public CategoryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return AttendanceFragment.newInstance();
            case 1:
                return AttendanceTimelineFragment.newInstance();
            default:
                return PickUpFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * SmartTabLayout builds its tabs from these titles, so none may be null.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.attendance);
            case 1:
                return context.getString(R.string.timeline);
            default:
                return context.getString(R.string.pickup);
        }
    }
}
