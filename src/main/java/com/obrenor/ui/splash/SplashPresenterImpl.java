/*
 * Drives the splash screen in two parts. A Handler bound to the calling thread's looper posts a
 * Runnable that asks the view to move on after a delay. A Retrofit call registers the device's
 * push token with the server. Both are kept in fields so that removeHandler and cancelCall can
 * stop them. Registration reads user and team values from shared preferences, shows the loader
 * while the request runs, and reports the result through SplashView callbacks or a toast.
 */
package com.obrenor.ui.splash;

import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenterImpl extends BasePresenter implements SplashPresenter {

    /**
     * mHandler and mRunnable are set together and cleared together, so either both are null or
     * both are set.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private SplashView splashView;
    /**
     * Holds only the most recent registration request; cancelCall cancels this one.
     */
    private Call<CommonModel> registerCall;

    public SplashPresenterImpl(BaseView baseView) {
        super(baseView);
        this.splashView = (SplashView) baseView;
    }

    @Override
    public void waitingScreen(int delayMillis) {

        // When a runnable already exists it is posted again; otherwise both objects are built
        // first, so repeated calls reuse one runnable.
        if (mHandler != null && mRunnable != null) {
            mHandler.postDelayed(mRunnable, delayMillis);
        } else {
            mHandler = new Handler();
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The view is checked when the runnable fires, because that happens
                    // delayMillis after posting.
                    if(splashView!=null){
                        splashView.moveToNextScreen();
                    }
                }
            };
            mHandler.postDelayed(mRunnable, delayMillis);
        }
    }

    @Override
    public void registerGCMToken(String token) {
        // ANDROID_ID identifies the device to the server alongside the token.
        String android_id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        DebugLog.e("token -- " + token);
        DebugLog.e("device id -- " + android_id);
        DebugLog.e("user id -- " + sharedPref.getDataFromPref("userId"));

        // An empty stored userId selects the overload without a user id, so registration then
        // sends only the device id, token and team code.
        if (sharedPref.getDataFromPref("userId").isEmpty()) {

            registerCall = apiServices.registerDeviceToken(
                    android_id,
                    token, sharedPref.getDataFromPref("teamCode"));
        } else {
            registerCall = apiServices.registerDeviceToken(
                    android_id,
                    token,
                    sharedPref.getDataFromPref("userId"),
                    sharedPref.getDataFromPref("teamCode"));
        }

        // The loader is shown before enqueueing and hidden in both onResponse and onFailure.
        if (splashView != null) {
            splashView.showLoader();
        }

        registerCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {

                if (splashView != null) {
                    splashView.hideLoader();
                }

                // A non-successful HTTP response only hides the loader; nothing else is reported.
                if (response.isSuccessful()) {
                    CommonModel model = response.body();

                    DebugLog.e("result register token :: " + masterGson.toJsonString(model));

                    // A true status records gcmTokenSync as true in preferences before notifying
                    // the view.
                    if (model.getResponse().getStatus()) {
                        DebugLog.e("GCM_TOKEN_SYNC = true ");
                        sharedPref.setBoolean("gcmTokenSync",true);
                        splashView.registerSuccessDevice();

                    } else if (model.getResponse().getCode() == 111402) {
                        // With a false status the response code picks the branch: this code goes
                        // to the free-trial expiry callback.
                        if (splashView != null) {
                            splashView.hideLoader();
                        }
                        splashView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (splashView != null) {
                            splashView.hideLoader();
                        }
                        // This code goes to the subscription expiry callback, which also receives
                        // the plan amount from the users info.
                        splashView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());

                    } else {
                        // Any other code with a false status shows the server's message in a short
                        // toast.
                        Toast.makeText(getContext(),
                                "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Retrofit also routes cancelled calls here, so cancelCall ends in this branch:
                // the loader is hidden and the error is only logged.
                if (splashView != null) {
                    splashView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());

            }
        });

    }

    @Override
    public void removeHandler() {
        // Removing pending callbacks stops a delayed moveToNextScreen, and nulling the fields
        // makes the next waitingScreen build a fresh pair.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
    }

    @Override
    public void cancelCall() {
        // The call is null until registerGCMToken has run, so cancelling before then does nothing.
        if (registerCall != null) {
            registerCall.cancel();
        }
    }

}
