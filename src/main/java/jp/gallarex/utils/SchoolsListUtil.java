package jp.gallarex.utils;

import jp.gallarex.API.Client;
import jp.gallarex.API.Model.Schools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the list of schools once and keeps it for the school pickers.
 */
public class SchoolsListUtil {
    private static Schools schools;

    /**
     * Starts loading the list ahead of use; the result is kept for getSchools.
     */
    public static void fetchSchools() {
        getSchools(null);
    }

    /**
     * Hands the kept list to listener, loading it first when it is not there yet. A failed load
     * calls nothing.
     */
    public static void getSchools(final LoadListener listener) {
        if (schools != null) {
            if (listener != null) {
                listener.onLoad(schools);
            }
            return;
        }
        Client.API.schoolList().enqueue(new Callback<Schools>() {
            @Override
            public void onResponse(Call<Schools> call, Response<Schools> response) {
                if (response.isSuccessful() && response.body() != null) {
                    schools = response.body();
                    if (listener != null) {
                        listener.onLoad(schools);
                    }
                }
            }

            @Override
            public void onFailure(Call<Schools> call, Throwable t) {
            }
        });
    }

    public interface LoadListener {
        void onLoad(Schools schools);
    }
}
