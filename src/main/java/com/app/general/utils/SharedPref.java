/*
 * Wrapper over the app's default SharedPreferences for String and boolean values. Reads return an
 * empty string or false when a key is absent. Writes use apply, so the in-memory value changes at
 * once and the disk write happens in the background.
 */
package com.app.general.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {

    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getDataFromPref(String key) {
        return preferences.getString(key, "");
    }

    public void setDataInPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
