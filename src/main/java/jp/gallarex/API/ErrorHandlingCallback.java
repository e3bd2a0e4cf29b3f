/*
 * Routes Retrofit responses to subclass handlers, with special treatment for HTTP 401. A 401 calls
 * onFailure with a null Throwable and then starts an authentication-error flow: it shows a dialog
 * over the current activity and, after a delay, posts a sign-out event on EventBus. Other
 * unsuccessful responses go to onFailure only when redirectErrorsToFailure is true. Everything
 * else goes to the abstract onSuccess.
 */
package jp.gallarex.API;

import android.content.Context;
import android.os.Handler;

import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.ActivityUtils;
import jp.gallarex.utils.BusEvent.BusEventSignOut;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Error handling callback.
 *
 * @param <T> the type parameter
 */
public abstract class ErrorHandlingCallback<T> implements Callback<T> {
    private boolean redirectErrorsToFailure;
    private static final int RETRY_ATTEMPTS = 5;

    /**
     * Instantiates a new Error handling callback.
     *
     * @param redirectErrorsToFailure the redirect errors to failure
     */
    public ErrorHandlingCallback(boolean redirectErrorsToFailure) {
        this.redirectErrorsToFailure = redirectErrorsToFailure;
    }

    /**
     * Looks for a current activity up to retryTimes more times, 10 ms apart. Starting from
     * RETRY_ATTEMPTS (5), it waits about 50 ms at most, then signs out without a dialog.
     */
    private void handleAuthError(final int retryTimes) {
        Context activity = ActivityUtils.getCurrentActivity();

        //If no activity and there are retry counts: post again after 10 milli seconds
        if (activity == null && retryTimes > 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleAuthError(retryTimes - 1);
                }
            }, 10);
            return;
        }

        if (activity == null) {
            EventBus.getDefault().post(new BusEventSignOut(true));
            return;
        }

        final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(activity.getString(R.string.authentication_error));
        dialog.setContentText(activity.getString(R.string.auth_error_logout));
        dialog.show();

        // The dialog stays up for 2500 ms, then is dismissed and the sign-out event is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismissWithAnimation();
                EventBus.getDefault().post(new BusEventSignOut(true));
            }
        }, 2500);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // 401 is checked first, so it is handled even when redirectErrorsToFailure is false.
        // onFailure implementations must accept a null Throwable.
        if (response.code() == 401) {
            onFailure(call, null);
            handleAuthError(RETRY_ATTEMPTS);
        } else if (redirectErrorsToFailure && !response.isSuccessful()) {
            onFailure(call, null);
        } else {
            // When redirectErrorsToFailure is false, unsuccessful non-401 responses also arrive
            // here, so onSuccess must check isSuccessful itself.
            onSuccess(call, response);
        }
    }

}
