/*
 * Hosts the health section: a toolbar and a swipeable tab pager whose pages come from
 * SectionsPagerAdapter. For guardians it also refreshes the profile so the child's age is stored
 * in years and months, and asks DeviceInfo to fetch the custom settings. Each page change records
 * the current page and, for guardians only, shows or hides the toolbar's update item. Tapping that
 * item opens EditHealthListActivity on the editor page that matches the current tab.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Healthy.Adapter.SectionsPagerAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthyActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.viewpagertab)SmartTabLayout viewpagertab;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * The last page reported by onPageSelected; it starts at 0 and is the value the update action
     * passes to the editor.
     */
    private int currentSelectPage = 0;


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HealthyActivity.class);
        return intent;
    }


    //region Action
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
        // Binding must come after setContentView so that the toolbar and tab views exist.
        ButterKnife.bind(this);
        setUpToolbar();

        //保護者の時だけparseDataを実行する
        if (DeviceInfo.isGuardian()) {
            parseData();
            DeviceInfo.fetchCustomSettingOption();
        }

        // Create the adapter that will return a fragment for each
        // section of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        viewpagertab.setViewPager(mViewPager);

        // 成長曲線を表示
        final boolean allowShowingGrowthCurve = DeviceInfo.getCustomSettingOption().openGrowthCurve();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded for every user, although only guardians get the update item that uses
                // it.
                currentSelectPage = position;
                if (DeviceInfo.isGuardian()) {
                    try {
                        // Only guardians reach this, and they get the edit menu that holds
                        // action_update; the try block also catches the case where the item or
                        // menu is not available yet.
                        MenuItem save = toolbar.getMenu().findItem(R.id.action_update);
                        // Pages 0 and 1 always show the update item. Allergy is page 4 without the
                        // growth curve tab and page 5 with it, so only that page's case can show
                        // the item, and only if allergy editing is allowed. For example, with the
                        // growth curve on, page 4 hides the item and page 5 shows it when editing
                        // is allowed. Every other page hides it.
                        switch (position) {
                            case 0:
                            case 1:
                                save.setVisible(true);
                                break;
                            case 4:
                                save.setVisible(!allowShowingGrowthCurve && DeviceInfo.getCustomSettingOption().allowGuardianAllergyEdit());
                                break;
                            case 5:
                                save.setVisible(allowShowingGrowthCurve && DeviceInfo.getCustomSettingOption().allowGuardianAllergyEdit());
                                break;
                            default:
                                save.setVisible(false);
                                break;
                        }
                    }catch (Exception e){};
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //endregion

    //region SetUp had initial call method.
    private void setUpToolbar() {
        // Colours the status bar before installing the toolbar as the action bar; the up arrow
        // enabled here is handled in onOptionsItemSelected.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    //endregion




    private void parseData(){
        DeviceInfo.updateMyInfo(new Callback<MyProfileModel>(){
            @Override
            public void onResponse(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                try {
                    // An empty birth date leaves the stored age unchanged; a null body or date
                    // throws and the catch swallows it.
                    if (response.body().getChildBirthDate().isEmpty())return;

                    // getAgeMonth returns the years at index 0 and the months at index 1, and they
                    // are stored separately.
                    String[] ageMonth = DeviceInfo.getAgeMonth(response.body().getChildBirthDate());
                    DeviceInfo.setChildAgeYear(ageMonth[0]);
                    DeviceInfo.setChildAgeMonth(ageMonth[1]);
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (DeviceInfo.isGuardian()) {
            // Guardians get the edit menu with the update item; others get the empty menu, so the
            // update action never fires for them.
            getMenuInflater().inflate(R.menu.edit, menu);
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() does not return from this method, so the event still reaches super below.
            finish();
        }

        // update
        if (item.getItemId() == R.id.action_update) {

            // The editor knows pages 0-4 (4 is allergy). With the growth curve tab, allergy is
            // page 5, so it is passed as 4.
            boolean growthCurve = DeviceInfo.getCustomSettingOption().openGrowthCurve();
            // With the growth curve on and page 5 selected, 4 is passed; in every other case the
            // page index is passed as is, so page 1 passes 1.
            startActivity(EditHealthListActivity.createIntent(this, (growthCurve && currentSelectPage == 5) ? 4 : currentSelectPage));

        }
        // Both branches fall through, so the superclass sees every item, whether handled or not.
        return super.onOptionsItemSelected(item);
    }
}
