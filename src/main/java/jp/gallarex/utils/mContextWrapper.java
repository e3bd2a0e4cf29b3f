/*
 * Builds a Context whose resources use the language saved in the default shared preferences under
 * "app_language", or the device's default language if none is saved. wrap reads the preference,
 * turns it into a Locale, sets that Locale on the resource configuration and returns a wrapper
 * around a context created from that configuration.
 */
package jp.gallarex.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

import jp.gallarex.utils.Check.CheckStringUtils;

@SuppressWarnings("deprecation")
public class mContextWrapper extends ContextWrapper {
    public mContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sharedPref.getString("app_language",
                Locale.getDefault().getLanguage().toLowerCase());

        // The default argument above only covers a missing key, so a stored value that
        // CheckStringUtils reports as empty is replaced by the device language here.
        if (CheckStringUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage().toLowerCase();
        }

        Locale mLocale = new Locale(language);

        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(mLocale);

            LocaleList localeList = new LocaleList(mLocale);
            // On API 24 and later the process-wide default LocaleList is replaced as well, not
            // just this configuration.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context = context.createConfigurationContext(config);
        } else {
            config.setLocale(mLocale);
            context = context.createConfigurationContext(config);
        }
        return new mContextWrapper(context);
    }
}
