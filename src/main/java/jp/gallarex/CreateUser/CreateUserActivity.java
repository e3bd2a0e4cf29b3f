/*
 * Registration form for a new guardian, teacher or director, picked by an int extra that
 * startActivity passes. onCreate reads that type and sets the heading. Tapping Next checks all six
 * fields locally and marks every bad one. Only when all pass does it ask the server whether the
 * login name is free and then whether the email is free. When both are free, the form values plus
 * a type string go to the type-specific next activity.
 */
package jp.gallarex.CreateUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.view.IconicsImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Response;

public class CreateUserActivity extends BaseActivity {

    public final static int TYPE_GUARDIAN = 0;
    public final static int TYPE_TEACHER = 1;
    public final static int TYPE_DIRECTOR = 2;

    /**
     * Static, so it outlives a single screen: a launch without extras reuses the previous value,
     * or 0 (TYPE_GUARDIAN) in a fresh process.
     */
    private static int type;

    @BindView(R.id.root)RelativeLayout root;
    @BindView(R.id.back) IconicsImageView back;
    @BindView(R.id.tv1) TextView tv1;
    @BindView(R.id.textDisplayName) MaterialEditText textDisplayName;
    @BindView(R.id.readNameText) MaterialEditText readNameText;
    @BindView(R.id.textLoginName) MaterialEditText textLoginName;
    @BindView(R.id.textPassword) MaterialEditText textPassword;
    @BindView(R.id.textPhone) MaterialEditText textPhone;
    @BindView(R.id.textEmail) MaterialEditText textEmail;
    @BindView(R.id.btnNext) Button btnNext;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CreateUserActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        ButterKnife.bind(this);
        setUpToolbar();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getInt returns 0 when the "Type" key is missing, which is the same as TYPE_GUARDIAN.
            type = bundle.getInt("Type");
        }

        switch (type) {
            case TYPE_GUARDIAN: {
                tv1.setText(getString(R.string.guardian_registration));
                break;
            }


            case TYPE_TEACHER: {
                tv1.setText(getString(R.string.teacher_registration));
                break;
            }


            case TYPE_DIRECTOR: {
                tv1.setText(getString(R.string.director_registration));
                break;
            }


            // A type outside 0 to 2 shows the guardian heading, but startNextActivity has no
            // default case, so Next then opens no screen even when both server checks pass.
            default: {
                tv1.setText(getString(R.string.guardian_registration) );
                break;
            }
        }
    }


    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
    }



    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        Toast.makeText(this, "TOUCH", Toast.LENGTH_SHORT).show();
        hideSoftKeyboard();
        return false;
    }

    @OnClick(R.id.back) public void back() {
        finish();
    }

    @OnClick(R.id.btnNext) public void btnNext() {

        checkTextFieldContent();
    }

    private void checkTextFieldContent() {

        // Every check runs even after one fails, so all invalid fields show their errors at once
        // instead of one per tap.
        boolean error = false;

        if (textDisplayName.getText().toString().matches("")) {
            // validate marks the field when the text does not fully match \d+; for the empty text
            // tested here the message always appears.
            textDisplayName.validate("\\d+", getString(R.string.validate_visible_name));
            error = true;
        }

        if (CheckStringUtils.isEmpty(readNameText.getText().toString()) || !CheckStringUtils.isValidOnlyHiraOrKata(readNameText.getText().toString())) {
            // Here the text can be non-empty, so the message shows only if the text is not made up
            // entirely of digits.
            readNameText.validate("\\d+", getString(R.string.validate_hiragana));
            error = true;
        }

        if (textLoginName.getText().toString().matches("") || !CheckStringUtils.isAlphaAndNum(textLoginName.getText().toString())) {
            // Empty and malformed names both enter this block. The else branch runs only for an
            // empty name that isAlphaAndNum accepts.
            if (!CheckStringUtils.isAlphaAndNum(textLoginName.getText().toString()))
                textLoginName.validate("\\d+", getString(R.string.login_validation_rule));
            else
                textLoginName.validate("\\d+", getString(R.string.error_in_login_name));
            error = true;
        }

        if (textPassword.getText().toString().matches("")) {
            textPassword.validate("\\d+", getString(R.string.error_in_password));
            error = true;
        }

        // Empty and malformed numbers share one message; the same pattern is used for email below.
        if (CheckStringUtils.isEmpty(textPhone.getText().toString()) || !CheckStringUtils.isValidPhone(textPhone.getText().toString())) {
            textPhone.validate("\\d+", getString(R.string.error_in_phone));
            error = true;
        }

        if (CheckStringUtils.isEmpty(textEmail.getText().toString()) || !CheckStringUtils.isValidEmail(textEmail.getText().toString())) {
            textEmail.validate("\\d+", getString(R.string.error_in_mail_format));
            error = true;
        }

        if (error) {
            return;
        }

        // The map is built before any network call and is final so the nested callbacks can pass
        // it on.
        final HashMap<String, String> map = new HashMap<>();
        map.put("name", textDisplayName.getText().toString());
        map.put("nameKana",readNameText.getText().toString());
        map.put("loginName", textLoginName.getText().toString());
        map.put("password", textPassword.getText().toString());
        map.put("email", textEmail.getText().toString());
        map.put("phone", textPhone.getText().toString());
        // The two checks are chained: the email check starts only after the login name is reported
        // usable. A response without a body ends the chain here with no message.
        Client.API.checkUsableLoginName(textLoginName.getText().toString()).enqueue(new CustomCallback<CheckUsable>() {
            @Override public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    return;
                }
                if (response.body().canUse()) {

                    Client.API.checkUsableEmail(textEmail.getText().toString()).enqueue(new CustomCallback<CheckUsable>() {
                        @Override public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
                            super.onResponse(call, response);
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().canUse()) {
                                // This is the only path to the next screen; it is reached when
                                // both the login name and the email are usable.
                                startNextActivity(map);
                            } else {
                                textEmail.validate("\\d+", getString(R.string.error_email_used));
                            }
                        }
                    });

                } else {
                    textLoginName.validate("\\d+", getString(R.string.error_login_used));
                }
            }
        });
    }

    /**
     * Adds a "type" entry matching the chosen form. Any other type value adds nothing and starts
     * no activity.
     */
    private void startNextActivity(HashMap<String, String> map) {
        switch (type) {
            case TYPE_GUARDIAN: {
                map.put("type", "GUARDIAN");
                CreateUserTypeGuardianActivity.startActivity(this, map);
                break;
            }


            case TYPE_TEACHER: {
                map.put("type", "TEACHER");
                CreateUserTypeTeacherActivity.startActivity(this, map);
                break;
            }


            case TYPE_DIRECTOR: {
                map.put("type", "DIRECTOR");
                CreateUserTypeDirectorActivity.startActivity(this, map);
                break;
            }
        }
    }

    private void  hideSoftKeyboard() {
        // getSystemService may return null, hence the check. The decor view's token lets the
        // keyboard be hidden whichever field has focus.
        InputMethodManager manager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // root is the top view of the layout, so the whole form tree is passed after the
        // superclass teardown.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
