/*
 * Shows a read-only summary of an Account handed over as JSON, lets the user edit it, and then
 * submits it as a sign-up request. onCreate decodes the extra that getIntent wrote and fills the
 * text fields. The child section is shown only for GUARDIAN accounts. The edit button switches
 * between edit and save by comparing its own label. Saving copies the fields back into the shared
 * account object, which getPostParams later reads. Submitting picks the sign-up endpoint by
 * account type; on success the login result is stored, a success dialog stays for 2.5 seconds, and
 * the app returns to MainActivity.
 */
package jp.gallarex.CreateUser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.model.Account;
import jp.gallarex.MainActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import retrofit2.Call;
import retrofit2.Response;

public class CreateUserCheckActivity extends BaseAppCompatActivity {
    /**
     * Extra key that holds the Account as a JSON string; getIntent writes it and onCreate reads
     * it.
     */
    public static final String ACCOUNT = "ACCOUNT";

    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.textDisplayName)
    MaterialEditText textDisplayName;
    @BindView(R.id.readNameText)
    MaterialEditText readNameText;
    @BindView(R.id.textLoginName)
    MaterialEditText textLoginName;
    @BindView(R.id.textPassword)
    MaterialEditText textPassword;
    @BindView(R.id.textPhone)
    MaterialEditText textPhone;
    @BindView(R.id.textEmail)
    MaterialEditText textEmail;
    @BindView(R.id.guardiantRL)
    RelativeLayout guardiantRL;
    @BindView(R.id.childTextDisplayName)
    MaterialEditText childTextDisplayName;
    @BindView(R.id.childNameReadText)
    MaterialEditText childNameReadText;
    @BindView(R.id.childBirthText)
    MaterialEditText childBirthText;
    @BindView(R.id.childGenderText)
    MaterialEditText childGenderText;
    @BindView(R.id.childSchoolText)
    MaterialEditText childSchoolText;
    @BindView(R.id.btnEdit)
    Button btnEdit;

    /**
     * Decoded in onCreate and edited in place by resaveAccountValue, so edits reach the sign-up
     * request only through this object.
     */
    private Account account;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_confirm);
        ButterKnife.bind(this);
        setUpToolbar();
        activity = this;
        // Decoding has to happen after bind and before setupContents, because that method reads
        // both the bound views and the account.
        account = GsonUtil.fromJson(getIntent().getStringExtra(ACCOUNT), Account.class);
        setupContents();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setupContents() {
        // The fields start disabled, so the screen stays a read-only summary until the edit dialog
        // is confirmed.
        setDedaultTextEnable(false);
        textDisplayName.setText(account.name);
        readNameText.setText(account.kana);
        textLoginName.setText(account.login);
        textPassword.setText(account.password);
        textPhone.setText(account.phone);
        textEmail.setText(account.email);

        // Only GUARDIAN has extra fields; for other types the child section keeps the visibility
        // set in the layout.
        switch (account.type) {
            case GUARDIAN:
                guardiantRL.setVisibility(View.VISIBLE);
                setGuardianData();
                break;
        }

    }

    private void setGuardianData() {
        setGuardianTextEnabled(false);
        childTextDisplayName.setText(account.childName);
        childNameReadText.setText(account.childKana);
        childBirthText.setText(account.childBirthday);
        childGenderText.setText(account.childGender);
        // School and room are joined with " / ", so school "North" and room "Room 2" show as
        // "North / Room 2"; this reads roomAndSchool, so a guardian account needs it set.
        childSchoolText.setText(account.roomAndSchool.schoolName + " / "  + account.roomAndSchool.roomName);
    }

    private void setDedaultTextEnable(boolean enable) {
        textDisplayName.setEnabled(enable);
        readNameText.setEnabled(enable);
        textLoginName.setEnabled(enable);
        textPassword.setEnabled(enable);
        textPhone.setEnabled(enable);
        textEmail.setEnabled(enable);
    }

    private void setGuardianTextEnabled(boolean enable) {
        childTextDisplayName.setEnabled(enable);
        childNameReadText.setEnabled(enable);
        childBirthText.setEnabled(enable);
        childGenderText.setEnabled(enable);
        childSchoolText.setEnabled(enable);
    }

    @OnClick(R.id.btnDone)
    public void btnDone() {
        postNewUser();
    }

    @OnClick(R.id.btnEdit)
    public void btnEdit() {
        // The button's label acts as the mode flag. While it reads the edit string, a click asks
        // to enter edit mode; any other label makes the click save.
        if (btnEdit.getText().toString().trim().equals(getString(R.string.edit))) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.edit))
                    .setMessage(R.string.prompt_edit_content)
                    .setPositiveButton(getString(R.string.edit), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Enabling the fields and relabeling the button to save sends the next
                            // click to the save branch, and hiding btnDone keeps submitting
                            // unavailable while the user edits.
                            setDedaultTextEnable(true);
                            btnEdit.setText(R.string.save);
                            btnEdit.setVisibility(View.VISIBLE);
                            btnDone.setVisibility(View.GONE);
                            switch (account.type) {
                                case GUARDIAN:
                                    setGuardianTextEnabled(true);
                                    break;
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            // The save branch hides the edit button; resaveAccountValue shows btnDone again but
            // leaves btnEdit hidden.
            btnEdit.setVisibility(View.GONE);
            resaveAccountValue();

        }
    }

    private void resaveAccountValue() {
        startLoading();
        // Checks that the login name is still free and, only if it is, checks the email too; a
        // taken value is reported through the field's validate call. Both requests are
        // asynchronous, so the steps after enqueue run at once without waiting for either result.
        Client.API.checkUsableLoginName(textLoginName.getText().toString()).enqueue(new CustomCallback<CheckUsable>() {
            @Override
            public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                super.onResponse(call, response);
                stopLoading();
                // A null body ends the check with no message; loading has already been stopped
                // just above.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().canUse()) {
                    textLoginName.validate("\\d+", getString(R.string.error_login_used));
                } else {
                    Client.API.checkUsableEmail(textEmail.getText()
                            .toString()).enqueue(new CustomCallback<CheckUsable>() {
                        @Override
                        public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                            super.onResponse(call, response);
                            if (response.body() != null && !response.body().canUse()) {
                                textEmail.validate("\\d+", getString(R.string.error_email_used));
                            }
                        }
                    });
                }
            }
        });
        // From here the screen goes back to view mode: the button reads edit again, btnDone is
        // shown, and the field texts are trimmed, copied into account, and disabled again.
        Toast.makeText(this, R.string.edit_complete, Toast.LENGTH_SHORT).show();
        btnEdit.setText(getString(R.string.edit));
        btnDone.setVisibility(View.VISIBLE);
        account.name = textDisplayName.getText().toString().trim();
        account.kana = readNameText.getText().toString().trim();
        account.login = textLoginName.getText().toString().trim();
        account.password = textPassword.getText().toString().trim();
        account.phone = textPhone.getText().toString().trim();
        account.email = textEmail.getText().toString().trim();
        setDedaultTextEnable(false);

        switch (account.type) {
            case GUARDIAN:
                // Only the child name and reading are copied back; birthday, gender and school
                // keep the values that came with the extra.
                account.childName = childTextDisplayName.getText().toString().trim();
                account.childKana = childNameReadText.getText().toString().trim();
                setGuardianTextEnabled(false);
                break;
        }
    }


    private void postNewUser() {
        startLoading();
        // One callback serves all three endpoints. Success needs both a 2xx status and a non-null
        // body; otherwise loading stops and a registration error toast appears. onFailure handles
        // requests that got no response.
        CustomCallback<LoginModel> onData = new CustomCallback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    osSuccess(response);
                } else {
                    stopLoading();
                    Toast.makeText(CreateUserCheckActivity.this, R.string.error_registration, Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(CreateUserCheckActivity.this, R.string.error_registration, Toast.LENGTH_LONG).show();
            }

        };
        // DIRECTOR also sends account.classNamesArray next to the form map.
        switch (account.type) {
            case GUARDIAN:
                Client.API.guardianSignUp(getPostParams()).enqueue(onData);
                break;
            case TEACHER:
                Client.API.teacherSignUp(getPostParams()).enqueue(onData);
                break;
            case DIRECTOR:
                Client.API.directorSignUp(getPostParams(), account.classNamesArray).enqueue(onData);
                break;
        }
    }

    /**
     * Builds the form fields: the common fields for every type, then the ones for that type. Room
     * and school ids become strings by concatenating with "", so a roomId of 12 is sent as "12".
     */
    private Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", account.name);
        params.put("nameKana", account.kana);
        params.put("loginName", account.login);
        params.put("password", account.password);
        params.put("email", account.email);
        params.put("phone", account.phone);
        switch (account.type) {
            case GUARDIAN:
                params.put("childBirthDate", account.childBirthday);
                params.put("childName", account.childName);
                params.put("childNameKana", account.childKana);
                params.put("childGender", account.childGender);
                params.put("roomId", "" + account.roomAndSchool.roomId);
                params.put("schoolId", "" + account.roomAndSchool.schoolId);
                params.put("avatarUrl", account.avatarUrl);
                break;
            case TEACHER:
                params.put("roomId", "" + account.roomAndSchool.roomId);
                params.put("schoolId", "" + account.roomAndSchool.schoolId);
                break;
            case DIRECTOR:
                params.put("schoolName", account.facilityName);
                // schoolType is added only when DeviceInfo.checkIsJukuNote() returns true.
                if (DeviceInfo.checkIsJukuNote()) {
                    params.put("schoolType", "CRAM_SCHOOL");
                }
                break;
        }
        return params;
    }

    /**
     * Pairs with onCreate: it stores the account as JSON under ACCOUNT, and the caller starts the
     * returned intent.
     */
    public static Intent getIntent(Activity activity, Account account) {
        Intent intent = new Intent(activity, CreateUserCheckActivity.class);
        intent.putExtra(ACCOUNT, GsonUtil.toJson(account));
        return intent;
    }

    /**
     * Stops the loader before the success dialog appears, then stores the login data from the
     * response body.
     */
    private void osSuccess(Response<LoginModel> response) {
        stopLoading();
        processResult();
        saverResultToDeviceInfo(response.body());
    }

    private void processResult() {
        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        mSweetAlertDialog.setTitleText(getString(R.string.save_complete));
        mSweetAlertDialog.show();
        // After 2500 ms the dialog closes and MainActivity opens with CLEAR_TOP and SINGLE_TOP,
        // which reuse an existing MainActivity and drop the activities above it; then this screen
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent(CreateUserCheckActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CreateUserCheckActivity.this.startActivity(intent);
                CreateUserCheckActivity.this.finish();
            }
        }, 2500);
    }


    /**
     * Stores the server response with the login and password as last saved on this screen; the
     * last argument is passed as 0.
     */
    private void saverResultToDeviceInfo(LoginModel body) {
        DeviceInfo.saveLoginInformation(body, account.login, account.password, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The toolbar's update action runs the same edit/save toggle as the edit button.
        if (item.getItemId() == R.id.action_update) {
            btnEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar's home button ask for confirmation first; only OK
        // finishes the screen and drops the sign-up, and otherwise the dialog just stays open
        // until dismissed.
        new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.cancel_create))
                .setContentText(getString(R.string.conform_create_account))
                .setConfirmText(getString(android.R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        CreateUserCheckActivity.this.finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
