/*
 * Static helpers over one private preferences file, so every key in the app shares one namespace.
 * A read of a missing key returns the given default, false or 0. Writes use apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedData {
    private static final String PREFS_NAME = "socialapp_prefs";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBool(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void saveBool(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes every key in the file, so SplashActivity afterwards finds no user id and opens
     * login.
     */
    public static void clearSharedPreference(Context context) {
        preferences(context).edit().clear().apply();
    }
}
