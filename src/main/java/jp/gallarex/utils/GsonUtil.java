package jp.gallarex.utils;

import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for models passed as JSON strings (intent extras, bundles, stored values).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for a null or empty string.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;List&lt;String&gt;&gt;() {}.getType().
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    /**
     * Reads the JSON string extra under key; null when the extra is missing.
     */
    public static <T> T fromJsonIntent(Intent intent, String key, Class<T> classOfT) {
        return fromJson(intent.getStringExtra(key), classOfT);
    }
}
