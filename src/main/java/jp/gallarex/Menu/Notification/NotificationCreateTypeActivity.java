/*
 * Lets the user pick one of four notice categories and opens the new-notice screen for it. Each
 * row's click handler calls startAddNewBlog with a fixed category string, and that method starts
 * AddNewBlogNotifyActivity with false and the category. The newsletter row's title depends on
 * DeviceInfo.checkIsTuttionMode.
 */
package jp.gallarex.Menu.Notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

public class NotificationCreateTypeActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlEmergency)
    RelativeLayout rlEmergency;
    @BindView(R.id.rlPersonal)
    RelativeLayout rlPersonal;
    @BindView(R.id.rlNormal)
    RelativeLayout rlNormal;
    @BindView(R.id.rlNewsletter)
    RelativeLayout rlNewsletter;
    @BindView(R.id.tvTitleNewsletter)
    TextView tvTitleNewsletter;

/** ********************************** Creator ************************************* */

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationCreateTypeActivity.class);
    }
/** ******************************* Override Method ******************************* */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_notify_type);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setUpToolbar();
        // Only the newsletter row's label changes with this check; the category it sends is
        // SCHOOL_NEWS either way.
        String titleNewsLetter = DeviceInfo.checkIsTuttionMode() ? getBaseContext().getString(R.string.newsletter_juku_notification) :
                getBaseContext().getString(R.string.newsletter_notification);
        tvTitleNewsletter.setText(titleNewsLetter);
    }
/** ********************************** Private Method ******************************** */

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
        setSupportActionBar(toolbar);
        //add back button to top left
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


/** ********************************* Event Listener *********************************** */

    @OnClick(R.id.rlEmergency)
    public void rlEmergency() {
        // These category strings are passed unchanged to AddNewBlogNotifyActivity.
        startAddNewBlog("EMERGENCY");
    }

    @OnClick(R.id.rlNormal)
    public void rlNormal() {
        startAddNewBlog("NORMAL");
    }

    @OnClick(R.id.rlPersonal)
    public void rlPersonal() {
        startAddNewBlog("PERSONAL");
    }

    @OnClick(R.id.rlNewsletter)
    public void rlNewsletter() {
        startAddNewBlog("SCHOOL_NEWS");
    }

    /**
     * This screen is not finished here, so going back from the new-notice screen returns to it.
     */
    private void startAddNewBlog(String category) {
        startActivity(AddNewBlogNotifyActivity.createIntent(
                this,
                false,
                category
        ));
    }
/** ****************************** Implements | Overrides Methods **************************** */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setUpToolbar closes this screen; every item is still passed on
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the drawables under the root view once the activity is destroyed.
        if (root != null) ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
