/*
 * Screen where a new guardian or teacher enters an invite code before account creation. The
 * account type arrives as an enum ordinal in the intent. Pressing submit sends the code to the
 * server, and a successful reply stores the school info in account and opens CreateAccountActivity
 * with the type and that info. An error reply or a network failure instead shows a short-lived
 * error dialog and leaves the user on this screen.
 */
package jp.gallarex.CreateUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.CreateAccountActivity;
import jp.gallarex.Chat.model.Account;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Response;

public class CheckInviteCodeActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.textCode)
    MaterialEditText textCode;
    private Account account = new Account();

    /**
     * Intent key for the account type's ordinal; startActivity writes it and it is read back when
     * the invite succeeds.
     */
    public static final String TYPE = "TYPE";

    public static void startActivity(Context mContext, CreateAccountActivity.AccountType type) {
        Intent intent = new Intent(mContext, CheckInviteCodeActivity.class);
        // The type is passed as an ordinal int, so reordering the AccountType values would change
        // which type is read back.
        intent.putExtra(TYPE, type.ordinal());
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_check_invite_code);
        ButterKnife.bind(this);
        setUpToolbar();
    }

    private void setUpToolbar() {
        changeStatusBarColor(ContextCompat.getColor(CheckInviteCodeActivity.this, R.color.white));
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.buttonSubmit)
    public void buttonSubmit() {
        // The code is sent exactly as typed, with no trimming and no check for empty input.
        checkInvitationId(textCode.getText().toString());
    }

    private void checkInvitationId(String code) {
        startLoading();
        Client.API.requestInviteInfo(code).enqueue(new CustomCallback<SpecificSchoolInfo>() {
            @Override
            public void onResponse(Call<SpecificSchoolInfo> call, Response<SpecificSchoolInfo> response) {
                // Loading is stopped first in both callbacks, so it ends whatever the outcome.
                stopLoading();
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    account.roomAndSchool = response.body();
                    // If the extra is missing, this falls back to 0, the first AccountType
                    // constant.
                    createNewUser(CreateAccountActivity.AccountType.values()[getIntent().getIntExtra(TYPE, 0)]);
                } else {
                    //fail
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CheckInviteCodeActivity.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.error));
                    sweetAlertDialog.setContentText(getResources().getString(R.string.error_invitation_not_found));
                    sweetAlertDialog.show();

                    // The error dialog closes itself after 2500 ms, so the user can retry without
                    // tapping it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, 2500);
                }
            }

            @Override
            public void onFailure(Call<SpecificSchoolInfo> call, Throwable t) {
                stopLoading();
                super.onFailure(call, t);
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CheckInviteCodeActivity.this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.error));
                sweetAlertDialog.setContentText(getResources().getString(R.string.error_invitation_not_found));
                sweetAlertDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, 2500);
            }
        });
    }

    public void createNewUser(CreateAccountActivity.AccountType type) {
        // Only roomAndSchool is carried forward; the rest of account is not used here.
        CreateAccountActivity.startActivity(this, type, account.roomAndSchool);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawables under root and asks for a garbage collection once the screen is
        // gone.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

}
