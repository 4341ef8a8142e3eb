package util;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's string settings, kept in the default SharedPreferences; a missing one reads "". */
public final class SharedPrefs {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
