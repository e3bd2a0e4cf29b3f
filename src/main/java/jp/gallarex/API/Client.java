package jp.gallarex.API;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the school server. The base URL is the server domain kept by
 * DeviceInfo; DeviceInfo.setSeverDomain and resetSeverDomain call rebuild, so API always points at
 * the current domain. Callbacks run on the main thread.
 */
public class Client {

    /**
     * Form posts name only their own fields (often a "dummy" one); the signed-in user's token is
     * appended as the "userToken" field (AddPostParamRequestBody) unless the form already has one.
     * JSON and multipart bodies carry the token themselves.
     */
    private static final Interceptor USER_TOKEN_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = DeviceInfo.getUserToken();
            if (request.body() instanceof FormBody && !CheckStringUtils.isEmpty(token)) {
                FormBody form = (FormBody) request.body();
                boolean hasToken = false;
                for (int i = 0; i < form.size(); i++) {
                    hasToken |= "userToken".equals(form.name(i));
                }
                if (!hasToken) {
                    request = request.newBuilder()
                            .method(request.method(), new AddPostParamRequestBody(form, "userToken", token))
                            .build();
                }
            }
            return chain.proceed(request);
        }
    };

    /**
     * The school server API. Read it afresh for each call: it is replaced when the domain changes.
     */
    public static ApiService API = create(DeviceInfo.getSeverDomain());

    /**
     * Builds API again for the current server domain.
     */
    public static synchronized void rebuild() {
        API = create(DeviceInfo.getSeverDomain());
    }

    private static ApiService create(String domain) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(USER_TOKEN_INTERCEPTOR)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl(domain))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThreadExecutor())
                .build()
                .create(ApiService.class);
    }

    /**
     * Paths in ApiService are relative ("api/...") or absolute ("/api/..."), so the base URL ends
     * with a slash.
     */
    static String baseUrl(String domain) {
        return domain.endsWith("/") ? domain : domain + "/";
    }

    /**
     * Posts each callback to the main looper, as Retrofit does on a device.
     */
    static Executor mainThreadExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
