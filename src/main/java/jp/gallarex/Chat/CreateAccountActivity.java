/*
 * Runs a chat-style sign-up dialogue that collects a new guardian, teacher or director account one
 * answer at a time into an Account draft. setupSteps adds six shared prompts (name, kana, login,
 * password, e-mail, phone) and then the type-specific ones, so currentStepCount indexes the
 * inherited steps list and the STEP_ constants must match the order in which prompts are added.
 * Typed answers go through onSendClicked, which validates them locally or against the server;
 * later steps run through performAction and come back through dialogs, onDateSet or
 * onActivityResult. Accepted answers mostly end in prepareNextStep, which echoes the answer,
 * advances the count and calls nextStep. The draft is saved to shared preferences as JSON in
 * onPause and restored in onResume, except right after a child screen returns, when a one-shot
 * flag skips the restore.
 */
package jp.gallarex.Chat;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Chat.model.Account;
import jp.gallarex.Chat.model.Item;
import jp.gallarex.CreateUser.CreateUserCheckActivity;
import jp.gallarex.R;
import jp.gallarex.SelectSchoolAndRoomActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RealPathUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so the birthdate dialog built in performGuardianSteps reports the
 * picked date back to onDateSet on this activity.
 */
public class CreateAccountActivity extends ChatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the school and room picker; onActivityResult expects the chosen
     * SpecificSchoolInfo back as JSON under SPECIFIC_SCHOOL_INFORMATION.
     */
    public static final int REQUEST_CODE_SEARCH_FACILITY = 1;
    /**
     * Request code for the confirmation screen opened by showCheckView with the finished draft.
     */
    public static final int REQUEST_CODE_CONFIRMATION = 2;
    /**
     * Intent extra that holds the AccountType ordinal, decoded with values() in handleExtras, so
     * the enum order must be the same when writing and reading it.
     */
    public static final String TYPE = "TYPE";
    /**
     * Key used both for a preselected school passed in by startActivity and for the school
     * returned by the picker.
     */
    public static final String SPECIFIC_SCHOOL_INFORMATION = "schoolAndRoom";

    private static final int REQUEST_CODE_CREATE_FACILITY = 3;
    private static final int REQUEST_CODE_ALBUM = 4;
    /**
     * Preferences key for the JSON form of the draft account written in onPause.
     */
    private static final String ACCOUNT_SAVED_STATE_JSON = "ACCOUNT_SAVED_STATE_JSON";

    /**
     * Indices of the six prompts every account type shares; setupCommonSteps must add them in
     * exactly this order.
     */
    private static final int STEP_NAME = 0;
    private static final int STEP_KANA = 1;
    private static final int STEP_LOGIN = 2;
    private static final int STEP_PASSWORD = 3;
    private static final int STEP_EMAIL = 4;
    private static final int STEP_PHONE = 5;

    /**
     * Type-specific indices start at 6, after the common prompts, and overlap between types, so
     * each value only means something inside the branch for its own account type.
     */
    private static final int STEP_TEACHER_COMPLETION = 6;

    private static final int STEP_DIRECTOR_ADD_FACILITY = 6;
    private static final int STEP_DIRECTOR_COMPLETION = 7;

    /**
     * Guardian prompts take indices 6 to 11, matching the six steps appended by
     * setupGuardianSteps.
     */
    private static final int STEP_GUARDIAN_CHILD_NAME = 6;
    private static final int STEP_GUARDIAN_CHILD_KANA = 7;
    private static final int STEP_GUARDIAN_CHILD_PHOTO = 8;
    private static final int STEP_GUARDIAN_CHILD_BIRTHDATE = 9;
    private static final int STEP_GUARDIAN_CHILD_GENDER = 10;
    private static final int STEP_GUARDIAN_COMPLETION = 11;
    private static final int STEP_GUARDIAN_CHECKINSERT_VALUE = 12;

    public enum AccountType {
        GUARDIAN, TEACHER, DIRECTOR
    }

    /**
     * Draft filled in step by step; onResume replaces it wholesale when a saved draft of the same
     * type is found.
     */
    private Account account = new Account();
    /**
     * Icon drawn beside each echoed user answer, chosen from the account type in handleExtras.
     */
    private int iconResId;

    /**
     * Only the ordinal of the type is put in the intent; handleExtras turns it back into an
     * AccountType.
     */
    public static void startActivity(Context context, AccountType type) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.putExtra(CreateAccountActivity.TYPE, type.ordinal());
        context.startActivity(intent);
    }

    /**
     * Also passes a preselected school and room as JSON, which onCreate copies into the draft.
     */
    public static void startActivity(final Context context, final AccountType type, final SpecificSchoolInfo schoolInfo) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.putExtra(CreateAccountActivity.TYPE, type.ordinal());
        intent.putExtra(SPECIFIC_SCHOOL_INFORMATION, GsonUtil.toJson(schoolInfo));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the preselected school is read here; the account type itself is decoded in
        // handleExtras.
        if (getIntent().getExtras() != null) {
            SpecificSchoolInfo schoolAndRoom = GsonUtil.fromJson(getIntent().getStringExtra(SPECIFIC_SCHOOL_INFORMATION), SpecificSchoolInfo.class);
            if (schoolAndRoom != null) {
                account.roomAndSchool = schoolAndRoom;
            }
        }

    }

    @Override
    protected void handleExtras() {
        // A missing TYPE extra falls back to ordinal 0, which is GUARDIAN.
        account.type = AccountType.values()[getIntent().getIntExtra(TYPE, 0)];
        // Must come after the type is set, because getIconResId switches on account.type.
        iconResId = getIconResId();
    }

    private int getIconResId() {
        switch (account.type) {
            case GUARDIAN:
                return R.drawable.parent;
            case DIRECTOR:
                return R.drawable.director;
            case TEACHER:
                return R.drawable.teacher;
            default:
                throw new RuntimeException("unreachable");
        }
    }

    @Override
    protected void setupSteps() {
        // Common steps go in first so the shared indices 0 to 5 line up before the type-specific
        // prompts are appended from index 6.
        setupCommonSteps();

        switch (account.type) {
            case GUARDIAN:
                setToolBarTitle(getString(R.string.create_guardian));
                setupGuardianSteps();
                break;
            case TEACHER:
                setToolBarTitle(getString(R.string.create_teacher));
                setupTeacherSteps();
                break;
            case DIRECTOR:
                setToolBarTitle(getString(R.string.create_director));
                setupDirectorSteps();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onActivityResult sets this flag, and Android delivers activity results before onResume,
        // so coming back from a child screen keeps the in-memory draft it just updated instead of
        // overwriting it with the JSON saved in onPause.
        if (prefs.getBoolean("SKIP_SAVED_STATE", false)) {
            // skip saved state, only once.
            prefs.edit().putBoolean("SKIP_SAVED_STATE", false).commit();
        } else {
            String json = prefs.getString(ACCOUNT_SAVED_STATE_JSON, null);
            if (json != null) {
                Account account = GsonUtil.fromJson(json, Account.class);
                // A saved draft for a different account type is discarded rather than loaded, so
                // switching types starts from an empty form.
                if (account.type != this.account.type) {
                    clearSavedState();
                } else {
                    this.account = account;
                }
            }
            // Reached whether or not a matching draft was found, but not on the pass where the
            // restore is skipped.
            onSavedState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String json = GsonUtil.toJson(account);
        // commit writes synchronously, so the draft is stored before the paused activity can be
        // stopped or killed.
        prefs.edit().putString(ACCOUNT_SAVED_STATE_JSON, json).commit();
    }

    @Override
    protected void clearSavedState() {
        super.clearSavedState();
        // Writing null for a key in SharedPreferences removes that entry, so the JSON draft is
        // gone after this.
        prefs.edit().putString(ACCOUNT_SAVED_STATE_JSON, null).commit();
    }

    /**
     * Appended after the common steps, so these six prompts sit at indices 6 to 11: child name,
     * child kana, photo, birthdate, gender and registration.
     */
    private void setupGuardianSteps() {
        steps.add(Step.createWithHint(
                getString(R.string.chat_name_hint),
                getString(R.string.chat_name_help),
                getString(R.string.chat_name_message)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_name_hiragana_hint),
                getString(R.string.chat_name_hiragana_help),
                getString(R.string.chat_name_hiragana_message)
        ));
        steps.add(Step.createWithAction(
                getString(R.string.chat_child_photo_hint),
                getString(R.string.chat_child_photo_help),
                getString(R.string.chat_child_photo_message)
        ));
        steps.add(Step.createWithAction(
                getString(R.string.chat_birthday_hint),
                getString(R.string.chat_birthday_help),
                getString(R.string.chat_birthday_message)
        ));
        steps.add(Step.createWithAction(
                getString(R.string.chat_gender_hint),
                getString(R.string.chat_gender_help),
                getString(R.string.chat_gender_message)
        ));
        steps.add(Step.createWithAction(
                getString(R.string.chat_register_hint),
                getString(R.string.chat_register_help),
                getString(R.string.chat_register_message)
        ));
    }

    /**
     * Teachers get one extra prompt, at index 6, which is their completion step.
     */
    private void setupTeacherSteps() {
        steps.add(Step.createWithAction(
                getString(R.string.chat_register_confirm_hint),
                getString(R.string.chat_register_confirm_help),
                getString(R.string.chat_register_confirm_message)
        ));
    }

    /**
     * Directors get facility creation at index 6 and completion at index 7.
     */
    private void setupDirectorSteps() {
        steps.add(Step.createWithAction(
                getString(R.string.chat_create_garden_hint),
                getString(R.string.chat_create_garden_help),
                getString(R.string.chat_create_garden_message)
        ));
        steps.add(Step.createWithAction(
                getString(R.string.chat_register_confirm_hint),
                getString(R.string.chat_register_confirm_help),
                getString(R.string.chat_register_confirm_message)
        ));
    }

    private void setupCommonSteps() {
        // The first prompt carries an extra message formatted with the account type name from
        // getTypeString.
        steps.add(Step.createWithHint(
                getString(R.string.chat_name_hint),
                getString(R.string.chat_name_confirm),
                getString(R.string.create_account_intro, getTypeString()),
                getString(R.string.chat_name_confirm_2)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_name_hiragana_hint),
                getString(R.string.chat_name_hiragana_confirm),
                getString(R.string.chat_name_hiragana_confirm_2)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_login_name_hint),
                getString(R.string.chat_login_name_help),
                getString(R.string.chat_login_name_message)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_password_hint),
                getString(R.string.chat_password_help),
                getString(R.string.chat_password_message)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_mail_hint),
                getString(R.string.chat_mail_help),
                getString(R.string.chat_mail_message)
        ));
        steps.add(Step.createWithHint(
                getString(R.string.chat_phone_hint),
                getString(R.string.chat_phone_help),
                getString(R.string.chat_phone_message)
        ));
    }

    private String getTypeString() {
        switch (account.type) {
            case GUARDIAN:
                return getString(R.string.guardian);
            case TEACHER:
                return getString(R.string.teacher);
            case DIRECTOR:
                return getString(R.string.director);
            default:
                throw new RuntimeException("unreachable");
        }
    }

    @Override
    protected void nextStep() {
        // Picks the keyboard for the step about to be shown; prepareNextStep increments
        // currentStepCount before calling this, so after a login is accepted the count becomes 3
        // and the field switches to a visible password layout.
        switch (currentStepCount) {
            case STEP_EMAIL:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case STEP_PASSWORD:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case STEP_PHONE:
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                // Every other index, including all type-specific steps, falls back to plain text.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        super.nextStep();
    }

    @Override
    protected void setChatTitle() {
        addToChat(new Item(Item.Type.CENTER, getString(R.string.create_account_header)));
        setTitle(R.string.create);
    }

    @Override
    public void onSendClicked(View view) {
        // Steps 0 to 5 read the text field; from step 6 on, the send button runs the same
        // type-specific action as the action button.
        switch (currentStepCount) {
            case STEP_NAME:
                // The name is accepted as typed, without validation.
                account.name = getInputText();
                prepareNextStep(account.name);
                break;
            case STEP_KANA:
                checkKana();
                break;
            case STEP_LOGIN:
                checkLogin();
                break;
            case STEP_PASSWORD:
                checkPassword();
                break;
            case STEP_EMAIL:
                checkEmail();
                break;
            case STEP_PHONE:
                checkPhone();
                break;
            default:
                performAction();
        }
    }

    @Override
    public void onActionClicked(View view) {
        performAction();
    }

    /**
     * Routes the current step to the branch for the account type, since the same index means a
     * different prompt per type.
     */
    private void performAction() {
        switch (account.type) {
            case GUARDIAN:
                performGuardianSteps();
                break;
            case TEACHER:
                performTeacherSteps();
                break;
            case DIRECTOR:
                performDirectorSteps();
                break;
            default:
                throw new RuntimeException("unhandled");
        }
    }

    private void performDirectorSteps() {
        switch (currentStepCount) {
            // Opens the facility creation screen; its result is turned into a chat message in
            // onActivityResult.
            case STEP_DIRECTOR_ADD_FACILITY:
                startActivityForResult(CreateFacilityActivity.getIntent(this), REQUEST_CODE_CREATE_FACILITY);
                break;
            case STEP_DIRECTOR_COMPLETION:
                showCheckView();
                break;
        }
    }

    private void performTeacherSteps() {
        switch (currentStepCount) {
            case STEP_TEACHER_COMPLETION:
                showCheckView();
                break;
        }
    }

    private void performGuardianSteps() {
        switch (currentStepCount) {
            case STEP_GUARDIAN_CHILD_NAME:
                // The child name is stored as typed, like the parent's name.
                account.childName = getInputText();
                prepareNextStep(account.childName);
                break;
            case STEP_GUARDIAN_CHILD_KANA:
                String text = getInputText();
                if (CheckStringUtils.isValidOnlyHiraOrKata(text)) {
                    account.childKana = text;
                    prepareNextStep(text);
                } else {
                    toast(R.string.error_kana);
                }
                break;
            case STEP_GUARDIAN_CHILD_PHOTO:
                // Picks an image from the shared media store; the chosen URI comes back in
                // onActivityResult and is handed to uploadImage.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
                break;
            case STEP_GUARDIAN_CHILD_BIRTHDATE:
                // The picker opens on 1 January 2000; Calendar.JANUARY is 0 because
                // DatePickerDialog months are zero-based.
                DatePickerDialog dialog = new DatePickerDialog(this, this, 2000, Calendar.JANUARY, 1);
                dialog.show();
                break;
            case STEP_GUARDIAN_CHILD_GENDER:
                final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .title(R.string.child_gender)
                        .items(R.array.sex)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Index 0 of the sex array is stored as "male" and any other index
                                // as "female"; returning true lets the selection stand.
                                if (0 == which) {
                                    account.childGender = "male";
                                    prepareNextStep(getString(R.string.male));
                                } else {
                                    account.childGender = "female";
                                    prepareNextStep(getString(R.string.female));
                                }
                                return true;
                            }
                        })
                        .positiveText(android.R.string.ok)
                        .build();
                materialDialog.show();
                break;
            // The last guardian prompt sends the draft to the confirmation screen.
            case STEP_GUARDIAN_COMPLETION:
                showCheckView();
                break;
            case STEP_GUARDIAN_CHECKINSERT_VALUE:
                showCheckView();
                break;
        }
    }

    private void showCheckView() {
        // Drops the persisted draft and the inherited saved state before the confirmation screen
        // receives the in-memory account.
        clearSavedState();
        startActivityForResult(CreateUserCheckActivity.getIntent(this, account), REQUEST_CODE_CONFIRMATION);
    }

    /**
     * A failed check shows a toast and leaves the step unchanged so the user can edit and resend;
     * the other check methods follow the same pattern.
     */
    private void checkPhone() {
        String text = getInputText();
        if (CheckStringUtils.isValidPhone(text)) {
            account.phone = text;
            prepareNextStep(text);
        } else {
            toast(R.string.error_phone);
        }
    }

    private void checkKana() {
        String text = getInputText();
        if (CheckStringUtils.isValidOnlyHiraOrKata(text)) {
            account.kana = text;
            prepareNextStep(text);
        } else {
            toast(R.string.error_kana);
        }
    }

    private void checkPassword() {
        final String password = getInputText();
        // Only an alphanumeric password reaches the dialog, which shows it in plain text so the
        // user can confirm what was typed.
        if (CheckStringUtils.isAlphaNumeric(password)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.check_password)
                    .setMessage(getString(R.string.confirm_password_2) + password)
                    .setPositiveButton(R.string.decision, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The password is stored only on confirm; the change button just
                            // closes the dialog, leaving the typed text in the field.
                            account.password = password;
                            prepareNextStep(password);
                        }
                    })
                    .setNegativeButton(
                            getString(R.string.change),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .show();
        } else {
            toast(R.string.error_alpha_numeric);
        }
    }

    private void checkEmail() {
        final String email = getInputText();
        // The format is checked locally first, so the server is only asked about well-formed
        // addresses.
        if (CheckStringUtils.isValidEmail(email)) {
            showProgressBar(true);
            Client.API.checkUsableEmail(email).enqueue(new CustomCallback<CheckUsable>() {
                @Override
                public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                    showProgressBar(false);
                    // A non-success HTTP status is treated like an address already in use: both
                    // show the same toast and keep the step.
                    if (response.isSuccessful() && response.body().canUse()) {
                        account.email = email;
                        prepareNextStep(email);
                    } else {
                        toast(R.string.error_email_used);
                    }
                }

                @Override
                public void onFailure(Call<CheckUsable> call, Throwable t) {
                    showProgressBar(false);
                    // On a transport failure the progress bar is hidden and handling is left to
                    // CustomCallback; the step does not advance.
                    super.onFailure(call, t);
                }
            });
        } else {
            toast(R.string.error_email_malformed);
        }
    }

    private void checkLogin() {
        final String login = getInputText();
        // Logins that fail the letters-and-digits rule get a long toast explaining the rule, and
        // no server check is made.
        if (!CheckStringUtils.isAlphaAndNum(login)) {
            Toast.makeText(this, R.string.login_validation_rule, Toast.LENGTH_LONG).show();
        } else {
            showProgressBar(true);
            Client.API.checkUsableLoginName(login).enqueue(new CustomCallback<CheckUsable>() {
                @Override
                public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                    showProgressBar(false);
                    // As with e-mail, an HTTP error and a taken login both end in the same toast.
                    if (response.isSuccessful() && response.body().canUse()) {
                        account.login = login;
                        prepareNextStep(login);
                    } else {
                        toast(R.string.error_login_used);
                    }
                }

                @Override
                public void onFailure(Call<CheckUsable> call, Throwable t) {
                    showProgressBar(false);
                    super.onFailure(call, t);
                }
            });
        }
    }

    /**
     * Used for nearly every accepted answer: it is echoed as the user's chat message, the step
     * index moves on, the keyboard closes and the field is cleared, then nextStep sets the input
     * type for the new index. Example: a valid phone at step 5 moves the count to 6, the first
     * type-specific prompt.
     */
    private void prepareNextStep(String lastInputValue) {
        addChatMessage(lastInputValue, iconResId);
        currentStepCount++;
        closeKeyboard(input);
        input.setText("");
        nextStep();
    }

    private void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Public and taking a View so it can serve as a click handler; the chosen school comes back
     * under REQUEST_CODE_SEARCH_FACILITY.
     */
    public void searchFacility(View view) {
        SelectSchoolAndRoomActivity.startActivity(this, REQUEST_CODE_SEARCH_FACILITY);
    }

    public void inputInvitationId(View view) {
        // The dialog accepts numbers only and passes the entered text to the callback below.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.invitation_id))
                .content(getString(R.string.input_invitation_id))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.invitation_id) + ":", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty entry shows a reminder and sends no request.
                        if (input.toString().isEmpty()) {
                            Toast.makeText(CreateAccountActivity.this, getString(R.string.input_invitation_id), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            checkInvitationId(input.toString());
                        }
                    }
                })
                .show();
    }

    private void checkInvitationId(String invitationId) {
        showProgressBar(true);
        // Looks up the school and room tied to an invitation ID; progress is shown until either
        // callback runs.
        Client.API.requestInviteInfo(invitationId).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(final Call<SpecificSchoolInfo> call, final Response<SpecificSchoolInfo> response) {
                showProgressBar(false);
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    account.roomAndSchool = response.body();
                    // On success the looked-up school and room replace any preselected ones and
                    // are echoed on two lines, school name first.
                    prepareNextStep(String.format(Locale.US, "%s\n%s", account.roomAndSchool.schoolName, account.roomAndSchool.roomName));
                } else {
                    toast(R.string.error_invitation_not_found);
                }
            }

            @Override
            public void onFailure(Call<SpecificSchoolInfo> call, Throwable t) {
                showProgressBar(false);
                super.onFailure(call, t);
                // Network failures and unknown IDs both end with the same not-found toast.
                toast(R.string.error_invitation_not_found);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Set before the result code is checked, so even a cancelled child screen makes the next
        // onResume skip one restore of the saved draft.
        prefs.edit().putBoolean("SKIP_SAVED_STATE", true).commit();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH_FACILITY:
                    // A missing or unreadable result leaves the step as it was and shows a short
                    // error.
                    SpecificSchoolInfo schoolAndRoom = GsonUtil.fromJsonIntent(data, SPECIFIC_SCHOOL_INFORMATION, SpecificSchoolInfo.class);
                    if (schoolAndRoom != null) {
                        account.roomAndSchool = schoolAndRoom;
                        prepareNextStep(String.format(Locale.US, "%s\n%s", account.roomAndSchool.schoolName, account.roomAndSchool.roomName));
                    } else {
                        Toast.makeText(this, R.string.school_select_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_CREATE_FACILITY:
                    // The facility name and the list of room names come back as plain extras from
                    // the facility creation screen.
                    account.facilityName = data.getStringExtra("FACILITY_NAME");
                    account.classNamesArray = data.getStringArrayListExtra("ROOM_NAMES_ARRAY");

                    // The echoed message is the garden label, the facility name, a blank line and
                    // the class label; for a facility named North it reads garden label, newline,
                    // North, two newlines, class label.
                    StringBuilder builder = new StringBuilder(
                            String.format(Locale.US, "%s\n%s\n\n%s", getString(R.string.garden_name), account.facilityName, getString(R.string.class_name))
                    );
                    prepareNextStep(builder.toString());
                    break;
                case REQUEST_CODE_ALBUM:
                    // The picked image is uploaded at once; the step only advances when the upload
                    // returns URLs.
                    uploadImage(data);
                    break;
            }
        }
    }

    private void uploadImage(final Intent data) {
        Uri imageUri = data.getData();
        // The local URI is stored so the draft and the chat preview can show the image before the
        // upload finishes.
        account.imageUri = imageUri.toString();
        final Item item = new Item(Item.Type.RIGHT);
        item.imageUrl = account.imageUri;
        item.setDate(new Date());
        item.iconResourceId = iconResId;
        addToChat(item);
        scrollToBottom();
        // The action button stays disabled during the upload so the photo step cannot be started a
        // second time.
        action.setText(R.string.uploading_image);
        action.setEnabled(false);
        // Multipart upload needs a file, so the content URI is resolved to a file path first.
        String imagePath = RealPathUtil.getRealPathFromURI(this, imageUri);
        File file = new File(imagePath);
        // The part is sent under the field name imageFile with a JPEG file name and type, whatever
        // format the picked image has.
        MultipartBody.Part partFile =
                MultipartBody.Part.createFormData("imageFile", "imageFile.jpeg",
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
        showProgressBar(true);
        Client.API.imageAnonymousUpload(partFile).enqueue(new CustomCallback<ArrayList<String>>() {
            @Override
            public void onResponse(final Call<ArrayList<String>> call, final Response<ArrayList<String>> response) {
                showProgressBar(false);
                ArrayList<String> urls = response.body();
                // With no body the step index is left unchanged, so nextStep shows the photo
                // prompt again for another try.
                if (urls == null) {
                    addChatMessage(getString(R.string.photo_upload_error_message), iconResId);
                    action.setEnabled(true);
                    nextStep();
                    return;
                }
                // Only the first returned URL becomes the avatar; the count is advanced directly
                // because the image was already added to the chat rather than echoed as text.
                account.avatarUrl = urls.get(0);
                action.setEnabled(true);
                currentStepCount++;
                nextStep();
            }

            @Override
            public void onFailure(final Call<ArrayList<String>> call, final Throwable t) {
                showProgressBar(false);
                // A failed request is handled like an empty body: an error message and the photo
                // prompt again.
                addChatMessage(getString(R.string.photo_upload_error_message), iconResId);
                action.setEnabled(true);
                nextStep();
            }

        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based
        GregorianCalendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        // The calendar holds midnight of the chosen day, so comparing it with the current moment
        // accepts today and any earlier day and rejects only future dates.
        if (cal.compareTo(Calendar.getInstance()) <= 0) {
            // The month is shifted back to one-based for the stored yyyy-MM-dd string; picking 5
            // March 2018 gives monthOfYear 2 and stores "2018-03-05".
            account.childBirthday = String.format(Locale.US, "%04d-%02d-%02d",
                    year, monthOfYear + 1, dayOfMonth);
            prepareNextStep(account.childBirthday + "");
        } else {
            toast(R.string.input_invalid);
        }
    }

    @Override
    public void finish() {
        // Removes the persisted draft and the inherited saved state before the activity closes.
        clearSavedState();
        super.finish();
    }
}
