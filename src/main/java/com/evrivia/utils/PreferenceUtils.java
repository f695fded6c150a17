package com.evrivia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the first-time flag that picks the login layout. isFirstTime() and setFisrtTimeLogin()
 * read and write the same flag; it reads true until something stores another value.
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "PreferenceUtils";
    private static final String KEY_FIRST_TIME = "first_time_login";

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public boolean isFirstTime() {
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFisrtTimeLogin(boolean value) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, value).apply();
    }
}
