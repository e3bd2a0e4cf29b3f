/*
 * Supplies the pages of the diary detail screen. The day activity page is built from the detail
 * model, date, edit flag and child name, and the timeline page is built from the date alone. The
 * page count is read from DeviceInfo on each call, so simple mode shows only the first page.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.Menu.Diary.DiaryDetailsFragment;
import jp.gallarex.Menu.Diary.Fragment.HeaderView3Fragment;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

public class DiaryDetailsMainPagerAdapter  extends FragmentPagerAdapter {


    private DiaryDetailModel diaryDetailModel;
    private long diaryDate;
    private Context context;
    private String childName;
    private String editDone;


    public DiaryDetailsMainPagerAdapter(Context context,FragmentManager fm, DiaryDetailModel diaryDetailModel,long diaryDate,String childName,String editDone) {
        super(fm);
        this.context = context;
        this.diaryDetailModel = diaryDetailModel;
        this.diaryDate = diaryDate;
        this.childName = childName;
        this.editDone = editDone;


    }

    @Override
    public Fragment getItem(int i) {


        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet, so each page is built from the stored values once. Positions past 1 get null.
        switch(i){
            case 0:
                return DiaryDetailsFragment.newInstance(diaryDetailModel,diaryDate,editDone,childName);

            case 1:
                return HeaderView3Fragment.newInstance(diaryDate);

            default:
                return null;
        }

    }






    @Override
    public int getCount() {

        // With a count of 1, the timeline page at position 1 is never requested.
        if(DeviceInfo.isSimpleModeDiaryInterfaceType()){

            return 1;

        }else {

            return 2;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch(position){
            case 0:
                return context.getString(R.string.day_activity);
            case 1:
                return context.getString(R.string.timeline);
            default:
                return null;
        }

    }
}
