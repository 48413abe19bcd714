/*
 * Stores string settings in a private SharedPreferences file named FomoPreferences. Reads return
 * an empty string for keys that were never set.
 */
package com.obrenor.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class FomoPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("FomoPreferences", Context.MODE_PRIVATE);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read that
        // follows sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void removeAllPreference(Context context) {
        preferences(context).edit().clear().apply();
    }
}
