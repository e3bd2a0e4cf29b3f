/*
 * Loads the notice categories from the server once, when the screen is created, and only after the
 * reply arrives fills the view pager and binds the tab strip to it. A loading indicator covers the
 * request. A failed call, an empty body or a missing list all lead to the same error dialog, which
 * closes itself.
 */
package jp.gallarex.Menu.Notification;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.RelativeLayout;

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
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guardian's notice screen: a tab per notice category plus "All", as on the staff's
 * NotificationViewPagerActivity but without the write menu.
 */
public class ContactActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Binding must follow setContentView so that root and toolbar resolve from the inflated
        // layout; setSupportActionBar below needs the bound toolbar.
        ButterKnife.bind(this);

        changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        DeviceInfo.fetchCustomSettingOption();
        parseData();
    }

    private void parseData() {
        startLoading();
        Client.API.getBlogCategoryList(null).enqueue(new Callback<BlogCategoryListModel>() {
            @Override
            public void onResponse(Call<BlogCategoryListModel> call, Response<BlogCategoryListModel> response) {
                stopLoading();
                BlogCategoryListModel model = response.body();
                // A successful HTTP status with no body or a null list is handled exactly like a
                // network failure.
                if (model == null || model.getList() == null) {
                    showError();
                    return;
                }
                // The pager and tab strip are looked up only here, so they stay empty until the
                // categories arrive.
                ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
                viewPager.setAdapter(new SectionsPagerAdapterForNotification(ContactActivity.this,
                        getSupportFragmentManager(), model));
                ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewPager);
            }

            @Override
            public void onFailure(Call<BlogCategoryListModel> call, Throwable t) {
                stopLoading();
                showError();
            }
        });
    }

    private void showError() {
        // The reply can arrive after the user has left, and skipping the dialog then avoids
        // showing it on a window that is going away.
        if (isFinishing()) {
            return;
        }
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getString(R.string.error));
        dialog.setContentText(getString(R.string.error_occurred));
        dialog.show();
        // The dialog closes itself after 2500 ms without a button press.
        new Handler().postDelayed(dialog::dismissWithAnimation, 2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home still falls through to the superclass after finish, so the event is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and releases the drawables of every view under root.
        ViewRelease.unbindDrawables(root);
    }
}
