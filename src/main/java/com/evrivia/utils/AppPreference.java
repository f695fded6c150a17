package com.evrivia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, all in one SharedPreferences file. A missing string reads "" and a
 * missing boolean reads false.
 */
public class AppPreference {

    private static final String PREF_NAME = "AppPreference";

    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getStringValueForTag(String tag) {
        return preferences.getString(tag, "");
    }

    public void setStringValueForTag(String tag, String value) {
        preferences.edit().putString(tag, value).apply();
    }

    public boolean getBooleanValueForTag(String tag) {
        return preferences.getBoolean(tag, false);
    }

    public void setBooleanValueForTag(String tag, boolean value) {
        preferences.edit().putBoolean(tag, value).apply();
    }
}
