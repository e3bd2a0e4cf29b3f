/*
 * Shows the doses of one vaccination for the current child and lets a guardian record a dose date
 * or delete a recorded dose. The screen starts empty; its VaccinationTitleModel arrives over
 * EventBus, and onEvent stores it and fills the toolbar title and grid through setData. A tap maps
 * the grid position to a dose index and leads either to a date picker that posts a new record or
 * to a confirm dialog that deletes an existing one. After a successful write the screen broadcasts
 * BusEventReloadData, re-fetches every vaccination and swaps in the one with the same code.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.VaccinationListModel;
import jp.gallarex.API.HealthModel.VaccinationModel;
import jp.gallarex.API.HealthModel.VaccinationTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Healthy.Adapter.VaccineDetailAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.BusEvent.BusEventVaccineDetailActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一つの予防接種の接種記録画面。予防接種はVaccineFragmentからBusEventVaccineDetailActivityで届く。
 * 保護者は未接種の回をタップして接種日を登録し、接種済みの回をタップして削除する。
 */
public class VaccineDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.gridView) GridView gridView;

    private VaccineDetailAdapter adapter;
    /**
     * Stays null until the EventBus event arrives; taps are ignored until then.
     */
    private VaccinationTitleModel vaccinationTitleModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, VaccineDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_detail);
        ButterKnife.bind(this);

        // Registering in onCreate lets this screen receive the model that the list posts 250 ms
        // after starting it. The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setUpToolbar();
        setGridViewAdapter();
    }

    //イベントバスからの受信処理
    @Subscribe
    public void onEvent(BusEventVaccineDetailActivity busEvent) {
        // Runs on the posting thread; VaccineFragment posts from a main-thread Handler, so the UI
        // updates in setData are made on the main thread.
        vaccinationTitleModel = busEvent.getBusEventVaccineDetailActivity();
        setData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setGridViewAdapter() {
        adapter = new VaccineDetailAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDoseClicked(position);
            }
        });
    }

    private void setData() {
        // The same title string is shown in the toolbar and handed to the adapter.
        String title = VaccinationTitleModel.getNameFromTitle(vaccinationTitleModel);
        getSupportActionBar().setTitle(title);
        adapter.updateData(title, vaccinationTitleModel);
    }

    /**
     * 先頭にコメント行がある場合は1行ずらして、接種の回(0始まり)を求める。
     */
    private void onDoseClicked(int position) {
        // Taps do nothing before the model has arrived, when DeviceInfo.checkIsDummy reports true,
        // or for non-guardians.
        if (vaccinationTitleModel == null || DeviceInfo.checkIsDummy(this) || !DeviceInfo.isGuardian()) {
            return;
        }
        // With a detail comment, position 0 is the comment row: position 0 gives dose -1 and is
        // ignored, and position 3 gives dose 2. Without a comment, position 3 gives dose 3.
        int dose = CheckStringUtils.isNotEmpty(vaccinationTitleModel.getVaccinationDetail()) ? position - 1 : position;
        if (dose < 0) {
            return;
        }

        List<VaccinationListModel> history = vaccinationTitleModel.getVaccinationList();
        // A dose index inside the recorded history deletes that record; anything beyond it adds
        // one. For example, with 2 records, doses 0 and 1 offer deletion, and dose 2 or higher
        // opens the date picker.
        if (history != null && dose < history.size()) {
            showDeleteDialog(history.get(dose));
        } else {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        new SimpleDatePicker(this, new SimpleDatePicker.OnDateSetListener() {
            @Override
            public void onDateSet(Calendar pickedDate) {
                // The picked date is sent as epoch milliseconds.
                postVaccination(pickedDate.getTimeInMillis());
            }
        }).show();
    }

    private void showDeleteDialog(final VaccinationListModel history) {
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.delete))
                .setContentText(DeviceInfo.convertLongtoStringDate(history.getVaccinationDate()))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.delete))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        postDeleteVaccination(history.getVaccinationId());
                    }
                })
                .show();
    }

    private void postVaccination(long date) {
        startLoading();
        // The request carries only the child, the date and the vaccination code, not the tapped
        // dose index.
        Client.API.postVaccination(Integer.parseInt(DeviceInfo.getChildId()), date, vaccinationTitleModel.getVaccinationCode())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        stopLoading();
                        // Success goes through showUpdateCompleted, which also reloads; failures
                        // do not reload.
                        if (response.isSuccessful()) {
                            showUpdateCompleted();
                        } else {
                            showUpdateFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    private void postDeleteVaccination(String vaccinationId) {
        startLoading();
        // Deletes by the record's own id; the vaccination code is not sent.
        Client.API.postDeleteVaccination(Integer.parseInt(DeviceInfo.getChildId()), vaccinationId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        stopLoading();
                        if (response.isSuccessful()) {
                            showUpdateCompleted();
                        } else {
                            showUpdateFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        stopLoading();
                        showUpdateFailed();
                    }
                });
    }

    /**
     * 変更後は一覧にも再読み込みを伝え、この画面の予防接種をサーバーから読み直す。
     */
    private void reloadData() {
        // VaccineFragment subscribes to this event and re-fetches its list when the flag is true.
        EventBus.getDefault().post(new BusEventReloadData(true));

        startLoading();
        // Fetches every vaccination for the child, because the request has no per-vaccination
        // form; the matching one is picked out below.
        Client.API.vaccinationData(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<VaccinationModel>() {
            @Override
            public void onResponse(Call<VaccinationModel> call, Response<VaccinationModel> response) {
                stopLoading();
                try {
                    // Matches by vaccination code. Any exception here, such as one caused by a
                    // missing body, is caught, and the screen keeps its previous data.
                    for (VaccinationTitleModel title : response.body().getVaccinationTitleModel()) {
                        if (title.getVaccinationCode().equals(vaccinationTitleModel.getVaccinationCode())) {
                            // Replacing the model also changes which records later taps treat as
                            // existing doses.
                            vaccinationTitleModel = title;
                            setData();
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<VaccinationModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    private void showUpdateCompleted() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(getString(R.string.update_completed));
        dialog.show();
        // Starts the reload while the success dialog is still showing; the dialog closes itself
        // 2000 ms later.
        reloadData();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2000);
    }

    private void showUpdateFailed() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getString(R.string.update_failed));
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2000);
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
        // Unregisters so the destroyed activity stops receiving vaccination and reload events.
        EventBus.getDefault().unregister(this);

        if (adapter != null) {
            adapter.recycle();
        }
        // Releases the drawables held by the views under the root layout.
        ViewRelease.unbindDrawables(root);
    }
}
