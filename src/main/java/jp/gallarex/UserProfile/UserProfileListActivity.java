/*
 * Shows one user's profile and lets permitted users edit and save it; the profile is either the
 * signed-in user's own (selfMode) or another teacher's or guardian's fetched by id. onCreate picks
 * the visible sections from the device role and the launch extras, then a load fills the form
 * through setData; onResume reloads whenever edit mode is off. In edit mode the gender, birth
 * date, class and avatar pickers write into editPostMap, and leaving edit mode asks to post.
 * postEditProfile then adds the text fields and sends the map to the guardian or teacher endpoint,
 * chosen by currentUserMode.
 */
package jp.gallarex.UserProfile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.ErrorModel;
import jp.gallarex.API.Model.Room;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.Model.School;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.API.URLModel.URLDetailModel;
import jp.gallarex.API.URLModel.URLModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.ClassRoomTimeSetViewActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RealPathUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileListActivity extends BaseAppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they stay null until then; any method
     * that touches them must run after setContentView and bind.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.tvTitle2) TextView tvTitle2;
    @BindView(R.id.textUserName) MaterialEditText textUserName;
    @BindView(R.id.textPassword) MaterialEditText textPassword;
    @BindView(R.id.textName) MaterialEditText textName;
    @BindView(R.id.textFurikana) MaterialEditText textFurikana;
    @BindView(R.id.textGender) MaterialEditText textGender;
    @BindView(R.id.textClass) MaterialEditText textClass;
    @BindView(R.id.textBirth) MaterialEditText textBirth;
    @BindView(R.id.textMail) TextView textMail;
    @BindView(R.id.textMailCount) TextView textMailCount;
    @BindView(R.id.textPhone) TextView textPhone;
    @BindView(R.id.textPhoneCount) TextView textPhoneCount;
    @BindView(R.id.textAddress) TextView textAddress;
    @BindView(R.id.textAddressCount) TextView textAddressCount;
    @BindView(R.id.imageButton) CircleImageView imageButton;
    @BindView(R.id.deleteButton) Button deleteButton;
    @BindView(R.id.rlOther) RelativeLayout rlOther;
    @BindView(R.id.rlDelete) RelativeLayout rlDelete;
    @BindView(R.id.rlContact) RelativeLayout rlContact;
    @BindView(R.id.rlClass) RelativeLayout rlClass;
    @BindView(R.id.rlEmployment) RelativeLayout rlEmployment;

    /**
     * editMode only decides whether the toolbar's edit/done action is shown (see
     * onCreateOptionsMenu). It becomes true for directors and in selfMode, and never goes back to
     * false.
     */
    private Boolean editMode = false;
    private Boolean selfMode = false;
    /**
     * True while the form is being edited. setTextViewOnEditMode sets it and the toolbar action
     * flips it. Avatar picking, the reload in onResume and the confirm dialogs on the list cells
     * all branch on it.
     */
    private boolean editModeActive = false;
    /**
     * Id passed to the profile endpoint when not in selfMode; taken from the "userId" extra, which
     * only startActivityForResult supplies.
     */
    private String userId;
    /**
     * Starts as the "userMode" extra and is replaced by the user type of each loaded profile. It
     * is compared against "GUARDIAN" and "TEACHER" to pick field keys, the post endpoint and the
     * room dialog. When launched through startActivity it stays null until the first profile
     * arrives.
     */
    private String currentUserMode;
    /**
     * URL of the image last shown in the avatar, reused by the QR dialog; empty means no image has
     * been loaded yet.
     */
    private String profileUrl = "";
    /**
     * Profile from the last successful load; null until the first response. Posting, deleting, the
     * room search and the list screens all read it.
     */
    private MyProfileModel myProfileModel;
    /**
     * Collects every changed field until a post. It is cleared only when a save is cancelled, so
     * keys set by an earlier saved edit (gender, rooms, avatar, birth date) are sent again with
     * later posts.
     */
    private final Map<String, Object> editPostMap = new HashMap<>();
    /**
     * Room ids from the last multi-choice selection. It is reset to null when the room dialog
     * opens or when no room is ticked; editPostMap holds the same list under "roomIds".
     */
    private ArrayList<String> roomIdsPost = new ArrayList<>();
    /**
     * URI of the cropped avatar; once set it takes priority over the server avatar in
     * setProfileImage.
     */
    private Uri profileCropedImageUri;
    /**
     * Request code for the gallery picker; onActivityResult matches it before starting the
     * cropper.
     */
    private static final int SELECT_PICTURE = 1;

    /**
     * Opens another user's profile for a result, so the caller can see RESULT_OK after a
     * successful save or delete. The mode string is compared with "GUARDIAN" and "TEACHER" in this
     * class until the loaded profile replaces it.
     */
    public static void startActivityForResult(Activity activity, String id, String mode, int request_code) {
        Intent intent = new Intent(activity, UserProfileListActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("userMode", mode);
        activity.startActivityForResult(intent, request_code);
    }


    /**
     * Opens the screen without userId or userMode extras; with selfMode true, the signed-in user's
     * own profile is loaded through DeviceInfo.updateMyInfo.
     */
    public static void startActivity(Activity activity, Boolean selfMode) {
        Intent intent = new Intent(activity, UserProfileListActivity.class);
        intent.putExtra("selfMode", selfMode);
        activity.startActivity(intent);
    }


    @Override
    public void onResume(){
        super.onResume();
        // Runs after onCreate as well, and again when returning from the mail, phone or address
        // screens, so counts changed there are refreshed. Skipped while editing so typed values
        // stay.
        if (!editModeActive) reloadData();

    }
    /**
     * The order matters: views are bound before setTextViewOnEditMode touches them, and extras are
     * read before the role checks that compare currentUserMode. The profile load is then started.
     * The date listener is created last but is only used once textBirth is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofile_list);
        ButterKnife.bind(this);
        setUpToolbar();
        // Starts in view mode with purple bars and disabled fields.
        setTextViewOnEditMode(false);
        Bundle extras = getIntent().getExtras();
        //ユーザー情報
        if (extras != null) {
            selfMode =  extras.getBoolean("selfMode", false);
            userId = extras.getString("userId");
            currentUserMode = extras.getString("userMode");
        }

        // Both sections are hidden by default. Only the director branch shows rlDelete, and
        // rlOther appears only for guardian profiles when late push is enabled.
        rlDelete.setVisibility(View.GONE);
        rlOther.setVisibility(View.GONE);
        // Directors may edit any profile they open. In their own profile the contact, class and
        // employment sections are hidden.
        if (DeviceInfo.isDirector()){
            editMode = true;
            rlDelete.setVisibility(View.VISIBLE);
            if (selfMode){
                rlContact.setVisibility(View.GONE);
                rlClass.setVisibility(View.GONE);
                rlEmployment.setVisibility(View.GONE);
            }else{
                // Outside selfMode this value comes from the "userMode" extra. A guardian profile
                // shows the extra section only with late push enabled, and never shows employment.
                if (currentUserMode.equals("GUARDIAN")){
                    rlOther.setVisibility(DeviceInfo.getEnableLatePush() ? View.VISIBLE :View.GONE);
                    rlEmployment.setVisibility(View.GONE);
                }
            }
        }
        else if(DeviceInfo.isTeacher()){
            // The try absorbs the exception from equals when currentUserMode is null, as it is
            // when a teacher opens their own profile through startActivity.
            try {
                if (currentUserMode.equals("GUARDIAN")){
                    rlOther.setVisibility(DeviceInfo.getEnableLatePush() ? View.VISIBLE :View.GONE);
                    rlEmployment.setVisibility(View.GONE);
                }
            } catch(Exception e){

            }
        }
        else if(DeviceInfo.isGuardian()){
                // Guardians never see the employment section.
                rlEmployment.setVisibility(View.GONE);
        }

        // selfMode hides delete and allows editing even for non-directors. Other profiles are
        // loaded by userId, and editMode stays false unless the device user is a director.
        if (selfMode){
            deleteButton.setVisibility(View.GONE);
            editMode = true;
            parseMyProfile();

        }else{
            parseUserProfile();
        }

        // Stores the picked date in myCalendar and hands off to updateBirthLabel, which both shows
        // the date and records it for the next post.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthLabel();
            }

        };
    }

    /**
     * Seeds the date picker. It starts at the current date and afterwards keeps the last picked
     * date; it is never set from the loaded birth date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date = null;

    /**
     * Shows the picked date and records it under a key that depends on the profile type. Guardian
     * profiles send the child's date as text in day.month.year form with US digits, e.g. 5 March
     * 2010 → "05.03.2010" under "childBirthDate". Other profiles send "birthDate" as the value
     * DeviceInfo.convertDateLong returns.
     */
    private void updateBirthLabel() {
        textBirth.setText(DeviceInfo.convertLongtoStringDate(myCalendar.getTime().getTime()));
        if (currentUserMode.equals("GUARDIAN")) {
            SimpleDateFormat dateformat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            String stringDate = dateformat.format(myCalendar.getTime());
            editPostMap.put("childBirthDate", stringDate);
        }
        else {
            editPostMap.put("birthDate", DeviceInfo.convertDateLong(myCalendar.getTime()));
        }
    }

    /**
     * Both the status bar and the toolbar start purple, and the title shows the profile string
     * until edit mode changes it.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(R.string.profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Stores the new state in the field, so callers may pass the field itself. Active mode turns
     * the bars green and the title to the edit string; inactive mode restores purple and the
     * profile title.
     */
    private void setTextViewOnEditMode(boolean editModeActive) {

        this.editModeActive = editModeActive;
        // explicitly change color of statusbar
        Resources resources = getResources();
        changeStatusBarColor(editModeActive ? resources.getColor(R.color.BASE_GREEN) : resources.getColor(R.color.BASE_PURPPLE));

        appbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setBackgroundColor(editModeActive ? getResources().getColor(R.color.BASE_GREEN) : getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setTitle(editModeActive ? getString(R.string.edit) : getString(R.string.profile));
        try {
            textUserName.setEnabled(editModeActive);
            textPassword.setEnabled(editModeActive);
            textName.setEnabled(editModeActive);
            textFurikana.setEnabled(editModeActive);
            textGender.setEnabled(editModeActive);
            textClass.setEnabled(editModeActive);
            textBirth.setEnabled(editModeActive);
            // If the update item is not in the menu yet, findItem returns null and the catch below
            // disables every field, which in view mode matches the intended state anyway.
            toolbar.getMenu().findItem(R.id.action_update).setTitle(editModeActive ? getString(R.string.done) : getString(R.string.edit));
            // These run after the edit-mode calls above, so for these six fields the custom
            // settings can further restrict the enabled state in edit mode; only textClass
            // follows edit mode alone.
            textUserName.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianUsername());
            textPassword.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianPassword());
            textName.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianChildname());
            textFurikana.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianChildname());
            textGender.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianGenderEdit());
            textBirth.setEnabled(editModeActive && DeviceInfo.getCustomSettingOption().allowEditGuardianChildBirthday());
            // For guardians where DeviceInfo.isLgKDomain() holds, the child's name, kana, gender
            // and birth date stay read-only whatever the settings allow; username and password
            // still follow the settings.
            if  (DeviceInfo.isGuardian() && DeviceInfo.isLgKDomain()){
                textName.setEnabled(false);
                textFurikana.setEnabled(false);
                textGender.setEnabled(false);
                textBirth.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception in the block above leaves all seven fields disabled, even while edit
            // mode is active.
            textUserName.setEnabled(false);
            textPassword.setEnabled(false);
            textName.setEnabled(false);
            textFurikana.setEnabled(false);
            textGender.setEnabled(false);
            textClass.setEnabled(false);
            textBirth.setEnabled(false);
        }
    }

    /**
     * Refetches the profile this screen shows. setData then overwrites every field, including
     * unsaved text, so callers only run it outside edit mode: from onResume, after a post, or
     * after a cancelled save.
     */
    private void reloadData() {
        if (selfMode){
            editMode = true; parseMyProfile();
        }else{ parseUserProfile();}
    }

    /**
     * Loads the own profile through DeviceInfo.updateMyInfo instead of the profile endpoint. The
     * loaded user type replaces currentUserMode before setData, which branches on it.
     */
    private void parseMyProfile() {
        startLoading();
        DeviceInfo.updateMyInfo(new Callback<MyProfileModel>() {
            @Override
            public void onResponse(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                stopLoading();
                try {
                    // A null body makes getUserType throw, and the catch turns that, or any
                    // exception inside setData, into the loading-failure toast.
                    myProfileModel =  response.body();
                    currentUserMode = myProfileModel.getUserType();
                    setData(myProfileModel);
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(),R.string.failed_data_loading,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable tr) {
                stopLoading();
                Toast.makeText(getBaseContext(),R.string.failed_data_loading,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads another user's profile by userId. Unlike parseMyProfile, a null body gives the
     * try-again toast, and exceptions thrown by setData are not caught here. onFailure adds
     * nothing beyond CustomCallback's own handling and stopping the loader.
     */
    private void parseUserProfile() {
        startLoading();
        Client.API.profile(userId).enqueue(new CustomCallback<MyProfileModel>() {
            @Override
            public void onResponse(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                stopLoading();
                super.onResponse(call, response);
                if (response.body() != null) {
                    myProfileModel =  response.body();
                    currentUserMode = myProfileModel.getUserType();
                    setData(myProfileModel);
                } else {
                    Toast.makeText(getBaseContext(),R.string.error_try_once_again,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable tr) {
                super.onFailure(call, tr);
                stopLoading();
            }
        });
    }

    /**
     * Adds the token, the user id and the current text fields to editPostMap, then posts to the
     * guardian or teacher endpoint depending on currentUserMode. Name, kana and login name are
     * sent whether or not they changed.
     */
    private void postEditProfile(){
        startLoading();
        editPostMap.put("userToken", DeviceInfo.getUserToken());
        // The id comes from the loaded profile, not the extra, so posting needs myProfileModel to
        // be set; in selfMode there is no userId extra at all.
        editPostMap.put("userId", myProfileModel.getUserId());
        if (textName.getText() != null) {
            editPostMap.put("name", textName.getText().toString());
        }
        if (textFurikana.getText() != null) {
            editPostMap.put("nameKana", textFurikana.getText().toString());
        }
        if (textUserName.getText() != null) {
            // The login name is checked before any request. On a mismatch the loader stops, the
            // warning is shown and nothing is posted, but the name keys put above are already in
            // the map.
            if (!validateLoginName(textUserName.getText().toString())) {
                stopLoading();
                postFailed(getString(R.string.validation_error_login_name));
                return;
            }
            editPostMap.put("loginName", textUserName.getText().toString());
        }
        // An empty password field adds no "password" key, so the password is only sent after
        // something is typed.
        if (textPassword.getText() != null && !textPassword.getText().toString().isEmpty()) {
            editPostMap.put("password", textPassword.getText().toString());
        }
        if(currentUserMode.equals("GUARDIAN")){
            postGuardian();
        }else{
            postTeacher();
        }
    }

    /**
     * Accepts one or more ASCII letters, digits, hyphens or underscores, so an empty name fails.
     * For example "kid_01" passes and "kid 01" does not.
     */
    private boolean validateLoginName(String loginName) {
        return loginName.matches("[\\da-zA-Z\\-_]+");
    }

    /**
     * Guardian posts carry both the plain and the child-prefixed name keys. They go through
     * guardianProfileEdit with a plain Callback, so none of CustomCallback's handling runs for
     * them.
     */
    private void postGuardian(){
        // Needs at least one child id; an empty list throws here. The id is read as text and
        // parsed as a double, e.g. "12.0" → 12.0 → 12 → "12".
        long childId = Math.round(Double.parseDouble(myProfileModel.getChildIds().get(0).toString()));
        editPostMap.put("childId", String.valueOf(childId));
        if (textName.getText() != null) {
            editPostMap.put("childName", textName.getText().toString());
        }
        if (textFurikana.getText() != null) {
            editPostMap.put("childNameKana", textFurikana.getText().toString());
        }
        Client.API.guardianProfileEdit(editPostMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // On success, postCompleted shows the dialog and reloads the form from the server.
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    // try-with-resources closes the error body. Only an error whose code is
                    // "LOGIN_NAME_ERROR" shows the server's own message. Other codes, unparsable
                    // bodies and exceptions fall through to the generic failure dialog.
                    try (ResponseBody error = response.errorBody()) {
                        if (error != null) {
                            ErrorModel errorModel = GsonUtil.fromJson(error.string(), ErrorModel.class);
                            if (errorModel != null && Objects.equals(errorModel.getCode(), "LOGIN_NAME_ERROR")) {
                                postFailed(errorModel.getMessage());
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                    postFailed();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable tr) {
                stopLoading();
                postFailed();
            }
        });
    }
    /**
     * Handles errors the same way as postGuardian, but through CustomCallback, whose onResponse
     * and onFailure run first. The loader was already started by postEditProfile.
     */
    private void postTeacher(){
        Client.API.teacherProfileEdit(editPostMap).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    try (ResponseBody error = response.errorBody()) {
                        if (error != null) {
                            ErrorModel errorModel = GsonUtil.fromJson(error.string(), ErrorModel.class);
                            if (errorModel != null && Objects.equals(errorModel.getCode(), "LOGIN_NAME_ERROR")) {
                                postFailed(errorModel.getMessage());
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                    postFailed();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable tr) {
                super.onFailure(call, tr);
                stopLoading();
                postFailed();
            }
        });

    }
    /**
     * Sends the cropped file as one multipart part named "imageFile" and labelled JPEG. The first
     * returned URL is stored as "avatarUrl" and only reaches the profile with the next post.
     */
    private void uploadImage(String path) {
        File file = new File(String.valueOf(path));
        RequestBody requestFile =  RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part certificateBody = MultipartBody.Part.createFormData("imageFile", "imageFile.jpeg", requestFile);
        startLoading();
        Client.API.imageAnonymousUpload(certificateBody).enqueue(new CustomCallback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                stopLoading();
                ArrayList<String> urls = response.body();
                // A null body leaves editPostMap unchanged, so the previously stored avatar URL,
                // if any, is what gets posted.
                if (urls == null) return;
                editPostMap.put("avatarUrl", urls.get(0));
            }
            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable tr) {
                super.onFailure(call, tr);
                stopLoading();
            }
        });
    }
    /**
     * Shows the success dialog and refetches the profile so the form reflects the saved data.
     * After 2500 ms the dialog closes and the result is set.
     */
    private void postCompleted() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.success));
        pDialog.setContentText(getString(R.string.post_success));
        pDialog.show();
        //親、先生のロができた時、情報を再取得する
        reloadData();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismiss
                pDialog.dismissWithAnimation();
                // The caller only receives RESULT_OK if it opened this screen with
                // startActivityForResult; it is set only once the delayed runnable has run.
                setResult(Activity.RESULT_OK);
            }
        }, 2500);
    }
    private void postFailed() {
        postFailed(getString(R.string.post_failed));
    }
    /**
     * Shows a warning with the given text for 2500 ms. editPostMap is left as it is, so a retry
     * sends the same picked values again.
     */
    private void postFailed(String content) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.failed));
        pDialog.setContentText(content);
        pDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        }, 2500);
    }

    /**
     * Fills the form from a loaded profile. The child's fields are used when the device user is a
     * guardian or the shown profile is a guardian's; otherwise the teacher's own name, kana, birth
     * date (converted from a long) and gender are shown. Gender "male" and "female" become
     * localised strings, and any other value shows as empty.
     */
    private void setData(MyProfileModel model) {
        textUserName.setText(model.getLoginName());
        if (DeviceInfo.isGuardian()) {
            tvTitle2.setText(getText(R.string.child_info));
            textName.setText(model.getChildName());
            textFurikana.setText(model.getChildNameKana());
            textBirth.setText(model.getChildBirthDate());
            if (model.getChildGender().equals("male"))
                textGender.setText(getString(R.string.male));
            else if(model.getChildGender().equals("female"))
                textGender.setText(getString(R.string.female));
            else
                textGender.setText("");
        }
        else{
            if(currentUserMode.equals("GUARDIAN")) {
                tvTitle2.setText(getText(R.string.child_info));
                textName.setText(model.getChildName());
                textFurikana.setText(model.getChildNameKana());
                textBirth.setText(model.getChildBirthDate());
                if (model.getChildGender().equals("male"))
                    textGender.setText(getString(R.string.male));
                else if(model.getChildGender().equals("female"))
                    textGender.setText(getString(R.string.female));
                else
                    textGender.setText("");
            }
            else {
                tvTitle2.setText(getText(R.string.teacher_info));
                textName.setText(model.getName());
                textFurikana.setText(model.getNameKana());
                textBirth.setText(DeviceInfo.convertLongtoStringDate(model.getBirthDate()));
                textGender.setText(model.getGender());
                if (model.getGender().equals("male"))
                    textGender.setText(getString(R.string.male));
                else if(model.getGender().equals("female"))
                    textGender.setText(getString(R.string.female));
                else
                    textGender.setText("");
            }
        }
        // With more than one room the names are joined by commas, e.g. rooms A, B and C → "A,B,C".
        // With zero or one room the model's single room name is shown instead.
        if (model.getRooms().size() > 1) {
            StringBuilder classes = new StringBuilder();
            for (int i = 0; i < model.getRooms().size(); i++) {
                RoomTitleModel roomTitleModel = model.getRooms().get(i);
                classes.append(roomTitleModel.getRoomName());
                if (i < model.getRooms().size() - 1) classes.append(",");
            }
            textClass.setText(classes);
        }
        else{
            textClass.setText(model.getRoomName());
        }

        // Each count badge is shown only when its list is non-empty, e.g. two stored emails show
        // "2". setData only ever makes a badge visible and never hides it.
        if(model.getEmails().size()>0){
            textMailCount.setVisibility(View.VISIBLE);
            textMailCount.setText(model.getEmails().size()+"");
        }
        if(model.getPhones().size()>0){
            textPhoneCount.setVisibility(View.VISIBLE);
            textPhoneCount.setText(model.getPhones().size()+"");
        }
        if(model.getAddresses().size()>0){
            textAddressCount.setVisibility(View.VISIBLE);
            textAddressCount.setText(model.getAddresses().size()+"");
        }
        setProfileImage();
    }


    /**
     * A cropped local image wins over the server's middle-size avatar, which is appended to
     * DeviceInfo.getSeverDomainImage(). If neither exists, the previous profileUrl is kept, and if
     * that is empty nothing is loaded.
     */
    private void setProfileImage(){
        if (CheckStringUtils.isNotEmpty(myProfileModel.getAvatarUrlMiddle()))
            profileUrl = DeviceInfo.getSeverDomainImage() + myProfileModel.getAvatarUrlMiddle();
        if (profileCropedImageUri != null) profileUrl = profileCropedImageUri.toString();
        if (CheckStringUtils.isEmpty(profileUrl)) return;
        CustomPicasso.getImageLoader(this).load(profileUrl).resize(Constant.middleSize(), Constant.middleSize()).centerCrop().into(imageButton);
    }

    /**
     * Works only in edit mode and only when the custom settings allow photo edits. It opens a
     * chooser for any image, which onActivityResult answers under SELECT_PICTURE; an exception
     * while starting the chooser is ignored.
     */
    @OnClick(R.id.imageButton)
    public void imageButton(){
        if (!editModeActive) return;
        if (!DeviceInfo.getCustomSettingOption().allowEditGuardianPhoto()) {
            Toast.makeText(UserProfileListActivity.this, getString(R.string.edit_restrictions_notify),  Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
        } catch (Exception e){
        }
    }

    /**
     * Builds a dialog with the name field's current text, the app name, the loaded profile image
     * if there is one, and a QR image from the server. The dialog is shown straight away, and the
     * QR image fills in when the request returns.
     */
    @OnClick(R.id.imageButtonQR)
    public void imageButtonQR(){
        MaterialDialog dialog = new MaterialDialog.Builder(UserProfileListActivity.this)
                .customView(R.layout.dialog_qr_view, false)
                .build();
        CircleImageView imageViewCircle = (CircleImageView) dialog.findViewById(R.id.imageViewCircle);
        TextView textViewName = (TextView) dialog.findViewById(R.id.textViewName);
        TextView textViewLogo = (TextView) dialog.findViewById(R.id.textViewLogo);
        final ImageView imageViewQR = (ImageView) dialog.findViewById(R.id.imageViewQR);
        textViewName.setText(textName.getText().toString());
        textViewLogo.setText(DeviceInfo.getApplicationName());
        Client.API.getQRCodePicture("").enqueue(new Callback<URLModel>() {
            @Override
            public void onResponse(Call<URLModel> call, Response<URLModel> response) {
                if (response.isSuccessful()) {
                    // Only a successful response is used, and only the first URL in its list,
                    // joined to the server domain with a "/".
                    URLDetailModel urlDetailModel = response.body().getList().get(0);
                    Log.d("LOG", "URL!!!!---- " + DeviceInfo.getSeverDomain() + urlDetailModel.getUrl());
                    CustomPicasso.getImageLoader(UserProfileListActivity.this)
                            .load(DeviceInfo.getSeverDomain() + "/" + urlDetailModel.getUrl())
                            .resize(170, 170)
                            .centerCrop()
                            .into(imageViewQR);
                }
            }
            @Override
            public void onFailure(Call<URLModel> call, Throwable tr) {
                Toast.makeText(getBaseContext(),R.string.failed_data_loading,Toast.LENGTH_SHORT).show();
            }
        });
        if (CheckStringUtils.isNotEmpty(profileUrl)) {
            CustomPicasso.getImageLoader(this).load(profileUrl).resize(Constant.middleSize(), Constant.middleSize()).centerCrop().into(imageViewCircle);
        }
        // A transparent window and zero dim leave only the custom layout visible over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }

    /**
     * Checks the kana field on tap. Text that is not only hiragana or katakana is marked through
     * validate with the kana error message. Valid text toggles the soft keyboard, as long as a
     * view has focus.
     */
    @OnClick(R.id.textFurikana)
    public void textFurikana(){
        if(!CheckStringUtils.isValidOnlyHiraOrKata(textFurikana.getText().toString())){
            textFurikana.validate("\\d+",getText(R.string.error_kana));
        }else{
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }
    /**
     * Opens the picker at myCalendar's date; the picked date goes through the date listener to
     * updateBirthLabel.
     */
    @OnClick(R.id.textBirth)
    public void textBirth(){

        new DatePickerDialog(UserProfileListActivity.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Offers a single choice from R.array.sex with nothing preselected. Index 0 is taken as male
     * and any other index as female. Guardian profiles record "childGender", others record
     * "gender".
     */
    @OnClick(R.id.textGender)
    public void textGender(){
        new MaterialDialog.Builder(UserProfileListActivity.this)
                .title(R.string.select_gender)
                .items(R.array.sex)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            if (which == 0){
                                textGender.setText(R.string.male);
                                if(currentUserMode.equals("GUARDIAN")){
                                    editPostMap.put("childGender", "male");
                                }else{ editPostMap.put("gender", "male"); }

                            }
                            else {
                                textGender.setText(R.string.female);
                                if(currentUserMode.equals("GUARDIAN")) {
                                    editPostMap.put("childGender", "female");
                                }else{ editPostMap.put("gender", "female"); }
                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Guardians are told only teachers may change classes; everyone else gets a room picker loaded
     * from the server.
     */
    @OnClick(R.id.textClass)
    public void textClass(){
        if (DeviceInfo.isGuardian())
            Toast.makeText(getBaseContext(),R.string.only_teacher_changeable,Toast.LENGTH_SHORT).show();
        else
            startSelectRoomDialog();
    }

    /**
     * Opens the mail list for the loaded profile and user type; in edit mode it only does so after
     * the stop-editing confirmation.
     */
    @OnClick(R.id.textMail)
    public void textMail(){
        // Confirming leaves edit mode without posting and discards the values in editPostMap.
        if(editModeActive){
            (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.update_profile))
            .setContentText(getString(R.string.update_profile_stop))
            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editPostMap.clear();
                    editModeActive = false;
                    setTextViewOnEditMode(editModeActive);
                    MailListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
                }
            })).show();
        }
        else
        {
            MailListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
        }
    }
    /**
     * Opens the phone list. In edit mode, confirming first clears editPostMap and leaves edit
     * mode, as with mail.
     */
    @OnClick(R.id.textPhone)
    public void textPhone(){
        if (editModeActive) {
            (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.update_profile))
            .setContentText(getString(R.string.update_profile_stop))
            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editPostMap.clear();
                    editModeActive = false;
                    setTextViewOnEditMode(editModeActive);
                    PhoneListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
                }
            })).show();
        }
        else
        {
            PhoneListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
        }
    }
    /**
     * Opens the address list behind the same edit-mode confirmation as mail and phone.
     */
    @OnClick(R.id.textAddress)
    public void textAddress() {
        if (editModeActive) {
            (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.update_profile))
            .setContentText(getString(R.string.update_profile_stop))
            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editPostMap.clear();
                    editModeActive = false;
                    setTextViewOnEditMode(editModeActive);
                    AddressListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
                }
            })).show();
        }
        else
        {
            AddressListActivity.startActivity(UserProfileListActivity.this, myProfileModel, currentUserMode);
        }
    }
    /**
     * Opens the employment list behind the same confirmation; unlike the other lists, it receives
     * only the profile and not the user type.
     */
    @OnClick(R.id.textEmployment)
    public void textEmployment() {
        if (editModeActive) {
            (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.update_profile))
            .setContentText(getString(R.string.update_profile_stop))
            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editPostMap.clear();
                    editModeActive = false;
                    setTextViewOnEditMode(editModeActive);
                    EmploymentListActivity.startActivity(UserProfileListActivity.this, myProfileModel);
                }
            })).show();
        } else {
            EmploymentListActivity.startActivity(UserProfileListActivity.this, myProfileModel);
        }
    }

    /**
     * Opens the class-time settings for the first child id and the profile's room id, so it needs
     * a loaded profile with at least one child id.
     */
    @OnClick(R.id.contractSettingCell)
    public void contractSettingCell() {
        ClassRoomTimeSetViewActivity.startActivity(this, myProfileModel.getChildIds().get(0).toString(), myProfileModel.getRoomId());
    }

    /**
     * Stops early when DeviceInfo.checkIsDummy returns true. Otherwise it asks for confirmation,
     * runs doDelete on confirm, and only closes the dialog on cancel.
     */
    @OnClick(R.id.deleteButton)
    public void deleteButton(){
       if (DeviceInfo.checkIsDummy(this)) return;
        (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.delete_user))
                .setContentText(getString(R.string.confirm_delete_user))
                .setConfirmText(getString(R.string.delete)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        doDelete();
                    }
                })
                .setCancelText(getString(R.string.cancel)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
        ).show();
    }

    /**
     * Loads the school's rooms. A teacher profile gets a multi-choice list, and any other profile
     * gets a single-choice list. Selected positions index straight into rooms.list, so items must
     * be built in the same order as that list.
     */
    private void startSelectRoomDialog() {
        startLoading();
        // Cleared before each search; any "roomIds" already in editPostMap is left untouched.
        roomIdsPost = null;
        Client.API.roomSearch(myProfileModel.getSchoolId()).enqueue(new CustomCallback<Rooms>() {
            @Override
            public void onResponse(Call<Rooms> call, Response<Rooms> response) {
                stopLoading();
                final Rooms rooms = response.body();
                if (rooms == null) return;
                // Built from the loaded profile so that SpecificSchoolInfo can supply the room
                // name and id for each selected Room.
                School school = new School(myProfileModel.getSchoolId(), myProfileModel.getSchoolName());
                final List<String> items = new ArrayList<>();
                for (Room r : rooms.list) {
                    items.add(r.name);
                }
                if (currentUserMode.equals("TEACHER"))
                    new MaterialDialog.Builder(UserProfileListActivity.this)
                        .title(R.string.selectable_multiple_charge_class)
                        .items(items)
                        .alwaysCallMultiChoiceCallback()
                        .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Unticking every room shows a prompt and drops the local
                                // selection, but a "roomIds" entry from an earlier pick stays in
                                // editPostMap.
                                if (which.length == 0) {
                                    Toast.makeText(UserProfileListActivity.this, R.string.prompt_select_class, Toast.LENGTH_LONG).show();
                                    roomIdsPost = null;
                                } else {
                                    try {
                                        ArrayList<String> ids = new ArrayList<>();
                                        StringBuilder classes = new StringBuilder();
                                        // For example, ticking positions 0 and 2 of rooms X, Y and
                                        // Z gives the label "X,Z" and the ids of X and Z, in that
                                        // order.
                                        for (int i = 0; i < which.length; i++) {
                                            SpecificSchoolInfo specificSchoolInfo = new SpecificSchoolInfo(school, rooms.list.get(which[i]));
                                            classes.append(specificSchoolInfo.roomName);
                                            ids.add(specificSchoolInfo.roomId.toString());
                                            if (i < which.length - 1) classes.append(",");
                                        }
                                        roomIdsPost = ids;
                                        if (roomIdsPost.size() > 0)
                                            editPostMap.put("roomIds", roomIdsPost);
                                        textClass.setText(classes);
                                    } catch (Exception e) {

                                    }
                                }
                                return true;
                            }
                        })
                        .positiveText(android.R.string.ok)
                        .show();
                else
                    new MaterialDialog.Builder(UserProfileListActivity.this)
                    .title(R.string.select_class)
                    .items(items)
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            try {
                                SpecificSchoolInfo specificSchoolInfo = new SpecificSchoolInfo(school, rooms.list.get(which));
                                // The single-choice list stores one room id object under "roomId"
                                // rather than a list under "roomIds".
                                editPostMap.put("roomId", specificSchoolInfo.roomId);
                                textClass.setText(specificSchoolInfo.roomName);
                            } catch (Exception e) {

                            }
                            return true;
                        }
                    })
                    .positiveText(android.R.string.ok)
                    .show();
            }

            @Override
            public void onFailure(Call<Rooms> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(UserProfileListActivity.this, R.string.error_try_once_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* 削除操作 */
    private void doDelete(){
        startLoading();
        if (myProfileModel.getUserType().equals("TEACHER")){
            Client.API.schoolTeacherDelete(myProfileModel.getUserId()).enqueue(new CustomCallback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    stopLoading();
                    if (response.isSuccessful()) {
                        Toast.makeText(UserProfileListActivity.this, R.string.complete_delete_user, Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        UserProfileListActivity.this.finish();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    stopLoading();
                    Toast.makeText(UserProfileListActivity.this, R.string.delete_fail, Toast.LENGTH_LONG).show();
                }
            });
        }
        else if (myProfileModel.getUserType().equals("GUARDIAN")){
            Client.API.schoolGuardianDelete(myProfileModel.getChildIds().get(0).toString()).enqueue(new CustomCallback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    stopLoading();
                    if (response.isSuccessful()) {
                        Toast.makeText(UserProfileListActivity.this, R.string.complete_delete_user, Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        UserProfileListActivity.this.finish();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    stopLoading();
                    Toast.makeText(UserProfileListActivity.this, R.string.delete_fail, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The avatar is chosen in two steps: a gallery pick (SELECT_PICTURE) is cropped to a 1:1
     * square, and the crop result is previewed and uploaded. Nothing happens unless the result is
     * RESULT_OK and data is present.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == SELECT_PICTURE) {
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath = RealPathUtil.getRealPathFromURI(UserProfileListActivity.this, selectedImageUri);
                    // A URI that RealPathUtil cannot resolve to a file path ends the pick here,
                    // without cropping.
                    if (selectedImagePath == null) return;
                    Uri uri = Uri.fromFile(new File(selectedImagePath));
                    CropImage.activity(uri)
                            .setFixAspectRatio(true) //縦横比を固定
                            .setAspectRatio(1, 1)    //縦横比を 1:1に固定
                            .start(UserProfileListActivity.this);
                }
                // The crop result replaces the preview at once. Its path is then resolved again
                // for uploadImage, which puts the server URL into editPostMap for the next post.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    profileCropedImageUri = result.getUri();
                    setProfileImage();
                    String imageStringPath = RealPathUtil.getRealPathFromURI(this, profileCropedImageUri);
                    uploadImage(imageStringPath);
                }
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The edit/done action is visible only when editMode is true, which onCreate has already set
     * for directors and for selfMode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        toolbar.getMenu().findItem(R.id.action_update).setVisible(editMode);
        return true;
    }

    /**
     * Home closes the screen. The update action flips edit mode first, so checkUpdateAlert sees
     * the new state: leaving edit mode (done) asks to post, and entering it asks nothing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if(item.getItemId() == R.id.action_update){
            editModeActive = !editModeActive;
            checkUpdateAlert();
            setTextViewOnEditMode(editModeActive);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after the toggle and asks to post only when edit mode has just been switched off;
     * confirming calls postEditProfile. When DeviceInfo.checkIsDummy returns true nothing is
     * asked, so the form leaves edit mode with the picked values still in the map.
     */
    private void checkUpdateAlert()
    {
        if (DeviceInfo.checkIsDummy(this)) return;
        if (!editModeActive) {
            (new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.update_profile))
            .setContentText(getString(R.string.update_profile_desc))
            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    postEditProfile();
                }
            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // Cancel refetches the profile so the fields show server values again; entries
                    // already in editPostMap are discarded.
                    editPostMap.clear();
                    reloadData();
                }
            })).show();
        }
    }
}
