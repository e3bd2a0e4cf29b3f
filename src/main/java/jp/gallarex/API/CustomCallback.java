package jp.gallarex.API;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.ActivityUtils;
import jp.gallarex.utils.BusEvent.BusEventSignOut;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback of the app's requests. Subclasses override onResponse/onFailure and call super
 * first. A 401 response shows the authentication error and then posts BusEventSignOut, as
 * ErrorHandlingCallback does; every other response and failure is left to the subclass, which
 * shows its own message.
 *
 * @param <T> the response type
 */
public class CustomCallback<T> implements Callback<T> {
    private static final String TAG = "CustomCallback";
    private static final int RETRY_ATTEMPTS = 5;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 401) {
            handleAuthError(RETRY_ATTEMPTS);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "request failed: " + call.request().url(), t);
    }

    /**
     * Waits for a current activity, re-checking every 10 ms up to retryTimes more times.
     */
    private void handleAuthError(final int retryTimes) {
        Context activity = ActivityUtils.getCurrentActivity();

        if (activity == null) {
            if (retryTimes > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleAuthError(retryTimes - 1);
                    }
                }, 10);
            } else {
                EventBus.getDefault().post(new BusEventSignOut(true));
            }
            return;
        }

        final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(activity.getString(R.string.authentication_error));
        dialog.setContentText(activity.getString(R.string.auth_error_logout));
        dialog.show();

        // The error dialog stays up for 2.5 s before it is dismissed and sign-out is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventSignOut(true));
            }
        }, 2500);
    }
}
