/*
 * Looks up a string resource through the General application context, so callers need no Context.
 */
package com.obrenor.quickblox.qbutils;

import android.support.annotation.StringRes;

import com.app.general.General;

public class ResourceUtils {

    public static String getString(@StringRes int stringId) {
        return General.getInstance().getString(stringId);
    }
}
