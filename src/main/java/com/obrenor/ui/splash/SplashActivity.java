/*
 * Splash screen that makes sure the push token is registered, then routes the user on by saved
 * login flags. onResume registers a receiver for ACTION_GCM. It then either waits straight away,
 * when gcmTokenSync is set, or sends the stored token to the presenter; success comes back through
 * registerSuccessDevice. onPause undoes this by stopping presenter work and unregistering the
 * receiver, so the receiver is live only while the screen is resumed. createSession opens a
 * QuickBlox session and routes on success, or offers date settings on a bad-timestamp error.
 */
package com.obrenor.ui.splash;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.quickblox.auth.QBAuth;
import com.quickblox.auth.model.QBSession;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.constants.FomoPreferences;
import com.obrenor.quickblox.BadTimeStampDialog;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbinterfaces.BadTimestampDialogListener;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.login_signup.FreeTrialActivity;
import com.obrenor.ui.login_signup.VideoActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class SplashActivity extends BaseActivity implements SplashView {
    private SplashPresenter presenter;
    private static final String TAG = "SplashActivity";
    /**
     * Public and non-final; the filter below is built from it when the activity is created, so
     * broadcasts must use this action to reach the receiver.
     */
    public static String ACTION_GCM = "android.action.get.gcm";


    /**
     * The token is read from sharedPref, not from the broadcast; message and from are only logged.
     */
    private BroadcastReceiver the_receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("message");
            String from = intent.getStringExtra("from");
            Log.i(TAG, "Receiving message: " + message + ", from " + from);

            String GCM_TOKEN = sharedPref.getDataFromPref("gcmToken");

            DebugLog.e("===>>>> GCM_TOKEN" + GCM_TOKEN);

            // Only a non-empty stored token is registered and mirrored into FomoPreferences; an
            // empty one makes the broadcast a no-op.
            if (!GCM_TOKEN.isEmpty()) {
                presenter.registerGCMToken(GCM_TOKEN);
                FomoPreferences.setPreference(SplashActivity.this, "gcmToken", GCM_TOKEN);
            }
        }
    };
    private IntentFilter filter = new IntentFilter(SplashActivity.ACTION_GCM);


    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new SplashPresenterImpl(this);
        new ChatHelper(this);

        // Copies the sharedPref token into FomoPreferences at creation so both stores hold the
        // same value.
        FomoPreferences.setPreference(this, "gcmToken", sharedPref.getDataFromPref("gcmToken"));
        Log.d(TAG, "FCM TOKEN: " + sharedPref.getDataFromPref("gcmToken"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same presenter cleanup that onPause performs, also done when the user backs out.
        presenter.removeHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(the_receiver, filter);

        DebugLog.e("result GCM_TOKEN_SYNC :: " + sharedPref.getBoolean("gcmTokenSync"));

        // Synced flag true means no registration, just a 1500 wait; otherwise a non-empty token is
        // registered and registerSuccessDevice later waits 1000. With the flag false and an empty
        // token, nothing happens here until a broadcast arrives.
        if (sharedPref.getBoolean("gcmTokenSync")) {
            presenter.waitingScreen(1500);
        } else if (!sharedPref.getDataFromPref("gcmToken").isEmpty()) {
            presenter.registerGCMToken(sharedPref.getDataFromPref("gcmToken"));
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.removeHandler();
        presenter.cancelCall();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the failure is caught and logged.
        try {
            unregisterReceiver(the_receiver);
        } catch (Exception e) {
            Log.e("Error :: ", "" + e.getMessage());
        }

    }


    @Override
    protected View getSnackbarAnchorView() {
        // No anchor view is supplied for snackbars on this screen.
        return null;
    }

    @Override
    public void registerSuccessDevice() {
        // Shorter wait than the 1500 used in onResume when the token was already synced.
        presenter.waitingScreen(1000);
    }

    @Override
    public void moveToNextScreen() {
        Intent intent;
        // Logged in and welcomed opens the dashboard with NotFirstTimeLogin true. Logged in but
        // not welcomed opens FreeTrialActivity. Not logged in opens VideoActivity, whatever
        // isUserWelcome holds.
        if (sharedPref.getBoolean("isUserLogin") && sharedPref.getBoolean("isUserWelcome")) {
            intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("NotFirstTimeLogin",true);

        } else if (sharedPref.getBoolean("isUserLogin")) {
            intent = new Intent(this, FreeTrialActivity.class);
        } else {
            intent = new Intent(this, VideoActivity.class);
        }
        // Brings an existing instance of the target activity forward instead of stacking a new
        // one, and finish removes the splash from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void createSession() {
        QBAuth.createSession().performAsync(new QBEntityCallback<QBSession>() {
            @Override
            public void onSuccess(QBSession qbSession, Bundle bundle) {
                moveToNextScreen();
                Log.d(TAG, "onSuccess: Session Created");
            }

            @Override
            public void onError(QBResponseException e) {
                Log.d(TAG, "onSuccess: Session failed");
                Log.d(TAG, "onError: " + e.getMessage());
                // The error text is compared case-insensitively with R.string.error_bad_timestamp;
                // a match offers the device date settings, any other error only shows a toast and
                // the user stays on the splash.
                if (e.getMessage().equalsIgnoreCase(getString(R.string.error_bad_timestamp))) {
                    BadTimeStampDialog badTimeStampDialog = new BadTimeStampDialog(
                            SplashActivity.this, new BadTimestampDialogListener() {
                        @Override
                        public void onSettingsButtonClick(Dialog dialog) {
                            dialog.dismiss();
                            // Opened with request code 0 after the dialog is dismissed.
                            startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                        }
                    });
                    badTimeStampDialog.show();
                } else {
                    Toast.makeText(SplashActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Unlike moveToNextScreen, the splash is not finished here, so it stays beneath the
        // renewal screen.
        Intent intentReNew = new Intent(SplashActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(SplashActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
