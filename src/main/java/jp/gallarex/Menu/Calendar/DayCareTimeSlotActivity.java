/*
 * Shows and edits the day-care time slots of one date, taking a DayCareModel and a time in
 * milliseconds from the launching Intent. The list shows one row per slot in dataSet, a working
 * copy of model.timeSlots, plus an add row while isEditing is true; rows change slot objects in
 * place, and the done action validates them and posts either the list or a delete-for-date
 * request. After a successful post, reload fetches the date again, replaces model and dataSet,
 * leaves edit mode and marks calendarNeedsReload so onDestroy tells other screens to reload.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.CalendarModel.DayCareTimeSlot;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventRefreshObject;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.NumberKeyboardDialog;
import jp.gallarex.utils.SimpleTimePicker;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayCareTimeSlotActivity extends BaseAppCompatActivity {
  private static final String MODEL = "MODEL";
  private static final String DATE = "DATE";

  @BindView(R.id.list) RecyclerView list;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.date) TextView dateTitle;
  @BindView(R.id.seats) TextView seats;

  /**
   * Switches the menu between edit and done, shows remove buttons and the add row, and decides
   * whether row taps open the request list or edit fields.
   */
  private boolean isEditing;
  /**
   * Holds the same slot objects as model.timeSlots, so time and price edits also reach model,
   * while adds and removes stay in this list until reload replaces it.
   */
  private List<DayCareTimeSlot> dataSet;
  private RecyclerView.Adapter adapter = new MyAdapter();
  private Date date;
  private DayCareModel model;

  /**
   * Set whenever reload runs; onDestroy then posts BusEventReloadData so the calendar refreshes.
   */
  private boolean calendarNeedsReload;

  public static Intent createIntent(Context c, long time, DayCareModel model) {
    Intent i = new Intent(c, DayCareTimeSlotActivity.class);
    i.putExtra(MODEL, model);
    i.putExtra(DATE, time);
    return i;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    model = (DayCareModel) getIntent().getSerializableExtra(MODEL);
    date = new Date(getIntent().getLongExtra(DATE, -1));

    setContentView(R.layout.activity_day_care_time_slot);

    ButterKnife.bind(this);

    dataSet = new ArrayList<>(model.timeSlots);

    list.setAdapter(adapter);
    list.setLayoutManager(new LinearLayoutManager(this));
    dateTitle.setText(DeviceInfo.convertLongtoDateAndDay(date.getTime()));

    // With no slots yet the screen opens straight in edit mode, so the add row is shown.
    if (dataSet.isEmpty()) {
      editClicked();
    }

    setUpToolbar();
  }

  @Override protected void onResume() {
    super.onResume();

    toolbar.setTitle(R.string.day_care_request);

    // Counts slots from model, not dataSet, so unsaved adds and removes don't change the total;
    // e.g. 5 seats and 3 slots show 15.
    seats.setText(getString(R.string.total_seats, model.seats * model.timeSlots.size()));
  }

  @Override protected void onDestroy() {
    if (calendarNeedsReload) {
      EventBus.getDefault().post(new BusEventReloadData(true));
    }
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_update:
        editClicked();
        break;
      case R.id.done_button:
        doneClicked();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void editClicked() {
    // Notifying the adapter rebinds every row for the new mode and adds or drops the add row;
    // invalidateOptionsMenu makes onCreateOptionsMenu inflate the other menu.
    isEditing = !isEditing;
    adapter.notifyDataSetChanged();
    invalidateOptionsMenu();
  }

  private void doneClicked() {
    if (validate()) {
      Map<String, Object> postMap = new HashMap<>();
      postMap.put("userToken", DeviceInfo.getUserToken());
      // An empty list is sent as a delete request keyed by the date's time in milliseconds instead
      // of an empty timeSlots array.
      if (dataSet.isEmpty()) {
        postMap.put("deleteTimeSlotsForDate", date.getTime());
      } else {
        postMap.put("timeSlots", dataSet);
      }

      startLoading();
      Client.API.postDayCareTimeSlots(postMap).enqueue(new Callback<ResponseBody>() {
        @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          stopLoading();
          if (response.isSuccessful()) {
            reload();
          } else {
            // A 403 gets its own fixed message; other HTTP errors and network failures share the
            // retry-later dialog.
            if (response.code() == 403) {
              showForbidden();
            } else {
              postFailed();
            }
          }
        }

        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
          stopLoading();
          postFailed();
        }
      });
    }
  }

  private void showForbidden() {
    showErrorDialog(getString(R.string.failed_edit), "予約者が存在するため、更新ができません。予約者を削除してから更新してください");
  }

  private void postFailed() {
    showErrorDialog(getString(R.string.failed_edit), getString(R.string.retry_later));
  }

  private void reload() {
    // Set before the fetch, so the calendar is told to reload on destroy even if this fetch fails.
    calendarNeedsReload = true;
    startLoading();
    Client.API.getDayCareTimeSlots(date.getTime(), date.getTime()).enqueue(new Callback<DayCareModel>() {
      @Override public void onResponse(Call<DayCareModel> call, Response<DayCareModel> response) {
        stopLoading();
        if (response.isSuccessful()) {
          model = response.body();
          // This activity's onMessageEvent reloads only for a null object, so it does not refetch
          // for a non-null model posted here.
          EventBus.getDefault().post(new BusEventRefreshObject(DayCareTimeSlotActivity.this.model));
          // Replacing dataSet drops any unsaved rows.
          dataSet = new ArrayList<>(model.timeSlots);
          isEditing = false;
          invalidateOptionsMenu();
          adapter.notifyDataSetChanged();
        } else {
          postFailed();
        }
      }

      @Override public void onFailure(Call<DayCareModel> call, Throwable t) {
        stopLoading();
        postFailed();
      }

      private void postFailed() {
        showErrorDialog(getString(R.string.failed_edit), getString(R.string.retry_later));
      }
    });
  }

  private boolean validate() {
    // Stops at the first bad slot, so only one dialog shows; e.g. start 10:00 with end 10:00 fails
    // because end must be strictly later.
    for (DayCareTimeSlot temp : dataSet) {
      if (temp.end <= temp.start) {
        showErrorDialog("入力エラー", "終了時間は開始時間の後に設定してください");
        return false;
      }
      // Price 0 passes; only negative prices fail.
      if (temp.price < 0) {
        showErrorDialog("入力エラー", "値段は0円以上で設定してください");
        return false;
      }
    }
    return true;
  }

  private void setUpToolbar() {
    changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Runs again after each invalidateOptionsMenu, so the menu follows isEditing.
    getMenuInflater().inflate(isEditing ? R.menu.done : R.menu.edit, menu);
    return true;
  }

  private void showErrorDialog(String title, String content) {
    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
    sweetAlertDialog.setTitleText(title);
    if (content != null) {
      sweetAlertDialog.setContentText(content);
    }
    sweetAlertDialog.show();

    // The dialog is dismissed with animation 5000 ms after it is shown.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        sweetAlertDialog.dismissWithAnimation();
      }
    }, 5000);
  }


  @Override protected void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so events posted while the screen is stopped are
    // not received.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BusEventRefreshObject event){
    // A BusEventRefreshObject with a null object is the signal to refetch; non-null events are
    // ignored.
    if (event.object==null) reload();
  }

  private class MyAdapter extends RecyclerView.Adapter {
    private static final int SLOT = 0;
    private static final int ADD = 1;

    /**
     * Positions below dataSet.size() are slots and the one extra position is the add row, present
     * only while editing; e.g. 3 slots in edit mode give count 4 with position 3 as ADD.
     */
    @Override public int getItemViewType(int position) {
      return position < dataSet.size() ? SLOT : ADD;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == SLOT) {
        View v = getLayoutInflater().inflate(R.layout.day_care_time_slot_view_holder, parent, false);
        return new TimeSlotViewHolder(v);
      } else {
        View v = getLayoutInflater().inflate(R.layout.day_care_time_slot_add_view_holder, parent, false);
        return new AddViewHolder(v);
      }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The add row needs no binding; its holder reads dataSet only when clicked.
      if (holder instanceof TimeSlotViewHolder) {
        DayCareTimeSlot item = dataSet.get(position);
        ((TimeSlotViewHolder) holder).bind(item);
      }
    }

    @Override public int getItemCount() {
      return dataSet.size() + (isEditing ? 1 : 0);
    }
  }

  class TimeSlotViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, SimpleTimePicker.OnTimeSetListener, NumberKeyboardDialog.OnNumberKeyboardResultListener {

    @BindView(R.id.remove) View remove;
    @BindView(R.id.begin) TextView begin;
    @BindView(R.id.end) TextView end;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.users) TextView users;
    @BindView(R.id.rlUsers) RelativeLayout rlUsers;
    @BindView(R.id.imArrow) ImageView imArrow;

    private DayCareTimeSlot timeSlot;
    /**
     * Holds begin or end, whichever opened the time picker, so onTimeSet knows which time to
     * write.
     */
    private View currentTimeTextView;

    TimeSlotViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    public void bind(DayCareTimeSlot timeSlot) {
      this.timeSlot = timeSlot;
      // Runs again on every mode change: remove shows while editing, the users count and arrow
      // otherwise.
      remove.setVisibility(isEditing ? View.VISIBLE : View.GONE);

      rlUsers.setVisibility(isEditing ? View.GONE : View.VISIBLE);
      imArrow.setVisibility(isEditing ? View.GONE : View.VISIBLE);

      begin.setText(DeviceInfo.convertLongTime24Hour(timeSlot.start));
      end.setText(DeviceInfo.convertLongTime24Hour(timeSlot.end));
      price.setText("￥" + timeSlot.price);
      users.setText(timeSlot.requests.size() + "");
    }

    @Override public void onClick(View v) {
      if (!isEditing) {
        showRequestList();
      }
    }

    @OnClick(R.id.remove) void onRemoveClicked() {
      // Only slots with no requests are dropped from dataSet; the removal stays local until done
      // posts the list.
      if (timeSlot.requests.isEmpty()) {
        dataSet.remove(timeSlot);
        adapter.notifyDataSetChanged();
      } else {
        showForbidden();
      }
    }

    @OnClick(R.id.begin) void onBeginClicked() {
      buttonTime(begin);
    }

    @OnClick(R.id.end) void onEndClicked() {
      buttonTime(end);
    }

    @OnClick(R.id.price) void onPriceClicked() {
      // The same views edit in edit mode and open the request list otherwise.
      if (isEditing) {
        new NumberKeyboardDialog(DayCareTimeSlotActivity.this, this, getString(R.string.price)).show();
      } else {
        showRequestList();
      }
    }

    private void showRequestList() {
      startActivity(DayCareRequestListActivity.createIntent(DayCareTimeSlotActivity.this, timeSlot));
    }

    public void buttonTime(View titleTextView) {
      if (isEditing){
        currentTimeTextView = titleTextView;
        // Compares by reference to choose which of the slot's times seeds the picker.
        long time = begin == currentTimeTextView ? timeSlot.start : timeSlot.end;
        new SimpleTimePicker(DayCareTimeSlotActivity.this, this, time).show();
      }else{
        showRequestList();
      }
    }

    @Override public void onTimeSet(Calendar calendar) {
      if (currentTimeTextView == begin) {
        // Writes straight into the shared slot object, so dataSet sees the change without an
        // adapter notification.
        timeSlot.start = calendar.getTimeInMillis();
      } else {
        timeSlot.end = calendar.getTimeInMillis();
      }
      ((TextView) currentTimeTextView).setText(DeviceInfo.convertLongTime24Hour(calendar.getTimeInMillis()));
    }

    @Override public void onPositiveNumberKeyboardResult(String value) {
      // The keyboard string is parsed as a double and truncated toward zero, e.g. "1500.9" gives
      // 1500; a non-numeric string throws NumberFormatException.
      timeSlot.price = (int) Double.parseDouble(value);
      price.setText("¥" + timeSlot.price);
    }

    @Override public void onNegativeKeyboardResult() {
    }
  }

  class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    AddViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      DayCareTimeSlot slot = new DayCareTimeSlot();
      slot.start = getNewStartTime();
      // New slots last one hour and copy the last slot's price, or 0 when the list is empty.
      slot.end = slot.start + TimeUnit.HOURS.toMillis(1);
      slot.price = getLastPrice();
      dataSet.add(slot);
      adapter.notifyDataSetChanged();
    }

    private int getLastPrice() {
      if (dataSet.isEmpty()) {
        return 0;
      }
      return dataSet.get(dataSet.size() - 1).price;
    }

    private long getNewStartTime() {
      if (dataSet.isEmpty()) {
        return getDefaultStartTime();
      }

      DayCareTimeSlot lastSlot = dataSet.get(dataSet.size() - 1);
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(lastSlot.start);

      // Moves one hour past the last slot's start unless it begins at 23:00 or later, where it
      // falls back to 09:00 of the date; e.g. last start 22:30 gives 23:30, last start 23:15 gives
      // 09:00.
      if (calendar.get(Calendar.HOUR_OF_DAY) < 23) {
        return lastSlot.start + TimeUnit.HOURS.toMillis(1);
      } else {
        return getDefaultStartTime();
      }
    }

    private long getDefaultStartTime() {
      Calendar calendar = Calendar.getInstance();
      // Takes this screen's date and sets the time to 09:00:00; milliseconds stay as they were in
      // date.
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, 9);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      return calendar.getTimeInMillis();
    }
  }
}
