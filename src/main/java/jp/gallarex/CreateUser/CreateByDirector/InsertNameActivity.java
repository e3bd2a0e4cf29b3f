/*
 * Collects a name and a kana reading for a new account in a room, plus a gender when the student
 * flow is used, and then creates the account on the server. onCreate reads a JSON RoomTitleModel
 * and the caller's class name from the intent. That class name, kept in defaultClassName, decides
 * both the form layout in checkIsStudent and whether the teacher or student endpoints are called.
 * buttonSubmit validates the form and asks for confirmation. createAccount then draws random login
 * names until checkUsableLoginName accepts one, postCreateNewUser sends the create request,
 * commitPost sends the matching commit, and showCompletedView opens CreateUserCompletedActivity.
 * Failures reported in these callbacks go through postFaild.
 */
package jp.gallarex.CreateUser.CreateByDirector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.RandomString;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsertNameActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    
    @BindView(R.id.rlSex) RelativeLayout rlSex;
    
    @BindView(R.id.textFieldName) MaterialEditText textFieldName;
    @BindView(R.id.textFieldName2) MaterialEditText textFieldName2;
    @BindView(R.id.textSex) MaterialEditText textSex;
    
    @BindView(R.id.buttonSubmit) Button buttonSubmit;
    
    /**
     * Name of the calling screen. The code tests it against "StudentListActivity" and
     * "TeacherListActivity".
     */
    private String defaultClassName;
    /**
     * Room name taken from model. It is used as the toolbar title and in the confirmation text.
     */
    private String roomName;
    /**
     * Parsed from the intent JSON in onCreate; it supplies roomId for the create request.
     */
    private RoomTitleModel model;
    
    /**
     * Extra key under which startActivity stores the model as JSON.
     */
    public static final String ROOM_TITLE_MODEL = "room_title_model";
    
    /**
     * The model travels as a JSON string through GsonUtil, and onCreate parses it back with the
     * same utility.
     */
    public static void startActivity(Activity activity, RoomTitleModel model, String defaultClassName) {
        Intent intent = new Intent(activity, InsertNameActivity.class);
        intent.putExtra(ROOM_TITLE_MODEL, GsonUtil.toJson(model));
        intent.putExtra("defaultClassName", defaultClassName);
    
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_name);
        ButterKnife.bind(this);
        
        String roomTitleModelString = null;
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomTitleModelString = getIntent().getStringExtra(ROOM_TITLE_MODEL);
            defaultClassName = bundle.getString("defaultClassName");
        }
        
        // Without the model JSON there is no room to create an account in, so the screen closes at
        // once.
        if (CheckStringUtils.isEmpty(roomTitleModelString)) {
            finish();
            return;
        }
        
        // 生徒の場合はこの画面のタイトルを変更
        checkIsStudent();
        
        // Parsing happens after checkIsStudent because that method uses only defaultClassName and
        // the bound views.
        model = GsonUtil.fromJson(roomTitleModelString, RoomTitleModel.class);
        
        roomName = model.getRoomName();
        toolbar.setTitle(roomName);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just given the toolbar, so the action bar exists here. The home
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    
    /**
     * The gender row starts hidden and is shown only when the caller is "StudentListActivity". In
     * that case the title and both name fields switch to the student texts, and textSex defaults
     * to R.string.male. Any other caller keeps the layout's texts.
     */
    private void checkIsStudent() {
        rlSex.setVisibility(View.GONE);
        // その画面元が生徒出ない場合は性別入力を隠して、生徒という文もによって表示
        if (defaultClassName.equals("StudentListActivity")) {
            textSex.setText(R.string.male);
            textViewTitle.setText(getBaseContext().getText(R.string.create_userdetail_student));
        
            textFieldName.setHint(getBaseContext().getText(R.string.student_name));
            textFieldName.setFloatingLabelText(getBaseContext().getText(R.string.student_name));
        
            textFieldName2.setHint(getBaseContext().getText(R.string.student_name_kana));
            textFieldName2.setFloatingLabelText(getBaseContext().getText(R.string.student_name_kana));
            
            rlSex.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Single-choice dialog over R.array.sex with nothing preselected (-1). Index 0 sets
     * R.string.male and any other index sets R.string.female. alwaysCallSingleChoiceCallback runs
     * the callback on each tap, so textSex updates at once rather than only on OK.
     */
    @OnClick(R.id.sexBtn)
    public void sexBtn() {
        new MaterialDialog.Builder(this)
            .title(getBaseContext().getText(R.string.child_gender))
            .items(R.array.sex)
            .alwaysCallSingleChoiceCallback()
            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    try {
                        if (which == 0) {
                            textSex.setText(getBaseContext().getText(R.string.male));
                        } else {
                            textSex.setText(getBaseContext().getText(R.string.female));
                        }
                    } catch (Exception ignored) {
                    }
                    
                    return true; // allow selection
                }
            })
            .positiveText(android.R.string.ok)
            .show();
    }
    
    @OnClick(R.id.buttonSubmit)
    public void buttonSubmit() {
        // Checks run in order and stop at the first failure. An empty name is flagged first;
        // otherwise the reading must pass CheckStringUtils.isValidOnlyHiraOrKata.
        if (textFieldName.getText().toString().isEmpty()) {
            textFieldName.setError(getBaseContext().getString(R.string.prompt_name));
        } else if (!CheckStringUtils.isValidOnlyHiraOrKata(textFieldName2.getText().toString())) {
            textFieldName2.setError(getBaseContext().getString(R.string.error_kana));
            
        } else {
            // The confirmation body lists the room, name and reading for review. Nothing is sent
            // to the server until the confirm button is pressed.
            String errorString = getBaseContext().getString(R.string.sign_up_new_check) + "\n\n" +
                getBaseContext().getString(R.string.class_name) + ": " + roomName + "\n" +
                getBaseContext().getString(R.string.name) + ": " + textFieldName.getText().toString() + "\n" +
                getBaseContext().getString(R.string.name_furigana) + ": " + textFieldName2.getText().toString();
            
            new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getBaseContext().getString(R.string.chat_register_hint))
                .setContentText(errorString)
                .setConfirmText(getBaseContext().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // This confirm callback is the only place account creation starts.
                        createAccount();
                    }
                })
                .show();
        }
        
    }
    
    /**
     * Picks a random candidate login name and asks the server whether it is free. If the name is
     * taken, the method calls itself again with a new name, so it repeats until a name is
     * accepted. A null body stops the loop through postFaild.
     */
    private void createAccount() {
        // Declared final so the callback can pass this exact name on to postCreateNewUser.
        final String loginName = RandomString.randomAlphanumericStringWithLengthAndPackageName(3);
        
        Client.API
            .checkUsableLoginName(loginName)
            .enqueue(new CustomCallback<CheckUsable>() {
                @Override
                public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                    super.onResponse(call, response);
                    CheckUsable model = response.body();
                    if (model == null) {
                        postFaild("");
                    } else if (model.canUse()) {
                        postCreateNewUser(loginName);
                    } else {
                        createAccount();
                    }
                }
            });
    }
    
    private void postCreateNewUser(final String loginName) {
        // The loading indicator started here is stopped in showCompletedView or in postFaild.
        startLoading();
    
        // user is both the request entry and, later, the source of the name, loginName and
        // password shown on the completion screen. That is why it is final and passed through
        // commitPost.
        final Map<String, Object> user = new HashMap<>();
        user.put("roomId", model.getRoomId());
        user.put("name", textFieldName.getText().toString());
        user.put("nameKana", textFieldName2.getText().toString());
        // Email and phone are sent as empty strings.
        user.put("email", "");
        user.put("phone", "");
        user.put("loginName", loginName);
        // The password is generated here with length argument 5 and is not typed into the form.
        // The user first sees it on the completion screen through showCompletedView.
        user.put("password", RandomString.randomAlphanumericStringWithLength(5));
        
        final List<Map<String, Object>> list = new ArrayList<>();
        // Only the exact value "TeacherListActivity" selects the teacher endpoints. Any other
        // value, including "StudentListActivity", takes the student branch.
        if (defaultClassName.equals("TeacherListActivity")) {
            // 教師の場合
            list.add(user);
        
            // The body wraps a one-element list of users together with the device's user token.
            final Map<String, Object> body = new HashMap<>();
            body.put("userToken", DeviceInfo.getUserToken());
            body.put("list", list);
        
            Client.API
                .postDirectorCreateTeacher(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a successful create moves on to the commit call. A non-success code
                        // or a network failure ends in postFaild with no message.
                        if (response.isSuccessful()) {
                            // コミットPOSTのAPIを送信
                            commitPost(user);
                        } else {
                            postFaild("");
                        }
                    }
                    
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        postFaild("");
                    }
                });
            
        } else {
            // Student entries repeat the name and reading as childName and childNameKana, with an
            // empty birthDate.
            user.put("childName", textFieldName.getText().toString());
            user.put("childNameKana", textFieldName2.getText().toString());
            user.put("birthDate", "");
        
            // Gender is derived by comparing textSex with the localized R.string.male text, and
            // anything else, including an empty field, is sent as "female". For example, choosing
            // index 1 in sexBtn sets R.string.female, which fails the comparison and yields
            // "female".
            if (textSex.getText().toString().equals(getBaseContext().getString(R.string.male))) {
                user.put("childGender", "male");
            } else {
                user.put("childGender", "female");
            }
            
            // 生徒の場合
            list.add(user);
            
            final Map<String, Object> body = new HashMap<>();
            body.put("userToken", DeviceInfo.getUserToken());
            body.put("list", list);
            
            Client.API
                .postDirectorCreateStudent(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // コミットPOSTのAPIを送信
                            commitPost(user);
                        } else {
                            postFaild("");
                        }
                    }
                    
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        postFaild("");
                    }
                });
            
        }
    }
    
    /**
     * Sends the commit for the same role branch that postCreateNewUser used, with an empty string
     * argument. On success, the user map goes to showCompletedView.
     */
    private void commitPost(final Map<String, Object> user) {
    
        if (defaultClassName.equals("TeacherListActivity")) {
            Client.API
                .postDirectorCommitTeacher("")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            showCompletedView(user);
                        } else {
                            postFaild("");
                        }
                    }
                    
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        postFaild("");
                    }
                });
        } else {
            
            Client.API
                .postDirectorCommitStudent("")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            showCompletedView(user);
                            
                        } else if (response.code() == 422) {
                            // An HTTP 422 from the student commit shows the
                            // R.string.limit_over_error text as content. The teacher commit has no
                            // such case and shows no message.
                            postFaild(getBaseContext().getString(R.string.limit_over_error));
                            
                        } else {
                            postFaild("");
                        }
                    }
                    
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        postFaild("");
                    }
                });
        }
        
        
    }
    
    /**
     * Stops loading and opens the completion screen. This activity does not call finish here.
     */
    private void showCompletedView(Map<String, Object> user) {
        stopLoading();
        CreateUserCompletedActivity.startActivity(this, user.get("name").toString(), user.get("loginName").toString(), user.get("password").toString());
    }
    
    /**
     * An empty errorString leaves the warning with only the R.string.registration_failed title. A
     * non-empty one, as in the 422 case, is added as content.
     */
    private void postFaild(String errorString) {
        stopLoading();
        
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getBaseContext().getString(R.string.registration_failed));
        
        if (CheckStringUtils.isNotEmpty(errorString)) {
            dialog.setContentText(errorString);
        }
        
        dialog.show();
        // The warning closes itself after 2500 ms, with no confirm step.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2500);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow simply finishes and discards the form. The completion screen
                // instead routes up through its dialog.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
