/*
 * First sign-up screen, where the user picks guardian, teacher or director. In trial mode each
 * choice saves a fixed trial login locally, opens MainActivity and closes this screen. Otherwise
 * guardians and teachers go through the invite-code check, and directors go straight to account
 * creation. The two mode flags come from intent extras and also change the title and whether the
 * director option is shown.
 */
package jp.gallarex.CreateUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.CreateAccountActivity;
import jp.gallarex.MainActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SchoolsListUtil;
import jp.gallarex.utils.ViewRelease;

public class ChooseCreateUserActivity extends BaseAppCompatActivity {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.rl3)
    RelativeLayout rl3;

    /**
     * Both flags stay false when the screen is opened without extras.
     */
    private boolean trialMode, inviteMode;

    public static void startActivity(Context mContext, boolean trialMode, boolean inviteMode) {
        Intent intent = new Intent(mContext, ChooseCreateUserActivity.class);
        intent.putExtra("trialMode", trialMode);
        intent.putExtra("inviteMode", inviteMode);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trialMode = bundle.getBoolean("trialMode");
            inviteMode = bundle.getBoolean("inviteMode");
        }
        setUpToolbar();
        // Called on every creation, before any choice is made.
        SchoolsListUtil.fetchSchools();
    }

    private void setUpToolbar() {
        // Each flag acts on its own, so with both set the title changes and the director row is
        // hidden.
        if (trialMode)
            textViewTitle.setText(R.string.select_experiential_user);
        // Hiding rl3 removes the only path on this screen that skips the invite code.
        if (inviteMode)
            rl3.setVisibility(View.GONE);
        changeStatusBarColor(ContextCompat.getColor(ChooseCreateUserActivity.this, R.color.white));
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl1)
    public void rl1() {
        // For a trial guardian, the juku check picks the token, school type 1 or 0, the interface
        // type and the one child id, so each app variant gets a matching trial account.
        if (trialMode) {
            LoginModel loginModel = new LoginModel();
            loginModel.name = getString(R.string.trial_version);
            loginModel.userToken = DeviceInfo.checkIsJukuNote() ? "YOUR_JUKU_GUARDIAN_TRIAL_TOKEN" : "YOUR_GUARDIAN_TRIAL_TOKEN";
            loginModel.userType = "GUARDIAN";
            loginModel.schoolName = getString(R.string.trial_varsion);
            loginModel.roomName = getString(R.string.trial_varsion_class);
            loginModel.schoolType = DeviceInfo.checkIsJukuNote() ? 1 : 0;
            loginModel.activeStatus = "true";
            loginModel.interfaceType = DeviceInfo.checkIsJukuNote() ? "SIMPLE_1" : "DEFAULT";
            List<String> childrenArray = new ArrayList<>();
            childrenArray.add(DeviceInfo.checkIsJukuNote() ? "717" : "420");
            loginModel.childIds = childrenArray;
            // The login is saved before MainActivity is started, and this screen is then finished
            // so that back does not return to the chooser.
            DeviceInfo.saveLoginInformation(loginModel, getString(R.string.trial_varsion), "xxx", 0);

            startActivity(new Intent(ChooseCreateUserActivity.this, MainActivity.class));
            finish();
        } else {
            CheckInviteCodeActivity.startActivity(this, CreateAccountActivity.AccountType.GUARDIAN);
        }
    }

    @OnClick(R.id.rl2)
    public void rl2() {
        // Unlike the guardian branch, a trial teacher sets neither interfaceType nor childIds, so
        // both keep whatever LoginModel starts with.
        if (trialMode) {
            LoginModel loginModel = new LoginModel();
            loginModel.name = getString(R.string.trial_version);
            loginModel.userToken = "YOUR_TEACHER_TRIAL_TOKEN";
            loginModel.userType = "TEACHER";
            loginModel.schoolName = getString(R.string.trial_varsion);
            loginModel.roomName = getString(R.string.trial_varsion_class);
            loginModel.schoolType = DeviceInfo.checkIsJukuNote() ? 1 : 0;
            loginModel.activeStatus = "true";
            DeviceInfo.saveLoginInformation(loginModel, getString(R.string.trial_varsion), "xxx", 0);

            startActivity(new Intent(ChooseCreateUserActivity.this, MainActivity.class));
            finish();
        } else {
            // Teachers outside trial mode also need an invite code, which is passed on as TEACHER.
            CheckInviteCodeActivity.startActivity(this, CreateAccountActivity.AccountType.TEACHER);
        }
    }

    @OnClick(R.id.rl3)
    public void rl3() {
        if (trialMode) {
            LoginModel loginModel = new LoginModel();
            loginModel.name = getString(R.string.trial_version);
            loginModel.userToken = "YOUR_DIRECTOR_TRIAL_TOKEN";
            loginModel.userType = "DIRECTOR";
            loginModel.schoolName = getString(R.string.trial_varsion);
            loginModel.roomName = getString(R.string.trial_varsion_class);
            loginModel.schoolType = DeviceInfo.checkIsJukuNote() ? 1 : 0;
            loginModel.activeStatus = "true";
            DeviceInfo.saveLoginInformation(loginModel, getString(R.string.trial_varsion), "xxx", 0);

            startActivity(new Intent(ChooseCreateUserActivity.this, MainActivity.class));
            finish();
        } else {
            // Directors skip the invite check and open account creation with no school info.
            createNewUser(CreateAccountActivity.AccountType.DIRECTOR);
        }
    }

    public void createNewUser(CreateAccountActivity.AccountType type) {
        // Uses the two-argument startActivity, unlike the invite path, which also passes the
        // school info.
        CreateAccountActivity.startActivity(this, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same cleanup as the invite screen: the drawables under root are released and a
        // collection is requested.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

}
