/*
 * Provides the tab pages and tab titles of the health screen. The growth-curve option is read
 * once, in the constructor, and decides whether a growth-curve page is inserted at position 4,
 * which moves every later page one place to the right. getItem and getPageTitle follow the same
 * position mapping and must be kept in step, and getCount returns 9 pages with the growth curve
 * and 8 without.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.gallarex.Menu.Healthy.AllergyFragment;
import jp.gallarex.Menu.Healthy.GrowthCurveFragment;
import jp.gallarex.Menu.Healthy.HeightFragment;
import jp.gallarex.Menu.Healthy.IngestFragment;
import jp.gallarex.Menu.Healthy.OtherFragment;
import jp.gallarex.Menu.Healthy.SleepFragment;
import jp.gallarex.Menu.Healthy.TemperatureFragment;
import jp.gallarex.Menu.Healthy.VaccineFragment;
import jp.gallarex.Menu.Healthy.WeightFragment;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Read once at construction, so a change to the setting takes effect only when a new adapter
     * is built.
     */
    private boolean allowShowingGrowthCurve = false;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        allowShowingGrowthCurve = DeviceInfo.getCustomSettingOption().openGrowthCurve();
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return SleepFragment.newInstance();
            case 1:
                return TemperatureFragment.newInstance();
            case 2:
                return WeightFragment.newInstance();
            case 3:
                return HeightFragment.newInstance();
            case 4:
                // Each case from 4 to 7 returns the shifted page when the growth curve is on and
                // the unshifted one when it is off. For example, position 5 is Allergy with the
                // curve and Vaccine without it.
                if (allowShowingGrowthCurve) {
                    return GrowthCurveFragment.newInstance();
                }
                return AllergyFragment.newInstance();
            case 5:
                if (allowShowingGrowthCurve) {
                    return AllergyFragment.newInstance();
                }
                return VaccineFragment.newInstance();
            case 6:
                if (allowShowingGrowthCurve) {
                    return VaccineFragment.newInstance();
                }
                return IngestFragment.newInstance();
            case 7:
                if (allowShowingGrowthCurve) {
                    return IngestFragment.newInstance();
                }
                return OtherFragment.newInstance();
            // Reached at position 8 when the growth curve is on, making Other the last page; also
            // reached for any out-of-range position.
            default:
                return OtherFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // With the growth curve, pages 0 to 8 run Sleep, Temperature, Weight, Height, GrowthCurve,
        // Allergy, Vaccine, Ingest, Other; without it there are 8 pages, 0 to 7, and position 7 is
        // Other.
        return allowShowingGrowthCurve ? 9 : 8;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return context.getString(R.string.sleeping_hours);
            case 1:
                return context.getString(R.string.body_temperature);
            case 2:
                return context.getString(R.string.weight);
            case 3:
                return context.getString(R.string.height);
            case 4:
                // Mirrors getItem's case 4, so the title matches the page shown.
                if (allowShowingGrowthCurve) {
                    return context.getString(R.string.growth_curve);
                }
                return context.getString(R.string.allergies);
            case 5:
                if (allowShowingGrowthCurve) {
                    return context.getString(R.string.allergies);
                }
                return context.getString(R.string.vaccine);
            case 6:
                if (allowShowingGrowthCurve) {
                    return context.getString(R.string.vaccine);
                }
                return context.getString(R.string.ingest);
            case 7:
                if (allowShowingGrowthCurve) {
                    return context.getString(R.string.ingest);
                }
                return context.getString(R.string.other);
            // Matches getItem's default, so position 8 with the growth curve on is titled Other.
            default:
                return context.getString(R.string.other);
        }
    }
}
