package jp.gallarex.API;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the area safety-notice service, a web service apart from the
 * school server. Only getAreaSaveList is called through it. Its base URL is the system property
 * "gallarex.gaccom", or DEFAULT_BASE_URL; setBaseUrl points it elsewhere at run time.
 */
public class ClientForGaccom {

    public static final String DEFAULT_BASE_URL = "https://safety.app.example/";

    /**
     * No user token is added here: the service is not the school server.
     */
    public static ApiService API = create(System.getProperty("gallarex.gaccom", DEFAULT_BASE_URL));

    /**
     * Points API at another base URL, e.g. a local server.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        API = create(baseUrl);
    }

    private static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(Client.baseUrl(baseUrl))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Client.mainThreadExecutor())
                .build()
                .create(ApiService.class);
    }
}
