/*
 * Shows one day's day-care time slots as a list of rows. Each row has a start and end time, the
 * remaining seats and a checkbox that the current user toggles to book or release a seat. The
 * model arrives through the launching intent, and the adapter reads model.timeSlots directly, so
 * rows refresh by replacing that list and notifying the adapter. A toggle passes through checks
 * and a confirmation dialog, then a post or cancel call. On success the one slot is fetched again,
 * swapped into the model and broadcast on the event bus, and a flag makes onDestroy ask the
 * calendar to reload.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.CalendarModel.DayCareRequest;
import jp.gallarex.API.CalendarModel.DayCareTimeSlot;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventRefreshObject;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayCareActivity extends BaseAppCompatActivity {
    /**
     * Intent extra key under which createIntent stores the model and onCreate reads it back.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created with the activity, before onCreate; it reads model only when called, so the model
     * just has to be set before the list first binds rows.
     */
    private RecyclerView.Adapter adapter = new MyAdapter();
    private DayCareModel model;

    /**
     * Set after any successful booking or cancellation and checked once in onDestroy, so a single
     * reload event is posted however many changes were made.
     */
    private boolean calendarNeedsReload;

    public static Intent createIntent(Context context, DayCareModel model) {
        Intent intent = new Intent(context, DayCareActivity.class);
        intent.putExtra(MODEL, model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is read before the adapter is attached so that it is ready when the list
        // starts counting and binding rows.
        model = (DayCareModel) getIntent().getSerializableExtra(MODEL);
        setContentView(R.layout.activity_day_care);
        // Binding must follow setContentView, otherwise list and toolbar would not be found in the
        // layout.
        ButterKnife.bind(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));
        setUpToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is the date of the first slot, so the model is expected to hold at least one
        // slot; an empty list throws here.
        toolbar.setTitle(DeviceInfo.convertLongtoStringDate(model.timeSlots.get(0).start));
    }

    @Override
    protected void onDestroy() {
        if (calendarNeedsReload) {
            // Posted as the screen goes away so the calendar reloads once to reflect the bookings
            // changed here.
            EventBus.getDefault().post(new BusEventReloadData(true));
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen; the call still falls through to the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Shows an error alert that closes itself after 5000 ms; a null content leaves the dialog's
     * body text unset.
     */
    private void showErrorDialog(String title, String content) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(title);
        if (content != null)
            pDialog.setContentText(content);
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 5000L);
    }

    /**
     * Rows map one-to-one onto model.timeSlots by position. Because the field is read on every
     * call, assigning a new list there and calling notifyDataSetChanged updates every row.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.day_care_view_holder, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.bind(model.timeSlots.get(position));
        }

        @Override
        public int getItemCount() {
            return model.timeSlots.size();
        }
    }

    /**
     * Row holder for one time slot. The checkbox mirrors whether the current user holds a request
     * in the slot, and every refused, abandoned or failed change calls setCheckBox to bring it
     * back in line with the slot data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.begin)
        TextView begin;
        @BindView(R.id.end)
        TextView end;
        @BindView(R.id.vacancy)
        TextView vacancy;
        /**
         * Slot last passed to bind; rows are recycled, so all checks and API calls read this field
         * rather than an adapter position.
         */
        private DayCareTimeSlot currentTimeSlot;
        private final ViewGroup root;

        MyViewHolder(View itemView) {
            super(itemView);
            this.root = (ViewGroup) itemView;
            ButterKnife.bind(this, itemView);
            checkBox.setOnClickListener(this);
        }

        public void bind(DayCareTimeSlot timeSlot) {
            this.currentTimeSlot = timeSlot;
            begin.setText(DeviceInfo.convertLongTime24Hour(timeSlot.start));
            end.setText(DeviceInfo.convertLongTime24Hour(timeSlot.end));
            // Free seats are model.seats minus the requests in this slot. With 10 seats and 3
            // requests, the vacant_seats text gets 7; at 10 requests the row shows the full text
            // instead.
            vacancy.setText(isFull() ? getString(R.string.full) : getString(R.string.vacant_seats, model.seats - currentTimeSlot.requests.size()));
            setCheckBox();

            // Only future slots that are either already requested or still have seats can be toggled
            if (hasStarted() || (!isRegistered() && isFull())) {
                checkBox.setEnabled(false);
                // Disabled rows are dimmed to 0.8 opacity. Enabled rows are reset to 1.0 because a
                // recycled view may still carry the dimmed value; a full slot the user already
                // booked stays enabled so it can be cancelled.
                ViewUtils.setAlpha(root, 0.8f);
            } else {
                checkBox.setEnabled(true);
                ViewUtils.setAlpha(root, 1.0f);
            }
        }


        private boolean hasStarted() {
            // Compares the slot's start in epoch milliseconds with the device clock, so the slot
            // counts as started from its start instant onward.
            return currentTimeSlot.start < System.currentTimeMillis();
        }

        private boolean isFull() {
            // Uses >= so a slot with more requests than seats also counts as full.
            return currentTimeSlot.requests.size() >= model.seats;
        }

        private boolean isRegistered() {
            return getMyRequest() != null;
        }

        private DayCareRequest getMyRequest() {
            // Searches the slot's requests in order for one whose userId equals the device user's
            // id; the first match wins and null means none.
            String myUserId = DeviceInfo.getUserId();
            for (DayCareRequest request : currentTimeSlot.requests) {
                if (request.userId.equals(myUserId)) {
                    return request;
                }
            }
            return null;
        }

        /**
         * When this runs, the checkbox has already flipped, so isChecked is the state the user
         * asks for. Started slots and attempts to book a full slot are refused with a dialog and
         * the checkbox is reset; every other case, including unchecking, goes to confirmation.
         */
        @Override
        public void onClick(View v) {
            if (hasStarted()) {
                showErrorDialog(getString(R.string.uneditable), getString(R.string.uneditable_body));
                setCheckBox();
            } else if (checkBox.isChecked() && isFull()) {
                showErrorDialog(getString(R.string.uneditable), getString(R.string.full_body));
                setCheckBox();
            } else {
                showConfirmation();
            }
        }

        private void showConfirmation() {
            new SweetAlertDialog(DayCareActivity.this, SweetAlertDialog.CONFIRM_TYPE)
                    .setTitleText(getString(R.string.confirm_edit))
                    .setContentText(getString(isRegistered() ? R.string.confirm_cancel : R.string.confirm_request))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Registration is checked again at confirm time, choosing cancel when
                            // the user is booked and request otherwise.
                            if (isRegistered()) {
                                cancel();
                            } else {
                                request();
                            }
                        }
                    })
                    .setCancelText(getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Backing out restores the checkbox, undoing the flip made by the tap.
                            setCheckBox();
                        }
                    })
                    .show();
        }

        private void cancel() {
            DayCareRequest request = getMyRequest();
            // Only a request owned by the current user is cancelled; with none found, no call is
            // made.
            if (request != null) {
                Client.API.cancelDayCare(request.dayCareRequestId)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Retrofit on Android delivers these callbacks on the main thread,
                                // so views and dialogs can be touched directly.
                                if (response.isSuccessful()) {
                                    // Success re-fetches the slot instead of editing it locally,
                                    // so the row then shows the server's current request list.
                                    reload();
                                    calendarNeedsReload = true;
                                } else {
                                    showErrorDialog(getString(R.string.delete_fail), getString(R.string.retry_later));
                                    setCheckBox();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e("dayCare", t.getMessage(), t);
                                showErrorDialog(getString(R.string.delete_fail), getString(R.string.retry_later));
                                setCheckBox();
                            }
                        });
            }
        }

        private void setCheckBox() {
            // The checked state comes from the slot data alone, discarding whatever the tap set.
            checkBox.setChecked(isRegistered());
        }

        private void reload() {
            // Fetches only this slot by id; the other slots in the model stay as they were.
            Client.API.getDayCareTimeSlot(currentTimeSlot.dayCareTimeSlotId)
                    .enqueue(new Callback<DayCareTimeSlot>() {
                        @Override
                        public void onResponse(Call<DayCareTimeSlot> call, Response<DayCareTimeSlot> response) {
                            if (response.isSuccessful()) {
                                DayCareTimeSlot timeSlot = response.body();
                                // A fresh list is assigned rather than editing the old one, so the
                                // adapter picks it up on the next notify.
                                model.timeSlots = replaceTimeSlot(timeSlot);
                                // Other screens holding this model are told it changed before this
                                // list redraws.
                                EventBus.getDefault().post(new BusEventRefreshObject(model));
                                // Rebinding every row rereads the checkbox and its enabled state
                                // from the new slot data.
                                adapter.notifyDataSetChanged();
                            } else {
                                showErrorDialog(getString(R.string.fetch_fail), getString(R.string.retry_later));
                                setCheckBox();
                            }
                        }

                        // Keeps slot order and swaps only the slot with a matching id: [A, B, C]
                        // with an updated B gives [A, B', C], and with no match the contents are
                        // unchanged.
                        private List<DayCareTimeSlot> replaceTimeSlot(DayCareTimeSlot updated) {
                            List<DayCareTimeSlot> newTimeSlots = new ArrayList<>();
                            for (DayCareTimeSlot timeSlot : model.timeSlots) {
                                if (timeSlot.dayCareTimeSlotId.equals(updated.dayCareTimeSlotId)) {
                                    timeSlot = updated;
                                }
                                newTimeSlots.add(timeSlot);
                            }
                            return newTimeSlots;
                        }

                        @Override
                        public void onFailure(Call<DayCareTimeSlot> call, Throwable t) {
                            Log.e("dayCare", t.getMessage(), t);
                            showErrorDialog(getString(R.string.fetch_fail), getString(R.string.retry_later));
                            setCheckBox();
                        }
                    });
        }

        private void request() {
            Client.API.postDayCare(currentTimeSlot.dayCareTimeSlotId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                reload();
                                calendarNeedsReload = true;
                            } else {
                                // A 403 reply is reported with the same message as a full slot;
                                // any other error code gets the retry-later message.
                                if (response.code() == 403) {
                                    showErrorDialog(getString(R.string.request_fail), getString(R.string.full_body));
                                } else {
                                    showErrorDialog(getString(R.string.request_fail), getString(R.string.retry_later));
                                }
                                setCheckBox();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("dayCare", t.getMessage(), t);
                            showErrorDialog(getString(R.string.request_fail), getString(R.string.retry_later));
                            setCheckBox();
                        }
                    });
        }
    }
}
