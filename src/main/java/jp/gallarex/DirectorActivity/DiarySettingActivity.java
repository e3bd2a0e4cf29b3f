/*
 * Shows one switch that selects between the simple and the default diary mode for the school.
 * onCreate loads the stored diaryInterfaceType, and the switch is on only when it equals
 * SIMPLE_DIARY_MODE. Each tap posts the mode that matches the switch's new state, and when the
 * save is rejected or fails the switch is flipped back so it shows the previous state again.
 */
package jp.gallarex.DirectorActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import jp.gallarex.utils.Check.CheckStringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiarySettingActivity extends BaseAppCompatActivity {
    /**
     * The two values sent and compared as diaryInterfaceType.
     */
    public static final String SIMPLE_DIARY_MODE = "simpleDiaryMode";
    public static final String DEFAULT_DIARY_MODE = "defaultDiaryMode";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.switchEasyMode) Switch switchEasyMode;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DiarySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_setting);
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

    @OnClick(R.id.switchEasyMode)
    public void switchEasyMode() {
        postData();
    }

    private void parseDate() {
        startLoading();
        Call<SchSettingDetailModel> call = Client.API.getSchSettingDetail("dummy");
        call.enqueue(new Callback<SchSettingDetailModel>() {
            @Override
            public void onResponse(Call<SchSettingDetailModel> call, Response<SchSettingDetailModel> response) {
                stopLoading();
                SchSettingDetailModel schSettingDetailModel = response.body();
                // error responses carry no body
                if (schSettingDetailModel == null) return;
                String diaryInterfaceType = schSettingDetailModel.getDiaryInterfaceType();
                // An empty type leaves the switch in its layout state.
                if (CheckStringUtils.isEmpty(diaryInterfaceType)) return;
                // Any value other than SIMPLE_DIARY_MODE turns the switch off.
                switchEasyMode.setChecked(SIMPLE_DIARY_MODE.equals(diaryInterfaceType));
            }

            @Override
            public void onFailure(Call<SchSettingDetailModel> call, Throwable t) {
                // If the setting cannot be loaded the screen closes.
                finish();
                Toast.makeText(DiarySettingActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void postData() {
        startLoading();
        Map<String, Object> maps = new HashMap<>();
        // The click has already toggled the switch, so this reads the new choice: switched on
        // sends simpleDiaryMode.
        String diaryMode = switchEasyMode.isChecked() ? SIMPLE_DIARY_MODE : DEFAULT_DIARY_MODE;
        maps.put("diaryInterfaceType", diaryMode);

        Call<ResponseBody> call = Client.API.postSchoolSetting(maps);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (!response.isSuccessful()) {
                    // Flipping back restores the earlier state, e.g. a rejected switch to simple
                    // returns to off.
                    switchEasyMode.setChecked(!switchEasyMode.isChecked());
                    Toast.makeText(DiarySettingActivity.this, R.string.update_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(DiarySettingActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                switchEasyMode.setChecked(!switchEasyMode.isChecked());
                Toast.makeText(DiarySettingActivity.this, R.string.update_failed, Toast.LENGTH_SHORT).show();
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
}
