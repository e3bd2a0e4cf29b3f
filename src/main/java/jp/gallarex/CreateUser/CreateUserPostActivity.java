/*
 * Sends a sign-up request built from a map of form fields passed in the intent and shows its
 * progress on a circular button. startActivity puts the map into the intent, and onCreate reads it
 * and picks the endpoint from the map's "type" entry. For DIRECTOR, a JSON list under "rooms" is
 * taken out of the map and sent as a separate argument. On success the login data is stored and
 * MainActivity replaces this screen after 800 ms; an error status or a failed request puts the
 * button into its error state.
 */
package jp.gallarex.CreateUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.CircularProgressButton;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.MainActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ViewRelease;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CreateUserPostActivity extends BaseActivity {
    /**
     * Extra key for the serialized HashMap of form fields.
     */
    public static final String POST_MAP = "Map";
    /**
     * Set in postNewUser and read again for loginName and password when the result is saved.
     */
    HashMap<String, String> userInformationMap;
    @BindView(R.id.btnLogin)
    CircularProgressButton btnLogin;
    @BindView(R.id.root)
    RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_post);
        ButterKnife.bind(this);
        postNewUser();
        // With indeterminate mode on, setProgress(50) shows the button spinning while the request
        // runs.
        btnLogin.setIndeterminateProgressMode(true);
        btnLogin.setProgress(50);
    }

    private void postNewUser() {
        userInformationMap = (HashMap<String, String>) getIntent().getSerializableExtra(POST_MAP);
        // "type" must be GUARDIAN, TEACHER or DIRECTOR for a request to be sent; a switch on a
        // null string throws NullPointerException.
        String memberType = userInformationMap.get("type");
        CustomCallback<LoginModel> callback = new CustomCallback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // Only the status is checked here; the body is handed on to
                // saverResultToDeviceInfo as it is.
                if (response.isSuccessful()) {
                    osSuccess(response);
                } else {
                    btnLogin.setProgress(-1);
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                btnLogin.setProgress(-1);
            }
        };
        switch (memberType) {
            case "GUARDIAN":
                Client.API.guardianSignUp(userInformationMap).enqueue(callback);
                break;
            case "TEACHER":
                Client.API.teacherSignUp(userInformationMap).enqueue(callback);
                break;
            case "DIRECTOR":
                // For example, "rooms" = ["A","B"] is decoded into a list of two strings and
                // removed from the map, so it is not also sent as a form field; a missing or empty
                // value sends null for rooms.
                String value = userInformationMap.get("rooms");
                ArrayList<String> roomsArray = null;
                if (CheckStringUtils.isNotEmpty(value)) {
                    roomsArray = GsonUtil.fromJson(value,
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
                    userInformationMap.remove("rooms");
                }
                if (DeviceInfo.checkIsJukuNote()) {
                    // Here schoolType is sent as "1".
                    userInformationMap.put("schoolType", Integer.toString(1));
                }
                Client.API.directorSignUp(userInformationMap, roomsArray).enqueue(callback);
                break;
        }
    }

    private void osSuccess(Response<LoginModel> response) {
        // Progress -1 is set and then processResult sets it to 100 right away, so the button ends
        // in its complete state.
        btnLogin.setProgress(-1);
        processResult();
        saverResultToDeviceInfo(response.body());
    }
    @BindView(R.id.tvTittle)
    TextView tvTittle;

    private void processResult() {
        btnLogin.setProgress(100);
        tvTittle.setText(getString(R.string.save_complete));
        // After 800 ms, MainActivity opens with CLEAR_TOP and SINGLE_TOP and this screen finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CreateUserPostActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CreateUserPostActivity.this.startActivity(intent);
                CreateUserPostActivity.this.finish();
            }
        }, 800);
    }

    private void saverResultToDeviceInfo(LoginModel body) {
        DeviceInfo.saveLoginInformation(body, userInformationMap.get("loginName"), userInformationMap.get("password"), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Callers use this to open the screen; the HashMap travels as a Serializable extra, which
     * postNewUser reads back with getSerializableExtra.
     */
    public static void startActivity(Context context, HashMap<String, String> postInfo) {
        Intent intent = new Intent(context, CreateUserPostActivity.class);
        intent.putExtra(POST_MAP, postInfo);
        context.startActivity(intent);
    }


}
