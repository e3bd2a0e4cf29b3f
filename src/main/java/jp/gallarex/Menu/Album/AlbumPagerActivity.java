package jp.gallarex.Menu.Album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;

/**
 * The way into the album area: a tab of all photos and a tab of school albums.
 */
public class AlbumPagerActivity extends BaseAppCompatActivity {

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.viewpagertab) SmartTabLayout viewpagertab;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlbumPagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_pager);
        ButterKnife.bind(this);
        setUpToolbar();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AlbumPagerAdapter(getSupportFragmentManager()));
        viewpagertab.setViewPager(viewPager);
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos uploaded from the photo tab come back here; the grids reload to show them.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new BusEventReloadData(true));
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
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
    }

    private class AlbumPagerAdapter extends FragmentPagerAdapter {
        AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return AlbumFragment.newInstance(position == 1);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 1 ? R.string.album_tab_school_album : R.string.album_tab_photo);
        }
    }
}
