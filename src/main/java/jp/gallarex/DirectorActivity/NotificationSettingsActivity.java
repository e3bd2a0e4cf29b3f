/*
 * Shows one switch for a mail-send setting and keeps it in step with the server. onCreate binds
 * the views, sets up the toolbar and starts an asynchronous fetch that sets the switch from the
 * stored value. Each tap posts the switch's new state; if the server answers with an error status,
 * the switch is flipped back. A transport failure only shows a toast.
 */
package jp.gallarex.DirectorActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.SchSettingDetailModel.SchSettingDetailModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * メール通知
 *
 */
public class NotificationSettingsActivity extends BaseAppCompatActivity {

    /**
     * Root of the layout, kept so onDestroy can release the drawables under it.
     */
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mailSwitch)
    Switch mailSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        // Binding must come before setUpToolbar and parseDate, which use toolbar and mailSwitch.
        ButterKnife.bind(this);

        setUpToolbar();

        parseDate();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * A Switch toggles itself before its click listener runs, so isChecked already holds the state
     * the user just chose.
     */
    @OnClick(R.id.mailSwitch)
    public void checkMailSwitch() {
        postSchoolSetting(mailSwitch.isChecked());
    }

    private void parseDate() {
        // Retrofit on Android delivers these callbacks on the main thread, which is why the switch
        // can be changed directly inside them.
        Client.API.getSchSettingDetail("dummy").enqueue(new Callback<SchSettingDetailModel>() {
            @Override
            public void onResponse(Call<SchSettingDetailModel> call, Response<SchSettingDetailModel> response) {
                // An empty body leaves the switch at its layout default.
                if (response.body() == null)
                    return;
                // Only the string "1" turns the switch on; any other string, such as "0", turns it
                // off.
                if(response.body().getBlogMailSend().equals("1"))
                    mailSwitch.setChecked(true);
                else
                    mailSwitch.setChecked(false);
            }

            @Override
            public void onFailure(Call<SchSettingDetailModel> call, Throwable t) {
                Toast.makeText(NotificationSettingsActivity.this,R.string.failed_data_loading_description, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void postSchoolSetting(final boolean isMailSend) {
        Map<String, Object> params = new HashMap<>();
        // The flag is sent as "1" or "0", the same strings parseDate reads back.
        params.put("blogMailSend", isMailSend ? "1" : "0");
        Client.API.postSchoolSetting(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // Restores the state from before the tap. setChecked does not fire the click
                    // listener, so this does not post a second request.
                    mailSwitch.setChecked(!isMailSend);
                    Toast.makeText(NotificationSettingsActivity.this,R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(NotificationSettingsActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Here the switch stays at the new value, even though the server may not have
                // stored it.
                Toast.makeText(NotificationSettingsActivity.this,R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up closes the screen, and the item is still passed on to the superclass
                // afterwards.
                this.finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the drawables of the whole view tree, then asks the runtime for a garbage
        // collection.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
