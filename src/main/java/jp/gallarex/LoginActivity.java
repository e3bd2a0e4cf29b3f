/*
 * Runs the sign-in screen. onCreate binds the layout's views, writes the app version and locale
 * into the version label, and hides the public facility section unless
 * DeviceInfo.checkIsGallaRex() is true. A login tap runs btnLogin, which checks the fields and the
 * network, sets the CircularProgressButton spinning at 50 and calls checkLogin. checkLogin waits
 * one second, sends the credentials through DeviceInfo.login and, on a response, opens
 * MainActivity and closes this screen. Other buttons open account creation, the password page,
 * domain switching, the terms of service and the privacy policy, and back asks before quitting the
 * process.
 */
package jp.gallarex;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.CircularProgressButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Locale;

import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.CreateUser.ChooseCreateUserActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.DeviceTokenUtil;
import jp.gallarex.utils.WebBrowserActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 起動最初画面ログイン
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.textFieldName)
    MaterialEditText textFieldName;
    @BindView(R.id.textFieldPassword)
    MaterialEditText textFieldPassword;
    @BindView(R.id.btnLogin)
    CircularProgressButton btnLogin;
    @BindView(R.id.BtnNewUser)
    Button BtnNewUser;
    @BindView(R.id.passwordButton)
    Button passwordButton;
    @BindView(R.id.trialBtn)
    Button trialBtn;
    @BindView(R.id.textViewVersion)
    TextView textViewVersion;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.public_facility_layout)
    RelativeLayout publicFacilityLayout;
    @BindView(R.id.buttonCode)
    Button buttonCode;
    @BindView(R.id.terms_of_service)
    Button termsOfServiceButton;
    @BindView(R.id.privacy_policy)
    Button privacyPolicyButton;

    /**
     * Static helper that other screens use to open the sign-in screen with a plain explicit
     * intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout it inflated; using them earlier gives null.
        ButterKnife.bind(this);
        changeStatusBarColor(getResources().getColor(R.color.black));

        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            Configuration configuration = getResources().getConfiguration();
            // When the configuration locale's text is empty, the label ends with the default
            // locale's language after a space, e.g. "v " + versionName + " ja"; otherwise it ends
            // with the full locale tag after a hyphen, e.g. "v " + versionName + "-ja_JP".
            if (CheckStringUtils.isEmpty(configuration.locale.toString())) {
                Locale localeSystem = Locale.getDefault();
                textViewVersion.setText("v " + pInfo.versionName + " " + localeSystem.getLanguage());
            } else {
                textViewVersion.setText("v " + pInfo.versionName + "-" + configuration.locale.toString());
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package info cannot be read, the label shows the server domain from
            // DeviceInfo instead of a version.
            textViewVersion.setText(DeviceInfo.getSeverDomain());
        }

        // The public facility section stays visible only when checkIsGallaRex() is true.
        if (!DeviceInfo.checkIsGallaRex()) {
            publicFacilityLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Sends the entered credentials to the server; btnLogin calls it only after putting the button
     * into progress mode.
     */
    private void checkLogin() {
        final String name = textFieldName.getText().toString();
        final String pass = textFieldPassword.getText().toString();

        // Repeats the non-empty check on a fresh read of both fields; if either is empty nothing
        // is sent and the button stays at 50.
        if (!CheckStringUtils.isEmpty(name) && !CheckStringUtils.isEmpty(pass)) {

            // Posts to a Handler on the calling thread's looper and waits 1000 ms before calling
            // DeviceInfo.login.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo.login(name, pass, new Callback<LoginModel>() {
                        @Override
                        public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                            // 100 shows the button's completed state; the 800 ms pause lets it
                            // show before MainActivity starts, and finish() drops this screen so
                            // back from MainActivity does not return here.
                            btnLogin.setProgress(100);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 800);
                        }

                        @Override
                        public void onFailure(Call<LoginModel> call, Throwable t) {
                            // -1 shows the button's error state; btnLogin's else branch turns it
                            // back to 0 on the next tap, so retrying takes two taps.
                            btnLogin.setProgress(-1);
                        }
                    }, LoginActivity.this);

                }
            }, 1000);

        }
    }

    /**
     * Stores the login result in DeviceInfo together with the current field text and a last
     * argument of 0, then asks DeviceTokenUtil to send the refreshed device token.
     */
    private void saverResultToDeviceInfo(LoginModel loginModel) {
        DeviceInfo.saveLoginInformation(loginModel, textFieldName.getText().toString(), textFieldPassword.getText().toString(), 0);

        // Send refresh the token
        DeviceTokenUtil.sendRefreshToken();
    }

    @OnClick(R.id.btnLogin)
    public void btnLogin() {
        // The server domain is reset first, so the reset happens even when the fields are empty or
        // the network is down.
        DeviceInfo.resetSeverDomain();
        String user = textFieldName.getText().toString();
        String pass = textFieldPassword.getText().toString();

        // Empty input shows a toast and returns the button to its idle, non-spinning state.
        if (CheckStringUtils.isEmpty(user) || CheckStringUtils.isEmpty(pass)) {
            Toast.makeText(this, this.getString(R.string.login_password_confirm), Toast.LENGTH_SHORT).show();
            btnLogin.setIndeterminateProgressMode(false);
            btnLogin.setProgress(0);
        } else {
            if (!DeviceInfo.netWorkCheck()) {
                // Without a network, the error dialog closes itself after 2500 ms and the method
                // returns with the button untouched.
                final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText(this.getString(R.string.network_error));
                dialog.setContentText(this.getString(R.string.check_network));
                dialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissWithAnimation();
                    }
                }, 2500);

                return;
            } else {
                hideSoftKeyboard();
                // Progress 0 is the idle state and starts an attempt. Any other value (50 while
                // waiting, 100 after success, -1 after failure) is only reset to 0, so that tap
                // does not log in.
                if (btnLogin.getProgress() == 0) {
                    btnLogin.setIndeterminateProgressMode(true);
                    btnLogin.setProgress(50);
                    checkLogin();

                } else {
                    btnLogin.setProgress(0);
                }
            }
        }
    }

    /**
     * Opens ChooseCreateUserActivity with (false, true); BtnNewUser passes (false, false) and
     * trialBtn (true, false), so these two flags alone tell the three entry points apart.
     */
    @OnClick(R.id.buttonCode)
    public void buttonCode() {
        ChooseCreateUserActivity.startActivity(LoginActivity.this, Boolean.FALSE, Boolean.TRUE);
    }

    @OnClick(R.id.BtnNewUser)
    public void BtnNewUser() {
        ChooseCreateUserActivity.startActivity(LoginActivity.this, Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Shows the password reminder page inside the in-app WebBrowserActivity.
     */
    @OnClick(R.id.passwordButton)
    public void passwordButton() {
        // show the WebView
        WebBrowserActivity.startActivity(LoginActivity.this, "https://app.example/password_forget");
    }

    /**
     * buttonDomain has no bound field; its view is wired only through this click handler.
     */
    @OnClick(R.id.buttonDomain)
    public void buttonDomain() {
        DomainSwitchActivity.startActivity(this);
    }

    @OnClick(R.id.trialBtn)
    public void trialBtn() {
        ChooseCreateUserActivity.startActivity(LoginActivity.this, Boolean.TRUE, Boolean.FALSE);
    }

    /**
     * Animates 1 to 100 over 1500 ms, easing in and out, and passes each frame to setProgress, so
     * the last frame leaves the button completed.
     */
    private void simulateSuccessProgress(final CircularProgressButton button) {
        ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(1500);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                button.setProgress(value);
            }
        });
        widthAnimation.start();
    }

    /**
     * Animates 1 to 99 over 1500 ms; the final frame equals the end value 99 and switches the
     * button to -1, its error state, so it never reaches 100.
     */
    private void simulateErrorProgress(final CircularProgressButton button) {
        ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 99);
        widthAnimation.setDuration(1500);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                button.setProgress(value);
                if (value == 99) {
                    button.setProgress(-1);
                }
            }
        });
        widthAnimation.start();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.quit_application);
        builder.setMessage(R.string.confirm_quit_application)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // OK signs out through DeviceInfo, sends the task to the background and
                        // then kills this process, so no earlier screen is shown again.
                        DeviceInfo.signOut();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());

                        System.exit(1);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus; the
     * null check covers a missing input method service.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager)
                        getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(
                    this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @OnClick(R.id.terms_of_service)
    public void termsOfServiceButton() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.terms_of_service_title)
                .setItems(new CharSequence[] {
                    getText(R.string.terms_of_service_for_school),
                    getText(R.string.terms_of_service_for_guardian)
                }, (dialog, which) -> {
                    // Index 0 shows the school account terms and index 1 the guardian terms, both
                    // taken from DeviceInfo; the list dialog closes after either choice.
                    switch (which) {
                        case 0:
                            // For school account
                            showTermsOfService(DeviceInfo.getTermsOfServiceForSchool());
                            break;
                        case 1:
                            // For guardian account
                            showTermsOfService(DeviceInfo.getTermsOfServiceForGuardian());
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.close, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void showTermsOfService(CharSequence content) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.terms_of_service_title)
                .setMessage(content)
                .setPositiveButton(R.string.close, (d, which) -> d.dismiss())
                .show();
        // The message TextView exists only after show() has built the dialog, so the lookup comes
        // after it; LinkMovementMethod makes links in the text tappable, and a missing view is
        // skipped.
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.privacy_policy)
    public void privacyPolicyButton() {
        // ACTION_VIEW hands the fixed privacy policy address to whichever app handles web links,
        // outside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy-policy/"));
        startActivity(intent);
    }
}
