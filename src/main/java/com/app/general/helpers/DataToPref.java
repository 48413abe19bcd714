/*
 * Reads and writes String and boolean values in a private preferences file named DEFAULTPREF, kept
 * apart from the default preferences. Every call takes a Context and looks the file up again
 * through it.
 */
package com.app.general.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataToPref {

    @Inject
    public DataToPref() {
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("DEFAULTPREF", Context.MODE_PRIVATE);
    }

    public String getSharedPreferanceData(Context context, String key) {
        // A missing key reads as an empty string, or as false for booleans, so an unset value
        // looks the same as a stored empty string or false.
        return preferences(context).getString(key, "");
    }

    public boolean geBooleanPrefData(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public void setSharedPreferanceData(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public void setSharedPreferanceData(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
