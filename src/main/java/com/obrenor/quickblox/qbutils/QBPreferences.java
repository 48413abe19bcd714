/*
 * Persists one QBUser as a Gson JSON string under key qb_user in the private qb_preferences file,
 * through the General application context.
 */
package com.obrenor.quickblox.qbutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.general.General;
import com.google.gson.Gson;
import com.quickblox.users.model.QBUser;

public class QBPreferences {

    private static final String PREF_NAME = "qb_preferences";
    private static final String QB_USER = "qb_user";

    private static SharedPreferences getPreferences() {
        return General.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveQbUser(QBUser qbUser) {
        // apply writes to disk in the background; getQbUser sees the new value right away.
        getPreferences().edit().putString(QB_USER, new Gson().toJson(qbUser)).apply();
    }

    public static QBUser getQbUser() {
        // Returns null when nothing is saved, as Gson gives null for null input.
        return new Gson().fromJson(getPreferences().getString(QB_USER, null), QBUser.class);
    }

    public static void removeQbUser() {
        getPreferences().edit().remove(QB_USER).apply();
    }
}
