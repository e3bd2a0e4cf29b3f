/*
 * Settings menu for the school: a toolbar with an up arrow and six clickable rows bound by
 * ButterKnife. One row edits the school name through a text dialog followed by schoolUpdate. Each
 * other row opens its own settings screen. ButterKnife.bind must run after setContentView, so the
 * rows exist when their click methods are attached.
 */
package jp.gallarex.DirectorActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

//園の設定
public class SchoolSettingsActivity extends BaseAppCompatActivity {

    /**
     * Starts the screen with a plain intent that carries no extras; nothing is read from the
     * intent in onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SchoolSettingsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_settings);
        // Binding has to follow setContentView, because it looks the views up in the layout just
        // set; the toolbar field it fills is used on the next lines.
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @OnClick(R.id.schoolNameEditText)
    public void schoolNameEditOnClick() {
        new MaterialDialog.Builder(this)
                .title(R.string.confirm_school_name)
                .content(R.string.school_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty name is never sent to the server; only a toast asks for it
                        // again.
                        if (CheckStringUtils.isNotEmpty(input.toString())) {
                            schoolUpdate(input.toString());
                        } else {
                            Toast.makeText(SchoolSettingsActivity.this, getString(R.string.confirm_school_name), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    //登録教職員設定
    @OnClick(R.id.inviteEditText)
    public void inviteEditText() {
        Intent intent = new Intent(SchoolSettingsActivity.this, ApprovalSettingsActivity.class);
        startActivity(intent);
    }

    //通知設定の設定
    @OnClick(R.id.notificationEditText)
    public void notificationEditText() {
        Intent intent = new Intent(SchoolSettingsActivity.this, NotificationSettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.daycareEditText)
    public void daycareEditText() {
        Intent intent = new Intent(SchoolSettingsActivity.this, DaycaresSettingsActivity.class);
        startActivity(intent);
    }


    //入退室の設定
    @OnClick(R.id.entranceExit)
    public void entranceExitEditText() {
        Intent intent = new Intent(SchoolSettingsActivity.this, AttendanceSettingsActivity.class);
        startActivity(intent);
    }

    //日誌の設定
    @OnClick(R.id.diarySettingEditText)
    public void diarySettingEditText() {
        // The diary screen is opened through its own static starter rather than a bare intent like
        // the other rows.
        DiarySettingActivity.startActivity(this);
    }

    /**
     * A response with a successful status code shows the completion toast.
     * An error status code or onFailure reports an error.
     */
    public void schoolUpdate(String schoolName) {
        // The loading indicator is stopped in every response and failure path before the toast,
        // and the screen shows no updated name, only the toast.
        startLoading();
        Call<ResponseBody> call = Client.API.schoolUpdate(schoolName);
        call.enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (!response.isSuccessful()) {
                    Toast.makeText(SchoolSettingsActivity.this, R.string.failed_edit_school_name, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(SchoolSettingsActivity.this, R.string.complete_edit_school_name, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(SchoolSettingsActivity.this, R.string.failed_edit_school_name, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this activity, returning to whatever screen started it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
