/*
 * Supplies the tabs of a ViewPager: position 0 is the reserved-schedule fragment and position 1 is
 * the reservation-result fragment, each created with the same selectDate and usePickupPerson.
 * getCount reports 1, so the pager requests only position 0 and the title and fragment for
 * position 1 are reached only if that count is raised.
 */
package jp.gallarex.Menu.ChildSchedule.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.gallarex.Menu.ChildSchedule.ChildScheduleFragment;
import jp.gallarex.Menu.ChildSchedule.ChildScheduleResultFragment;
import jp.gallarex.R;

// 予約済　予約結果ページアダプター
public class ChildSchedulePagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private String selectDate;
    private boolean usePickupPerson;

    public ChildSchedulePagerAdapter(Context context, FragmentManager fragmentManager, String selectDate, boolean usePickupPerson) {
        super(fragmentManager);
        this.context = context;
        this.selectDate = selectDate;
        this.usePickupPerson = usePickupPerson;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per call; FragmentPagerAdapter calls this only when the
        // FragmentManager does not already hold a fragment for the position.
        switch (position) {
            case 0: // 予約済
                ChildScheduleFragment childScheduleFragment = ChildScheduleFragment.newInstance(selectDate, usePickupPerson);
                return childScheduleFragment;
            case 1: // 予約結果
                ChildScheduleResultFragment childScheduleResultFragment = ChildScheduleResultFragment.newInstance(selectDate, usePickupPerson);
                return childScheduleResultFragment;
        }
        // Any position outside 0 and 1 yields null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: // 予約済
                return context.getString(R.string.reservation);
            case 1: // 予約結果
                return context.getString(R.string.reservation_check_result);
        }
        return null;
    }

    @Override
    public int getCount() {
        // The pager shows exactly one page, the reserved schedule.
        return 1;
    }
}
