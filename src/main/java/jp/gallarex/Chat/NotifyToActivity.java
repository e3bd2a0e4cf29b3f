/*
 * Builds a chat-style screen for reporting a late arrival, a late pickup or an absence, and sends
 * the report to the server. Choosing a tab sets the shared action field: arrival and pickup open a
 * picker of late-time ranges, and absence opens dialogs for the day and the reason. Every confirm
 * path ends in finishWithResult, which echoes the message into the chat, hides the bottom panel,
 * and posts either a calendar entry (absence tomorrow) or an attendance record. The fields action,
 * lateTime, lateReason, suspensionReason and absentTomorrow carry choices between dialogs, and
 * suspensionReason is reset once each request ends. The click handlers rely on setupViews having
 * run, which only happens when a school name is set.
 */
package jp.gallarex.Chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.Chat.model.Item;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.CommonDialogs;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyToActivity extends ChatActivity {

    /**
     * Chosen tab. postAttendance maps it to the act code and getMessage uses it to choose between
     * reason text and a late-time sentence.
     */
    Action action;
    LateTime lateTime;
    private View bottomView;
    Button arriveLate;
    Button pickupLate;

    Button absent;
    ViewGroup picker;
    ViewGroup footer;
    EditText reason;
    TextView textViewCount;
    Button sendReason;
    /**
     * True only when "tomorrow" was picked in the absence day dialog. It is cleared on every day
     * selection and makes finishWithResult post a calendar entry instead of an attendance record.
     */
    private Boolean absentTomorrow= false;
    /**
     * Free-text reason from the reason dialogs, sent as the reason of a late report.
     * finishWithResult also appends it to the chat message when checkIsMasuda() holds.
     */
    private String lateReason = "";
    /**
     * Detail typed in the suspension dialog. getReasonText expands it into the message,
     * postAttendance sends it as the reason, and it is reset to "" after each calendar or
     * attendance request, whether it succeeds or fails.
     */
    private CharSequence suspensionReason = "";
    /**
     * Milliseconds per hour and per minute, used to add hours and minutes into one total in
     * showReasonWithLateTimeDialog.
     */
    private static final int HOURS = 1000 * 60 * 60;
    private static final int MINUTES = 1000 * 60;
    /**
     * Tabs in fixed order. setTabBackground and onActionClicked loop over them, so each selectable
     * tab must be listed here.
     */
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no school name, the activity shows an error, closes itself 3 seconds later and
        // never calls setupViews, so the view fields stay unset.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText(getString(R.string.no_school));
            dialog.setContentText(getString(R.string.no_school_detail));
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissWithAnimation();
                    NotifyToActivity.this.finish();
                }
            }, 3000);
        } else {
            setupViews();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        clearSavedState();
        onSavedState();
    }
    /**
     * Looks up the bottom panel views and wires the reason field so the character counter and the
     * send button follow its text.
     */
    private void setupViews() {
        arriveLate = (Button) findViewById(R.id.arriveLate);
        pickupLate = (Button) findViewById(R.id.pickupLate);

        absent = (Button) findViewById(R.id.absent);
        // pickupLate is still kept in the array when it is hidden below, so highlighting works the
        // same for every school.
        tabs = new View[]{arriveLate,pickupLate,absent};
        picker = (ViewGroup) findViewById(R.id.picker);
        footer = (ViewGroup) findViewById(R.id.footer);
        // Schools with type 1, or where checkIsAsunaro() holds, get no late-pickup option.
        if ( DeviceInfo.getSchoolType() == 1 || DeviceInfo.checkIsAsunaro()) {
            pickupLate.setVisibility(View.GONE);
        }

        reason = (EditText) findViewById(R.id.reason);
        textViewCount = (TextView) findViewById(R.id.textViewCount);
        sendReason = (Button) findViewById(R.id.sendReason);
        // The counter only shows the length against 150. This watcher does not cap the input.
        textViewCount.setText("0/150");
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textViewCount.setText(String.valueOf(charSequence.length()) + "/150");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the trimmed text, so a reason made only of whitespace keeps the send button
                // disabled.
                if (!getReasonText(false).isEmpty()) {
                    sendReason.setEnabled(true);
                } else {
                    sendReason.setEnabled(false);
                }
            }
        });
    }

    /**
     * Returns the message text for an absence. Only when the flag is set and the raw, untrimmed
     * text equals the fixed suspension label is the text replaced by the wording DeviceInfo builds
     * from suspensionReason. Otherwise the text is trimmed.
     */
    private String getReasonText(boolean showSuspensionReason){
        String text = reason.getText().toString();
        if (showSuspensionReason && text.equals("出席停止(感染症等)")) {
            return DeviceInfo.suspensionReasonText(suspensionReason.toString(), false);
        } else {
            return text.trim();
        }
    }

    @Override
    protected void setupSteps() {
        // Three prompts. The posting methods step through them by raising currentStepCount and
        // calling nextStep, once when sending and once more on success.
        steps.add(Step.createWithMessage(getString(R.string.late_prompt1)));
        steps.add(Step.createWithMessage(getString(R.string.late_prompt2)));
        steps.add(Step.createWithMessage(getString(R.string.late_prompt3)));
    }

    @Override
    protected void setChatTitle() {
        setToolBarTitle(getString(R.string.contactToPlace));
        addToChat(new Item(Item.Type.CENTER, getString(R.string.notify_to_header)));
    }

    @Override
    protected View getBottomView() {
        bottomView = getLayoutInflater().inflate(R.layout.notify_to_bottom, root, false);
        return bottomView;
    }

    /**
     * Fills the selected tab with the base colour and clears the others. Text colours are set
     * separately by each click handler.
     */
    private void setTabBackground(View selectedTab) {
        for(View tab : tabs) {
            if (tab == selectedTab) {
                tab.setBackgroundResource(R.color.BASE_PURPPLE);
            } else {
                tab.setBackgroundResource(android.R.color.transparent);

            }
        }
    }
    /**
     * Shows the late-time picker in place of the text footer and hides the keyboard, since the
     * picker needs no typing.
     */
    private void enterPickerMode() {
        showBottomFrame(260);
        picker.setVisibility(View.VISIBLE);
        footer.setVisibility(View.GONE);
        closeReasonKeyboard();
    }

    /**
     * Switches to the free-text footer. The delayed task runs after requestFocus, moves the caret
     * to the end of any text already there, then opens the keyboard.
     */
    private void enterFooterMode() {
        showBottomFrame(118);
        picker.setVisibility(View.GONE);
        footer.setVisibility(View.VISIBLE);
        reason.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reason.setSelection(reason.getText().length());
                showKeyboard(reason);
            }
        }, 300);
    }
    /**
     * Closes the keyboard after the same 300 ms delay used for opening it, so a pending open from
     * enterFooterMode is followed by the close.
     */
    private void closeReasonKeyboard() {
        reason.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeKeyboard(reason);
            }
        }, 300);
    }
    /**
     * Arrival and pickup follow the same pattern: set action, highlight the tab, show the picker
     * and colour only the selected tab's text white.
     */
    public void onArriveLateClicked(View view) {
        action = Action.ARRIVAL;
        setTabBackground(arriveLate);
        enterPickerMode();
        arriveLate.setTextColor(Color.WHITE);
        pickupLate.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
        absent.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
    }

    public void onPickupLateClicked(View view) {
        action = Action.PICKUP;
        setTabBackground(pickupLate);
        enterPickerMode();

        arriveLate.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
        pickupLate.setTextColor(Color.WHITE);
        absent.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
    }

    /**
     * Unlike the late tabs, absence does not open the picker. The day dialog decides what follows.
     */
    public void onAbsentClicked(View view) {
        action = Action.ABSENT;
        setTabBackground(absent);

        arriveLate.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
        pickupLate.setTextColor(getResources().getColor(R.color.BASE_PURPPLE));
        absent.setTextColor(Color.WHITE);

        // The selected row is matched by comparing its text with these three strings, so they must
        // stay distinct.
        final ArrayList list = new ArrayList();
        final String today = getString(R.string.today);
        final String tomorrow = getString(R.string.tommorow);
        final String afterTomorrow = getString(R.string.after_tomorrow);
        list.add(today);
        list.add(tomorrow);
        list.add(afterTomorrow);
        new MaterialDialog.Builder(this)
                .title(R.string.choice_absent_day)
                .items(list)
                .cancelable(true)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        // Reset first so a "tomorrow" choice from an earlier pass cannot carry
                        // over into a "today" report.
                        absentTomorrow = false;
                        if(text.equals(today)) {
                            selectAbsentReason();
                        }
                        if(text.equals(tomorrow)) {
                            absentTomorrow = true;
                            selectAbsentReason();
                        }
                        // Absences two days ahead cannot be sent here. The user only gets a
                        // notice, and action stays ABSENT with the tab highlighted.
                        if(text.equals(afterTomorrow)) {
                            Toast.makeText(getBaseContext(), R.string.absent_after_tomorrow_notice, Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                })
                .positiveText(android.R.string.cancel)
                .show();
    }

    /**
     * Lists the school's customised absence reasons and sends each choice down one of three paths:
     * free text in the footer, the suspension dialog, or a preset reason that goes straight to
     * confirmation.
     */
    public void selectAbsentReason() {
        ArrayList list = new ArrayList(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true));

        new MaterialDialog.Builder(this)
                .title(R.string.reason_absence)
                .items(list)
                .cancelable(true)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        // "Other" clears the field and opens the footer, so the report goes out
                        // later through onSendClicked.
                        if (text.equals(getString(R.string.other_write_reson))) {
                            setTabBackground(absent);
                            enterFooterMode();
                            reason.setText("");
                        } else if (text.equals("出席停止(感染症等)")) {
                            CommonDialogs.newSuspensionReasonDialog(view.getContext(), (content, type) -> {
                                suspensionReason = content;
                                reason.setText(R.string.suspension_reason);
                                showAbsentConfirmDialog(type, false);
                            });
                        } else {
                            // A preset reason becomes the message text, and its confirmation
                            // offers an Edit button that reopens it in the footer.
                            reason.setText(text);
                            showAbsentConfirmDialog(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true);
                        }
                        return true;
                    }
                })
                .positiveText(android.R.string.cancel)
                .show();
    }

    /**
     * The three short ranges are handled the same way: where checkIsMasuda() holds a typed reason
     * is asked for, otherwise a plain confirmation is shown.
     */
    public void on5to10minutesClicked(View view) {
        lateTime = LateTime.FIVE;
        if (DeviceInfo.checkIsMasuda()) {
            showReasonDialog();
        } else {
            showConfirmDialog(DeviceInfo.SchoolCustomizeType.NONE);
        }
    }

    public void on10to15minutesClicked(View view) {
        lateTime = LateTime.TEN;
        if (DeviceInfo.checkIsMasuda()) {
            showReasonDialog();
        } else {
            showConfirmDialog(DeviceInfo.SchoolCustomizeType.NONE);
        }
    }

    public void on15to20minutesClicked(View view) {
        lateTime = LateTime.FIFTEEN;
        if (DeviceInfo.checkIsMasuda()) {
            showReasonDialog();
        } else {
            showConfirmDialog(DeviceInfo.SchoolCustomizeType.NONE);
        }
    }

    /**
     * Over 20 minutes always asks for an exact delay and a reason, whatever the school.
     */
    public void onOver20minutesClicked(View view) {
        lateTime = LateTime.TWENTY;
        showReasonWithLateTimeDialog();
    }

    @Override
    public void onSendClicked(View view) {
        showConfirmDialog(DeviceInfo.SchoolCustomizeType.NONE);
    }

    /**
     * Asks for a one-line reason under a title made from the late message. Empty input only shows
     * a toast and sends nothing, while any other input is stored in lateReason and sent at once
     * without a further confirmation.
     */
    private void showReasonDialog() {
        new MaterialDialog.Builder(this)
                .title(getMessage(true))
                .content(R.string.reason)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.example_reason_absence), null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The raw input is checked, so a reason made only of spaces counts as
                        // filled in.
                        if (input.toString().isEmpty()) {
                            Toast.makeText(getBaseContext(), getString(R.string.prompt_reason_absence), Toast.LENGTH_SHORT).show();
                        } else {
                            lateReason = input.toString();
                            finishWithResult(lateReason, DeviceInfo.SchoolCustomizeType.NONE);
                        }
                    }
                })
                .show();
    }

    /**
     * Dialog with hour, minute and reason fields. OK stays disabled until the watcher sees a
     * reason and a delay above zero. The result is formatted into lateReason and sent directly.
     */
    private void showReasonWithLateTimeDialog() {

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getMessage(true))
                .customView(R.layout.material_dialog_timer_with_text, false)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        StringBuilder tempReason = new StringBuilder();
                        EditText inputHours = (EditText) dialog.findViewById(R.id.hours_text);
                        EditText inputMin = (EditText) dialog.findViewById(R.id.min_text);
                        MaterialEditText inputReason = (MaterialEditText) dialog.findViewById(R.id.reason_text);

                        // Over 150 characters, a new dialog is built from scratch and this handler
                        // returns, so the typed values are not passed to the new one.
                        if (inputReason.length() > 150) {
                            Toast.makeText(NotifyToActivity.this, R.string.char_over, Toast.LENGTH_LONG).show();
                            showReasonWithLateTimeDialog();
                            return;
                        }

                        // Empty fields count as zero. Example: hours "1" and minutes "90" give
                        // 3,600,000 + 5,400,000 = 9,000,000 ms in total.
                        Long hour = (long) (CheckStringUtils.isNotEmpty(inputHours.getText().toString())
                                ? Integer.valueOf(inputHours.getText().toString()) * HOURS : 0);
                        Long min = hour + (long) (CheckStringUtils.isNotEmpty(inputMin.getText().toString())
                                ? Integer.valueOf(inputMin.getText().toString()) * MINUTES : 0);

                        // Splits the total again so extra minutes roll into hours: 9,000,000 ms
                        // gives 2 hours and (9,000,000 - 7,200,000) / 60,000 = 30 minutes, so the
                        // text reads "2 h 30 min " followed by the reason.
                        int tempHours = (int) (min / HOURS);
                        int tempMin  = (int) (min - (tempHours * HOURS)) / MINUTES;

                        if (tempHours != 0) {
                            tempReason.append(tempHours).append(" h ");
                        }

                        if (tempMin != 0) {
                            tempReason.append(tempMin).append(" min ");
                        }
                        tempReason.append(inputReason.getText().toString());
                        lateReason = tempReason.toString();
                        finishWithResult(lateReason, DeviceInfo.SchoolCustomizeType.NONE);
                    }
                })
                .negativeText(android.R.string.cancel)
                .build();

        // The views are looked up on the built dialog before show(), so the watcher can be
        // attached before the user types.
        EditText hoursText = (EditText) dialog.findViewById(R.id.hours_text);
        EditText minText = (EditText) dialog.findViewById(R.id.min_text);
        MaterialEditText reason = (MaterialEditText) dialog.findViewById(R.id.reason_text);
        final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        // Starts disabled because all fields begin with no reason and no delay.
        positiveButton.setEnabled(false);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sending needs a reason and a non-zero delay
                boolean isEnable = !CheckStringUtils.isEmpty(reason.getText().toString());
                // Both delay fields must be empty or zero to block sending. For example, hours "0"
                // with minutes "" disables OK, while hours "" with minutes "5" allows it.
                if ((CheckStringUtils.isEmpty(hoursText.getText().toString()) || Integer.valueOf(hoursText.getText().toString())==0)  &&
                        (CheckStringUtils.isEmpty(minText.getText().toString() ) ||Integer.valueOf(minText.getText().toString()) == 0)) {
                    isEnable = false;
                }

                positiveButton.setEnabled(isEnable);
            }
        };

        // One watcher serves all three fields, so each edit re-checks the whole rule.
        hoursText.addTextChangedListener(textWatcher);
        minText.addTextChangedListener(textWatcher);
        reason.addTextChangedListener(textWatcher);

        dialog.show();
    }

    /**
     * Generic confirmation used for the late-time paths and the footer send button. The message is
     * captured once and the same text goes to the chat and the request.
     */
    private void showConfirmDialog(DeviceInfo.SchoolCustomizeType type) {
        // Returns on a dummy device, so no dialog appears and nothing is sent.
        if (DeviceInfo.checkIsDummy(this)) return;

        final String message = getMessage(true);
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getResources().getString(R.string.confirm))
                .setContentText(message)
                .setConfirmText(getResources().getString(R.string.send_form))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finishWithResult(message, type);
                    }
                })
                .show();
    }

    /**
     * Confirmation for an absence. Depending on the type, sending either finishes directly or
     * first shows a warning about documents. isEditable chooses between an Edit/Send pair and a
     * Send/cancel pair.
     */
    private void showAbsentConfirmDialog(DeviceInfo.SchoolCustomizeType type, boolean isEditable) {
        if (DeviceInfo.checkIsDummy(this)) return;

        final String message = getMessage(true);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getResources().getString(R.string.confirm))
                .setContentText(message);
        // Default send path: close this dialog, then show the documents warning, whose confirm
        // button finishes the report.
        SweetAlertDialog.OnSweetClickListener listener = sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            SweetAlertDialog absentDocument = CommonDialogs.newSuspensionReasonDocumentWarningDialog(
                this,
                type,
                sweetAlertDialog2 -> {
                    sweetAlertDialog2.dismissWithAnimation();
                    finishWithResult(message, type);
                }
            );
            // When the factory returns null, no warning appears and finishWithResult is not
            // reached from this path.
            if (absentDocument != null) {
                absentDocument.show();
            }
        };
        SweetAlertDialog.OnSweetClickListener finishListener = sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            finishWithResult(message, type);
        };
        // Types that need no documents skip the warning and finish at once.
        if (!CommonDialogs.requiresDocumentsDialog(type)) {
            listener = finishListener;
        }

        // For editable reasons, the confirm button means Edit and sending moves to the cancel
        // button. Edit reopens the footer with the reason text still in the field.
        if (isEditable) {
            SweetAlertDialog.OnSweetClickListener editListener = sweetAlertDialog -> {
                setTabBackground(absent);
                enterFooterMode();
                sweetAlertDialog.dismiss();
            };
            dialog.setConfirmText(getResources().getString(R.string.edit))
                    .setConfirmClickListener(editListener)
                    .setCancelText(getResources().getString(R.string.send_form))
                    .setCancelClickListener(listener);
        } else {
            // For non-editable reasons, confirm sends and cancel only closes the dialog.
            SweetAlertDialog.OnSweetClickListener confirmListener = sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
            };
            dialog.setConfirmText(getResources().getString(R.string.send_form))
                    .setConfirmClickListener(listener)
                    .setCancelClickListener(confirmListener);
        }
        dialog.show();
    }

    /**
     * Final step of every report. The ordering matters because the bottom view is hidden before
     * the request, which prevents a second submission from the panel.
     */
    private void finishWithResult(String message, DeviceInfo.SchoolCustomizeType type) {
        closeReasonKeyboard();
        showBottomFrame(58);
        if (DeviceInfo.checkIsMasuda()) {
            // Where checkIsMasuda() holds, the typed lateReason is shown under the message in the
            // chat.
            addChatMessage(message + "\n" + getString(R.string.reason) + ":" + lateReason);
        } else {
            addChatMessage(message);
        }
        bottomView.setVisibility(View.GONE);

        // Only an absence for tomorrow goes to the calendar endpoint. Today's absences and all
        // late reports go to postAttendance.
        if (action == Action.ABSENT && absentTomorrow) {
            postCalender(type);
        } else {
            postAttendance(type);
        }
    }
    /**
     * Posts a one-day absence entry for tomorrow as a calendar event. The type argument is not
     * used in the request.
     */
    private void postCalender(DeviceInfo.SchoolCustomizeType type) {
        startLoading();
        // The step advances before the response arrives, and advances a second time only if the
        // response succeeds.
        currentStepCount++;
        nextStep();

        // Builds local midnight at the start of tomorrow. Adding one more day below gives
        // finishTime, so the entry spans exactly the 24 hours of tomorrow in the device's time
        // zone.
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        calendar.add( Calendar.DATE , 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("startTime", calendar.getTimeInMillis());
        // Moves the same Calendar forward a day, so startTime must be read before this line.
        calendar.add( Calendar.DATE , 1);
        postMap.put("finishTime", calendar.getTimeInMillis());
        postMap.put("title", getString(R.string.absent));
        postMap.put("contents", getReasonText(false));
        postMap.put("suspensionReason", suspensionReason);
        postMap.put("publish", "1");
        postMap.put("scheduleType", "ABSENT");

        Client.API.postCalendar(postMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();

                // Any 2xx code counts as success here, unlike postAttendance, which checks for
                // exactly 200.
                if (response.isSuccessful()) {
                    stopLoading();
                    currentStepCount++;
                    nextStep();
                } else {
                    stopLoading();

                    Toast.makeText(getBaseContext(), getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                }
                closeReasonKeyboard();
                // The suspension detail is cleared on success, on an error status and on failure,
                // so the next report starts empty.
                suspensionReason = "";
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();

                Toast.makeText(getBaseContext(), getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
                suspensionReason = "";
                closeReasonKeyboard();
            }
        });
    }

    /**
     * Sends the report for the current child with the current time, an action code, extra info and
     * a reason.
     */
    private void postAttendance(DeviceInfo.SchoolCustomizeType type) {
        showProgressBar(true);
        currentStepCount++;
        nextStep();

        // Wire codes: arrival is "1", pickup "2" and absence "3".
        String act = null;
        switch (action) {
            case ARRIVAL:
                act = "1";
                break;
            case PICKUP:
                act = "2";
                break;
            case ABSENT:
                act = "3";
                break;
            default:
                break;
        }
        // For an absence, extraInfo is the trimmed reason text without the suspension expansion.
        // For a late report it is the lower bound of the range in minutes, from "5" to "20".
        String extraInfo = null;
        String reason = lateReason;
        if (action == Action.ABSENT) {
            extraInfo = getMessage(false);
            // When the absence is the suspension label, the stored suspension detail is sent as
            // the reason instead of lateReason.
            if (extraInfo.equals("出席停止(感染症等)")) {
                reason = suspensionReason.toString();
            }
        } else {
            switch (lateTime) {
                case FIVE:
                    extraInfo = "5";
                    break;
                case TEN:
                    extraInfo = "10";
                    break;
                case FIFTEEN:
                    extraInfo = "15";
                    break;
                case TWENTY:
                    extraInfo = "20";
                    break;
                default:
                    break;
            }
        }

        // getChildId() must hold an integer string, or Integer.parseInt throws before the request
        // is made.
        Client.API.postAttendance(Integer.parseInt(DeviceInfo.getChildId()), DeviceInfo.getCurrentMilliSecond(), act, extraInfo, reason).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 advances the steps. Any other code shows the network error
                // toast.
                if (response.code() == 200) {
                    showProgressBar(false);
                    currentStepCount++;
                    nextStep();
                } else {
                    showProgressBar(false);

                    Toast.makeText(getBaseContext(), getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                }
                // Cleared after every outcome, as in postCalender.
                suspensionReason = "";
                closeReasonKeyboard();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showProgressBar(false);

                Toast.makeText(getBaseContext(), getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
                suspensionReason = "";
                closeReasonKeyboard();
            }
        });
    }

    /**
     * Builds the user-facing text. For an absence it is the reason text, expanded when the flag is
     * set. For a late report, any action other than PICKUP reads as arrival.
     */
    private String getMessage(boolean showSuspentionReason) {
        if (action == Action.ABSENT) {
            return getReasonText(showSuspentionReason);
        } else {
            String actionText = getString(action == Action.PICKUP ? R.string.pickup : R.string.arrive);
            // Over 20 minutes uses a template without a range, because the exact delay is carried
            // in lateReason instead.
            if (lateTime == LateTime.TWENTY) {
                return getString(R.string.late_body_twenty, actionText);
            }
            return getString(R.string.late_body, getTimeText(), actionText);
        }
    }

    /**
     * Maps the late range to its display string. The default branch throws, so lateTime must be
     * set before any late message is built.
     */
    private String getTimeText() {
        switch (lateTime) {
            case FIVE:
                return getString(R.string.five_to_ten);
            case TEN:
                return getString(R.string.ten_to_fifteen);
            case FIFTEEN:
                return getString(R.string.fifteen_to_twenty);
            case TWENTY:
                return getString(R.string.other);
            default:
                throw new RuntimeException("unreachable");
        }
    }

    /**
     * Clears every tab highlight, hides the picker and the footer and closes the keyboard. Text
     * colours and the action field are left as they are.
     */
    @Override
    public void onActionClicked(View view) {
        for(View tab : tabs) {
            tab.setBackgroundResource(android.R.color.transparent);
        }
        closeReasonKeyboard();
        picker.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first switch has no break, so after finish() runs for Home, control still reaches
        // the second switch and the call to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        // The history item opens the attendance history and then also falls through to super.
        switch (item.getItemId()) {
            case R.id.action_history:
                showAttendancHistory();
                break;
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Selected tab kind. postAttendance turns it into the codes "1" to "3", and getMessage uses it
     * to choose the wording.
     */
    enum Action {
        PICKUP,
        ARRIVAL,
        ABSENT
    }

    /**
     * Late-time buckets. postAttendance turns them into "5", "10", "15" and "20", and getTimeText
     * gives each a display range, while TWENTY also triggers the exact-delay dialog.
     */
    enum LateTime {
        FIVE,
        TEN,
        FIFTEEN,
        TWENTY
    }
}
