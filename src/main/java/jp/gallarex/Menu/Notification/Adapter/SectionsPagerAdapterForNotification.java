/*
 * Supplies the notification tab pages from a category list. Page 0 is a BlogNotifyFragment given
 * an empty code and titled with the all string; each later page uses list entry position - 1, e.g.
 * page 2 uses the second category. A category with code SAFETY opens GaccomSaveListFragment, and
 * every other one opens BlogNotifyFragment with its code.
 */
package jp.gallarex.Menu.Notification.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.gallarex.API.BlogCategoryListModel.BlogCategoryListDetailModel;
import jp.gallarex.API.BlogCategoryListModel.BlogCategoryListModel;
import jp.gallarex.Menu.Notification.BlogNotifyFragment;
import jp.gallarex.Menu.Notification.Gaccom.GaccomSaveListFragment;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

public class SectionsPagerAdapterForNotification extends FragmentPagerAdapter {

    private BlogCategoryListModel blogCategoryListModel;
    private Context context;

    public SectionsPagerAdapterForNotification(Context context, FragmentManager fm, BlogCategoryListModel blogCategoryListModel) {
        super(fm);

        this.context = context;

        this.blogCategoryListModel = blogCategoryListModel;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) return BlogNotifyFragment.newInstance("");
        else {
            BlogCategoryListDetailModel model = blogCategoryListModel.getList().get(position - 1);
            if (model.getCategoryCode().equals("SAFETY"))
                return GaccomSaveListFragment.newInstance();
            else return BlogNotifyFragment.newInstance(model.getCategoryCode());
        }
    }

    @Override
    public int getCount() {
        // One page per category plus the leading page, so an empty list still gives one page.
        return blogCategoryListModel.getList().size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return context.getString(R.string.all);
        else {
            BlogCategoryListDetailModel temp = blogCategoryListModel.getList().get(position - 1);

            CharSequence name;
            // The title follows the device language, the Japanese name when isJapanese is true and
            // the English name otherwise.
            if (DeviceInfo.isJapanese())
                name = temp.getCategoryNameJa();
            else name = temp.getCategoryNameEn();

            return name.toString();
        }
    }
}
