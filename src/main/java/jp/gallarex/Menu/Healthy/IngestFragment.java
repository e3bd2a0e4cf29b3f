/*
 * Lists intake records grouped by category in a grid and lets users add, re-date or delete them.
 * parseData fetches an IngestModel for a user id chosen by role, then gives the adapter each
 * category name followed by that category's records. reloadData clears the adapter and fetches
 * again. It runs when the view is created, on pull-to-refresh, on a BusEventReloadData event, on
 * RESULT_OK from IngestDetailActivity, and after each successful post or delete. Adapter taps are
 * routed through didTapLeftArea and didTapRightArea, which lead to the detail screen or the add,
 * edit, delete and not-allowed dialogs.
 */
package jp.gallarex.Menu.Healthy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.IngestListModel;
import jp.gallarex.API.HealthModel.IngestModel;
import jp.gallarex.API.HealthModel.IngestTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Healthy.Adapter.IngestAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IngestFragment extends BaseFragment implements IngestAdapter.ItemListener {

    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.emptyView) RelativeLayout emptyView;

    /**
     * Created in setGridViewAdapter before the first reloadData. It holds mixed items: category
     * name strings and IngestListModel rows, in response order.
     */
    IngestAdapter adapter;
    /**
     * Holds the last response that had at least one title; an empty response leaves it unchanged.
     */
    private IngestModel ingestModel;

    /**
     * Passed to startActivityForResult, while onActivityResult checks the literal 1000, so both
     * must change together.
     */
    int requestCode= 1000;

    public static IngestFragment newInstance() {
        IngestFragment fragment = new IngestFragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ingest_fragment, container, false);
        ButterKnife.bind(this, view);

        // The guard avoids registering twice, which EventBus rejects with an exception;
        // onDestroyView unregisters, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The empty view stays hidden until a response reports zero categories.
        emptyView.setVisibility(View.INVISIBLE);

        // The adapter must exist before reloadData, because parseData adds items to it.
        setGridViewAdapter();
        setSwipeRefresh();
        reloadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means reload events cannot reach the fragment while its
        // bound views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads; backing out of the detail screen returns without a reload.
        if (requestCode == 1000) {
            if(resultCode == Activity.RESULT_OK) {
                reloadData();
            }
        }
    }

    private void setGridViewAdapter() {
        adapter = new IngestAdapter(getContext(), this);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void reloadData() {
        // The list empties at once and stays empty until the response arrives, or stays empty if
        // the request fails.
        if(adapter != null) {
            adapter.clearItems();
        }
        parseData();
    }

    private void setSwipeRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void parseData() {
        startLoading();

        // Guardians fetch their own data, and other roles fetch by DeviceInfo.getGuardianId(),
        // matching the id used when posting.
        String userId = DeviceInfo.isGuardian() ? DeviceInfo.getUserId() : DeviceInfo.getGuardianId();
        Client.API.ingestData(userId).enqueue(new Callback<IngestModel>() {

            @Override
            public void onResponse(Call<IngestModel> call, Response<IngestModel> response) {
                // Both indicators stop on every response, whether or not it succeeded.
                IngestFragment.this.stopLoading();
                IngestFragment.this.mSwipeRefreshLayout.setRefreshing(false);

                // A response without a body makes the chained calls throw; the catch ignores it,
                // so the list stays cleared and the empty view stays hidden.
                try {
                    // Counts categories, not records; a response with two categories of 3 and 0
                    // records is not empty and adds 2 names plus 3 rows, 5 items in all.
                    int size = response.body().getIngestTitleModel().size();

                    if (size != 0) {

                        ingestModel = response.body();

                        for (IngestTitleModel ingestTitleModel: ingestModel.getIngestTitleModel()) {
                            adapter.addItem(ingestTitleModel.getCategoryName());
                            for (IngestListModel ingestListModel: ingestTitleModel.getIngestListModel()) {
                                adapter.addItem(ingestListModel);
                            }

                        }

                        // The adapter is notified once, after all items are added.
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.INVISIBLE);
                    }
                    else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onFailure(Call<IngestModel> call, Throwable t) {
                IngestFragment.this.stopLoading();
                IngestFragment.this.mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    //イベントバスからの受信処理
    @Subscribe
    public void onEvent(BusEventReloadData e){

        // An event whose flag is false is ignored.
        if(e.getBusEventBusEventReloadData()){
            reloadData();
        }
    }

    @Override
    public void didTapLeftArea(IngestListModel ingestListModel) {
        // Every field the detail screen needs travels in the intent; its RESULT_OK reaches
        // onActivityResult under requestCode.
        startActivityForResult(IngestDetailActivity.createIntent(requireContext(),
                ingestListModel.getFoodId(),ingestListModel.getFoodName(),ingestListModel.getIngestDate(), ingestListModel.getIngestRecordId(),
                ingestListModel.getRegisterUserId(), ingestListModel.getRegisterUserName(), ingestListModel.getRegisterUserType(), ingestListModel.getRemark())
                ,requestCode);
    }

    @Override
    public void didTapRightArea(final IngestListModel ingestListModel) {
        // An undated record goes straight to the date picker with no permission check; dated
        // records use the same ownership and staff rule as IngestDetailActivity.
        if (ingestListModel.getIngestDate() == 0) {

            showDatePicker(ingestListModel);
        }
        else {
            Boolean isOwnRecord = ingestListModel.getRegisterUserId().equals(DeviceInfo.getUserId());
            Boolean isStaffRecord = (DeviceInfo.isDirector() || DeviceInfo.isTeacher())
                    && (ingestListModel.getRegisterUserType().equals("DIRECTOR") || ingestListModel.getRegisterUserType().equals("TEACHER"));

            if ((!isOwnRecord) && (!isStaffRecord)) {
                // A record registered by a guardian gets the guardian explanation; any other
                // registrant type gets the teacher explanation.
                showUnAuthorizedDialog(ingestListModel.getRegisterUserType().equals("GUARDIAN"));

            }
            else {
                showEditDialog(ingestListModel);
            }
        }
    }


    /**
     * Opens on the record's current date, or on today if it has none, and posts the picked date
     * for the row's food.
     */
    private void showDatePicker(final IngestListModel ingestListModel) {
        Toast.makeText(requireContext(), getString(R.string.ingest_date_input),Toast.LENGTH_SHORT).show();
        final Calendar calendar = Calendar.getInstance();
        if(ingestListModel.getIngestDate()  != 0) {
            calendar.setTime(new Date(ingestListModel.getIngestDate()));
        }
        SimpleDatePicker simpleDatePicker = new SimpleDatePicker(requireContext(), new SimpleDatePicker.OnDateSetListener() {
            @Override
            public void onDateSet(Calendar calendar) {
                IngestFragment.this.startLoading();

                String userId = DeviceInfo.isGuardian() ? DeviceInfo.getUserId() : DeviceInfo.getGuardianId();
                String foodId = ingestListModel.getFoodId();

                // Sent as epoch milliseconds in a string, the same format IngestDetailActivity
                // posts.
                String ingestDate = String.valueOf(calendar.getTime().getTime());
                Client.API.postIngest(userId,foodId,ingestDate).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        IngestFragment.this.stopLoading();

                        // Success reloads the whole list; a response that is not successful only
                        // stops loading.
                        if (response.isSuccessful()) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        IngestFragment.this.stopLoading();
                        // Left meanwhile, the fragment shows nothing.
                        if (!isAdded()) return;

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE);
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
        }, calendar, null, null);
        simpleDatePicker.show();
    }

    /**
     * Offers edit (re-pick the date), delete (a second confirmation) or cancel for a dated record
     * the viewer may change.
     */
    private void showEditDialog(final IngestListModel ingestListModel){
        new SweetAlertDialog(requireActivity(), SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.please_select))
                .setContentText(getString(R.string.ingest_date) + "\n" + DeviceInfo.convertLongtoStringDateSlash(ingestListModel.getIngestDate()))
                .setNeutralText(getString(R.string.edit))
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        showDatePicker(ingestListModel);

                    }
                })
                .setConfirmText(getString(R.string.delete))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        showDeleteDialog(ingestListModel);
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }


    private void showUnAuthorizedDialog(Boolean isGuardian) {
        // Chooses the explanation text by whether the registrant was a guardian.
        String explanation = isGuardian ? getString(R.string.ingest_cant_edit_explain_guardian) : getString(R.string.ingest_cant_edit_explain_teacher);

        new SweetAlertDialog(requireActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.cant_edit))
                .setContentText(explanation)
                .showCancelButton(false)
                .show();
    }

    /**
     * Confirmation step before deletion; only the confirm button has a listener that deletes.
     */
    private void showDeleteDialog(final IngestListModel ingestListModel) {
        new SweetAlertDialog(requireActivity(), SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.delete))
                .setContentText(getString(R.string.ingest_delete_confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        deleteIngest(ingestListModel);
                    }
                })
                .show();
    }

    /**
     * Deletes by the row's record id and reloads the list on success.
     */
    private void deleteIngest(final IngestListModel ingestListModel) {

        startLoading();

        Client.API.postDeleteIngest(ingestListModel.getIngestRecordId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                IngestFragment.this.stopLoading();

                if (response.isSuccessful()) {

                    reloadData();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                IngestFragment.this.stopLoading();
                // If the fragment has detached in the meantime, no error dialog is shown, because
                // requireContext would throw.
                if (!isAdded()) return;
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE);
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
