/*
 * Keeps the app's session, account list, server choice, school settings and screen drafts in the
 * default SharedPreferences, and adds device, number and date helpers around that store. Every
 * read and write goes through prefs(), which yields null without an application context, so
 * getters then return their defaults and setters do nothing. Network calls through Client.API
 * (login, profile, custom options, required diary content, customize lists) write their answers
 * into the same store, and the matching getters answer from the last saved value rather than
 * waiting for the server. Lists and maps are stored as JSON strings through GsonUtil, and date
 * text comes from a fresh SimpleDateFormat in the default locale on each call.
 */
package jp.gallarex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomizeItemModel.CustomizeItemDetailModel;
import jp.gallarex.API.CustomizeItemModel.CustomizeItemModel;
import jp.gallarex.API.DiaryModel.CustomOptionModel;
import jp.gallarex.API.DiaryModel.CustomOptionWithTokenModel;
import jp.gallarex.API.DiaryModel.DiaryRequiredContentModel;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.ApplicationBaseContext;
import jp.gallarex.BuildConfig;
import jp.gallarex.FireBaseAPI.BusLocalSettingModel;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's session store and device helpers. Everything kept here lives in the default
 * SharedPreferences of the application context: the signed-in user (saveLoginInformation*), the
 * saved accounts for switching, the server domain, the school's settings and the drafts of the
 * screens. Date helpers format in the device's locale.
 */
public class DeviceInfo {

    /**
     * The server used when none is chosen: the system property "gallarex.server" when set, else
     * this. setSeverDomain chooses another one until resetSeverDomain.
     */
    public static final String DEFAULT_SEVER_DOMAIN = "https://app.example";
    /**
     * Read again on every call of defaultSeverDomain, so setting this system property at runtime
     * changes the default server as long as no domain is stored under "severDomain".
     */
    public static final String SEVER_DOMAIN_PROPERTY = "gallarex.server";
    /**
     * isLgKDomain and isLgTDomain compare these exactly with the stored domain, so a stored value
     * only matches when it has the same scheme and host and no trailing slash; setSeverDomain
     * strips one trailing slash to keep that match.
     */
    private static final String LGK_DOMAIN = "https://lgk.app.example";
    private static final String LGT_DOMAIN = "https://lgt.app.example";

    /**
     * name() of a constant is both the value sent to getCustomizeItem and the suffix of the stored
     * key "customize_" + name, so renaming a constant changes the request and leaves lists saved
     * under the old key unread.
     */
    public enum SchoolCustomizeType {
        NONE, ABSENT_REASON, SUSPENSION_REASON, ALLERGY, CONSTITUTION, ILLNESS
    }

    // ================================ store ====================================== //

    private static SharedPreferences prefs() {
        // The application context can be null, e.g. before the application object has set it;
        // callers of prefs() must handle null, which every helper below does by returning the
        // default or skipping the write.
        Context context = ApplicationBaseContext.getAppContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String getString(String key, String defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getString(key, defValue);
    }

    private static void putString(String key, String value) {
        SharedPreferences p = prefs();
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after a put already sees the new value.
        if (p != null) p.edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putBoolean(key, value).apply();
    }

    private static long getLong(String key, long defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getLong(key, defValue);
    }

    private static void putLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putLong(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getInt(key, defValue);
    }

    private static void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putInt(key, value).apply();
    }

    private static <T> T getJson(String key, TypeToken<T> type) {
        String json = getString(key, "");
        // An unset key reads as "" and turns into null here, so callers that expect a list or map
        // replace null with an empty one themselves.
        return json.isEmpty() ? null : GsonUtil.fromJson(json, type.getType());
    }

    /**
     * Removes one stored value, e.g. "schoolName", "DiaryImages" or "CildScheduleSelectedDay".
     */
    public static void removePreferenceInfo(String key) {
        SharedPreferences p = prefs();
        // Any key may be passed, including the JSON-backed ones, after which their getters fall
        // back to their empty or default values.
        if (p != null) p.edit().remove(key).apply();
    }

    private static Context appContext() {
        // Resource strings in this class are read through mContextWrapper.wrap of the application
        // context rather than the bare context, so they follow whatever configuration that wrapper
        // applies.
        return mContextWrapper.wrap(ApplicationBaseContext.getAppContext());
    }

    // ================================ server ====================================== //

    public static String getSeverDomain() {
        // A stored choice wins; without one the default is computed on each call, so the system
        // property and the constant are only consulted while nothing is stored.
        return getString("severDomain", defaultSeverDomain());
    }

    private static String defaultSeverDomain() {
        return stripSlash(System.getProperty(SEVER_DOMAIN_PROPERTY, DEFAULT_SEVER_DOMAIN));
    }

    private static String stripSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Chooses the server (e.g. "http://127.0.0.1:8080"); later requests go there.
     */
    public static void setSeverDomain(String url) {
        putString("severDomain", stripSlash(url));
        // Called after the new value is stored, so anything Client reads through getSeverDomain
        // while rebuilding sees the new server.
        Client.rebuild();
    }

    /**
     * Goes back to the default server (see DEFAULT_SEVER_DOMAIN).
     */
    public static void resetSeverDomain() {
        // Removing the key rather than storing the default lets a later change of the system
        // property or the constant take effect.
        removePreferenceInfo("severDomain");
        Client.rebuild();
    }

    /**
     * The host of the server's images: image paths are appended to it.
     */
    public static String getSeverDomainImage() {
        // Returns exactly the API domain, so images and requests always come from the same server,
        // including after setSeverDomain.
        return getSeverDomain();
    }

    /**
     * The channels offered by the domain switch screen, name to server URL.
     */
    public static Map<String, String> getDomainMap() {
        // LinkedHashMap keeps insertion order, so the switch screen lists the standard server
        // first and then the two channels in this order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("標準", defaultSeverDomain());
        map.put("LG-K", LGK_DOMAIN);
        map.put("LG-T", LGT_DOMAIN);
        return map;
    }

    public static boolean isLgKDomain() {
        return LGK_DOMAIN.equals(getSeverDomain());
    }

    public static boolean isLgTDomain() {
        return LGT_DOMAIN.equals(getSeverDomain());
    }

    /**
     * Prefix of the realtime database paths; every bus screen uses the same root.
     */
    public static String getFirebaseEnvUrl() {
        return "";
    }

    // ================================ brand ====================================== //

    public static boolean checkIsGallaRex() {
        // Each flavor check compares BuildConfig.FLAVOR exactly and case-sensitively, so at most
        // one of them is true for a build and none for a flavor with another name.
        return "gallarex".equals(BuildConfig.FLAVOR);
    }

    public static boolean checkIsJukuNote() {
        return "jukunote".equals(BuildConfig.FLAVOR);
    }

    public static boolean checkIsMasuda() {
        return "masuda".equals(BuildConfig.FLAVOR);
    }

    public static boolean checkIsMilkyWay() {
        return "milkyway".equals(BuildConfig.FLAVOR);
    }

    public static boolean checkIsUluru() {
        return "uluru".equals(BuildConfig.FLAVOR);
    }

    public static boolean checkIsAsunaro() {
        return "asunaro".equals(BuildConfig.FLAVOR);
    }

    /**
     * Cram-school wording: the cram-school app, or a school of type 1.
     */
    public static boolean checkIsTuttionMode() {
        // Either condition is enough: the cram-school flavor always uses this wording, and other
        // flavors use it only when the stored school type is 1 (type 0 is returned before any
        // login).
        return checkIsJukuNote() || getSchoolType() == 1;
    }

    /**
     * The name this app sends as its target at login and with its device token.
     */
    public static String getTargetId() {
        return BuildConfig.APPLICATION_ID;
    }

    /**
     * True for the trial accounts, which are saved under the trial name.
     */
    public static boolean checkIsDummy(Context context) {
        // Compares the stored user name with the trial string of the given context, so the result
        // depends on that context's language when the string resource differs between languages.
        return getUserName().equals(context.getString(R.string.trial_version));
    }

    public static String getApplicationName() {
        Context context = ApplicationBaseContext.getAppContext();
        ApplicationInfo info = context.getApplicationInfo();
        // labelRes is 0 when the manifest label is a literal rather than a resource;
        // String.valueOf then turns a missing label into "null".
        return info.labelRes == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(info.labelRes);
    }

    // ================================ session ====================================== //

    /**
     * Logs in, saves the session as account 0 and registers the device token, then calls
     * callback.onResponse. A refused login shows the login error on activity and calls
     * callback.onFailure.
     */
    public static void login(final String loginName, final String password, final Callback<LoginModel> callback, final Activity activity) {
        // The gallarex flavor sends no target name, every other flavor sends its application id as
        // the target.
        String targetName = checkIsGallaRex() ? null : getTargetId();
        Client.API.login(loginName, password, targetName).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // Success needs both a 2xx status and a parsed body; the session is saved before
                // the token is sent and before the caller hears of it, so the callback can already
                // read getUserToken.
                if (response.isSuccessful() && response.body() != null) {
                    saveLoginInformation(response.body(), loginName, password, 0);
                    DeviceTokenUtil.sendRefreshToken();
                    callback.onResponse(call, response);
                } else {
                    // Retrofit on Android delivers callbacks on the main thread; the finishing
                    // check avoids showing a dialog on an activity that is going away, and the
                    // caller's onFailure still runs either way.
                    if (!activity.isFinishing()) {
                        final SweetAlertDialog alert = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                        alert.setTitleText(activity.getString(R.string.failed_login));
                        alert.setContentText(activity.getString(R.string.login_password_confirm));
                        alert.show();
                        // new Handler() binds to the main looper here, so the alert closes itself
                        // 2500 ms after being shown without the user tapping it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alert.dismissWithAnimation();
                            }
                        }, 2500);
                    }
                    // A refused login is passed on as an IOException carrying the status, e.g.
                    // "login refused: HTTP 401", so callers handle server refusals and transport
                    // errors in the same onFailure.
                    callback.onFailure(call, new IOException("login refused: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Transport failures skip the alert and the saved session stays as it was before
                // the call.
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Makes the model the signed-in user and keeps it as saved account accountIndex (login name,
     * password and names for the switch list). A new index past the last one adds an account.
     */
    public static void saveLoginInformation(LoginModel loginModel, String loginName, String password, int accountIndex) {
        // The signed-in fields are written first, so getUserToken and the other session getters
        // already reflect this model when the per-account keys are stored.
        saveLoginInformationForLoading(loginModel);
        putString("loginName_" + accountIndex, loginName);
        putString("password_" + accountIndex, password);
        putString("userName_" + accountIndex, loginModel.name);
        putString("childName_" + accountIndex, loginModel.childName);
        // The count only grows: with accountCount 0, saving index 1 sets it to 1; saving index 0
        // or 1 again leaves it at 1, so re-saving an existing account never shrinks the list.
        if (accountIndex > getAccountCount()) {
            putInt("accountCount", accountIndex);
        }
    }

    /**
     * Makes the model the signed-in user without touching the saved accounts (account switch).
     */
    public static void saveLoginInformationForLoading(LoginModel loginModel) {
        putString("userToken", loginModel.userToken);
        putString("userId", loginModel.userId);
        putString("userType", loginModel.userType);
        putString("userName", loginModel.name);
        putString("avatarUrl", loginModel.avatarUrl);
        putString("activeStatus", loginModel.activeStatus);
        putString("interfaceType", loginModel.interfaceType);
        putString("schoolId", loginModel.schoolId);
        putString("schoolName", loginModel.schoolName);
        putInt("schoolType", loginModel.schoolType);
        // Putting null into SharedPreferences removes the key, so a login without these lists
        // clears any left by the previous user instead of keeping them.
        putString("diyInterfaces", loginModel.diyInterfaces == null ? null : GsonUtil.toJson(loginModel.diyInterfaces));
        // Only the first child id becomes the current child; an empty or missing list removes the
        // key, and getChildId then returns "".
        putString("childId", loginModel.childIds == null || loginModel.childIds.isEmpty() ? null : loginModel.childIds.get(0));
        putString("childName", loginModel.childName);
        putString("roomId", loginModel.roomId);
        putString("roomName", loginModel.roomName);
        // The room position is reset to the first room because the room list may belong to a
        // different user than before.
        putInt("roomPosition", 0);
        putString("rooms", loginModel.rooms == null ? null : GsonUtil.toJson(loginModel.rooms));
        // The previous user's custom options are dropped, so getCustomSettingOption returns the
        // defaults until fetchCustomSettingOption stores the new school's options.
        removePreferenceInfo("customSettingOption");
    }

    /**
     * Forgets the session and the saved accounts; the intro and the language stay.
     */
    public static void signOut() {
        // Without a context there is nothing to clear and the API client is not rebuilt either.
        SharedPreferences p = prefs();
        if (p == null) return;
        String intro = getIntroView();
        String language = p.getString("app_language", null);
        // Both values are read before clear(), because clear and the puts run in one edit; with no
        // stored language the put of null leaves that key absent.
        p.edit().clear().putString("introView", intro).putString("app_language", language).apply();
        // The stored server choice is cleared too, so the rebuilt client goes back to the default
        // server.
        Client.rebuild();
    }

    /**
     * Reloads the user's profile and keeps its name and the school's settings it carries, then
     * passes the answer on to callback when one is given.
     */
    public static void updateMyInfo(final Callback<MyProfileModel> callback) {
        // Without a session and without a callback nothing would use the answer, so no request is
        // made; with a callback the request is still sent so the caller always gets onResponse or
        // onFailure.
        if (getUserToken().isEmpty() && callback == null) return;
        Client.API.myProfile("").enqueue(new Callback<MyProfileModel>() {
            @Override
            public void onResponse(Call<MyProfileModel> call, Response<MyProfileModel> response) {
                MyProfileModel model = response.body();
                if (response.isSuccessful() && model != null) {
                    // A null name keeps the stored one, while the two settings below are always
                    // overwritten by the answer.
                    if (model.getName() != null) putString("userName", model.getName());
                    // Only the exact string "1" enables late push; null, "0" or any other value
                    // stores false.
                    putBoolean("enableLatePush", "1".equals(model.getEnableLatePush()));
                    putString("diaryInterfaceType", model.getDiaryInterfaceType());
                }
                // The callback also receives unsuccessful responses, so it must check isSuccessful
                // itself.
                if (callback != null) callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<MyProfileModel> call, Throwable t) {
                if (callback != null) callback.onFailure(call, t);
            }
        });
    }

    public static String getUserToken() {
        // Session getters return "" rather than null when unset, so callers test isEmpty, and a
        // signed-out device reads as no session.
        return getString("userToken", "");
    }

    public static String getUserId() {
        return getString("userId", "");
    }

    /**
     * "GUARDIAN", "TEACHER" or "DIRECTOR"; empty without a session.
     */
    public static String getUserType() {
        return getString("userType", "");
    }

    public static boolean isGuardian() {
        // The role checks compare exactly and case-sensitively, so with no session all three are
        // false.
        return "GUARDIAN".equals(getUserType());
    }

    public static boolean isTeacher() {
        return "TEACHER".equals(getUserType());
    }

    public static boolean isDirector() {
        return "DIRECTOR".equals(getUserType());
    }

    public static String getUserName() {
        return getString("userName", "");
    }

    public static String getAvatarUrl() {
        return getString("avatarUrl", "");
    }

    public static String getActiveStatus() {
        return getString("activeStatus", "");
    }

    public static String getInterfaceType() {
        return getString("interfaceType", "");
    }

    public static String getSchoolId() {
        return getString("schoolId", "");
    }

    public static String getSchoolName() {
        return getString("schoolName", "");
    }

    public static int getSchoolType() {
        return getInt("schoolType", 0);
    }

    public static List<String> getDiyInterfaces() {
        List<String> list = getJson("diyInterfaces", new TypeToken<List<String>>() {
        });
        // A fresh list is built from JSON on each call, so changing the returned list does not
        // change what is stored.
        return list == null ? new ArrayList<>() : list;
    }

    public static boolean getEnableLatePush() {
        return getBoolean("enableLatePush", false);
    }

    public static boolean isSimpleModeDiaryInterfaceType() {
        // Only the exact value stored by updateMyInfo selects the simple diary mode; before the
        // profile has loaded this is false.
        return "simpleDiaryMode".equals(getString("diaryInterfaceType", ""));
    }

    /**
     * Index of the last saved account; 0 when only the first exists.
     */
    public static int getAccountCount() {
        return getInt("accountCount", 0);
    }

    public static String getLoginName(int index) {
        // Saved accounts use keys suffixed with their index, e.g. "loginName_2", and an index
        // never saved reads as "".
        return getString("loginName_" + index, "");
    }

    public static String getPassword(int index) {
        return getString("password_" + index, "");
    }

    public static String getCurrentUserName(int index) {
        return getString("userName_" + index, "");
    }

    public static String getCurrentChildName(int index) {
        return getString("childName_" + index, "");
    }

    /**
     * The teacher's rooms from the login, as "roomName_N" and "roomId_N" for N from 0.
     */
    public static HashMap<String, String> getRooms() {
        // Names and ids share one map, so for two rooms the keys are roomName_0, roomId_0,
        // roomName_1 and roomId_1; a missing list gives an empty map.
        HashMap<String, String> map = new HashMap<>();
        List<RoomTitleModel> rooms = getJson("rooms", new TypeToken<List<RoomTitleModel>>() {
        });
        if (rooms != null) {
            for (int i = 0; i < rooms.size(); i++) {
                map.put("roomName_" + i, rooms.get(i).getRoomName());
                map.put("roomId_" + i, rooms.get(i).getRoomId());
            }
        }
        return map;
    }

    public static String getChildId() {
        return getString("childId", "");
    }

    public static void setChildId(String childId) {
        putString("childId", childId);
    }

    public static String getChildName() {
        return getString("childName", "");
    }

    public static void setChildName(String childName) {
        putString("childName", childName);
    }

    public static void setChildAgeYear(String year) {
        putString("childAgeYear", year);
    }

    public static void setChildAgeMonth(String month) {
        putString("childAgeMonth", month);
    }

    public static String getGuardianId() {
        return getString("guardianId", "");
    }

    public static void setGuardianId(String guardianId) {
        putString("guardianId", guardianId);
    }

    public static String getRoomId() {
        return getString("roomId", "");
    }

    public static void setRoomId(String roomId) {
        putString("roomId", roomId);
    }

    public static String getRoomName() {
        return getString("roomName", "");
    }

    public static void setRoomName(String roomName) {
        putString("roomName", roomName);
    }

    public static int getRoomPosition() {
        return getInt("roomPosition", 0);
    }

    public static void setRoomPosition(int position) {
        putInt("roomPosition", position);
    }

    public static String getIntroView() {
        // Empty until saveIntroView stores "1"; signOut carries this value over so the intro is
        // not shown again after signing out.
        return getString("introView", "");
    }

    /**
     * Marks the intro as seen.
     */
    public static void saveIntroView() {
        putString("introView", "1");
    }

    public static boolean checkTermAgree() {
        return getBoolean("termAgree", false);
    }

    public static void setTermAgree(boolean agree) {
        putBoolean("termAgree", agree);
    }

    public static CharSequence getTermsOfService() {
        // Chosen by the stored role, so without a session the school terms are returned.
        return isGuardian() ? getTermsOfServiceForGuardian() : getTermsOfServiceForSchool();
    }

    public static CharSequence getTermsOfServiceForGuardian() {
        return termsLink(Constant.TERMS_URL_GUARDIAN, appContext().getString(R.string.terms_of_service_for_guardian));
    }

    public static CharSequence getTermsOfServiceForSchool() {
        return termsLink(Constant.TERMS_URL_SCHOOL, appContext().getString(R.string.terms_of_service_for_school));
    }

    private static CharSequence termsLink(String url, String label) {
        // Builds a tappable link whose text is the label, followed by the raw URL on the next line
        // so the address stays readable where links are not clickable.
        return Html.fromHtml("<a href=\"" + url + "\">" + label + "</a><br>" + url);
    }

    /**
     * Time stamps of the realtime notices already read, as one string.
     */
    public static String getRealTimeReadLabel() {
        return getString("realTimeReadLabel", "");
    }

    // ================================ school settings ====================================== //

    /**
     * Loads the school's custom options; getCustomSettingOption answers from the last load.
     */
    public static void fetchCustomSettingOption() {
        CustomOptionWithTokenModel model = new CustomOptionWithTokenModel();
        // The request carries the stored token, so it should only be made after a login has saved
        // one.
        model.userToken = getUserToken();
        Client.API.customSettingFind(model).enqueue(new Callback<CustomOptionModel>() {
            @Override
            public void onResponse(Call<CustomOptionModel> call, Response<CustomOptionModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful answer with a body replaces the stored options; failures
                    // keep the last saved ones.
                    putString("customSettingOption", GsonUtil.toJson(response.body()));
                }
            }

            @Override
            public void onFailure(Call<CustomOptionModel> call, Throwable t) {
            }
        });
    }

    /**
     * The last loaded custom options, or the defaults before any load.
     */
    public static CustomOptionModel getCustomSettingOption() {
        String json = getString("customSettingOption", "");
        // Both an unset key and a null parse result fall back to a new model with its own default
        // values.
        CustomOptionModel model = json.isEmpty() ? null : GsonUtil.fromJson(json, CustomOptionModel.class);
        return model == null ? new CustomOptionModel() : model;
    }

    /**
     * Loads what the room's diary requires (the temperature).
     */
    public static void reloadDiaryRequiredContent() {
        // Sent for the currently stored room, so after setRoomId this must be called again to read
        // that room's requirement.
        Client.API.diaryRequiredContentPost(getRoomId()).enqueue(new Callback<DiaryRequiredContentModel>() {
            @Override
            public void onResponse(Call<DiaryRequiredContentModel> call, Response<DiaryRequiredContentModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The flag is left unchanged on failure, so getDiaryRequiredTemperature keeps
                    // the last known value, false before any load.
                    putBoolean("diaryRequiredTemperature", response.body().isTemperatureRequired());
                }
            }

            @Override
            public void onFailure(Call<DiaryRequiredContentModel> call, Throwable t) {
            }
        });
    }

    public static boolean getDiaryRequiredTemperature() {
        return getBoolean("diaryRequiredTemperature", false);
    }

    /**
     * Loads the school's choices of one kind (the type's name is sent, e.g. "ALLERGY").
     */
    public static void parseCustomizeCategories(final SchoolCustomizeType type) {
        Client.API.getCustomizeItem(type.name()).enqueue(new Callback<CustomizeItemModel>() {
            @Override
            public void onResponse(Call<CustomizeItemModel> call, Response<CustomizeItemModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getList() != null) {
                    List<String> names = new ArrayList<>();
                    for (CustomizeItemDetailModel item : response.body().getList()) {
                        names.add(item.getName());
                    }
                    // Only the item names are kept, as a JSON list under "customize_" plus the
                    // type's name; a null list in the answer keeps the previous one.
                    putString("customize_" + type.name(), GsonUtil.toJson(names));
                }
            }

            @Override
            public void onFailure(Call<CustomizeItemModel> call, Throwable t) {
            }
        });
    }

    /**
     * The last loaded choices of one kind; withOther adds the free-text choice last
     * (other_write_reson for absence reasons, other for the rest).
     */
    public static List<String> getCustomizeCategories(SchoolCustomizeType type, boolean withOther) {
        // The list comes freshly from JSON, so adding the extra choice below only changes the
        // returned copy, never the stored list.
        List<String> list = getJson("customize_" + type.name(), new TypeToken<List<String>>() {
        });
        if (list == null) list = new ArrayList<>();
        if (withOther) {
            // The free-text choice is always appended last; with no stored list the result holds
            // only that one entry.
            list.add(appContext().getString(type == SchoolCustomizeType.ABSENT_REASON ? R.string.other_write_reson : R.string.other));
        }
        return list;
    }

    /**
     * The text of an attendance suspension; singleLine puts the detail after a colon for an input
     * field, otherwise on its own line for a dialog.
     */
    public static String suspensionReasonText(String reason, boolean singleLine) {
        String label = "出席停止(感染症等)";
        // E.g. for "インフルエンザ" singleLine gives the label, a colon and a space before the reason,
        // otherwise the reason on a second line.
        return singleLine ? label + ": " + reason : label + "\n" + reason;
    }

    /**
     * Day-care slots belong to nurseries, not to schools of type 1.
     */
    public static boolean isDayCareAvailable() {
        // Type 0, returned before any login, also counts as available.
        return getSchoolType() != 1;
    }

    // ================================ screen drafts ====================================== //

    public static String getPickPerson() {
        return getString("PickPerson", "");
    }

    public static void setPickPerson(String pickPerson) {
        putString("PickPerson", pickPerson);
    }

    /**
     * The pick-up time as the decimal string of epoch milliseconds.
     */
    public static String getPickupTime() {
        // Stored as text, so callers convert it with Long.parseLong and must handle "" when
        // nothing was picked.
        return getString("PickupTime", "");
    }

    public static void setPickupTime(String pickupTime) {
        putString("PickupTime", pickupTime);
    }

    public static String getDiaryTextContent() {
        return getString("DiaryTextContent", "");
    }

    public static void setDiaryTextContent(String text) {
        putString("DiaryTextContent", text);
    }

    public static List<String> getDiaryImages() {
        List<String> list = getJson("DiaryImages", new TypeToken<List<String>>() {
        });
        return list == null ? new ArrayList<>() : list;
    }

    public static void setDiaryImages(List<String> images) {
        // The whole list is rewritten on each call; removePreferenceInfo("DiaryImages") clears it
        // and the getter then returns an empty list.
        putString("DiaryImages", GsonUtil.toJson(images));
    }

    public static String getDiaryDetailText(String key) {
        return getString("DiaryDetailText_" + key, "");
    }

    public static void setDiaryDetailText(String key, String value) {
        putString("DiaryDetailText_" + key, value);
    }

    public static String getTextKeyValue(String key) {
        return getString("TextKeyValue_" + key, "");
    }

    public static void setTextKeyValue(String key, String value) {
        putString("TextKeyValue_" + key, value);
    }

    public static String getBentoDetail() {
        return getString("BentoDetail", "");
    }

    public static void setBentoDetail(String detail) {
        putString("BentoDetail", detail);
    }

    public static String getHeight() {
        return getString("Height", "");
    }

    public static void setHeight(String height) {
        putString("Height", height);
    }

    public static String getWeight() {
        return getString("Weight", "");
    }

    public static void setWeight(String weight) {
        putString("Weight", weight);
    }

    /**
     * The height as a number, or null when it is empty or not a number.
     */
    public static Float getSafeHeight() {
        // E.g. "98.5" gives 98.5, while "" or "abc" give null because Float.valueOf throws
        // NumberFormatException for both.
        return parseFloatOrNull(getHeight());
    }

    public static Float getSafeWeight() {
        return parseFloatOrNull(getWeight());
    }

    private static Float parseFloatOrNull(String value) {
        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static File getInjuryImage() {
        String path = getString("InjuryImage", "");
        // Only the path is stored, so the file may no longer exist when it is read back; an empty
        // path gives null.
        return path.isEmpty() ? null : new File(path);
    }

    public static void setInjuryImage(File file) {
        // A null file stores null, which removes the key just like deleteInjuryImage.
        putString("InjuryImage", file == null ? null : file.getAbsolutePath());
    }

    public static void deleteInjuryImage() {
        removePreferenceInfo("InjuryImage");
    }

    public static HashMap<String, String> getPoopPee() {
        // A map built fresh from JSON; changes to it are only kept after setPoopPee writes it
        // back.
        HashMap<String, String> map = getJson("PoopPee", new TypeToken<HashMap<String, String>>() {
        });
        return map == null ? new HashMap<>() : map;
    }

    public static void setPoopPee(HashMap<String, String> poopPee) {
        putString("PoopPee", GsonUtil.toJson(poopPee));
    }

    public static void removePoopPee() {
        removePreferenceInfo("PoopPee");
    }

    public static String getHealthStatus(int index) {
        // The index picks one of several entries of the same draft, each under its own key such as
        // "HealthStatus_0"; an unused index reads as "".
        return getString("HealthStatus_" + index, "");
    }

    public static void setHealthStatus(String status, int index) {
        putString("HealthStatus_" + index, status);
    }

    public static String getTempreture(int index) {
        return getString("Tempreture_" + index, "");
    }

    public static void setTempreture(String tempreture, int index) {
        putString("Tempreture_" + index, tempreture);
    }

    public static long getHealthTime(int index) {
        // Time values are epoch milliseconds, with 0 returned for an index never set.
        return getLong("HealthTime_" + index, 0);
    }

    public static void setHealthTime(long time, int index) {
        putLong("HealthTime_" + index, time);
    }

    public static long getSleepTime(int index) {
        return getLong("SleepTime_" + index, 0);
    }

    public static void setSleepTime(long time, int index) {
        putLong("SleepTime_" + index, time);
    }

    public static long getAwakeTime(int index) {
        return getLong("AwakeTime_" + index, 0);
    }

    public static void setAwakeTime(long time, int index) {
        putLong("AwakeTime_" + index, time);
    }

    public static String getLastFoodDetail(int index) {
        return getString("LastFoodDetail_" + index, "");
    }

    public static void setLastFoodDetail(String detail, int index) {
        putString("LastFoodDetail_" + index, detail);
    }

    public static long getLastFoodTime(int index) {
        return getLong("LastFoodTime_" + index, 0);
    }

    public static void setLastFoodTime(long time, int index) {
        putLong("LastFoodTime_" + index, time);
    }

    public static String getFoodCheckTaste() {
        return getString("FoodCheckTaste", "");
    }

    public static void setFoodCheckTaste(String value) {
        putString("FoodCheckTaste", value);
    }

    public static String getFoodCheckHard() {
        return getString("FoodCheckHard", "");
    }

    public static void setFoodCheckHard(String value) {
        putString("FoodCheckHard", value);
    }

    public static String getFoodCheckFresh() {
        return getString("FoodCheckFresh", "");
    }

    public static void setFoodCheckFresh(String value) {
        putString("FoodCheckFresh", value);
    }

    public static String getFoodCheckDishup() {
        return getString("FoodCheckDishup", "");
    }

    public static void setFoodCheckDishup(String value) {
        putString("FoodCheckDishup", value);
    }

    public static String getFoodCheckColor() {
        return getString("FoodCheckColor", "");
    }

    public static void setFoodCheckColor(String value) {
        putString("FoodCheckColor", value);
    }

    public static String getFoodCheckAmount() {
        return getString("FoodCheckAmount", "");
    }

    public static void setFoodCheckAmount(String value) {
        putString("FoodCheckAmount", value);
    }

    public static String getFoodCheckObject() {
        return getString("FoodCheckObject", "");
    }

    public static void setFoodCheckObject(String value) {
        putString("FoodCheckObject", value);
    }

    public static String getFoodCheckStink() {
        return getString("FoodCheckStink", "");
    }

    public static void setFoodCheckStink(String value) {
        putString("FoodCheckStink", value);
    }

    public static String getFoodCheckHeat() {
        return getString("FoodCheckHeat", "");
    }

    public static void setFoodCheckHeat(String value) {
        putString("FoodCheckHeat", value);
    }

    public static String getFoodTaster() {
        return getString("FoodTaster", "");
    }

    public static void setFoodTaster(String value) {
        putString("FoodTaster", value);
    }

    public static String getFoodTasterId() {
        return getString("FoodTasterId", "");
    }

    public static void setFoodTasterId(String value) {
        putString("FoodTasterId", value);
    }

    public static boolean getCompletedNewPostForToday() {
        return getBoolean("CompletedNewPostForToday", false);
    }

    public static void setCompletedNewPostForToday(boolean completed) {
        putBoolean("CompletedNewPostForToday", completed);
    }

    public static boolean getCreateDiaryShowOtherRow() {
        return getBoolean("CreateDiaryShowOtherRow", false);
    }

    public static void setCreateDiaryShowOtherRow(boolean show) {
        putBoolean("CreateDiaryShowOtherRow", show);
    }

    public static boolean getCheckedBirthDay() {
        return getBoolean("CheckedBirthDay", false);
    }

    /**
     * Marks the child's birthday as confirmed.
     */
    public static void setCheckedBirthDay() {
        putBoolean("CheckedBirthDay", true);
    }

    public static long getCildScheduleStartTime() {
        return getLong("CildScheduleStartTime", 0);
    }

    public static void setCildScheduleStartTime(long time) {
        putLong("CildScheduleStartTime", time);
    }

    public static long getCildScheduleFinishTime() {
        return getLong("CildScheduleFinishTime", 0);
    }

    public static void setCildScheduleFinishTime(long time) {
        putLong("CildScheduleFinishTime", time);
    }

    public static Map<String, String> getCildScheduleSelectedDays() {
        // The LinkedHashMap type keeps the days in the order they were saved, so a screen reading
        // them lists them in that order.
        Map<String, String> map = getJson("CildScheduleSelectedDay", new TypeToken<LinkedHashMap<String, String>>() {
        });
        return map == null ? new LinkedHashMap<>() : map;
    }

    public static void setCildScheduleSelectedDays(Map<String, String> days) {
        putString("CildScheduleSelectedDay", GsonUtil.toJson(days));
    }

    /**
     * The area chosen for safety notices, under "getLocality" and "getArea".
     */
    public static HashMap<String, String> getGaccomAdd() {
        // Keys are the literal strings used by setGaccomAdd; an unset area gives an empty map.
        HashMap<String, String> map = getJson("GaccomAdd", new TypeToken<HashMap<String, String>>() {
        });
        return map == null ? new HashMap<>() : map;
    }

    public static void setGaccomAdd(String locality, String area) {
        HashMap<String, String> map = new HashMap<>();
        map.put("getLocality", locality);
        map.put("getArea", area);
        putString("GaccomAdd", GsonUtil.toJson(map));
    }

    /**
     * The buses whose approach this device is told of.
     */
    public static List<BusLocalSettingModel> getLocalBusSetting() {
        List<BusLocalSettingModel> list = getJson("LocalBusSetting", new TypeToken<List<BusLocalSettingModel>>() {
        });
        return list == null ? new ArrayList<>() : list;
    }

    public static void setLocalBusSetting(String driverName, String busId) {
        List<BusLocalSettingModel> list = getLocalBusSetting();
        // Walking backwards lets entries be removed without skipping the one after a removed
        // index.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).busId.equals(busId)) list.remove(i);
        }
        // Any earlier entry for the bus is dropped first, so each bus id appears once and the
        // updated entry moves to the end of the list.
        list.add(new BusLocalSettingModel(driverName, busId));
        putString("LocalBusSetting", GsonUtil.toJson(list));
    }

    public static void removeLocalBusSetting(String busId) {
        List<BusLocalSettingModel> list = getLocalBusSetting();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).busId.equals(busId)) list.remove(i);
        }
        putString("LocalBusSetting", GsonUtil.toJson(list));
    }

    // ================================ device ====================================== //

    public static boolean netWorkCheck() {
        // A missing service or no active network both count as offline.
        ConnectivityManager cm = (ConnectivityManager) ApplicationBaseContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceLanguage() {
        // Returns only the language code, e.g. "ja" or "en", from the resources of the wrapped
        // context.
        return appContext().getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isJapanese() {
        return "ja".equals(getDeviceLanguage());
    }

    public static String getDeviceName() {
        // E.g. the manufacturer and model joined by one space; used as a readable device label.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static DisplayMetrics metrics() {
        return ApplicationBaseContext.getAppContext().getResources().getDisplayMetrics();
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    public static int getScreenOrientation() {
        return ApplicationBaseContext.getAppContext().getResources().getConfiguration().orientation;
    }

    public static int getScreenSizeWidthDP() {
        // E.g. 1080 pixels at density 3.0 gives 360 dp, rounded to the nearest whole dp.
        return Math.round(metrics().widthPixels / metrics().density);
    }

    public static boolean isLargeScrees() {
        // The mask keeps only the size bits of screenLayout, so both large and xlarge screens pass
        // the comparison.
        int size = ApplicationBaseContext.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeResolution() {
        return metrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int convertDpToPixel(float dp) {
        // E.g. 16 dp at density 2.75 gives 44 pixels after rounding.
        return Math.round(dp * metrics().density);
    }

    /**
     * The string resId in the other of the app's two languages (Japanese and English).
     */
    public static String getOppositeString(Context context, int resId) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // A copy of the configuration is changed, so the context's own resources keep their
        // language; any language other than Japanese maps to Japanese.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale("ja".equals(language) ? "en" : "ja"));
        return context.createConfigurationContext(configuration).getString(resId);
    }

    // ================================ numbers ====================================== //

    public static float round(float value, int scale) {
        // Going through Float.toString keeps the decimal the float prints as: 36.45f becomes
        // "36.45" and rounds half up to 36.5, while the float's exact binary value lies just below
        // 36.45.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * "250m" below a kilometre, "1.5km" from there.
     */
    public static String getDistanceString(int meters) {
        if (meters < 1000) return meters + "m";
        // The division by 1000 always terminates, and toPlainString avoids exponent notation:
        // 10000 m gives 10, whose stripped form would otherwise print as 1E+1, so the result is
        // "10km".
        return new BigDecimal(meters).divide(new BigDecimal(1000)).stripTrailingZeros().toPlainString() + "km";
    }

    // ================================ dates ====================================== //

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat per call avoids sharing one instance between threads; the default
        // locale decides the weekday and AM/PM text.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    private static Date parse(String pattern, String text, TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without a zone the device's zone is used; SimpleDateFormat is lenient by default, so an
        // out-of-range field such as month 13 rolls into the next year.
        if (timeZone != null) sdf.setTimeZone(timeZone);
        try {
            // Only text whose start matches the pattern parses; any ParseException becomes null
            // for the callers to turn into 0 or pass on.
            return sdf.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static Calendar startOfDay(Calendar c) {
        // Changes and returns the same Calendar, so callers pass a calendar they own.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * "yyyy-MM-dd", the form convertStringToLong reads back.
     */
    public static String convertDateToDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String convertLongtoStringDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Start of the day of a "yyyy-MM-dd" date; 0 when it cannot be read.
     */
    public static long convertStringToLong(String date) {
        // Read at midnight in the device's zone, so the same text gives different milliseconds on
        // devices in different zones.
        Date d = parse("yyyy-MM-dd", date, null);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Moves a "yyyy-MM-dd" date by months.
     */
    public static String addMonthToDateStr(String date, int months) {
        // Calendar clamps to the month's end, so "2024-01-31" plus one month gives "2024-02-29";
        // an unreadable date is counted from 0 epoch milliseconds.
        Calendar c = calendar(convertStringToLong(date));
        c.add(Calendar.MONTH, months);
        return convertDateToDate(c.getTime());
    }

    public static String getCurrentDate() {
        return convertDateToDate(new Date());
    }

    public static boolean isCurrentDate(String date) {
        // A plain string comparison, so only the exact "yyyy-MM-dd" form of today matches.
        return getCurrentDate().equals(date);
    }

    /**
     * Today moved by days, in the given pattern.
     */
    public static String getCalculatedDate(String pattern, int days) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries across year ends, so -1 on January 1 gives December 31 of
        // the year before.
        c.add(Calendar.DAY_OF_YEAR, days);
        return format(pattern, c.getTime());
    }

    /**
     * Last day of the month (month 1 to 12) as "yyyy-MM-dd".
     */
    public static String convertIntToDateString(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The 1-based month is used as Calendar's 0-based month, which is the next month: year
        // 2024, month 2 sets 1 March 2024, and one day back gives "2024-02-29".
        c.set(year, month, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return convertDateToDate(c.getTime());
    }

    /**
     * End of the month (month 1 to 12): the first millisecond of the next month.
     */
    public static long getMilliseconds(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Same trick as convertIntToDateString: month 12 of 2024 sets month index 12, which
        // Calendar carries to 1 January 2025 at midnight in the device's zone.
        c.set(year, month, 1);
        return c.getTimeInMillis();
    }

    /**
     * "yyyy年M月".
     */
    public static String convertDateToCustomDate(Date date) {
        return format("yyyy年M月", date);
    }

    public static String getCurrentDateDate() {
        return convertDateToCustomDate(new Date());
    }

    public static String getCurrentDateYear() {
        return format("yyyy", new Date());
    }

    /**
     * The month 1 to 12, unpadded.
     */
    public static String getCurrentDateMonth() {
        return format("M", new Date());
    }

    public static String getCurrentDateAndDay() {
        // E adds the short weekday name in the default locale, so the result mixes fixed Japanese
        // marks with locale-dependent day names.
        return format("M月d日(E)", new Date());
    }

    public static String convertDateToDateAndTime(Date date) {
        return format("yyyy/MM/dd HH:mm", date);
    }

    public static String convertDateToDateAndTimeShort(Date date) {
        return format("MM/dd HH:mm", date);
    }

    public static String convertDateTo24HrTime(Date date) {
        return format("HH:mm", date);
    }

    public static long convertDateLong(Date date) {
        return date.getTime();
    }

    public static Date convertLongToDate(long millis) {
        return new Date(millis);
    }

    public static String convertLongtoDateAndDay(long millis) {
        return format("yyyy年M月d日(E)", millis);
    }

    public static String convertLongtoDateAndDayAndTime(long millis) {
        return format("M月d日(E) HH:mm", millis);
    }

    public static String convertLongtoDateAndTime(long millis) {
        return format("yyyy/MM/dd HH:mm", millis);
    }

    public static String convertLongtoShortDate(long millis) {
        return format("M/d", millis);
    }

    public static String convertLongtoStringDateSlash(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    public static String convertLongTimeToDateTime(long millis) {
        return format("yyyy/MM/dd HH:mm", millis);
    }

    public static String convertLongTimeToDateTimeWithoutYear(long millis) {
        return format("MM/dd HH:mm", millis);
    }

    /**
     * 12-hour time with its AM/PM mark, e.g. "午後 3:05".
     */
    public static String convertLongTime(long millis) {
        return format("a h:mm", millis);
    }

    public static String convertLongTimeNoAmPm(long millis) {
        return format("h:mm", millis);
    }

    public static String convertLongAmPm(long millis) {
        return format("a", millis);
    }

    public static String convertLongTime24Hour(long millis) {
        return format("HH:mm", millis);
    }

    public static String convertLongTime24Hr(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * The hour of the day, "00" to "23".
     */
    public static String convertLongHours(long millis) {
        return format("HH", millis);
    }

    /**
     * "yyyyMMdd" read in Japan time.
     */
    public static Date createDateFromString(String date) {
        // Midnight in Japan, whatever the device's zone; an unreadable string gives null.
        return parse("yyyyMMdd", date, TimeZone.getTimeZone("Asia/Tokyo"));
    }

    /**
     * "yyyyMMdd" read in the device's time zone.
     */
    public static Date createDateFromStringNoTimeZone(String date) {
        // The same digits as createDateFromString but midnight in the device's zone, so the two
        // differ by the zone offset outside Japan.
        return parse("yyyyMMdd", date, null);
    }

    /**
     * "yyyyMMdd HH:mm" read in Japan time.
     */
    public static Date createDateAndTimeFromString(String dateAndTime) {
        return parse("yyyyMMdd HH:mm", dateAndTime, TimeZone.getTimeZone("Asia/Tokyo"));
    }

    public static long getCurrentMilliSecond() {
        return System.currentTimeMillis();
    }

    public static long getMillisecondsNow() {
        return System.currentTimeMillis();
    }

    /**
     * Start of today moved by days.
     */
    public static long getMillisecondsFromTodayStart(int days) {
        // Midnight of today in the device's zone, then moved by whole days, e.g. 1 gives the first
        // millisecond of tomorrow.
        Calendar c = startOfDay(Calendar.getInstance());
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        return isSomeDay(millis, System.currentTimeMillis());
    }

    public static boolean isSomeDay(long millis1, long millis2) {
        return isSameDate(new Date(millis1), new Date(millis2));
    }

    public static boolean isSameDate(Date date1, Date date2) {
        // Two moments count as the same day when their "yyyy-MM-dd" forms in the device's zone
        // match, so 23:59 and 00:01 on the next day do not.
        return convertDateToDate(date1).equals(convertDateToDate(date2));
    }

    /**
     * Hours from start to end, to one decimal; negative when end is earlier.
     */
    public static float getCalculatedHours(long end, long start) {
        // Dividing by 360000 gives tenths of an hour, rounded and then divided by 10: 5400000 ms
        // gives 15, then 1.5 hours; 5 400 000 ms the other way round gives -1.5.
        return Math.round((end - start) / 360000f) / 10f;
    }

    public static long getCalculatedPlusOneDay(long millis) {
        Calendar c = calendar(millis);
        // Adds one calendar day rather than 86400000 ms, so the clock time stays the same across
        // daylight saving changes.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    public static Date getCalculatedTime(long millis, int minutes) {
        Calendar c = calendar(millis);
        c.add(Calendar.MINUTE, minutes);
        return c.getTime();
    }

    /**
     * The day of date with the clock time of timeMillis.
     */
    public static Long getJoinDateString(Calendar date, long timeMillis) {
        Calendar time = calendar(timeMillis);
        Calendar c = Calendar.getInstance();
        // clear() zeros seconds and milliseconds, so the result keeps only year, month, day, hour
        // and minute, in the device's zone.
        c.clear();
        c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        return c.getTimeInMillis();
    }

    public static Date getFirstDateAtMonth(Date date) {
        return getFirstDateWithAddMonth(date, 0);
    }

    public static Date getFirstDateWithAddMonth(Date date, int months) {
        Calendar c = startOfDay(calendar(date.getTime()));
        // The day is set to 1 before months are added, e.g. 31 January with months 1 gives 1
        // February at midnight.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static Long getMonthStartDate(Date date) {
        return getFirstDateAtMonth(date).getTime();
    }

    /**
     * The last millisecond of date's month.
     */
    public static Long getMonthEndDte(Date date) {
        // One millisecond before the next month's first moment, e.g. 29 February 2024 23:59:59.999
        // for any date in February 2024.
        return getFirstDateWithAddMonth(date, 1).getTime() - 1;
    }

    public static Date getPreviousMonth(int months, Date date) {
        Calendar c = calendar(date.getTime());
        // The day and clock time are kept, with the day clamped to the target month's length.
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    /**
     * Full years from the birth date to today.
     */
    public static int getAge(long birthMillis) {
        return ageInMonths(calendar(birthMillis)) / 12;
    }

    /**
     * Age from a birth date such as "2020-04-01" or "2020/04/01" (or epoch milliseconds), as
     * {years, months}.
     */
    public static String[] getAgeMonth(String birthDate) {
        Calendar birth;
        // Splitting on runs of non-digits turns "2020-04-01" or "2020/04/01" into three parts,
        // while an all-digit string stays one part and is read as epoch milliseconds.
        String[] parts = birthDate.trim().split("\\D+");
        if (parts.length >= 3) {
            birth = Calendar.getInstance();
            birth.clear();
            // The middle part is 1-based, so 1 is subtracted for Calendar; clear() leaves the
            // birth at midnight.
            birth.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            birth = calendar(Long.parseLong(birthDate.trim()));
        }
        int months = ageInMonths(birth);
        // E.g. 46 months gives {"3", "10"}.
        return new String[]{String.valueOf(months / 12), String.valueOf(months % 12)};
    }

    private static int ageInMonths(Calendar birth) {
        Calendar now = Calendar.getInstance();
        // Whole months between the calendar months: born 15 April 2020 and today 10 March 2024
        // gives 4 × 12 + (2 − 3) = 47.
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // The current month is not yet complete when today's day is before the birth day, so 47
        // becomes 46 in that example.
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) months--;
        // A birth date in the future would give a negative count and is clamped to 0.
        return Math.max(months, 0);
    }
}
