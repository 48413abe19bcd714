/*
 * Handles Firebase instance-ID token refreshes by fetching the current token, logging it, and
 * saving it in shared preferences under "gcmToken". It then broadcasts SplashActivity.ACTION_GCM.
 * Because the save comes first, receivers that read "gcmToken" see the new token.
 */
package com.obrenor.gcm;

import android.content.Intent;
import android.util.Log;

import com.app.general.General;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obrenor.ui.splash.SplashActivity;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        General.getInstance().getInjector().provideSharedPref().setDataInPref("gcmToken", refreshedToken);
        sendBroadcast(new Intent(SplashActivity.ACTION_GCM));
    }
}
