package jp.gallarex.utils;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import jp.gallarex.API.Client;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers this device's FCM token with the school server for the signed-in user.
 */
public class DeviceTokenUtil {
    private static final String TAG = "DeviceTokenUtil";

    /**
     * Fetches the current FCM token and registers it; called after each login or account switch.
     */
    public static void sendRefreshToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                sendRegistrationToServer(task.getResult());
            } else {
                Log.w(TAG, "FCM token not available", task.getException());
            }
        });
    }

    /**
     * Posts the token with this app's target name (null for the standard app, as at login).
     */
    public static void sendRegistrationToServer(String token) {
        String targetName = DeviceInfo.checkIsGallaRex() ? null : DeviceInfo.getTargetId();
        Client.API.postDeviceToken(token, targetName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.w(TAG, "token registration failed", t);
            }
        });
    }
}
