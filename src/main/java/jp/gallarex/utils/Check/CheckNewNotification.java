/*
 * Fetches the notification list from the server asynchronously through Client.API and hands the
 * parsed CheckNotifyModel to a caller-supplied LoadListener. The one-argument form requests offset
 * 0 and limit 100; the other form passes the caller's paging values straight to
 * getNotificationList.
 */
package jp.gallarex.utils.Check;

import jp.gallarex.API.CheckNofityModel.CheckNotifyModel;
import jp.gallarex.API.Client;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNewNotification {

    public static void getCheckNotifyModel(final LoadListener loadListener) {
        getCheckNotifyModel(0, 100, loadListener);
    }

    public static void getCheckNotifyModel(final int offset, int limit, final LoadListener loadListener) {
        Client.API.getNotificationList(offset, limit).enqueue(new Callback<CheckNotifyModel>() {
            @Override
            public void onResponse(Call<CheckNotifyModel> call, Response<CheckNotifyModel> response) {
                // isSuccessful holds only for 2xx status codes, so error responses, empty bodies
                // and network failures never reach the listener.
                if (response.isSuccessful()) {
                    CheckNotifyModel model = response.body();
                    if (model != null) {
                        loadListener.onLoad(model);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckNotifyModel> call, Throwable t) {

            }
        });
    }

    /**
     * Receives the model only on success; it is never told about errors.
     */
    public interface LoadListener {
        void onLoad(CheckNotifyModel checkNotifyModel);
    }
}
