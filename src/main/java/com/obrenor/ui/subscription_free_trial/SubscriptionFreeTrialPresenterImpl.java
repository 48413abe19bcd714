/*
 * Sends the logout request to the server and handles the reply on behalf of the subscription
 * screen. The request carries the device's Android ID, the stored userId, the literal "A" and the
 * stored teamCode. A successful reply whose status is true logs out of chat, wipes stored
 * preferences while keeping the push token, and then calls the view's successResponse. A false
 * status shows a toast with the server message, and a network failure is only logged.
 */
package com.obrenor.ui.subscription_free_trial;

import android.provider.Settings;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.constants.FomoPreferences;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionFreeTrialPresenterImpl extends BasePresenter implements SubscriptionFreeTrialPresenter {

    private SubscriptionFreeTrialView subscriptionFreeTrialView;
    private Call<CommonModel> logoutAPICall;

    public SubscriptionFreeTrialPresenterImpl(BaseView baseView) {
        super(baseView);
        // Any BaseView that does not implement SubscriptionFreeTrialView makes this cast throw
        // ClassCastException.
        subscriptionFreeTrialView = (SubscriptionFreeTrialView) baseView;
    }

    @Override
    public void logoutAPI() {
        if (subscriptionFreeTrialView != null)
            subscriptionFreeTrialView.showLoader();

        String android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The call is kept in a field so the pending request stays reachable after this method
        // returns.
        logoutAPICall = apiServices.logout(android_id, sharedPref.getDataFromPref("userId"), "A", sharedPref.getDataFromPref("teamCode"));

        logoutAPICall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The loader is hidden before the reply is checked, so it goes away for every
                // reply, including an HTTP error that gets no other feedback.
                if (subscriptionFreeTrialView != null)
                    subscriptionFreeTrialView.hideLoader();

                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        if (ChatHelper.getInstance().logout()) {
                            // The stored chat user is removed only when the chat logout reports
                            // success.
                            QBPreferences.removeQbUser();
                        }

                        // Keep the push token across the preference wipe
                        String tempToken = FomoPreferences.getPreference(getContext(), "gcmToken");
                        // The token has to be read before this wipe and written back after it, or
                        // it would be lost.
                        FomoPreferences.removeAllPreference(getContext());
                        FomoPreferences.setPreference(getContext(), "gcmToken", tempToken);

                        subscriptionFreeTrialView.successResponse();

                    } else {
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (subscriptionFreeTrialView != null)
                    subscriptionFreeTrialView.hideLoader();
                // A failure only hides the loader and logs; the user sees no message and stays on
                // the screen.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
