/*
 * Static helpers for network state, a single shared progress dialog, keyboard hiding and
 * date-string comparison. showProgressDialog always clears any previous dialog first, so repeated
 * shows never stack and one hide closes whatever is up.
 */
package com.obrenor.quickblox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ChatCommonUtils {

    /**
     * Holds at most one dialog; the context given to show stays referenced through it until hide
     * clears the field.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, so that case reads as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void hideProgressDialog(Activity activity) {
        // When the activity is finishing, nothing is dismissed and the field keeps its dialog.
        if (!activity.isFinishing()) {
            hideProgressDialog();
        }
    }

    /**
     * Trims both sides before an exact, case-sensitive match, so " Today " equals "Today"; a null
     * argument throws.
     */
    public static boolean isDateCurrent(String date, String currentDate) {
        return date.trim().equals(currentDate.trim());
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
