/*
 * Shows one intake record passed in through intent extras and lets the user re-date or delete it.
 * createIntent packs eight values, and onCreate reads them back into the fields. onCreate then
 * fills the toolbar, date, registrant and remark views. It chooses an editable or a read-only
 * layout by comparing who registered the record with the current user from DeviceInfo. The edit
 * button opens a date picker that posts a new intake date, and the delete button confirms and then
 * posts a delete. A successful response to either request sets RESULT_OK and finishes, so the
 * caller can reload its list.
 */
package jp.gallarex.Menu.Healthy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IngestDetailActivity extends BaseAppCompatActivity{

    /**
     * Defaults that apply only when the activity starts without extras; with extras, each field
     * takes its key's value, and a missing key gives null (0 for ingestDate).
     */
    private String foodId = "";
    private String foodName = "";
    /**
     * Epoch milliseconds, as used by new Date(ingestDate); 0 means no intake date is recorded,
     * which onCreate shows as unregistered and showDatePicker treats as today.
     */
    private long ingestDate = 0;
    private String ingestRecordId = "";
    private String registerUserId = "";
    private String registerUserName ="";
    private String registerUserType ="";
    private String remark ="";

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.deleteButton) ImageButton deleteButton;
    @BindView(R.id.editButton) ImageButton editButton;
    @BindView(R.id.dateTextView) TextView dateTextView;
    @BindView(R.id.registerTitleTextView) TextView registerTitleTextView;
    @BindView(R.id.registerTextView) TextView registerTextView;
    @BindView(R.id.bottomAreaLayout) RelativeLayout bottomAreaLayout;
    @BindView(R.id.remarkTitleTextView) TextView remarkTitleTextView;
    @BindView(R.id.remarkTextView) TextView remarkTextView;

    /**
     * Every key written here must match the key onCreate reads, or that field arrives as null (or
     * 0 for ingestDate).
     */
    public static Intent createIntent(Context context,String foodId,String foodName,long ingestDate, String ingestRecordId,
                                      String registerUserId,String registerUserName,String registerUserType,String remark){
        Intent intent = new Intent(context, IngestDetailActivity.class);
        intent.putExtra("foodId", foodId);
        intent.putExtra("foodName", foodName);
        intent.putExtra("ingestDate",ingestDate);
        intent.putExtra("ingestRecordId",ingestRecordId);
        intent.putExtra("registerUserId",registerUserId);
        intent.putExtra("registerUserName",registerUserName);
        intent.putExtra("registerUserType",registerUserType);
        intent.putExtra("remark",remark);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingest_detail_fragment);
        ButterKnife.bind(this);

        // Extras are read before setUpToolbar, because the toolbar title is foodName.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            foodId = extras.getString("foodId");
            foodName = extras.getString("foodName");
            ingestDate = extras.getLong("ingestDate");
            ingestRecordId = extras.getString("ingestRecordId");
            registerUserId = extras.getString("registerUserId");
            registerUserName = extras.getString("registerUserName");
            registerUserType = extras.getString("registerUserType");
            remark = extras.getString("remark");
        }

        //ツールバー周りのセッティング
        setUpToolbar();

        //編集ボタン
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        //日付
        if (ingestDate == 0 ) {
            dateTextView.setText(getString(R.string.unregist));
            registerTextView.setText(getString(R.string.unregist));
        }
        else {
            dateTextView.setText(DeviceInfo.convertLongtoStringDateSlash(ingestDate));

            // A record is editable if the viewer registered it, or if both the viewer and the
            // registrant are staff. For example, a teacher viewing a DIRECTOR's record gets the
            // editable view, while a guardian viewing a teacher's record gets the read-only view.
            Boolean isOwnRecord = registerUserId.equals(DeviceInfo.getUserId());
            Boolean isStaffRecord = (DeviceInfo.isDirector() || DeviceInfo.isTeacher())
                    &&(registerUserType.equals("DIRECTOR") || registerUserType.equals("TEACHER"));

            if ((!isOwnRecord) && (!isStaffRecord) ) {
                //他人のレコード
                setupViewForReadOnly();
            }
            else {
                //自分または職員のレコード
                setupViewForEditable(isOwnRecord, isStaffRecord);
            }
        }

        //備考
        if (remark == null || remark.equals("")) {
            remarkTitleTextView.setVisibility(View.INVISIBLE);
            remarkTextView.setVisibility(View.INVISIBLE);
        }
        else {
            remarkTextView.setText(remark);
        }

    }

    //ツールバー関連のセットアップ
    private void setUpToolbar(){
        // Must run after ButterKnife.bind, because it uses the bound toolbar; getSupportActionBar
        // only returns the toolbar after setSupportActionBar.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(foodName);
        //ツールバーをアクションバーとして設定
        setSupportActionBar(toolbar);
        //戻るボタン置換
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Shows the delete button wired to this record's id. For own records it hides the registrant
     * row and re-anchors the bottom area. For staff records it labels the registrant as a teacher.
     */
    private  void setupViewForEditable(Boolean isOwnRecord, Boolean isStaffRecord) {
        //削除ボタン
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(ingestRecordId);
            }
        });


        if (isOwnRecord) {
            //登録ユーザ
            registerTitleTextView.setVisibility(View.INVISIBLE);
            registerTextView.setVisibility(View.INVISIBLE);
            // The new params carry only the BELOW rule, so the bottom area moves up under the
            // upper area and drops any rules it had from the layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.upperAreaLayout);
            bottomAreaLayout.setLayoutParams(params);
        } else if (isStaffRecord) {
            //登録ユーザ
            String registerText = registerUserName + "(" + getString(R.string.teacher) + ")";
            registerTextView.setText(registerText);
        }
    }

    /**
     * Hides the edit button and leaves the delete button without a listener; only a guardian
     * viewer sees the teacher label after the registrant's name.
     */
    private  void setupViewForReadOnly() {
        //登録ユーザ
        String registerText = registerUserName;
        if (DeviceInfo.isGuardian()) {
            registerText = registerText + "(" + getString(R.string.teacher) + ")";
        }
        registerTextView.setText(registerText);
        //編集ボタン
        editButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow enabled in setUpToolbar) finishes the activity; the event is still
        // passed to super.
        int id = item.getItemId();
        //戻るボタンクリック
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the drawables under the root view before requesting garbage collection.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

    /**
     * Lets the user pick a new intake date for this food and posts it; on success the activity
     * closes with RESULT_OK.
     */
    private void showDatePicker() {
        Toast.makeText(this, getString(R.string.ingest_date_input),Toast.LENGTH_SHORT).show();
        final Calendar calendar = Calendar.getInstance();
        // An undated record leaves the calendar at the current date and time, so the picker opens
        // on today.
        if(ingestDate  != 0) {
            calendar.setTime(new Date(ingestDate));
        }
        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(this, new SimpleDatePicker.OnDateSetListener() {
            @Override
            public void onDateSet(Calendar calendar) {
                IngestDetailActivity.this.startLoading();

                // Guardians post under their own id, and every other role posts under
                // DeviceInfo.getGuardianId(); IngestFragment uses the same rule.
                String userId = DeviceInfo.isGuardian() ? DeviceInfo.getUserId() : DeviceInfo.getGuardianId();
                // The picked date goes out as epoch milliseconds in a string; this local shadows
                // the field, so the field keeps the old date.
                String ingestDate = String.valueOf(calendar.getTime().getTime());
                Client.API.postIngest(userId,foodId,ingestDate).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        IngestDetailActivity.this.stopLoading();

                        // A response that arrives but is not successful only stops the loading
                        // indicator.
                        if (response.isSuccessful()) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        IngestDetailActivity.this.stopLoading();

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(IngestDetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.delete_error));
                        sweetAlertDialog.show();
                        // The error dialog dismisses itself after 2500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, 2500);
                    }
                });
            }
        }, calendar, null, null);
        simpleDatePicker.show();
    }

    /**
     * Only the confirm button has a listener here; it closes the dialog and then calls
     * deleteIngest.
     */
    private void showDeleteDialog(final String ingestRecordId) {
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.delete))
                .setContentText(getString(R.string.ingest_delete_confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        deleteIngest(ingestRecordId);
                    }
                })
                .show();
    }

    /**
     * Deletes by record id and, like showDatePicker, closes with RESULT_OK on success so the list
     * screen reloads.
     */
    private void deleteIngest(String ingestRecordId) {

        startLoading();

        Client.API.postDeleteIngest(ingestRecordId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                IngestDetailActivity.this.stopLoading();

                if (response.isSuccessful()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                IngestDetailActivity.this.stopLoading();
                // A network failure shows a timed error dialog that closes after 2500 ms; the
                // activity stays open.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(IngestDetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.delete_error));
                sweetAlertDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, 2500);
            }
        });

    }
}
