/*
 * Shows the current room's children for today in a grid and lets a teacher record entry
 * (drop-off), exit (pick-up), absence or removal of absence for a tapped child. Loading sends two
 * calls in parallel: QR settings, which decide whether entry and exit first ask who brought or
 * collected the child, and the child attendance list. Two pairs of flags let the spinner stop and
 * the adapter fill only once both calls have reported. A tap stores the child in
 * childAttendanceTitleModel_V2, and the dialogs and post methods that follow all read that field,
 * along with selectDate for the time to send. A successful post clears and reloads the grid.
 */
package jp.gallarex.TeacherActivity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.AttendanceModel.AttendanceArrayModel;
import jp.gallarex.API.AttendanceModel.AttendanceListModel;
import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceModel_V2;
import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceTitleModelTimes_V2;
import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceTitleModel_V2;
import jp.gallarex.API.Client;
import jp.gallarex.API.EnterExitSettingsModel.QRSettingsModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.TeacherActivity.Adapter.AttendanceTimelineAdapter;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CommonDialogs;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.TimePickerFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose grid is refreshed by swipe, by visibility changes and after each successful post,
 * and whose dialogs are chained through shared fields, not through arguments.
 */
public class AttendanceTimelineFragment extends BaseFragment {

    // child list
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout1)
    SwipeRefreshLayout mSwipeRefreshLayout1;
    /**
     * Stored in onAttach and used for the adapter, the dialogs and the toasts, so nothing that
     * needs it may run before attach.
     */
    private Context context;
    /**
     * Millisecond timestamp sent as the start or finish time. It is set to now when the popup is
     * built and changed only by the time picker, so a picked time stays in effect for later taps
     * until the view is created again.
     */
    private Long selectDate = null;
    private AttendanceTimelineAdapter adapter;
    // dialog
    private MaterialDialog dialogAttendance;
    private TextView textViewTime;
    private TextView textViewName;
    private Button btnEnter;
    private Button btnExit;
    private Button btnAbsent;
    /**
     * Child chosen by the last grid tap. It is null until the first tap, and every later dialog
     * and post reads it.
     */
    private ChildAttendanceTitleModel_V2 childAttendanceTitleModel_V2;
    /**
     * Body of the last list response. It may be null when the response had no body, and grid
     * positions index into its list.
     */
    private ChildAttendanceModel_V2 childAttendanceModel_V2;
    /**
     * Mode values passed through the person dialogs to choose between postAttend and postLeave.
     */
    private static final int DROP_OFF_MODE = 0;
    private static final int PICK_UP_MODE = 1;

    /**
     * Taken from the settings field enableSelfEdit. When true, Enter and Exit open the person
     * picker before posting.
     */
    private boolean canEditDropOffPickUp = false;
    /**
     * Person names sent as startNote and finishNote. Both are cleared at the start of each person
     * dialog, so a name never carries over to the next child.
     */
    private String _dropOffPerson = null;
    private String _pickUpPerson = null;

    /**
     * Each of these is set by its call's response or failure, so the spinner stops even when a
     * call fails.
     */
    private boolean loadCompletedSettings = false;
    private boolean loadCompletedData = false;

    // データ処理完了（レスポンス→adapterのデータの反映）
    private boolean responseParseCompletedSettings = false;
    /**
     * The data flag is set only when the list answers, so after a failed list call the grid stays
     * empty. The settings flag is set whenever the settings call finishes.
     */
    private boolean responseParseCompletedData = false;


    /**
     * Builds the fragment with no arguments; all state comes from the network after the view is
     * created.
     */
    public static AttendanceTimelineFragment newInstance() {
        return new AttendanceTimelineFragment();
    }

    /**
     * Reloads whenever visibility changes, on hide as well as on show. Any exception thrown while
     * reloading is ignored.
     */
    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        try {
            reloadData();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * ButterKnife.bind must run before setSwipRefresh and initGridView, because both use the bound
     * views. The popup uses the context stored in onAttach.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_attendance_timeline_fragment, container, false);
        ButterKnife.bind(this, view);
        setSwipRefresh();
        initGridView();
        initAttendancePopView();
        return view;
    }

    /**
     * Builds the attendance popup once and reuses it for every tap, so showAttendanceView has to
     * reset its button texts and visibility each time.
     */
    private void initAttendancePopView() {
        // Default time is the moment the view is built, not the moment of the tap.
        selectDate = DeviceInfo.getCurrentMilliSecond();
        dialogAttendance = new MaterialDialog.Builder(this.context)
                .customView(R.layout.dialog_attendacen_popup, false)
                .build();
        textViewTime = (TextView) dialogAttendance.findViewById(R.id.textViewTime);
        textViewName = (TextView) dialogAttendance.findViewById(R.id.textViewName);
        btnEnter = (Button) dialogAttendance.findViewById(R.id.btnEnter);
        btnExit = (Button) dialogAttendance.findViewById(R.id.btnExit);
        btnAbsent = (Button) dialogAttendance.findViewById(R.id.btnAbsent);
        final Button btnEdit = (Button) dialogAttendance.findViewById(R.id.btnEdit);
        final Button btnCancel = (Button) dialogAttendance.findViewById(R.id.btnCancel);

        // The picker only changes selectDate and the label. The user still has to press Enter or
        // Exit to post.
        btnEdit.setOnClickListener(view -> showTimeDialog());

        // The popup is dismissed first, then either the drop-off picker or a direct entry post
        // runs.
        btnEnter.setOnClickListener(view -> {
            dialogAttendance.dismiss();

            if (canEditDropOffPickUp) {
                showDropOffPickUpEditDialog(DROP_OFF_MODE);
            } else {
                postAttend();
            }
        });

        // Mirrors Enter for pick-up: with editing enabled the pick-up picker runs, otherwise
        // postLeave is called at once.
        btnExit.setOnClickListener(view -> {
            dialogAttendance.dismiss();

            if (canEditDropOffPickUp) {
                showDropOffPickUpEditDialog(PICK_UP_MODE);
            } else {
                postLeave();
            }

        });

        // Absence goes through reason selection and confirmation before anything is posted.
        btnAbsent.setOnClickListener(view -> {
            dialogAttendance.dismiss();
            selectAbsentReason();
        });

        btnCancel.setOnClickListener(view -> dialogAttendance.dismiss());
    }

    /**
     * Free-text entry for a person, prefilled with the last note found. The text is stored even
     * when empty, but postAttend and postLeave send a note only when it is non-empty, so an empty
     * entry sends no note.
     */
    private void onClickOther(final int mode, final String title, final String content) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(title,
                        content,
                        (dialog, sequence) -> {
                            if (mode == DROP_OFF_MODE) {
                                _dropOffPerson = sequence.toString();
                                postAttend();
                            } else if (mode == PICK_UP_MODE) {
                                _pickUpPerson = sequence.toString();
                                postLeave();
                            }
                        }).show();
    }

    /**
     * Clears both person fields, then looks for the most recent non-empty note to use both as the
     * default and as the preset person. That way "continue without input" resends the existing
     * note. Example: entries [startNote "Mother", startNote ""] are scanned from index 1 (empty)
     * to index 0, which gives "Mother".
     */
    private void showDropOffPickUpEditDialog(int mode) {
        String title = "";
        String defaultContent = null;
        _dropOffPerson = null;
        _pickUpPerson = null;

        // A list of times with no entries leaves the default null and the title unchanged.
        final List<ChildAttendanceTitleModelTimes_V2> attendanceList = childAttendanceTitleModel_V2.getAttendanceList();

        switch (mode) {
            case DROP_OFF_MODE:
                title = getString(R.string.drop_off);
                // Scanning from the end makes the latest note win. Null entries are skipped.
                for (int i = attendanceList.size() - 1; i >= 0; i--) {
                    final ChildAttendanceTitleModelTimes_V2 times = attendanceList.get(i);
                    if (times != null) {
                        final String content = times.getStartNote();
                        if (CheckStringUtils.isNotEmpty(content)) {
                            defaultContent = content;
                            _dropOffPerson = content;
                            break;
                        }
                    }
                }
                break;
            case PICK_UP_MODE:
                title = getString(R.string.pick_up);
                for (int i = attendanceList.size() - 1; i >= 0; i--) {
                    final ChildAttendanceTitleModelTimes_V2 times = attendanceList.get(i);
                    if (times != null) {
                        final String content = times.getFinishNote();
                        if (CheckStringUtils.isNotEmpty(content)) {
                            defaultContent = content;
                            _pickUpPerson = content;
                            break;
                        }
                    }
                }
                break;
        }

        // Puts the found note in the title, e.g. "<drop-off label>: Mother".
        if (defaultContent != null) {
            title = title + ": " + defaultContent;
        }

        // Effectively-final copies so the lambdas below can capture them.
        String finalTitle = title;
        String finalDefaultContent = defaultContent;
        new MaterialDialog.Builder(context)
                .title(title)
                .items(R.array.drop_off_pick_up_people)
                .itemsCallback((dialog, view, which, text) -> {
                    String selectedPerson = text.toString();
                    // The "other" item opens free text instead of using its label as the name.
                    if (selectedPerson.equals(getString(R.string.other))) {
                        onClickOther(mode, finalTitle, finalDefaultContent);
                    } else if (mode == DROP_OFF_MODE) {
                        _dropOffPerson = selectedPerson;
                        postAttend();

                    } else if (mode == PICK_UP_MODE) {
                        _pickUpPerson = selectedPerson;
                        postLeave();

                    }
                })
                .cancelable(true)
                .negativeText(R.string.continue_without_input)
                .onNegative((dialog, which) -> {
                    if (mode == DROP_OFF_MODE) {
                        postAttend();
                    } else if (mode == PICK_UP_MODE) {
                        postLeave();
                    }

                })
                .positiveText(R.string.cancel)
                .show();
    }

    /**
     * The refresh gesture calls reloadData, and onLoadCompleted later turns the indicator off.
     */
    private void setSwipRefresh() {
        // リロードの円色が変更されます
        mSwipeRefreshLayout1.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        // リロードのメソッドが実行されます
        mSwipeRefreshLayout1.setOnRefreshListener(this::reloadData);
    }

    /**
     * The adapter is filled later by onResponseParseCompleted, from the same list that
     * showAttendanceView indexes, so grid positions match list positions.
     */
    private void initGridView() {
        adapter = new AttendanceTimelineAdapter(this.context);
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        // item selected
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            showAttendanceView(position);
        });
    }

    private void showAttendanceView(final int position) {
        // The position indexes straight into the response list, which relies on the adapter having
        // been filled from that list in the same order.
        childAttendanceTitleModel_V2 = childAttendanceModel_V2.getList().get(position);
        // An absent child gets the remove-absence confirmation in place of the popup.
        if (childAttendanceTitleModel_V2.getAttendanceStatus().equals("ABSENT")) {
            showDeleteAbsent();
            return;
        }

        // These resets are needed because the popup is reused; without them a previous child's
        // times or hidden button would show.
        btnAbsent.setVisibility(View.VISIBLE);

        btnEnter.setText(getString(R.string.attending_room));
        btnExit.setText(getString(R.string.leave_room));

        // Once any entry exists, Absent is hidden. Later entries overwrite the labels, so the last
        // nonzero times are shown. Example: entries (start 9:00, finish 0) and (start 13:00,
        // finish 15:00) give Enter "13:00" and Exit "15:00".
        if (childAttendanceTitleModel_V2.getAttendanceList().size() > 0) {
            btnAbsent.setVisibility(View.GONE);
            for (final ChildAttendanceTitleModelTimes_V2 times : childAttendanceTitleModel_V2.getAttendanceList()) {
                if (times.getStartTime() > 0) {
                    btnEnter.setText(getString(R.string.attending_room_with_date, DeviceInfo.convertLongTime24Hour(times.getStartTime())));
                }
                if (times.getFinishTime() > 0) {
                    btnExit.setText(getString(R.string.leave_room_with_date, DeviceInfo.convertLongTime24Hour(times.getFinishTime())));
                }
            }
        }

        // The time shown is selectDate, which may be a time picked for an earlier child.
        textViewTime.setText(DeviceInfo.convertLongTime24Hour(selectDate));
        textViewName.setText(childAttendanceTitleModel_V2.getChildName());
        dialogAttendance.show();
    }

    /**
     * Confirming removes today's absence for the selected child, and postDeleteAbsent reloads the
     * grid on success.
     */
    private void showDeleteAbsent() {
        new SweetAlertDialog(context, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(childAttendanceTitleModel_V2.getChildName())
                .setContentText(getResources().getString(R.string.remove_absent))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    postDeleteAbsent();
                })
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * The listener is assigned just after show(). The positive result replaces selectDate and
     * updates the popup label.
     */
    private void showTimeDialog() {
        //時刻選択ダイアログを生成して表示
        final TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.show(getFragmentManager(), "timePicker");
        newFragment.listener = new TimePickerFragment.OnDialogTimeResultListener() {
            @Override
            public void onPositiveTimePickerResult(final long date) {
                selectDate = date;
                textViewTime.setText(DeviceInfo.convertLongTime24Hour(selectDate));
            }

            @Override
            public void onNegativeTimePickerResult() {
            }
        };
    }

    private void selectAbsentReason() {
        // Reason labels come from the school's absent-reason categories. The single-choice
        // callback compares the tapped text against two special labels.
        final List<Object> beans = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true));
        new MaterialDialog.Builder(context)
                .title(R.string.reason_absence)
                .items(beans)
                .cancelable(true)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    dialog.dismiss();
                    // The write-in option opens free text, and the suspension label opens the
                    // suspension dialog, which supplies the notes and absence type.
                    if (text.equals(getString(R.string.other_write_reson))) {
                        showTextInput();
                        return true;
                    } else if (text.equals("出席停止(感染症等)")) {
                        CommonDialogs.newSuspensionReasonDialog(itemView.getContext(),
                                                                (notCompletedVaccineList, absentType) -> showAbsentConfirmDialog(text.toString(), notCompletedVaccineList.toString(), absentType));
                        return true;
                    } else {
                        // Any ordinary reason is confirmed with empty notes and the default
                        // absent-reason type.
                        showAbsentConfirmDialog(text.toString(), "", DeviceInfo.SchoolCustomizeType.ABSENT_REASON);
                    }
                    return true;
                })
                .positiveText(android.R.string.cancel).show();
    }

    /**
     * Free-text reason. Empty input only shows a toast and posts nothing.
     */
    private void showTextInput() {
        new MaterialDialog.Builder(context)
                .title(R.string.absent)
                .content(R.string.prompt_reason_absence)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", null,
                        (dialog, sequence) -> {
                            if (CheckStringUtils.isNotEmpty(sequence.toString())) {
                                showAbsentConfirmDialog(sequence.toString(), "", DeviceInfo.SchoolCustomizeType.ABSENT_REASON);
                            } else {
                                Toast.makeText(context, getString(R.string.please_insert), Toast.LENGTH_SHORT).show();
                            }
                        })
                .show();
    }

    /**
     * When DeviceInfo.checkIsDummy reports true, the method returns before showing or posting
     * anything.
     */
    private void showAbsentConfirmDialog(String text, String documentAttachNotes, final DeviceInfo.SchoolCustomizeType absentType) {
        if (DeviceInfo.checkIsDummy(context)) {
            return;
        }

        String message = text;
        // For the suspension label, the message shown comes from the notes, but the label itself
        // is still what gets posted.
        if (text.equals("出席停止(感染症等)")) {
            message = DeviceInfo.suspensionReasonText(documentAttachNotes, false);
        }

        new SweetAlertDialog(context, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getResources().getString(R.string.confirm))
                .setContentText(message)
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    postAbsent(childAttendanceTitleModel_V2.getChildId(), text, documentAttachNotes, absentType);
                })
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Clearing first is required: onResponseParseCompleted adds items only to an empty adapter, so
     * without the clear a reload would keep stale rows.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    /**
     * Resets all four flags so the completion checks wait for this round's two callbacks, then
     * starts both calls without waiting on each other.
     */
    private void parseData() {
        loadCompletedSettings = false;
        loadCompletedData = false;
        responseParseCompletedSettings = false;
        responseParseCompletedData = false;
        startLoading();

        // One map serves both calls. The settings call is enqueued before the date and room keys
        // are put into it.
        final Map<String, Object> query = new HashMap<>();
        Client.API.getQRSettings(query).enqueue(new Callback<QRSettingsModel>() {
            @Override
            public void onResponse(final Call<QRSettingsModel> call, final Response<QRSettingsModel> response) {
                // The load flag is set before the body is checked, so the spinner stops even when
                // the body is null.
                loadCompletedSettings = true;
                onLoadCompleted();

                final QRSettingsModel settingsModel = response.body();
                // A null body is treated as editing disabled, but the parse flag is still set so
                // the grid can fill.
                if (settingsModel == null) {
                    canEditDropOffPickUp = false;
                    Log.e("Error", "QR settings response body null");
                    responseParseCompletedSettings = true;
                    onResponseParseCompleted();
                    return;
                }

                // Any nonzero enableSelfEdit value turns on the person pickers.
                canEditDropOffPickUp = settingsModel.enableSelfEdit != 0;
                if (adapter != null) {
                    adapter.setEnableEditDropOffPickUp(canEditDropOffPickUp);
                }
                responseParseCompletedSettings = true;
                onResponseParseCompleted();
            }

            @Override
            public void onFailure(final Call<QRSettingsModel> call, final Throwable t) {
                loadCompletedSettings = true;
                onLoadCompleted();

                canEditDropOffPickUp = false;
                responseParseCompletedSettings = true;
                onResponseParseCompleted();
            }
        });

        // The list is requested for the device's current time, not for selectDate.
        query.put("attendanceDate", String.valueOf(DeviceInfo.getCurrentMilliSecond()));
        query.put("roomId", DeviceInfo.getRoomId());

        Client.API.getAttendanceChildList_v2(query).enqueue(new Callback<ChildAttendanceModel_V2>() {
            @Override
            public void onResponse(final Call<ChildAttendanceModel_V2> call, final Response<ChildAttendanceModel_V2> response) {
                loadCompletedData = true;
                onLoadCompleted();

                // A null body still sets the parse flag, and onResponseParseCompleted then skips
                // filling.
                childAttendanceModel_V2 = response.body();
                responseParseCompletedData = true;
                onResponseParseCompleted();
            }

            @Override
            public void onFailure(final Call<ChildAttendanceModel_V2> call, final Throwable t) {
                loadCompletedData = true;
                onLoadCompleted();
            }
        });
    }

    /**
     * Stops the spinner and the refresh indicator only after both calls have reported, whatever
     * their outcome.
     */
    private void onLoadCompleted() {
        if (loadCompletedSettings && loadCompletedData) {
            stopLoading();
            mSwipeRefreshLayout1.setRefreshing(false);
        }
    }

    /**
     * Fills the grid only after both parse flags are set and only when the adapter is empty, which
     * avoids adding the same list twice.
     */
    private void onResponseParseCompleted() {
        if (responseParseCompletedSettings && responseParseCompletedData) {
            // データ反映
            if (childAttendanceModel_V2 != null && adapter != null) {
                final List<ChildAttendanceTitleModel_V2> list = childAttendanceModel_V2.getList();
                if (adapter.getCount() == 0 && list != null && list.size() > 0) {
                    adapter.addItems(list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends one entry: the start time is selectDate, and the start note is the drop-off person if
     * non-empty. Finish time and note are copied from existing entries so the edit keeps them,
     * with the last nonzero or non-empty value winning. Example: an existing entry with finish
     * 15:00 and note "Father" is posted as start selectDate, finish 15:00, note "Father".
     */
    protected void postAttend() {
        startLoading();

        final ArrayList<AttendanceListModel> list = new ArrayList<>();
        final AttendanceListModel attendanceListModel = new AttendanceListModel();
        attendanceListModel.startTime = selectDate;

        if (CheckStringUtils.isNotEmpty(_dropOffPerson)) {
            attendanceListModel.startNote = _dropOffPerson;
        }

        for (ChildAttendanceTitleModelTimes_V2 times : childAttendanceTitleModel_V2.getAttendanceList()) {
            final long finishTime = times.getFinishTime();
            if (finishTime > 0) {
                attendanceListModel.finishTime = finishTime;
            }

            final String finishNote = times.getFinishNote();
            if (CheckStringUtils.isNotEmpty(finishNote)) {
                attendanceListModel.finishNote = finishNote;
            }
        }

        list.add(attendanceListModel);

        // Wraps the entry with the user token, the child's survey id and the current time.
        final AttendanceArrayModel attendanceArrayModel = new AttendanceArrayModel(DeviceInfo.getUserToken(), childAttendanceTitleModel_V2.getChildSurveyId(), DeviceInfo.getCurrentMilliSecond(), list);
        postAttendance(attendanceArrayModel);
    }

    /**
     * Mirror of postAttend: the finish time is selectDate, the finish note is the pick-up person,
     * and the start time and note are copied from existing entries.
     */
    protected void postLeave() {
        startLoading();

        final ArrayList<AttendanceListModel> list = new ArrayList<>();
        final AttendanceListModel attendanceListModel = new AttendanceListModel();
        attendanceListModel.finishTime = selectDate;

        if (CheckStringUtils.isNotEmpty(_pickUpPerson)) {
            attendanceListModel.finishNote = _pickUpPerson;
        }

        for (ChildAttendanceTitleModelTimes_V2 times : childAttendanceTitleModel_V2.getAttendanceList()) {
            final long startTime = times.getStartTime();
            if (startTime > 0) {
                attendanceListModel.startTime = startTime;
            }

            final String startNote = times.getStartNote();
            if (CheckStringUtils.isNotEmpty(startNote)) {
                attendanceListModel.startNote = startNote;
            }
        }

        list.add(attendanceListModel);

        final AttendanceArrayModel attendanceArrayModel = new AttendanceArrayModel(DeviceInfo.getUserToken(), childAttendanceTitleModel_V2.getChildSurveyId(), DeviceInfo.getCurrentMilliSecond(), list);
        postAttendance(attendanceArrayModel);
    }

    /**
     * Shared post for entry and exit. Success shows a toast and reloads. A non-success response
     * and a network failure both show the failed_exit_room toast.
     */
    private void postAttendance(final AttendanceArrayModel attendanceArrayModel) {
        Client.API.postEditAttendanceArray(attendanceArrayModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), R.string.update_completed, Toast.LENGTH_SHORT).show();
                    try {
                        reloadData();
                    } catch (Exception e) {
                    }
                } else {
                    stopLoading();
                    Toast.makeText(getActivity(), R.string.failed_exit_room, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(getActivity(), R.string.failed_exit_room, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The context is captured locally and passed to the document-warning dialog for the given
     * absence type, which is shown only when CommonDialogs returns one.
     */
    private void postAbsent(String childId, String text, String documentAttachNotes, final DeviceInfo.SchoolCustomizeType absentType) {
        startLoading();
        final Context context = this.context;
        Client.API.postAbsent(childId, DeviceInfo.getCurrentMilliSecond(), text, documentAttachNotes)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        stopLoading();
                        if (!response.isSuccessful()) {
                            Toast.makeText(getActivity(), R.string.error_registration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final SweetAlertDialog dialog = CommonDialogs.newSuspensionReasonDocumentWarningDialog(context, absentType);
                        if (dialog != null) {
                            dialog.show();
                        }
                        Toast.makeText(getActivity(), R.string.post_success, Toast.LENGTH_SHORT).show();
                        try {
                            reloadData();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Failure reloads the grid and shows the error toast. Unlike the response
                        // path, this path does not call stopLoading.
                        reloadData();
                        Toast.makeText(getActivity(), R.string.error_registration, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Removes the absence for the selected child, dated with the device's current time.
     */
    private void postDeleteAbsent() {
        startLoading();
        Client.API.postDeleteAbsent(
                childAttendanceTitleModel_V2.getChildId(), DeviceInfo.getCurrentMilliSecond())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        stopLoading();
                        if (!response.isSuccessful()) {
                            Toast.makeText(getActivity(), R.string.error_registration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getActivity(), R.string.post_success, Toast.LENGTH_SHORT).show();
                        try {
                            reloadData();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        reloadData();
                        Toast.makeText(getActivity(), R.string.error_registration, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both callbacks have empty bodies, so attaching this listener changes nothing on scroll.
     */
    private static class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(final AbsListView viewNotification, final int scrollState) {
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        }
    }

}
