/*
 * Lets the user turn the late push setting on or off with one switch. On creation it refreshes the
 * user's profile through DeviceInfo and sets the switch from the stored value once the refresh
 * answers. Each tap on the switch posts the new state to the school settings API. On success it
 * asks DeviceInfo to refresh the profile again, so the stored value follows the server.
 */
package jp.gallarex.DirectorActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceSettingsActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.latePushSwitch)
    Switch latePushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_settings);
        ButterKnife.bind(this);

        setUpToolbar();
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // in initState does not post the setting back to the server.
        latePushSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postAttendanceSetting();
            }
        });

        // The loading state lasts until the profile request answers; on failure the switch keeps
        // its layout default and a toast reports the error.
        parseDate();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void parseDate() {
        startLoading();
        DeviceInfo.updateMyInfo(new Callback<MyProfileModel>() {
            @Override
            public void onResponse(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                initState();
                stopLoading();
            }

            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable t) {
                stopLoading();
                Toast.makeText(getBaseContext(), R.string.failed_data_loading, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initState() {
        latePushSwitch.setChecked(DeviceInfo.getEnableLatePush());
    }

    private void postAttendanceSetting() {
        startLoading();
        Map<String, Object> map = new HashMap<>();
        // The server gets the switch state as the string "1" or "0", read after the tap has
        // already toggled it.
        map.put("enableLatePush", latePushSwitch.isChecked() ? "1" : "0");
        Client.API.postSchoolSetting(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply with a non-2xx status still arrives in onResponse, so it is checked here
                // and reported with the same message as a network failure.
                if (!response.isSuccessful()) {
                    Toast.makeText(AttendanceSettingsActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                    stopLoading();
                    return;
                }
                Toast.makeText(AttendanceSettingsActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
                stopLoading();
                DeviceInfo.updateMyInfo(null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AttendanceSettingsActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                stopLoading();

            }
        });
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
        // Releases the drawables under the root view when the screen is destroyed.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
