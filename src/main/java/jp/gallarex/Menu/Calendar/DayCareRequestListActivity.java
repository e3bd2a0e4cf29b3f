/*
 * Lists the requests made for a single day-care slot, showing each requester's avatar, name and
 * room below the slot's time range and free seats. The slot arrives through the launching intent,
 * and its requests list backs the adapter directly. A toolbar button toggles an editing mode that
 * shows a remove button on every row. Confirming a removal cancels that request on the server,
 * drops it from the local list, announces a change on the event bus and makes onDestroy ask the
 * calendar to reload.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.API.CalendarModel.DayCareRequest;
import jp.gallarex.API.CalendarModel.DayCareTimeSlot;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventRefreshObject;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayCareRequestListActivity extends BaseAppCompatActivity {
    public static final String MODEL = "MODEL";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.seats)
    TextView seats;
    @BindView(R.id.list)
    RecyclerView list;

    private DayCareTimeSlot timeSlot;
    /**
     * Toggled by the toolbar menu; read by onCreateOptionsMenu to pick the menu and by each row's
     * bind to show or hide its remove button.
     */
    private boolean isEditing;
    /**
     * Set after a successful removal and checked once in onDestroy to post a single reload event.
     */
    private boolean calendarNeedsReload;

    private RecyclerView.Adapter adapter = new MyAdapter();

    public static Intent createIntent(Context context, DayCareTimeSlot timeSlot) {
        Intent intent = new Intent(context, DayCareRequestListActivity.class);
        intent.putExtra(MODEL, timeSlot);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeSlot = (DayCareTimeSlot) getIntent().getSerializableExtra(MODEL);
        setContentView(R.layout.activity_day_care_request_list);
        ButterKnife.bind(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Shows the range as start ~ end, each in 24-hour form.
        time.setText(String.format("%s ~ %s", DeviceInfo.convertLongTime24Hour(timeSlot.start), DeviceInfo.convertLongTime24Hour(timeSlot.end)));
        // Free seats are seats minus current requests: with 5 seats and 2 requests the label reads
        // the vacancy text followed by 3.
        seats.setText(getString(R.string.vacancy) + "：" + (timeSlot.seats - timeSlot.requests.size()));
        setUpToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar title is the slot's date.
        toolbar.setTitle(DeviceInfo.convertLongtoStringDate(timeSlot.start));
    }

    @Override
    protected void onDestroy() {
        if (calendarNeedsReload) {
            EventBus.getDefault().post(new BusEventReloadData(true));
        }
        super.onDestroy();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The done menu is shown while editing and the edit menu otherwise.
        getMenuInflater().inflate(isEditing ? R.menu.done : R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update:
            case R.id.done_button:
                // Either button flips the mode. invalidateOptionsMenu rebuilds the menu through
                // onCreateOptionsMenu, and notifyDataSetChanged rebinds rows so the remove buttons
                // appear or hide.
                isEditing = !isEditing;
                invalidateOptionsMenu();
                adapter.notifyDataSetChanged();
                break;

            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Error alert that dismisses itself 5000 ms after showing; a null content leaves the body text
     * unset.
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
     * Each position maps to the slot's request at that index, read fresh on every call so a
     * removal shows after a notify.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.day_care_request_list_view_holder, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.bind(timeSlot.requests.get(position));
        }

        @Override
        public int getItemCount() {
            return timeSlot.requests.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.room)
        TextView room;
        @BindView(R.id.remove)
        View remove;
        /**
         * Request last bound to this recycled row; the remove action cancels this one.
         */
        private DayCareRequest request;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            remove.setOnClickListener(this);
        }

        public void bind(DayCareRequest request) {
            this.request = request;
            // Visibility follows the mode at bind time, which is why toggling the mode rebinds
            // every row.
            remove.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            name.setText(request.userName);
            room.setText(request.roomName);
            CustomPicasso
                    .getImageLoader(DayCareRequestListActivity.this)
                    .load(DeviceInfo.getSeverDomainImage() + request.avatarUrlThumb)
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(image);
        }

        @Override
        public void onClick(View v) {
            new SweetAlertDialog(DayCareRequestListActivity.this, SweetAlertDialog.CONFIRM_TYPE)
                    .setTitleText(getString(R.string.confirm_edit))
                    .setContentText(getString(R.string.confirm_cancel))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The start time is checked when the user confirms, not when the
                            // remove button was tapped.
                            sweetAlertDialog.dismissWithAnimation();
                            // Requests of a slot that has already started can no longer be removed
                            if (timeSlot.start < System.currentTimeMillis()) {
                                showErrorDialog(getString(R.string.delete_impossible), getString(R.string.delete_impossible_body));
                            } else {
                                cancel();
                            }
                        }
                    })
                    .setCancelText(getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }

        private void cancel() {
            // startLoading is paired with stopLoading in both callbacks below.
            startLoading();
            Client.API.cancelDayCare(request.dayCareRequestId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            stopLoading();
                            if (response.isSuccessful()) {
                                // Removes the request from the backing list by equals, then
                                // redraws the rows.
                                timeSlot.requests.remove(request);
                                adapter.notifyDataSetChanged();
                                calendarNeedsReload = true;
                                // Posts a refresh with no model attached, unlike the slot screen,
                                // which sends its updated model.
                                EventBus.getDefault().post(new BusEventRefreshObject(null));
                            } else {
                                showErrorDialog(getString(R.string.delete_fail), getString(R.string.retry_later));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            stopLoading();
                            Log.e("dayCare", t.getMessage(), t);
                        }
                    });
        }
    }
}
