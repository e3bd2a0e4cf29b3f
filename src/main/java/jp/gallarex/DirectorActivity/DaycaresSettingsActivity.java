/*
 * Edits a daycare reservation setting whose only value is a seat count, where zero means off. On
 * start it loads the saved seats; a positive count shows the switch on with a capacity label. A
 * tap on the switch either clears a positive count and saves zero, or opens NumberKeyboardDialog,
 * whose positive result sets the count and saves it when above zero, while its negative result
 * turns the switch back off. The count field is shared by the load, the tap, the dialog callbacks
 * and the save.
 */
package jp.gallarex.DirectorActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.NumberKeyboardDialog;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaycaresSettingsActivity extends BaseAppCompatActivity implements NumberKeyboardDialog.OnNumberKeyboardResultListener {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.switchDaycare) Switch switchDaycare;
    @BindView(R.id.tvUserCapacityNum) TextView tvUserCapacityNum;

    /**
     * Seat count mirrored from the server and sent back by postData; 0 is treated as off.
     */
    private int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daycare_settings);
        ButterKnife.bind(this);
        setUpToolbar();
        // The screen starts as off until the server answers.
        tvUserCapacityNum.setVisibility(View.INVISIBLE);
        switchDaycare.setText("");
        switchDaycare.setChecked(false);
        parseDate();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.switchDaycare)
    public void switchDaycare() {
        // The switch has already toggled itself on this click, so setChecked calls here and in the
        // dialog callbacks force it to follow count.
        if (count > 0) {
            count = 0;
            tvUserCapacityNum.setVisibility(View.INVISIBLE);
            switchDaycare.setChecked(false);
            // Sends seats "0" to turn the setting off.
            postData();
        } else {
            new NumberKeyboardDialog(this, this, getString(R.string.reservation_member)).show();
        }
    }

    private void parseDate() {
        startLoading();
        Call<DayCareModel> call = Client.API.getDaycareSettingDetail("dummy");
        call.enqueue(new Callback<DayCareModel>() {
            @Override
            public void onResponse(Call<DayCareModel> call, Response<DayCareModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    DayCareModel model = response.body();
                    // The server's seats value replaces the local count.
                    count = model.seats;
                    if (count > 0) {
                        tvUserCapacityNum.setVisibility(View.VISIBLE);
                        // For example, count 5 gives the capacity string followed by " 5".
                        tvUserCapacityNum.setText(getString(R.string.reservation_capacity) + " " + count);
                        switchDaycare.setChecked(true);
                    } else {
                        tvUserCapacityNum.setVisibility(View.INVISIBLE);
                        switchDaycare.setChecked(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DayCareModel> call, Throwable t) {
                stopLoading();
                Toast.makeText(DaycaresSettingsActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void postData() {
        startLoading();
        Map<String, String> maps = new HashMap<>();
        // The count is sent as a decimal string, e.g. 12 becomes "12".
        maps.put("seats", count + "");
        Call<ResponseBody> call = Client.API.postDaycareSetting(maps);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(DaycaresSettingsActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DaycaresSettingsActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                    // After a rejected save the setting is reloaded, so count, switch and label
                    // return to the stored value; a transport failure keeps the local value.
                    parseDate();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(DaycaresSettingsActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Drawables under the root layout are released once the activity is destroyed.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }


    @Override
    public void onPositiveNumberKeyboardResult(String result) {
        // The keyboard result is parsed as a decimal integer.
        count = Integer.parseInt(result.toString());
        // A zero entry changes the count but posts nothing and leaves the switch as it is.
        if (count > 0) {
            switchDaycare.setChecked(true);
            tvUserCapacityNum.setVisibility(View.VISIBLE);
            tvUserCapacityNum.setText(getString(R.string.reservation_capacity) + " " + count);
            postData();
        }
    }

    @Override
    public void onNegativeKeyboardResult() {
        // Undoes the toggle made by the tap that opened the dialog.
        tvUserCapacityNum.setVisibility(View.INVISIBLE);
        switchDaycare.setChecked(false);
    }
}
