/*
 * Shows one day's diary entry as a tabbed pager. onCreate reads the date, child name and edit flag
 * from the launching intent, titles the toolbar, then fetches that day's detail from the API, and
 * the pager adapter is built only once the response arrives. The options menu depends on whether
 * the diary date is today, on the user type, on the edit flag and on whether today's post is
 * already completed. The update item opens the diary editor in update mode, but only when the
 * diary date is today.
 */
package jp.gallarex.Menu.Diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DiaryDetailsMainPagerAdapter;
import jp.gallarex.Menu.Diary.CreateDiary.CreateActivityMode;
import jp.gallarex.Menu.Diary.CreateDiary.CreateNewDiary1Activity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryDetailsPagerActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    /**
     * Date value taken from the intent, used both for the API request and for every date string
     * shown or compared here.
     */
    private long diaryDate;
    private String childName = "";
    private DiaryDetailModel diaryDetailModel;
    /**
     * Compared with the string "true" in onCreateOptionsMenu for non-guardian users. It stays null
     * when the intent has no extras.
     */
    private String editDone;


    /**
     * The extra keys set here must match the keys read back in onCreate.
     */
    public static Intent createIntent(Context activity, long data, String editDone, String childName) {

        Intent intent = new Intent(activity, DiaryDetailsPagerActivity.class);

        // params
        intent.putExtra("DiaryDate", data);
        intent.putExtra("EditDone", editDone);
        intent.putExtra("childName", childName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail_pager);
        ButterKnife.bind(this);

        // When the intent has no extras, the fields keep their defaults: date 0, empty child name
        // and null edit flag.
        Bundle e = getIntent().getExtras();
        if (e != null) {
            diaryDate = e.getLong("DiaryDate");
            childName = e.getString("childName");
            editDone = e.getString("EditDone");
        }

        // Runs after the extras are read because the toolbar title is built from diaryDate and
        // childName.
        setToolBar();

        parseData();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(getResources().getColor(R.color.darkGray));
        // Guardians see the date with its day, and other users see the child name followed by the
        // short date.
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            getSupportActionBar().setTitle(DeviceInfo.convertLongtoDateAndDay(diaryDate));
        } else {
            getSupportActionBar().setTitle(childName + " " + DeviceInfo.convertLongtoShortDate(diaryDate));
        }
    }


    private void parseData() {
        startLoading();

        // The stored child id string must parse as an int. Otherwise the parse throws here, before
        // any request is sent.
        Client.API.diaryDetail(Integer.parseInt(DeviceInfo.getChildId()), diaryDate).enqueue(new Callback<DiaryDetailModel>() {
            @Override
            public void onResponse(Call<DiaryDetailModel> call, Response<DiaryDetailModel> response) {
                // Skips all UI work if the activity is already closing when the response arrives.
                if (isFinishing()) return;
                stopLoading();
                // For an unsuccessful HTTP response, body() returns null, and that null is handed
                // to the pager adapter unchanged.
                diaryDetailModel = response.body();
                setPager();
            }

            @Override
            public void onFailure(Call<DiaryDetailModel> call, Throwable t) {
                // On a network failure only the loading indicator stops, and no pager is built.
                stopLoading();
            }
        });
    }

    private void setPager() {
        ViewPager mViewPager = (ViewPager) findViewById(R.id.container);

        DiaryDetailsMainPagerAdapter adapter = new DiaryDetailsMainPagerAdapter(this, getSupportFragmentManager(), diaryDetailModel, diaryDate, childName, editDone);
        mViewPager.setAdapter(adapter);
        viewpagertab.setViewPager(mViewPager);
        // Hides the tab strip when the simple-mode diary interface is active.
        viewpagertab.setVisibility(DeviceInfo.isSimpleModeDiaryInterfaceType() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit actions are offered only when the formatted diary date equals today's date string
        // after trimming. Any other date gets the empty menu.
        String date1 = DeviceInfo.convertLongtoStringDate(diaryDate);
        String date2 = DeviceInfo.getCurrentDate();
        if (date1.trim().equals(date2.trim())) {
            if (DeviceInfo.getUserType().equals("GUARDIAN")){
                // Picks between two menus depending on whether a post for today has already been
                // completed. Non-guardians reach this choice only when the edit flag is "true".
                if (DeviceInfo.getCompletedNewPostForToday()) {
                    getMenuInflater().inflate(R.menu.diary_detail_menu, menu);
                }else{
                    getMenuInflater().inflate(R.menu.diary_detail_menu_2, menu);
                }
            }else {
                if (editDone.equals("true")) {
                    if (DeviceInfo.getCompletedNewPostForToday()) {
                        getMenuInflater().inflate(R.menu.diary_detail_menu, menu);
                    }else{
                        getMenuInflater().inflate(R.menu.diary_detail_menu_2, menu);
                    }
                } else {
                    getMenuInflater().inflate(R.menu.empty, menu);
                }
            }
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        return true;
    }

    private void showUpdate() {
        String date1 = DeviceInfo.convertLongtoStringDate(diaryDate);
        String date2 = DeviceInfo.getCurrentDate();
        if (date1.trim().equals(date2.trim())) {
            // Repeats the today check before opening the editor in UPDATE mode with the diary date
            // and request code 11. A past date shows a toast instead.
            CreateNewDiary1Activity.start(
                    DiaryDetailsPagerActivity.this,
                    new CreateActivityMode(CreateActivityMode.Type.UPDATE, null, diaryDate),
                    11);
        }else {
            Toast.makeText(this, R.string.not_update_old_contact_book, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // findItem returns null when the inflated menu has no update item, such as the empty
            // menu. The resulting exception is swallowed, so the menu still shows.
            MenuItem item = menu.findItem(R.id.action_update);
            SpannableString spanString = new SpannableString(item.getTitle());
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0); //fix the color to white
            item.setTitle(spanString);
        }catch (Exception e){

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish() the call still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_update) {
            showUpdate();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases drawables under the root layout once the superclass teardown has run.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
