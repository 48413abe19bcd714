/*
 * Shows a long toast of a string resource, using General.getInstance() as the context so that no
 * caller context is needed.
 */
package com.obrenor.utils;

import android.widget.Toast;

import com.app.general.General;

public class Toaster {

    public static void longToast(int resId) {
        Toast.makeText(General.getInstance(), resId, Toast.LENGTH_LONG).show();
    }
}
