/*
 * Shows a grid of reservations of one type, class or goods, for a date range, loaded from the API
 * as either a plain list, a title search or a history list. The two factory methods put the type,
 * range and mode into the arguments, and onCreate reads them and starts the first load before any
 * view exists. onCreateView then binds the views, sets up pull-to-refresh and the grid, and
 * fetches the totals footer. reloadData drives both the list request and the summary request, and
 * the booking, cancel and bulk actions each end by calling it again. The adapter reports which
 * reservations the user has selected; that selection controls the bulk button, and confirming its
 * dialog posts all the selected ids in one request.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.ReservationModel.ReservationHistoryModel;
import jp.gallarex.API.ReservationModel.ReservationListModel;
import jp.gallarex.API.ReservationModel.ReservationListWrapperModel;
import jp.gallarex.API.ReservationModel.ReservationSummuryModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.Reservation.Adapter.ReservationListAdapter;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReservationListFragment extends BaseFragment implements ReservationListAdapter.ReservationListAdapterListener {

    /**
     * Keys for the argument Bundle, shared by the factory methods and onCreate.
     */
    public static final String TYPE = "type";
    public static final String HISTORY = "history";
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String SEARCH_TEXT = "searchText";

    public static String TAG = "ReservationListFragment";

    private ReservationListAdapter adapter;

    /**
     * Decides which API records setAdapter keeps and which colours and rows the footer shows.
     */
    private ReservationType.Type type;
    /**
     * True only for fragments made by getInstanceForHistory; parseData then uses the history
     * endpoint instead of the list endpoints.
     */
    private boolean historyMode;

    /**
     * Grid position taken in onDetach and restored by setGridViewAdapter, so a rebuilt view
     * scrolls back to where the user was.
     */
    private int lastPosition;
    /**
     * Boxed so parseData can skip loading while either bound is null; onCreate fills both from
     * getLong, which gives 0 when the key is absent.
     */
    private Long fromDate;
    private Long toDate;
    private String searchText;

    /**
     * Search text is stored only when it is not empty, so an empty search reads back as null and
     * parseData uses the plain list request.
     */
    public static ReservationListFragment getInstance(ReservationType.Type type, long fromDate, long toDate, String searchText) {
        ReservationListFragment fragment = new ReservationListFragment();

        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putLong(FROM_DATE, fromDate);
        args.putLong(TO_DATE, toDate);

        if (CheckStringUtils.isNotEmpty(searchText)) {
            args.putString(SEARCH_TEXT, searchText);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no search text, so history fragments never run the title search.
     */
    public static ReservationListFragment getInstanceForHistory(ReservationType.Type type, long fromDate, long toDate) {
        ReservationListFragment fragment = new ReservationListFragment();

        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putBoolean(HISTORY, true);
        args.putLong(FROM_DATE, fromDate);
        args.putLong(TO_DATE, toDate);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, which keeps the adapter, loaded items, date
        // range and selection across view rebuilds, and onCreate with its initial load does not
        // run again.
        setRetainInstance(true);

        // Created before any view exists so that early responses can fill it while gridView is
        // still null.
        adapter = new ReservationListAdapter(this);

        Bundle args = getArguments();

        type = (ReservationType.Type) args.getSerializable(TYPE);
        fromDate = args.getLong(FROM_DATE);
        toDate = args.getLong(TO_DATE);
        searchText = args.getString(SEARCH_TEXT);

        historyMode = args.getBoolean(HISTORY, false);

        // Runs before onCreateView: the list callbacks cope with the missing grid, and
        // setCountFooter returns early, so the totals are first fetched from onCreateView.
        reloadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_list, container, false);
        ButterKnife.bind(this, view);

        setSwipRefresh();
        setGridViewAdapter();

        // Passes the retained selection back in to restore the bulk button's visibility on the new
        // view; a null selection hides it.
        selectedReservationIdsChanged(selectedReservationModels);
        setCountFooter();

        return view;
    }

    @Override
    public void onDetach() {
        // Saves the last visible row while the grid is still bound; if the view was never created
        // the previous value stays.
        super.onDetach();
        // 現在の表示位置を取得する
        if (gridView != null) lastPosition = gridView.getLastVisiblePosition();
    }

    /**
     * Fetches totals for the current type and date range and writes them into the footer. It does
     * nothing before the view is bound and hides the footer for non-guardian users.
     */
    private void setCountFooter() {
        if (countFooter == null) {
            return;
        }

        if (!DeviceInfo.isGuardian()) {
            // 講師の場合は集計をしない
            countFooter.setVisibility(View.GONE);
            return;
        }

        if (type == ReservationType.Type.CLASS_ROOM) {
            countFooter.setBackgroundColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        } else {
            countFooter.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
            // Goods reservations have no time total, so that row is hidden.
            reservationTimeLayout.setVisibility(View.GONE);
        }

        // Any type other than CLASS_ROOM is sent as "sale".
        String typeStr = type == ReservationType.Type.CLASS_ROOM ? "class" : "sale";
        Client.API.reservationSummary(typeStr, fromDate, toDate).enqueue(new CustomCallback<ReservationSummuryModel>() {
            @Override
            public void onResponse(Call<ReservationSummuryModel> call, Response<ReservationSummuryModel> response) {
                super.onResponse(call, response);

                ReservationSummuryModel model = response.body();
                // A missing body leaves the previously shown totals unchanged. Detached, the
                // fragment asks again when its view is created.
                if (model == null || !isAdded()) {
                    return;
                }

                totalReservationCountText.setText(String.valueOf(model.totalReservationCount));
                totalReservationTimeText.setText(String.valueOf(model.totalReservationTime));
                // With a monthly allowance the suffix reads, for monthlyTime 20, " / 20 (" plus
                // the contract-time label and ")"; otherwise the text is cleared so no value from
                // an earlier range remains.
                if (model.monthlyTime > 0) {
                    monthlyTimeInfoText.setText(String.format(" / %d (%s)", model.monthlyTime, getString(R.string.contract_time)));
                } else {
                    monthlyTimeInfoText.setText("");
                }
            }

            @Override
            public void onFailure(Call<ReservationSummuryModel> call, Throwable t) {
                // Nothing is reset on failure, so the footer keeps whatever it showed before.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * A pull reloads both the list and the totals; the spinner is stopped by the list callbacks in
     * parseData.
     */
    private void setSwipRefresh() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    private void setGridViewAdapter() {
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes straight into the adapter's current items, which are
                // the filtered list that the grid shows.
                ReservationListModel model = adapter.getItems().get(position);
                ReservationDetailsActivity.startActivity(ReservationListFragment.this, model);

            }
        });
        gridView.setSelection(lastPosition);

        // Data may have arrived before this view existed, so visibility is decided from what the
        // adapter already holds.
        if (adapter.getItems().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list request comes first; the summary request only goes out while the footer view is
     * bound.
     */
    public void reloadData() {
        parseData();
        setCountFooter();
    }

    /**
     * Only stores the range; nothing is fetched until reloadData is called. The arguments keep the
     * original range, so a fragment recreated from them starts from that range.
     */
    public void setFromDateToDate(long from, long to) {
        this.fromDate = from;
        this.toDate = to;
    }

    /**
     * Requests the reservations for the current mode, range and search text, and hands the list to
     * setAdapter. startLoading is paired with stopLoading in every callback.
     */
    private void parseData() {

        if (fromDate == null || toDate == null) {
            return;
        }

        // Started only after the null check, so a skipped load never leaves the loading state on.
        startLoading();

        if (historyMode) {
            Client.API.reservationHistory(0,1000, fromDate, toDate).enqueue(new CustomCallback<ReservationHistoryModel>() {
                @Override
                public void onResponse(Call<ReservationHistoryModel> call, Response<ReservationHistoryModel> response) {
                    super.onResponse(call, response);

                    stopLoading();

                    ReservationHistoryModel model = response.body();
                    // An error answer has no body and leaves the list as it was.
                    if (model != null) {
                        setAdapter(model.list);
                    }

                    // The view may have been destroyed before the reply came back, so the refresh
                    // layout is checked first.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ReservationHistoryModel> call, Throwable t) {
                    super.onFailure(call, t);
                    stopLoading();

                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // Keeps the non-history requests below from also running.
            return;
        }

        // One callback serves both the plain list and the title search, because both return the
        // same wrapper model.
        CustomCallback<ReservationListWrapperModel> callback = new CustomCallback<ReservationListWrapperModel>() {
            @Override
            public void onResponse(Call<ReservationListWrapperModel> call, Response<ReservationListWrapperModel> response) {
                super.onResponse(call, response);

                stopLoading();

                ReservationListWrapperModel model = response.body();

                if (model != null) {
                    setAdapter(model.list);
                }

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onFailure(Call<ReservationListWrapperModel> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        // An empty or missing search text selects the plain list; otherwise the title search is
        // sent with the same range.
        if (CheckStringUtils.isEmpty(searchText)) {
            Client.API.reservationList(fromDate, toDate).enqueue(callback);
        } else {
            Client.API.reservationListTitle(searchText, fromDate, toDate).enqueue(callback);
        }
    }

    /**
     * Replaces the adapter contents with the records that match this fragment's type and updates
     * visibility when the grid is bound.
     */
    private void setAdapter(List<ReservationListModel> models) {
        // Copied on every load so the adapter always matches this fragment's mode.
        adapter.historyMode = historyMode;

        // An empty response empties the adapter and switches to the empty view.
        if (models.size() == 0) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            // Without a view the adapter still holds the result, and setGridViewAdapter chooses
            // visibility once the grid exists.
            if (gridView == null) return;

            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        // GOODS keeps records for which isTypeSale is true and CLASS_ROOM keeps those for which
        // isTypeClass is true; for example, 3 class and 2 sale records in a CLASS_ROOM fragment
        // leave 3 items. The two checks need different types, so a record is added at most once.
        ArrayList<ReservationListModel> filteredModels = new ArrayList<>();
        for(ReservationListModel model : models) {
            if (type == ReservationType.Type.GOODS && model.isTypeSale()) {
                filteredModels.add(model);
            }
            if (type == ReservationType.Type.CLASS_ROOM && model.isTypeClass()) {
                filteredModels.add(model);
            }
        }

        adapter.clearItems();
        adapter.addItems(filteredModels);
        adapter.notifyDataSetChanged();

        if (gridView == null) return;

        gridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Cancels the given reservation on the server. A non-success HTTP code is routed into
     * onFailure, so every outcome shows one toast and reloads the list.
     */
    @Override
    public void cancelReservation(ReservationListModel model) {
        Client.API.rerservationSubscriberDeleteAll(model.reservationId).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);

                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                Toast.makeText(getContext(), R.string.edit_success, Toast.LENGTH_SHORT).show();
                reloadData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Reloading on failure too brings the list back in line with whatever the server
                // now holds.
                reloadData();
                Toast.makeText(getContext(), R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void reservation(ReservationListModel model) {
        // Books the given reservation. As in cancelReservation, a non-success status goes through
        // onFailure, and both paths reload before showing a toast.
        Client.API.reservationSubscriberPost(model.reservationId, 1).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);

                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                reloadData();
                Toast.makeText(getContext(), R.string.reservation_completed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                reloadData();
                Toast.makeText(getContext(), R.string.reservation_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView; these fields are null until then and after
     * unbind, which is why callbacks check gridView and mSwipeRefreshLayout first.
     */
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.bulkPostButton)
    Button bulkPostButton;

    @BindView(R.id.countFooter)
    LinearLayout countFooter;

    @BindView(R.id.reservationTimeLayout)
    LinearLayout reservationTimeLayout;

    @BindView(R.id.totalReservationTimeText)
    TextView totalReservationTimeText;

    @BindView(R.id.monthlyTimeInfoText)
    TextView monthlyTimeInfoText;

    @BindView(R.id.totalReservationCountText)
    TextView totalReservationCountText;

    /**
     * The selected reservations as last reported by the adapter, or the empty list set by
     * resetReservationModels; null until one of those runs.
     */
    private ArrayList<ReservationListModel> selectedReservationModels;

    /**
     * Called by the adapter when the selection changes, and from onCreateView to restore the
     * button. The button is shown only when at least one item is selected.
     */
    @Override
    public void selectedReservationIdsChanged(ArrayList<ReservationListModel> models) {
        selectedReservationModels = models;

        if (selectedReservationModels != null && selectedReservationModels.size() > 0) {
            bulkPostButton.setVisibility(View.VISIBLE);
        } else {
            bulkPostButton.setVisibility(View.GONE);
        }
    }

    /**
     * Lists each selected reservation as "・", its start date and time, a space and its title, and
     * posts them all once the user confirms with OK.
     */
    @OnClick(R.id.bulkPostButton)
    public void bulkPostButtonOnClick() {
        if (getActivity() == null) return;

        if (selectedReservationModels != null && selectedReservationModels.size() > 0) {
            List<String> res = new ArrayList<>();

            for (ReservationListModel model : selectedReservationModels) {
                res.add(new StringBuilder().append("・").append(DeviceInfo.convertLongTimeToDateTime(model.startTime)).append(" ").append(model.title).toString());
            }

            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.bulk_reservation_notification))
                    .items(res)
                    .positiveText(android.R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            postBulkReserve();
                        }
                    }).show();
        }
    }

    /**
     * Sends the selected ids in one request, in selection order. On success it stops loading,
     * clears the selection and reloads; any failure shows an error dialog instead.
     */
    private void postBulkReserve() {
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        startLoading();

        ArrayList<String> reservationIds = new ArrayList<>();
        for (ReservationListModel model : selectedReservationModels) {
            reservationIds.add(model.reservationId);
        }

        Client.API.reservationPostBulk(reservationIds).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // A non-success status is handled by the same error dialog as a network failure.
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                stopLoading();
                resetReservationModels();
                reloadData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();

                if (getActivity() == null) return;
                final SweetAlertDialog errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                errorDialog.setTitleText(getString(R.string.error));
                errorDialog.setContentText(getString(R.string.error_try_once_again));
                errorDialog.show();

                // The error dialog closes itself 2500 ms after it is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorDialog.dismissWithAnimation();
                    }
                }, 2500);
            }
        });
    }

    /**
     * Gives the adapter a new empty list, so later selections are kept in that list rather than
     * the old one.
     */
    public void resetReservationModels() {
        selectedReservationModels = new ArrayList<>();
        adapter.setSelectedReservationModels(selectedReservationModels);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns leave the list and the selection as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 予約詳細画面からの戻り
        if (requestCode == 11122) {
            // Reloads before checking the extras, so the list is refreshed even when no id comes
            // back.
            reloadData();
            if (data == null) {
                return;
            }
            String reservationId = data.getStringExtra("reservationId");
            removeSelectedId(reservationId);
        }
    }

    //予約詳細で削除した場合、選択状態から削除する
    private void removeSelectedId(String reservationId) {
        // Removes a reservation deleted on the details screen from the selection. The loop keeps
        // the last matching index and only that one entry is removed; for example, with selection
        // [A, B] and id B returned, index 1 goes and the adapter gets the shortened list.
        if (CheckStringUtils.isNotEmpty(reservationId)) {

            // 選択中の予約
            if (selectedReservationModels == null || selectedReservationModels.size() <= 0) {
                return;
            }
            int removeIndex = -1;
            for (int i = 0; i < selectedReservationModels.size(); i++) {
                if (selectedReservationModels.get(i).reservationId.equals(reservationId)) {
                    removeIndex = i;
                }
            }
            if (removeIndex != -1) {
                selectedReservationModels.remove(removeIndex);
                adapter.setSelectedReservationModels(selectedReservationModels);
            }
        }
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            view.getLastVisiblePosition();
        }
    }
}
