/*
 * Shows and edits per-weekday push settings (push state, start time, finish time) for either a
 * whole class room or one child, one list row per weekday. One of the two static startActivity
 * entry points fixes the mode, and onCreate reads it back along with the room or child
 * identifiers. loadSetting fetches the schedule, plus reference data for individual and school
 * hours while that data is still missing; each successful response redraws the shared
 * CustomAdapter. Row edits change the LatePushTitleModel in timeList in place, redraw, and post
 * through postTimeList, which in child mode goes through postTimeListForChild.
 */
package jp.gallarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.ChildTimeShiftModel.ChildTimeShiftModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.LatePushModel.LatePushModel;
import jp.gallarex.API.LatePushModel.LatePushTitleModel;
import jp.gallarex.API.NurseryTimeModel.NurseryTimeModel;
import jp.gallarex.API.SchSettingDetailModel.SchSettingDetailModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.TimePickerFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassRoomTimeSetViewActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys: ROOMTITLE_MODEL carries the room as a JSON string, and MODE carries a
     * Mode value that onCreate reads back with getSerializableExtra.
     */
    public static final String ROOMTITLE_MODEL = "roomtitleModel";
    public static final String ROOM_ID = "roomId";
    public static final String CHILD_ID = "childId";
    public static final String MODE = "mode";
    /**
     * Reference data that loadSetting fetches only while it is null, and that the adapter reads
     * only for the individual-hours ("2") and school-hours ("3") states; until it arrives the
     * adapter shows fallback text or placeholders.
     */
    private NurseryTimeModel nurseryModel;
    private SchSettingDetailModel schoolModel;
    private ChildTimeShiftModel childTimeShiftModel;
    /**
     * Set only in room-setting mode; getView uses its nullness to tell a child screen from a room
     * screen when drawing school hours, and postTimeList reads the room id from it.
     */
    RoomTitleModel roomTitleModel;
    /**
     * Rows returned by getLatePush; the adapter draws entry N in row N, so row order follows list
     * order. Stays null until the first response, and while it is null getView returns rows it has
     * not filled.
     */
    private List<LatePushTitleModel> timeList;
    /**
     * Replaced in loadSetting by DeviceInfo.getRoomId() when it is null or empty.
     */
    private String roomId;
    private String childId;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomAdapter adapter;
    @BindView(R.id.userPersonalHeader)
    LinearLayout userPersonalHeader;
    @BindView(R.id.use_type_title)
    TextView useTypeTitleText;

    /**
     * mode is fixed at launch. viewType starts from mode, and in child mode it is later
     * overwritten by the server's usePersonal value or by the user's choice in
     * showUseTypeSetDialog.
     */
    private Mode mode;
    private ViewType viewType;

    /**
     * Seven items that only give the adapter its row count; the row content comes from timeList,
     * not from these numbers.
     */
    ArrayList<Integer> weekList = new ArrayList<Integer>(
            Arrays.asList(1, 2, 3, 4, 5, 6, 7));

    /**
     * Room entry point: the model travels as JSON and is parsed back in onCreate.
     */
    public static void startActivity(Activity context, RoomTitleModel model) {
        Intent intent = new Intent(context, ClassRoomTimeSetViewActivity.class);
        intent.putExtra(ROOMTITLE_MODEL, GsonUtil.toJson(model));
        intent.putExtra(MODE, Mode.mode_room_setting);
        context.startActivity(intent);
    }

    /**
     * Child entry point: roomId is kept so that loadSetting can query the room's schedule when the
     * child follows the class setting.
     */
    public static void startActivity(Activity context, String childId, String roomId) {
        Intent intent = new Intent(context, ClassRoomTimeSetViewActivity.class);
        intent.putExtra(CHILD_ID, childId);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(MODE, Mode.mode_child_setting);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_room_time);
        ButterKnife.bind(this);

        // The mode decides the starting viewType: room mode starts as room, and child mode starts
        // as individual until the server's usePersonal answer arrives.
        mode = (Mode) getIntent().getSerializableExtra(MODE);
        if (mode == Mode.mode_room_setting) {
            viewType = ViewType.use_type_room;
            // The personal header, which carries the usage selector, is used only in child mode.
            userPersonalHeader.setVisibility(View.GONE);

            String roomtitleStr = getIntent().getStringExtra(ROOMTITLE_MODEL);
            roomTitleModel = GsonUtil.fromJson(roomtitleStr, RoomTitleModel.class);
            toolbar.setTitle(roomTitleModel.getRoomName());

            roomId = roomTitleModel.getRoomId();

        } else if (mode == Mode.mode_child_setting) {
            viewType = ViewType.use_type_individual;
            childId = getIntent().getStringExtra(CHILD_ID);
            roomId = getIntent().getStringExtra(ROOM_ID);
            toolbar.setTitle("");

            // Tapping the header lets the user switch the child between the class setting, the
            // child's own setting and off.
            userPersonalHeader.setOnClickListener(v -> showUseTypeSetDialog());
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The adapter is attached before any data arrives; getView leaves rows unfilled while
        // timeList is null.
        adapter = new CustomAdapter(this, weekList);
        list.setAdapter(adapter);

        // stopLoading runs on every successful response and on a failed schedule fetch.
        startLoading();
        loadSetting();
    }

    /**
     * Builds the getLatePush query from the current mode and viewType, starts any reference
     * fetches that are still needed, then fetches the schedule. In child mode with the individual
     * type it queries by childId; in every other case it queries by roomId. It runs again after
     * each child post and when the server says the child follows the room, so the null checks keep
     * the reference data from being fetched twice.
     */
    private void loadSetting() {
        Map<String, Object> params = new HashMap<>();
        if (mode == Mode.mode_child_setting && viewType == ViewType.use_type_individual) {
            params.put("childId", childId);

            // Both child-only fetches run only in this branch, so in room mode nurseryModel and
            // childTimeShiftModel stay null.
            if (nurseryModel == null) {
                Client.API.getNurseryTime(childId).enqueue(new Callback<NurseryTimeModel>() {
                    @Override
                    public void onResponse(Call<NurseryTimeModel> call, Response<NurseryTimeModel> response) {
                        stopLoading();
                        nurseryModel = response.body();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<NurseryTimeModel> call, Throwable t) {
                        // A failed reference fetch closes the screen, while a failed schedule
                        // fetch below only stops the spinner.
                        ClassRoomTimeSetViewActivity.this.finish();
                    }
                });
            }

            if (childTimeShiftModel == null) {
                Client.API.getChildTimeShift(childId).enqueue(new Callback<ChildTimeShiftModel>() {
                    @Override
                    public void onResponse(Call<ChildTimeShiftModel> call, Response<ChildTimeShiftModel> response) {
                        stopLoading();
                        childTimeShiftModel = response.body();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ChildTimeShiftModel> call, Throwable t) {
                        ClassRoomTimeSetViewActivity.this.finish();
                    }
                });
            }
        } else {
            // Example: in child mode with an empty room extra, the reload for a child that follows
            // the room queries DeviceInfo.getRoomId() instead.
            if (roomId == null || roomId.length() <= 0) {
                roomId = DeviceInfo.getRoomId();
            }
            params.put("roomId", roomId);
        }

        if (schoolModel == null) {
            // School hours do not depend on the mode, so this fetch runs in both modes.
            Client.API.getSchSettingDetail("dummy").enqueue(new Callback<SchSettingDetailModel>() {
                @Override
                public void onResponse(Call<SchSettingDetailModel> call, Response<SchSettingDetailModel> response) {
                    stopLoading();
                    schoolModel = response.body();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<SchSettingDetailModel> call, Throwable t) {
                    ClassRoomTimeSetViewActivity.this.finish();
                }
            });
        }


        // The schedule request runs alongside the reference fetches. Whichever answers first draws
        // the rows, and each later response redraws them through notifyDataSetChanged.
        Client.API.getLatePush(params).enqueue(new Callback<LatePushModel>() {
            @Override
            public void onResponse(Call<LatePushModel> call, Response<LatePushModel> response) {
                stopLoading();
                LatePushModel top = response.body();
                if (top != null) {
                    timeList = top.getList();

                    // Only child mode reads usePersonal: "0" means the child follows the room, "1"
                    // means the child's own settings, and anything else means off.
                    if (mode == Mode.mode_child_setting && top.getUsePersonal() != null) {
                        if (top.getUsePersonal().equals("0")) {
                            viewType = ViewType.use_type_room;
                        } else if (top.getUsePersonal().equals("1")) {
                            viewType = ViewType.use_type_individual;
                        } else {
                            viewType = ViewType.use_type_invalid;
                        }

                        setUseTypeText();

                        // Trace: a child screen first queries by childId. The server returns
                        // usePersonal "0", viewType becomes use_type_room, and this second
                        // loadSetting takes the roomId branch. The list then shows the room's
                        // rows, and getView locks them.
                        if (viewType == ViewType.use_type_room) {
                            loadSetting();
                            return;
                        }
                    }

                    // The off state hides the rows but keeps their space in the layout.
                    list.setVisibility(viewType == ViewType.use_type_invalid ? View.INVISIBLE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<LatePushModel> call, Throwable t) {
                // On failure the rows already shown stay as they are.
                stopLoading();
            }
        });
    }

    /**
     * Maps the server's upper-case English weekday to its localized label. Any other value yields
     * null, which leaves the row's day label empty.
     */
    private String getWeekString(String weekDayEng) {
        switch (weekDayEng) {
            case "MONDAY":
                return getString(R.string.monday);
            case "TUESDAY":
                return getString(R.string.tuesday);
            case "WEDNESDAY":
                return getString(R.string.wednesday);
            case "THURSDAY":
                return getString(R.string.thursday);
            case "FRIDAY":
                return getString(R.string.friday);
            case "SATURDAY":
                return getString(R.string.saturday);
            case "SUNDAY":
                return getString(R.string.sunday);
        }

        return null;
    }

    /**
     * The header label follows viewType; use_type_invalid and anything else get the off label.
     */
    private void setUseTypeText() {
        if (viewType == ViewType.use_type_room) {
            useTypeTitleText.setText(R.string.use_class_setting_icon);
        } else if (viewType == ViewType.use_type_individual) {
            useTypeTitleText.setText(R.string.use_child_setting_icon);
        } else {
            useTypeTitleText.setText(R.string.notification_off_icon);
        }
    }

    /**
     * The three items are in ViewType id order, so viewType.id preselects the current choice and
     * the chosen index maps straight back to a ViewType.
     */
    private void showUseTypeSetDialog() {

        String[] items = new String[3];
        items[0] = getString(R.string.use_class_setting);
        items[1] = getString(R.string.use_child_setting);
        items[2] = getString(R.string.notification_off);

        // A one-element array lets the lambdas record the pending choice; viewType itself changes
        // only when OK is pressed.
        final int[] typeId = {viewType.id};

        new AlertDialog.Builder(this)
                .setTitle(R.string.about_class_late_push_setting_title)

                .setSingleChoiceItems(items, viewType.id, (dialog, which) -> {
                    typeId[0] = which;
                })

                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    switch (typeId[0]) {
                        case 0:
                            viewType = ViewType.use_type_room;
                            break;
                        case 1:
                            viewType = ViewType.use_type_individual;
                            break;
                        case 2:
                            viewType = ViewType.use_type_invalid;
                            break;
                    }
                    setUseTypeText();
                    // isRoom is true, so only usePersonal is sent, with no day list; the success
                    // callback reloads with the new type. Pressing OK without changing the choice
                    // still posts.
                    postTimeListForChild(true, "");
                })

                .show();
    }

    /**
     * Callback that runs after the user confirms a push state in showActivationTypeSetDialog.
     */
    private interface ActivationTypeWaiter {
        void onTypeSet();
    }

    /**
     * The dialog's item order differs from the pushState codes: items 0 to 3 stand for "1" custom,
     * "2" individual hours, "3" school hours and "0" off. Example: pushState "3" preselects item
     * 2, and choosing item 3 writes "0". A null state becomes "null" through String.valueOf and
     * preselects off.
     */
    private void showActivationTypeSetDialog(LatePushTitleModel model, ActivationTypeWaiter waiter) {

        String[] items = new String[4];
        items[0] = getString(R.string.notify_custom);
        items[1] = getString(R.string.notify_individual_hours);
        items[2] = getString(R.string.notify_school_hours);
        items[3] = getString(R.string.notification_off);

        int index;
        switch (String.valueOf(model.getPushState())) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            default:
                index = 3;
        }

        final int[] typeId = {index};

        new AlertDialog.Builder(this)
                .setTitle(R.string.about_class_late_push_setting_title)

                .setSingleChoiceItems(items, index, (dialog, which) -> {
                    typeId[0] = which;
                })

                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Any unknown index falls back to custom "1", the same as case 0.
                    switch (typeId[0]) {
                        case 0:
                        default:
                            model.setPushState("1");
                            break;
                        case 1:
                            model.setPushState("2");
                            break;
                        case 2:
                            model.setPushState("3");
                            break;
                        case 3:
                            model.setPushState("0");
                            break;
                    }

                    // The model is changed in place before the waiter runs, so the waiter's post
                    // sends the new state.
                    waiter.onTypeSet();
                })

                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // hint_menu supplies the action_hint item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.hint_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_hint:
                // Explains the setting in a one-button dialog; its confirm button only dismisses
                // it.
                new SweetAlertDialog(this, SweetAlertDialog.HINT_TYPE)
                        .setTitleText(getString(R.string.about_class_late_push_setting_title))
                        .setContentText(getString(R.string.about_class_late_push_setting_description))
                        .setConfirmText("OK")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(false)
                        .show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the child's settings. With isRoom true only the usage type is sent. Otherwise the
     * first timeList entry whose dayOfWeek equals the given day is sent as a one-element list,
     * with its null fields left out, and an empty list is sent if no entry matches. On success the
     * whole screen reloads through loadSetting, so the header and rows reflect the server.
     */
    private void postTimeListForChild(boolean isRoom, String dayOfWeek) {
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", DeviceInfo.getUserToken());
        params.put("childIds", childId);
        // The numeric ViewType id (0, 1 or 2) is sent; room is 0 and individual is 1, the same
        // codes that loadSetting reads back from usePersonal.
        params.put("usePersonal", viewType.id);

        List<Map<String, String>> children = new ArrayList<>();

        if (!isRoom) {
            for (int i = 0; i < timeList.size(); i++) {
                LatePushTitleModel model = timeList.get(i);
                if (!dayOfWeek.equals(model.getDayOfWeek())) {
                    continue;
                }

                Map<String, String> child = new HashMap<>();
                child.put("dayOfWeek", model.getDayOfWeek());
                if (model.getPushState() != null) {
                    child.put("pushState", model.getPushState());
                }
                if (model.getStartTime() != null) {
                    child.put("startTime", model.getStartTime());
                }
                if (model.getFinishTime() != null) {
                    child.put("finishTime", model.getFinishTime());
                }
                children.add(child);
                // Only one day is sent per call.
                break;
            }
            params.put("list", children);
        }

        Client.API.postLatePushForChild(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast.makeText(ClassRoomTimeSetViewActivity.this, R.string.edit_complete, Toast.LENGTH_SHORT).show();
                loadSetting();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ClassRoomTimeSetViewActivity.this, R.string.failed_edit, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends one row's change. Child mode ignores the flags and sends every non-null field of that
     * day through postTimeListForChild. Room mode sends the room id and the day plus only the
     * flagged fields. Example: clearing a start time posts startTime "" with no finishTime or
     * pushState.
     */
    private void postTimeList(int pos, boolean isStart, boolean isFinish, boolean isType) {
        if (mode == Mode.mode_child_setting) {
            postTimeListForChild(false, timeList.get(pos).getDayOfWeek());
            return;
        }

        LatePushTitleModel model = timeList.get(pos);

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomTitleModel.getRoomId());
        params.put("dayOfWeek", model.getDayOfWeek());
        if (isStart && model.getStartTime() != null) {
            params.put("startTime", model.getStartTime());
        }
        if (isFinish && model.getFinishTime() != null) {
            params.put("finishTime", model.getFinishTime());
        }
        if (isType && model.getPushState() != null) {
            params.put("pushState", model.getPushState());
        }

        // In room mode a successful post only shows a toast. The row already shows the local
        // change, and the schedule is not fetched again.
        Client.API.postLatePushForRoom(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast.makeText(ClassRoomTimeSetViewActivity.this, R.string.edit_complete, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ClassRoomTimeSetViewActivity.this, R.string.failed_edit, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The launch mode, chosen by the startActivity overload that was called.
     */
    private enum Mode {
        mode_room_setting,
        mode_child_setting,
    }

    /**
     * id matches both the dialog item index in showUseTypeSetDialog and the usePersonal value that
     * is posted.
     */
    private enum ViewType {
        use_type_room(0),
        use_type_individual(1),
        use_type_invalid(2);

        private ViewType(int id) {
            this.id = id;
        }

        public final int id;
    }

    /**
     * Row adapter over the seven weekList items. Each row draws the timeList entry at the same
     * position and wires its controls to edit that entry.
     */
    private class CustomAdapter extends ArrayAdapter<Integer> {
        CustomAdapter(Context context, List<Integer> items) {
            super(context, 0, items);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A holder is created once per inflated view and stored as the view's tag.
            if (convertView == null) {
                // 再利用できるViewがない場合のみ、inflate()する
                view = LayoutInflater.from(getContext()).inflate(R.layout.room_time_setting_row, null);
                holder = createHolder(view);
            } else {
                // 再利用可能なViewがある場合、再利用する
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Before the first schedule response, rows stay as they were inflated or recycled.
            if (timeList == null) {
                return view;
            }
            LatePushTitleModel model = timeList.get(position);

            // set Text
            holder.weekDayText.setText(getWeekString(model.getDayOfWeek()));

            // Display code from pushState: "0" gives 1 (off), "1" gives 2 (custom), "2" gives 3
            // (individual), "3" gives 4 (school), and anything else gives -1, which shows the off
            // text. Only custom (2) allows the times to be edited.
            int type;
            switch (String.valueOf(model.getPushState())) {
                case "0":
                    type = 1;
                    break;
                case "1":
                    type = 2;
                    break;
                case "2":
                    type = 3;
                    break;
                case "3":
                    type = 4;
                    break;
                default:
                    type = -1;
            }
            boolean isTypeActivation = type == 2;
            String typeTxt;
            switch (type) {
                case 2: {
                    typeTxt = getString(R.string.notify_custom);
                    break;
                }
                case 3: {
                    typeTxt = getString(R.string.notify_individual_hours);
                    break;
                }
                case 4: {
                    typeTxt = getString(R.string.notify_school_hours);
                    break;
                }
                default: {
                    typeTxt = getString(R.string.notification_off);
                }
            }
            holder.activateText.setText(typeTxt);

            // Set initial active/inactive state w/o triggering onCheckedChange callback
            holder.activateSwitch.setOnCheckedChangeListener(null);
            // Any non-null state other than "0" counts as active, including unknown codes.
            boolean isActive = (model.getPushState() != null) && !(model.getPushState().equals("0"));
            // This setChecked runs while the listener is cleared, so rebinding a row never posts.
            holder.activateSwitch.setChecked(isActive);
            // Dims the times to 30% and disables the clear buttons when the row is inactive; the
            // cases below can disable the buttons further.
            activateRow(holder, isActive);

            // true: show "--:--" placeholder instead of a time
            boolean showStart = false;
            boolean showFinish = false;
            // Text sizes are reset on every bind because views are recycled and the individual and
            // school cases shrink the text.
            holder.startTimeText.setTextSize(20f);
            holder.finishTimeText.setTextSize(20f);
            switch (String.valueOf(model.getPushState())) {

                case "1": /* custom */
                    if (model.getStartTime() == null || model.getStartTime().equals("")) {
                        showStart = true;
                    } else {
                        holder.startTimeText.setText(model.getStartTime());
                    }
                    if (model.getFinishTime() == null || model.getFinishTime().equals("")) {
                        showFinish = true;
                    } else {
                        holder.finishTimeText.setText(model.getFinishTime());
                    }
                    break;
                case "2": /* individual hours */
                    holder.startTimeCloseBtn.setEnabled(false);
                    holder.finishTimeCloseBtn.setEnabled(false);

                    if (nurseryModel != null) {
                        long start, finish;
                        String dayWeek = model.getDayOfWeek();
                        // Sunday uses the Saturday times too.
                        if ("SATURDAY".equals(dayWeek) || "SUNDAY".equals(dayWeek)) {
                            start = nurseryModel.getSaturdayStartTime();
                            finish = nurseryModel.getSaturdayFinishTime();
                        } else {
                            start = nurseryModel.getStartTime();
                            finish = nurseryModel.getFinishTime();
                        }
                        // The times are longs, turned into 24-hour text by
                        // DeviceInfo.convertLongTime24Hour.
                        holder.startTimeText.setText(DeviceInfo.convertLongTime24Hour(start));
                        holder.finishTimeText.setText(DeviceInfo.convertLongTime24Hour(finish));
                    } else {
                        // Without nursery data the row shows a smaller "follow individual
                        // schedule" text instead of a placeholder.
                        holder.startTimeText.setTextSize(13f);
                        holder.finishTimeText.setTextSize(13f);
                        holder.startTimeText.setText(getString(R.string.follow_individual_schedule));
                        holder.finishTimeText.setText(getString(R.string.follow_individual_schedule));
                    }
                    break;
                case "3": /* school hours */
                    holder.startTimeCloseBtn.setEnabled(false);
                    holder.finishTimeCloseBtn.setEnabled(false);

                    if (schoolModel != null) {
                        holder.startTimeText.setTextSize(16f);
                        holder.finishTimeText.setTextSize(16f);

                        // roomTitleModel is null only in child mode. When the child's shift type
                        // is known, one pair of times is shown: short hours when the type is
                        // "SHORT", standard hours otherwise.
                        if (roomTitleModel == null && childTimeShiftModel != null) {
                            long start;
                            long finish;
                            String shortTime = "";
                            if ("SHORT".equals(childTimeShiftModel.getType())) {
                                start = schoolModel.getShortTimeStart();
                                finish = schoolModel.getShortTimeFinish();
                                shortTime = getString(R.string.short_hours_parenthesis);
                            } else {
                                start = schoolModel.getStandardTimeStart();
                                finish = schoolModel.getStandardTimeFinish();
                                shortTime = getString(R.string.regular_hours_parenthesis);
                            }

                            holder.startTimeText.setText(DeviceInfo.convertLongTime24Hour(start) + shortTime);
                            holder.finishTimeText.setText(DeviceInfo.convertLongTime24Hour(finish) + shortTime);
                        } else {
                            // Room mode, or a child without shift data: standard and short times
                            // are stacked on two lines.
                            holder.startTimeText.setText(DeviceInfo.convertLongTime24Hour(schoolModel.getStandardTimeStart())
                                    + getString(R.string.regular_hours_parenthesis)
                                    + "\n"
                                    + DeviceInfo.convertLongTime24Hour(schoolModel.getShortTimeStart())
                                    + getString(R.string.short_hours_parenthesis));
                            holder.finishTimeText.setText(DeviceInfo.convertLongTime24Hour(schoolModel.getStandardTimeFinish())
                                    + getString(R.string.regular_hours_parenthesis)
                                    + "\n"
                                    + DeviceInfo.convertLongTime24Hour(schoolModel.getShortTimeFinish())
                                    + getString(R.string.short_hours_parenthesis));
                        }
                    } else {
                        showStart = true;
                        showFinish = true;
                    }
                    break;
                // Off and any unknown state show placeholders, with the clear buttons disabled.
                case "0": /* notification Off */
                default:
                    holder.startTimeCloseBtn.setEnabled(false);
                    holder.finishTimeCloseBtn.setEnabled(false);

                    showStart = true;
                    showFinish = true;

                    break;
            }

            // Showing a placeholder also disables the matching clear button, so an empty time
            // cannot be cleared.
            if (showStart) {
                holder.startTimeText.setText("--:--");
                holder.startTimeCloseBtn.setEnabled(false);
            }
            if (showFinish) {
                holder.finishTimeText.setText("--:--");
                holder.finishTimeCloseBtn.setEnabled(false);
            }

            //*************************************************
            // set listener
            //*************************************************

            final boolean isActiveTemp = isActive;
            // The lambdas capture this bind's values; a recycled view gets new listeners at its
            // next bind.
            final ViewHolder holderTemp = holder;
            // click timeText listener
            holder.startTimeText.setOnClickListener(v -> {
                // Inactive rows ignore taps even though a listener is attached.
                if (!isActiveTemp) {
                    return;
                }
                startTimePicker(holderTemp, position, true, false);
            });


            holder.startTimeCloseBtn.setOnClickListener(v -> {
                if (!isActiveTemp) {
                    return;
                }
                // Clearing stores "" rather than null, so postTimeList still sends the field.
                model.setStartTime("");
                notifyDataSetChanged();

                postTimeList(position, true, false, false);
            });

            holder.finishTimeText.setOnClickListener(v -> {
                if (!isActiveTemp) {
                    return;
                }
                startTimePicker(holderTemp, position, false, true);
            });

            holder.finishTimeCloseBtn.setOnClickListener(v -> {
                if (!isActiveTemp) {
                    return;
                }
                model.setFinishTime("");
                notifyDataSetChanged();

                postTimeList(position, false, true, false);
            });

            // This listener is set after the initial setChecked, so only user toggles reach it,
            // and the visibility check ignores a hidden switch.
            holder.activateSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                if (holderTemp.activateSwitch.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (isChecked) {
                    // Turning the switch on asks which state to use; the post and the redraw
                    // happen only after OK is pressed.
                    showActivationTypeSetDialog(model, () -> {
                        postTimeList(position, false, false, true);
                        notifyDataSetChanged();

                        // Choosing off in the dialog unchecks the switch, and that runs this
                        // listener's else branch too.
                        if (model.getPushState().equals("0")) {
                            holderTemp.activateSwitch.setChecked(false);
                        }
                    });
                } else {

                    // Turning the switch off writes "0" and posts only pushState.
                    model.setPushState("0");
                    postTimeList(position, false, false, true);
                    notifyDataSetChanged();
                }
            });

            // For a child that follows the room setting, the switch is hidden and the times are
            // read-only, because the rows shown are the room's.
            if (mode == Mode.mode_child_setting && viewType == ViewType.use_type_room) {
                isTypeActivation = false;
                holder.activateSwitch.setVisibility(View.INVISIBLE);
            } else {
                holder.activateSwitch.setVisibility(View.VISIBLE);
            }

            // The editable look is used only for the custom state; every other state also loses
            // the time-text click listeners set above.
            if (isTypeActivation) {
                holder.startTimeText.setHideUnderline(false);
                holder.startTimeCloseBtn.setVisibility(View.VISIBLE);
                holder.finishTimeText.setHideUnderline(false);
                holder.finishTimeCloseBtn.setVisibility(View.VISIBLE);
            } else {
                holder.startTimeText.setHideUnderline(true);
                holder.startTimeText.setOnClickListener(null);
                holder.startTimeCloseBtn.setVisibility(View.INVISIBLE);
                holder.finishTimeText.setHideUnderline(true);
                holder.finishTimeText.setOnClickListener(null);
                holder.finishTimeCloseBtn.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * This sets only the visual enabled state; taps are gated separately through isActiveTemp.
         */
        private void activateRow(ViewHolder holder, boolean isActivation) {
            holder.startTimeText.setAlpha(isActivation ? 1.0f : 0.3f);
            holder.startTimeCloseBtn.setEnabled(isActivation);
            holder.finishTimeText.setAlpha(isActivation ? 1.0f : 0.3f);
            holder.finishTimeCloseBtn.setEnabled(isActivation);
        }

        /**
         * Opens a time picker for one row; isStart and isFinish say which field receives the
         * result. Cancelling changes nothing.
         */
        private void startTimePicker(ViewHolder holder, int pos, boolean isStart, boolean isFinish) {
            TimePickerFragment dialog = new TimePickerFragment();
            dialog.setOnDialogResultListener(new TimePickerFragment.OnDialogTimeResultListener() {
                @Override
                public void onPositiveTimePickerResult(long value) {

                    // The model is read from timeList by position when the result arrives.
                    LatePushTitleModel model = timeList.get(pos);
                    if (isStart) {
                        model.setStartTime(DeviceInfo.convertLongTime24Hour(value));
                    }
                    if (isFinish) {
                        model.setFinishTime(DeviceInfo.convertLongTime24Hour(value));
                    }
                    notifyDataSetChanged();

                    // Only the edited field is flagged, so room mode posts just that time.
                    postTimeList(pos, isStart, isFinish, false);
                }

                @Override
                public void onNegativeTimePickerResult() {
                }
            });

            // "datePicker" is only the fragment tag.
            dialog.show(getSupportFragmentManager(), "datePicker");
        }

        /**
         * Looks up each child view of a row once; view.setTag lets getView recover the holder from
         * a recycled view.
         */
        private ViewHolder createHolder(View view) {
            ViewHolder holder = new ViewHolder();
            holder.weekDayText = view.findViewById(R.id.weekDayText);
            holder.startTimeText = view.findViewById(R.id.startTimeText);
            holder.finishTimeText = view.findViewById(R.id.finishTimeText);
            holder.startTimeCloseBtn = view.findViewById(R.id.startTimeCloseBtn);
            holder.finishTimeCloseBtn = view.findViewById(R.id.finishTimeCloseBtn);
            holder.activateSwitch = view.findViewById(R.id.activateSwitch);
            holder.activateText = view.findViewById(R.id.activateText);

            view.setTag(holder);

            return holder;
        }

        /**
         * Cached child views of one row. The time fields are MaterialEditText views whose
         * underline getView shows or hides.
         */
        private class ViewHolder {
            TextView weekDayText;
            MaterialEditText startTimeText;
            MaterialEditText finishTimeText;
            Button startTimeCloseBtn;
            Button finishTimeCloseBtn;
            Switch activateSwitch;
            TextView activateText;
        }
    }
}
