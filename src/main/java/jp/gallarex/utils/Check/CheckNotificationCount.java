/*
 * Asks the server asynchronously for the notification count through getNotificationCount, always
 * passing the fixed argument "dummy", and gives the CheckNotifyCountModel to a LoadListener.
 * onLoad runs only for a successful response with a non-null body.
 */
package jp.gallarex.utils.Check;

import jp.gallarex.API.CheckNofityModel.CheckNotifyCountModel;
import jp.gallarex.API.Client;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNotificationCount {

    public static void getCheckNotifyModel(final LoadListener loadListener) {
        Client.API.getNotificationCount("dummy").enqueue(new Callback<CheckNotifyCountModel>() {
            @Override
            public void onResponse(Call<CheckNotifyCountModel> call, Response<CheckNotifyCountModel> response) {

                if (response.isSuccessful()) {
                    CheckNotifyCountModel model = response.body();
                    if (model != null) {
                        loadListener.onLoad(model);
                    }
                }
            }

            // A network failure produces no callback, so a caller waiting on onLoad hears nothing.
            @Override
            public void onFailure(Call<CheckNotifyCountModel> call, Throwable t) {

            }
        });
    }

    public interface LoadListener {
        void onLoad(CheckNotifyCountModel checkNotifyCountModel);
    }
}
