/*
 * Pager adapter for a diary's header area that shows a single page, built by HeaderView2Fragment
 * from the current detail model. setResource swaps the model. getItemPosition reports every page
 * as gone, and destroyItem also removes the fragment from its manager, so a data change makes the
 * pager call getItem again and build the page from the new model. destroyAllItem tears down the
 * pages directly.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.Menu.Diary.Fragment.HeaderView2Fragment;
import jp.gallarex.Menu.Diary.Fragment.HeaderView3Fragment;
import jp.gallarex.R;

public class DiaryDetailsPagerAdapter   extends FragmentPagerAdapter {



    private Context mContext;
    private DiaryDetailModel diaryDetailModel;
    private long diaryDate;


    public DiaryDetailsPagerAdapter(Context context,FragmentManager fm, DiaryDetailModel diaryDetailModel, long diaryDate) {
        super(fm);
        this.mContext = context;
        this.diaryDetailModel = diaryDetailModel;
        this.diaryDate = diaryDate;

    }

    @Override
    public Fragment getItem(int i) {


        // Only position 0 is requested while getCount returns 1, so the pager never reaches the
        // timeline case at 1 or its title.
        switch(i){
            case 0:
                return HeaderView2Fragment.newInstance(diaryDetailModel);

            case 1:
                return HeaderView3Fragment.newInstance(diaryDate);

            default:
                return null;
        }

    }




    /**
     * Changes only the stored model; a page that is already built is not updated until the pager
     * recreates it.
     */
    public void setResource(DiaryDetailModel resource) {
        this.diaryDetailModel = resource;


    }



    @Override
    public int getCount() {

        return 1;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch(position){
            case 0:
                return mContext.getString(R.string.day_activity);
            case 1:
                return mContext.getString(R.string.timeline);
            default:
                return null;
        }

    }




    public void destroyAllItem(ViewPager viewPager) {


        // Each page is fetched or created with instantiateItem and then destroyed, which also
        // removes it. An exception at one position is swallowed and the loop moves on.
        for (int i = 0; i < getCount(); i++) {
            try {
                Object o = instantiateItem(viewPager, i);
                if (o != null) {
                    destroyItem(viewPager, i, o);
                }
            }catch (final Exception ex) {


            }
        }
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base call only detaches the fragment. Removing it as well means a later
        // instantiateItem finds nothing and calls getItem. With a count of 1, positions 0 and 1
        // both pass the check below, and any exception is ignored.
        super.destroyItem(container, position, object);


      try{
          // also remove the fragment from its manager
          if (position <= getCount()) {
              FragmentManager manager = ((Fragment) object).getFragmentManager();
              FragmentTransaction trans = manager.beginTransaction();
              trans.remove((Fragment) object);
              trans.commit();
          }
      }catch (final Exception ex) {


      }

    }


}
