/*
 * Serves as a login screen on which the user first picks a server channel, which is written to
 * DeviceInfo's shared server domain, then signs in with name and password. A login click checks
 * the fields, the channel and the network, then switches the progress button to its spinning state
 * and, after a delay, calls DeviceInfo.login. A response sets the button to 100 and opens
 * MainActivity. A failure sets it to -1. The password-reset link is built from the same stored
 * domain, so it follows the latest channel choice.
 */
package jp.gallarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dd.CircularProgressButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.WebBrowserActivity;

import retrofit2.Call;
import retrofit2.Response;

public class DomainSwitchActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.textFieldName)
    MaterialEditText textFieldName;
    @BindView(R.id.textFieldPassword)
    MaterialEditText textFieldPassword;
    @BindView(R.id.textFieldLink)
    MaterialEditText textFieldLink;

    @BindView(R.id.btnLogin)
    CircularProgressButton btnLogin;

    @BindView(R.id.passwordButton)
    Button passwordButton;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DomainSwitchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_domain);

        ButterKnife.bind(this);

        changeStatusBarColor(getResources().getColor(R.color.black));


    }

    @OnClick(R.id.buttonDomain)
    public void buttonDomain() {
        // Closes this screen and returns to whichever activity started it.
        finish();
    }

    @OnClick(R.id.passwordButton)
    public void passwordButton() {
        // The URL uses the domain currently held by DeviceInfo, so picking a channel first changes
        // which server's page opens.
        WebBrowserActivity.startActivity(this, DeviceInfo.getSeverDomain() + "/password_forget");
    }

    @OnClick(R.id.buttonLink)
    public void buttonLink() {
        final Map<String, String> domainMap = DeviceInfo.getDomainMap();
        domainMap.keySet();
        // Copies the keys into a list so the dialog's item index can be mapped back to a channel
        // name; the order is the map's key iteration order.
        final List list = new ArrayList<>(domainMap.keySet());
        new MaterialDialog.Builder(this)
                .title(R.string.select_channel)
                .items(list)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The text field shows the channel name while the shared domain receives
                        // its URL. Returning true lets the selection stand.
                        String selectName = (String) list.get(which);
                        String selectDomainURL = domainMap.get(selectName);
                        textFieldLink.setText(selectName);
                        DeviceInfo.setSeverDomain(selectDomainURL);
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }


    @OnClick(R.id.btnLogin)
    public void btnLogin() {
        String name = textFieldName.getText().toString();
        String pass = textFieldPassword.getText().toString();

        // Each failed check resets the button to idle, with indeterminate mode off and progress 0,
        // before returning, so a later click starts afresh.
        if (CheckStringUtils.isEmpty(name) || CheckStringUtils.isEmpty(pass)) {
            Toast.makeText(DomainSwitchActivity.this, getString(R.string.login_password_confirm), Toast.LENGTH_SHORT).show();
            btnLogin.setIndeterminateProgressMode(false);
            btnLogin.setProgress(0);
            return;
        }
        String channel = textFieldLink.getText().toString();
        if (CheckStringUtils.isEmpty(channel)) {
            Toast.makeText(DomainSwitchActivity.this, getString(R.string.select_channel_confirm), Toast.LENGTH_SHORT).show();
            btnLogin.setIndeterminateProgressMode(false);
            btnLogin.setProgress(0);
            return;
        }

        // With no network the error dialog is removed automatically after 2500 ms and no login is
        // attempted.
        if (!DeviceInfo.netWorkCheck()) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText(getString(R.string.network_error));
            sweetAlertDialog.setContentText(getString(R.string.check_network));
            sweetAlertDialog.show();
            //2.5秒後にダイアログを消去
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }, 2500);
            return;
        }

        hideSoftKeyboard();

        // The button's progress doubles as the request state. At 0 a click starts a login; any
        // other value, such as 50, 100 or -1, is only reset to 0, so the next click can retry.
        if (btnLogin.getProgress() == 0) {
            btnLogin.setIndeterminateProgressMode(true);
            btnLogin.setProgress(50);
            checkLogin();
        } else {
            btnLogin.setProgress(0);
        }
    }

    private void checkLogin() {
        final String name = textFieldName.getText().toString();
        final String pass = textFieldPassword.getText().toString();
        // The fields are read again here; empty values return without touching the button.
        if (CheckStringUtils.isEmpty(name) || CheckStringUtils.isEmpty(pass)) {
            return;
        }
        //1000ms後にログインリクエストを開始
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Name and password are final copies taken before the delay, so edits made during
                // the wait do not change the request.
                DeviceInfo.login(name, pass, new CustomCallback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        super.onResponse(call, response);
                        // Set before the 800 ms pause so the button shows its finished state
                        // before MainActivity opens and this screen finishes.
                        btnLogin.setProgress(100);
                        //onResponse　成功したら最後にアニメーションを行います。
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(DomainSwitchActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 800);
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        super.onFailure(call, t);
                        // After -1, the next login click sees nonzero progress and only resets the
                        // button to 0.
                        btnLogin.setProgress(-1);
                    }
                }, DomainSwitchActivity.this);
            }
        }, 1000);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus; a null
     * service skips the call.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
