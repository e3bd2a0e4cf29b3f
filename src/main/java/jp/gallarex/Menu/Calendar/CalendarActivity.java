/*
 * Shows a month calendar of school holidays, plans and day-care slots, with a list of the events
 * on the selected day below it. Data is fetched one date range at a time:
 * loadSchoolHolidayAndCalendar requests holidays, then parseData requests the calendar list, and
 * parseCalendarList turns each item into a CompactCalendarView event, records its id in the
 * loaded* maps so repeats are skipped, and refreshes the day list through showList. Raw responses
 * are cached in holidayListMap and calendarListMap under the range's from-date string, so
 * reloadData(true) can rebuild every event without the network when the hide-guardian checkbox
 * changes.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.gallarex.API.CalendarModel.CalendarListWithDate;
import jp.gallarex.API.CalendarModel.CalendarModelTitle;
import jp.gallarex.API.CalendarModel.CalendarModelWithDisplayTime;
import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.CalendarModel.DayCareTimeSlot;
import jp.gallarex.API.CalendarModel.SchoolHoliday;
import jp.gallarex.API.CalendarModel.SchoolHolidayList;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.compactCalendarView)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.relativeLayoutEmpty)
    RelativeLayout relativeLayoutEmpty;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;
    @BindView(R.id.baseLayout)
    LinearLayout baseLayout;
    @BindView(R.id.hideLayout)
    LinearLayout hideLayout;
    @BindView(R.id.hideTextView)
    TextView hideTextView;
    @BindView(R.id.hideCheckBox)
    CheckBox hideCheckBox;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Events of the selected day as returned by getEvents; the adapter reads rows by position from
     * this list, so it is replaced before a new adapter is set.
     */
    private List<Event> currentEvents = new ArrayList<>();
    /**
     * Keyed by the from-date string of the requested range; reloadData(true) replays these entries
     * and reloadData(false) clears them.
     */
    private HashMap<String, List<CalendarListWithDate>> calendarListMap = new HashMap<>();
    /**
     * Same key as calendarListMap; a null body is stored as null, and a failed request stores no
     * entry.
     */
    private HashMap<String, SchoolHolidayList> holidayListMap = new HashMap<>();
    /**
     * Starts at the current time; decides both the listed day and the month that reloadData
     * fetches.
     */
    private Date selectedDate = new Date();

    private boolean hasHideCheckbox;
    /**
     * When true, parseCalendarList skips plans whose user type is "GUARDIAN"; it can only become
     * true through the checkbox, which guardians never see.
     */
    private boolean hideGuardianPlans;

    @Subscribe
    public void onEvent(BusEventReloadData busEdReloadData) {
        // Only a true flag triggers the reload, and reloadData(false) discards both caches and
        // refetches from the network.
        if (busEdReloadData.getBusEventBusEventReloadData()) {
            reloadData(false);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CalendarActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Non-guardian users get the hide checkbox; guardians get the row removed further down.
        hasHideCheckbox = !DeviceInfo.isGuardian();
        hideGuardianPlans = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        setUpToolbar();

        // With no school name the error dialog stays for 3000 ms and then the activity finishes;
        // the return skips calendar setup, EventBus registration and loading.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText(getString(R.string.no_school));
            dialog.setContentText(getString(R.string.no_school_cant_use));
            dialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissWithAnimation();
                    finish();
                }
            }, 3000);
            return;
        }

        initCalendar();

        // The check keeps the activity from being registered twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (hasHideCheckbox) {
            hideCheckBox.setChecked(hideGuardianPlans);
            hideCheckBox.setEnabled(true);
            hideCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToggleHideCheckBox();
                }
            });
            hideTextView.setText(R.string.hide_guardian_plans);
        } else {
            // Removing the row also removes the checkbox, so hideGuardianPlans stays false and no
            // plans are filtered.
            baseLayout.removeView(hideLayout);
        }
        listView.setLayoutManager(new LinearLayoutManager(this));
        // currentEvents is still empty here, so this adapter shows no rows until showList runs.
        listView.setAdapter(new CalendarAdapter());
        DeviceInfo.updateMyInfo(null);
        reloadData(false);
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_GREEN));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * On a month scroll the visible range loads with the spinner, then the previous and next
     * ranges load without it; for a scroll to March the ranges start on the first of February,
     * March and April, and loadedDate makes an already parsed range return at once.
     */
    private void initCalendar() {
        getSupportActionBar().setTitle(getString(R.string.calendar) + " " + DeviceInfo.getCurrentDateDate());
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                showList(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                toolbar.setTitle(getString(R.string.calendar) + " " + DeviceInfo.convertDateToCustomDate(firstDayOfNewMonth));
                Date firstDateAtMonth = DeviceInfo.getFirstDateAtMonth(firstDayOfNewMonth);
                Date firstDateAtNextMonth = DeviceInfo.getFirstDateWithAddMonth(firstDayOfNewMonth, 1);
                String fromDateStr = DeviceInfo.convertDateToDate(firstDateAtMonth);
                String toDateStr = DeviceInfo.convertDateToDate(firstDateAtNextMonth);
                loadSchoolHolidayAndCalendar(fromDateStr, toDateStr, false, false);

                // Preload the neighbouring months in the background
                loadSchoolHolidayAndCalendar(DeviceInfo.addMonthToDateStr(fromDateStr, -1), DeviceInfo.addMonthToDateStr(toDateStr, -1), false, true);
                loadSchoolHolidayAndCalendar(DeviceInfo.addMonthToDateStr(fromDateStr, 1), DeviceInfo.addMonthToDateStr(toDateStr, 1), false, true);
            }
        });
    }

    /**
     * The empty message names the selected date; the list is rebuilt with a fresh adapter rather
     * than by notifying the old one.
     */
    private void showList(Date date) {
        selectedDate = date;
        currentEvents = compactCalendarView.getEvents(date);
        if (currentEvents.isEmpty()) {
            textViewEmpty.setText(DeviceInfo.convertDateToDate(selectedDate) + " " + getString(R.string.no_schedule));
            relativeLayoutEmpty.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.GONE);
        } else {
            relativeLayoutEmpty.setVisibility(View.GONE);
            tvLine.setVisibility(View.VISIBLE);
        }
        setCurrentDayCareModel();
        listView.setAdapter(new CalendarAdapter());
    }

    /**
     * Picks the data of the first event on the day that is a DayCareModel, or null if none, for
     * btnAddNew to pass on.
     */
    private void setCurrentDayCareModel() {
        for (Event event : currentEvents) {
            Object data = event.getData();
            if (data instanceof DayCareModel) {
                currentDayCareModel = (DayCareModel) data;
                return;
            }
        }
        currentDayCareModel = null;
    }

    /**
     * Dedup maps: loadedDate holds from-date strings of ranges whose calendar list was parsed, the
     * others hold ids of events already added; they are emptied together with the calendar's
     * events in reloadData.
     */
    HashMap<String, Boolean> loadedDate = new HashMap<>();
    HashMap<String, Boolean> loadedCalendarId = new HashMap<>();
    HashMap<String, Boolean> loadedDayCareId = new HashMap<>();
    HashMap<String, Boolean> loadedHolidayId = new HashMap<>();

    /**
     * Always clears all events and dedup maps first. With true, cached holidays and then cached
     * calendar lists are replayed; the calendar replay passes a null toDateStr with doReload
     * false, so no neighbour range is requested. With false, caches are dropped and the selected
     * month is fetched without the spinner, with doReload true so its neighbours follow once it is
     * parsed.
     */
    private void reloadData(boolean hasLoadedHolidaysAndPlans) {
        compactCalendarView.removeAllEvents();
        loadedDate.clear();
        loadedCalendarId.clear();
        loadedDayCareId.clear();
        loadedHolidayId.clear();

        Date firstDateAtMonth = DeviceInfo.getFirstDateAtMonth(selectedDate);
        Date firstDateAtNextMonth = DeviceInfo.getFirstDateWithAddMonth(selectedDate, 1);
        String fromDateStr = DeviceInfo.convertDateToDate(firstDateAtMonth);
        String toDateStr = DeviceInfo.convertDateToDate(firstDateAtNextMonth);
        if (hasLoadedHolidaysAndPlans) {
            for (Map.Entry<String, SchoolHolidayList> entry : holidayListMap.entrySet()) {
                SchoolHolidayList value = entry.getValue();
                parseSchoolHolidays(value);
            }
            for (Map.Entry<String, List<CalendarListWithDate>> entry : calendarListMap.entrySet()) {
                List<CalendarListWithDate> value = entry.getValue();
                parseCalendarList(value, entry.getKey(), null, false);
            }
        } else {
            calendarListMap.clear();
            holidayListMap.clear();
            loadSchoolHolidayAndCalendar(fromDateStr, toDateStr, true, true);
        }
    }


    private void parseSchoolHolidays(SchoolHolidayList holidayList) {
        // A null or empty holiday list adds nothing; each holiday is placed at its dateAt in red
        // and added once per schoolHolidayId.
        if (holidayList != null && holidayList.list.size() > 0) {
            for (SchoolHoliday holiday : holidayList.list) {
                if (loadedHolidayId.get(holiday.schoolHolidayId) != null) continue;
                int color = getResources().getColor(R.color.BASE_RED);
                Event event = new Event(color, holiday.dateAt, holiday);
                compactCalendarView.addEvent(event, false);
                loadedHolidayId.put(holiday.schoolHolidayId, true);
            }
        }
    }

    /**
     * The loadedDate check makes a second request for a parsed range return at once. The spinner
     * starts only for a non-async call and parseData stops it for the same flag.
     */
    private void loadSchoolHolidayAndCalendar(String fromDateStr, String toDateStr, Boolean doReload, final Boolean isAsync) {
        if (loadedDate.get(fromDateStr) != null) return;

        if (!isAsync) {
            startLoading();
        }
        Client.API.holidayList(DeviceInfo.convertStringToLong(fromDateStr), DeviceInfo.convertStringToLong(toDateStr)).enqueue(new CustomCallback<SchoolHolidayList>() {
            @Override
            public void onResponse(Call<SchoolHolidayList> call, Response<SchoolHolidayList> response) {
                super.onResponse(call, response);
                SchoolHolidayList holidayList = response.body();
                // On an unsuccessful response the body may be null; it is cached anyway and
                // parseSchoolHolidays ignores it.
                holidayListMap.put(fromDateStr, holidayList);
                parseSchoolHolidays(holidayList);
                parseData(fromDateStr, toDateStr, doReload, isAsync);
            }

            @Override
            public void onFailure(Call<SchoolHolidayList> call, Throwable t) {
                super.onFailure(call, t);
                // A failed holiday request still goes on to the calendar request, so plans can
                // appear without holidays.
                parseData(fromDateStr, toDateStr, doReload, isAsync);
            }
        });
    }

    /**
     * Each schedule is expanded by wrapModels into one event per day it covers; guardian plans are
     * yellow or skipped when hidden, other plans red. Day care entries use their first time slot
     * for id and date. Afterwards the day list is refreshed, the range marked loaded and, when
     * doReload is set, the neighbouring ranges requested.
     */
    private void parseCalendarList(List<CalendarListWithDate> calendarListWithDates, String fromDateStr, String toDateStr, Boolean doReload) {
        try {
            if (calendarListWithDates != null && calendarListWithDates.size() > 0) {
                for (CalendarListWithDate calendarListWithDate : calendarListWithDates) {
                    for (CalendarModelTitle model : calendarListWithDate.list) {
                        // A schedule id is recorded only after an event is added, so a hidden
                        // guardian plan stays unrecorded and can be added by a later
                        // reloadData(true) once the box is unchecked.
                        if (loadedCalendarId.get(model.getScheduleId()) != null) continue;
                        List<CalendarModelWithDisplayTime> models = wrapModels(model);
                        for (CalendarModelWithDisplayTime wrapedModel : models) {
                            int color;
                            if (wrapedModel.model.getUserType().equals("GUARDIAN")) {
                                if (hideGuardianPlans) {
                                    continue;
                                }
                                color = getResources().getColor(R.color.BASE_YELLOW);
                            } else {
                                color = getResources().getColor(R.color.BASE_RED);
                            }
                            Event event = new Event(color, wrapedModel.time, wrapedModel);
                            compactCalendarView.addEvent(event, false);
                            loadedCalendarId.put(model.getScheduleId(), true);
                        }
                    }
                    if (calendarListWithDate.dayCareResult != null) {
                        // Only the first time slot is read; its id marks the day care entry as
                        // added.
                        String dayCareId = calendarListWithDate.dayCareResult.timeSlots.get(0).dayCareTimeSlotId;
                        if (loadedDayCareId.get(dayCareId) != null) continue;

                        long diff = calendarListWithDate.dayCareResult.timeSlots.get(0).start - DeviceInfo.getCurrentMilliSecond();
                        // TimeUnit conversion truncates toward zero: a slot that started 30 hours
                        // ago gives -108,000,000 ms and -1 day, so it is gray, while one that
                        // started 5 hours ago gives 0 days and is treated as upcoming.
                        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                        int color;
                        // Past day care slots are shown in gray
                        if (days < 0) {
                            color = getResources().getColor(R.color.BASE_GRAY_STROKE);
                            DayCareTimeSlot dayCareTimeSlot = calendarListWithDate.dayCareResult.timeSlots.get(0);
                            Event event = new Event(color, dayCareTimeSlot.start, calendarListWithDate.dayCareResult);
                            compactCalendarView.addEvent(event, false);
                        } else {
                            // Upcoming slots are gray when isFull() is true and pastel blue
                            // otherwise.
                            color = getResources().getColor(calendarListWithDate.dayCareResult.isFull() ? R.color.BASE_GRAY_STROKE : R.color.BASE_PASTLEBLUE);
                            DayCareTimeSlot dayCareTimeSlot = calendarListWithDate.dayCareResult.timeSlots.get(0);
                            Event event = new Event(color, dayCareTimeSlot.start, calendarListWithDate.dayCareResult);
                            compactCalendarView.addEvent(event, false);
                        }
                        loadedDayCareId.put(dayCareId, true);
                    }
                }

                compactCalendarView.invalidate();
            }
            // Runs even for a null or empty list so the day list always reflects the events now on
            // the calendar.
            showList(selectedDate);
            loadedDate.put(fromDateStr, true);
            // Each neighbour call passes doReload false, so the prefetch never extends past one
            // range on each side.
            if (doReload) {
                loadSchoolHolidayAndCalendar(DeviceInfo.addMonthToDateStr(fromDateStr, -1), DeviceInfo.addMonthToDateStr(toDateStr, -1), false, true);
                loadSchoolHolidayAndCalendar(DeviceInfo.addMonthToDateStr(fromDateStr, 1), DeviceInfo.addMonthToDateStr(toDateStr, 1), false, true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A plan whose finish time is after its start becomes one entry per day; equal or earlier
     * finish times give a single entry at the start time.
     */
    private List<CalendarModelWithDisplayTime> wrapModels(CalendarModelTitle model) {
        List<CalendarModelWithDisplayTime> results = new ArrayList<>();
        if (model.getFinishTime() > model.getStartTime()) {
            duplicateModels(model, results);
        } else {
            results.add(new CalendarModelWithDisplayTime(model.getStartTime(), model));
        }
        return results;
    }

    // Adds one entry for each day the plan spans
    private void duplicateModels(CalendarModelTitle model, List<CalendarModelWithDisplayTime> results) {
        // The finish is rounded up to the next midnight unless it is already exactly midnight to
        // the second, using the default time zone. Entries then repeat at the start time each day
        // before that boundary: start day 1 at 10:00 and finish day 3 at 15:00 give a boundary of
        // day 4 at 00:00 and entries on days 1, 2 and 3; finish day 3 at 00:00 keeps the boundary
        // and gives days 1 and 2.
        Calendar finishCalendar = Calendar.getInstance();
        finishCalendar.setTime(new Date(model.getFinishTime()));
        if (finishCalendar.get(Calendar.HOUR_OF_DAY) != 0 ||
                finishCalendar.get(Calendar.MINUTE) != 0 ||
                finishCalendar.get(Calendar.SECOND) != 0) {
            finishCalendar.add(Calendar.DATE, 1);
        }
        finishCalendar.set(Calendar.HOUR_OF_DAY, 0);
        finishCalendar.set(Calendar.MINUTE, 0);
        finishCalendar.set(Calendar.SECOND, 0);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(model.getStartTime()));

        while (startCalendar.before(finishCalendar)) {
            results.add(new CalendarModelWithDisplayTime(startCalendar.getTimeInMillis(), model));
            startCalendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * The last parameter receives isAsync, so stopLoading runs only for requests that started the
     * spinner. An unsuccessful response is neither cached nor marked in loadedDate, so the range
     * can be requested again.
     */
    private void parseData(final String fromDateStr, final String toDateStr, final Boolean doReload, final Boolean calendarDataLoading) {
        Client.API.calendarListV2(DeviceInfo.convertStringToLong(fromDateStr), DeviceInfo.convertStringToLong(toDateStr)).enqueue(new Callback<List<CalendarListWithDate>>() {
            @Override
            public void onResponse(Call<List<CalendarListWithDate>> call, Response<List<CalendarListWithDate>> response) {
                if (!calendarDataLoading) {
                    stopLoading();
                }
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    List<CalendarListWithDate> calendarListWithDates = response.body();
                    calendarListMap.put(fromDateStr, calendarListWithDates);
                    parseCalendarList(calendarListWithDates, fromDateStr, toDateStr, doReload);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<CalendarListWithDate>> call, Throwable t) {
                if (!calendarDataLoading) {
                    stopLoading();
                }
            }
        });
    }

    /**
     * Set by setCurrentDayCareModel for the selected day; null when that day has no day care
     * entry.
     */
    private DayCareModel currentDayCareModel;

    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        if (DeviceInfo.getUserType().equals("GUARDIAN")) {
            startActivity(SelectCalendarTypeActivity.createIntent(this, DeviceInfo.convertDateLong(selectedDate), currentDayCareModel));
        } else if (DeviceInfo.isDayCareAvailable()) {
            DayCareModel model;
            if (currentDayCareModel == null) {
                model = new DayCareModel();
            } else {
                model = currentDayCareModel;
            }
            startActivity(SelectCalendarTypeActivity.createIntent(this, DeviceInfo.convertDateLong(selectedDate), model));
        } else {
            startActivity(AddNewCalendarActivity.createIntent(this, selectedDate.getTime(), false));
        }
    }

    /**
     * Replays cached responses with the new filter; no request is made.
     */
    public void onToggleHideCheckBox() {
        hideGuardianPlans = hideCheckBox.isChecked();
        reloadData(true);
    }

    /**
     * One row per event in currentEvents; each holder binds and reacts according to the type of
     * the event's data.
     */
    class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private CalendarListView itemView;
            private Object currentModel;

            MyViewHolder(CalendarListView itemView) {
                super(itemView);
                this.itemView = itemView;
                itemView.setOnClickListener(this);
            }

            void bind(Object model) {
                this.currentModel = model;
                if (model instanceof CalendarModelWithDisplayTime) {
                    // Plan entries are bound through the wrapped model, so every day of a
                    // multi-day plan shows the same plan.
                    itemView.bind(((CalendarModelWithDisplayTime)model).model, false);
                } else if (model instanceof DayCareModel) {
                    itemView.bind((DayCareModel) model);
                } else if (model instanceof SchoolHoliday) {
                    itemView.bind((SchoolHoliday) model);
                }
            }

            @Override
            public void onClick(View view) {
                if(currentModel instanceof CalendarModelWithDisplayTime){
                    startActivity(CalendarDetailActivity.createIntent(CalendarActivity.this, ((CalendarModelWithDisplayTime)currentModel).model));
                }
                if (currentModel instanceof DayCareModel) {
                    DayCareModel model = (DayCareModel) currentModel;
                    if (DeviceInfo.isGuardian()) {
                        startActivity(DayCareActivity.createIntent(CalendarActivity.this, model));
                    } else {
                        startActivity(DayCareTimeSlotActivity.createIntent(CalendarActivity.this, model.timeSlots.get(0).start, model));
                    }
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CalendarListView itemView = (CalendarListView) getLayoutInflater().inflate(R.layout.calendar_view_holder, parent, false);
            itemView.bindViews();
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows whose event has null data are left as inflated.
            Object model = currentEvents.get(position).getData();
            if (model != null) {
                holder.bind(model);
            }
        }

        @Override
        public int getItemCount() {
            return currentEvents.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, which also covers the early return in onCreate
        // where registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
