package jp.gallarex.Menu.Notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.API.BlogCategoryListModel.BlogCategoryListModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Notification.Adapter.SectionsPagerAdapterForNotification;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationViewPagerActivity extends BaseAppCompatActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  public static Intent createIntent(final Context context) {
    return new Intent(context, NotificationViewPagerActivity.class);
  }

  private SectionsPagerAdapterForNotification mSectionsPagerAdapter;

  private ViewPager mViewPager;

  @BindView(R.id.viewpagertab)
  SmartTabLayout viewpagertab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_viewpager);

    ButterKnife.bind(this);
    setUpToolbar();

    String schoolName = DeviceInfo.getSchoolName();
    if (schoolName.isEmpty()) {
      final SweetAlertDialog sweetAlertDialog =
          new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
      sweetAlertDialog.setTitleText(getString(R.string.no_school));
      sweetAlertDialog.setContentText(getString(R.string.no_school_cant_use));
      sweetAlertDialog.show();

      new Handler().postDelayed(new Runnable() {
        public void run() {
          sweetAlertDialog.dismissWithAnimation();
          finish();
        }
      }, 3000);
      return;
    }

    DeviceInfo.fetchCustomSettingOption();
    parseData();
  }

  private void setUpToolbar(){
    changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  private void parseData() {
    startLoading();

    Client.API.getBlogCategoryList(null).enqueue(new Callback<BlogCategoryListModel>() {
      @Override
      public void onResponse(Call<BlogCategoryListModel> call,
          Response<BlogCategoryListModel> response) {
        stopLoading();
        try {
          BlogCategoryListModel blogCategoryListModel = response.body();
          if (blogCategoryListModel.getList().size() == 0) {
            return;
          }
          setGridViewAdapter(blogCategoryListModel);
        } catch (Exception e) {
          showError();
        }
      }

      @Override
      public void onFailure(Call<BlogCategoryListModel> call, Throwable t) {
        stopLoading();
        showError();
      }
    });
  }

  private void showError() {
    if (isFinishing()) {
      return;
    }
    final SweetAlertDialog sweetAlertDialog =
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
    sweetAlertDialog.setTitleText(getString(R.string.error));
    sweetAlertDialog.setContentText(getString(R.string.error_occurred));
    sweetAlertDialog.show();

    new Handler().postDelayed(new Runnable() {
      public void run() {
        sweetAlertDialog.dismissWithAnimation();
      }
    }, 2500);
  }

  private void setGridViewAdapter(final BlogCategoryListModel blogCategoryListModel) {
    mSectionsPagerAdapter =
        new SectionsPagerAdapterForNotification(this, getSupportFragmentManager(),
            blogCategoryListModel);
    mViewPager = (ViewPager) findViewById(R.id.container);

    mViewPager.setAdapter(mSectionsPagerAdapter);
    viewpagertab.setViewPager(mViewPager);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(int arg0) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (!DeviceInfo.isGuardian()) {
      getMenuInflater().inflate(R.menu.add_new, menu);
    } else {
      getMenuInflater().inflate(R.menu.empty, menu);
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    try {
      MenuItem menuItem = menu.findItem(R.id.add_new);
      SpannableString s = new SpannableString(menuItem.getTitle());
      s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
      menuItem.setTitle(s);
    } catch (Exception e) {
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    if (item.getItemId() == R.id.add_new) {
      startAddNewBlog();
    }
    return super.onOptionsItemSelected(item);
  }

  private void startAddNewBlog(){
    startActivity(NotificationCreateTypeActivity.createIntent(this));
  }
}
