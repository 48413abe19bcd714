/*
 * Static helpers that write error and debug messages to the Android log under one fixed tag.
 */
package com.jalvono.generalbase;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
