/*
 * Sends both notification flags to the server, along with the stored userId and teamCode, and maps
 * the reply onto SettingView. Only a successful HTTP response whose inner status is true counts as
 * success and reaches toggleSuccessResponse. Every other path, including HTTP errors and network
 * failures, ends in toggleFailureResponse, so the switches revert. The last call is kept so that
 * cancelApiCall can stop it.
 */
package com.obrenor.fragment.setting;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.settings.NotificationToggleModel;
import com.obrenor.model.settings.NotificationToggleResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingPresenterImpl extends BasePresenter implements SettingPresenter {
    private SettingView settingView;
    private Call<NotificationToggleResponseModel> apiCall;

    public SettingPresenterImpl(BaseView baseView) {
        super(baseView);
        settingView = (SettingView) baseView;
    }

    @Override
    public void notificationToggle(final int pushSend, final int mailSend) {
        settingView.showLoader();
        apiCall = apiServices.callNotificationToggleApi(sharedPref.getDataFromPref("userId"), pushSend, mailSend,
                sharedPref.getDataFromPref("teamCode"));
        apiCall.enqueue(new Callback<NotificationToggleResponseModel>() {
            @Override
            public void onResponse(Call<NotificationToggleResponseModel> call, Response<NotificationToggleResponseModel> response) {
                settingView.hideLoader();
                if (response.isSuccessful()) {
                    // A reply with status false still reaches toggleFailureResponse after its
                    // branch runs. Code 111402 first calls onFreeTrialExpire, code 111513 first
                    // calls onSubscriptionExpire with the plan amount, and any other code first
                    // shows the message.
                    NotificationToggleModel rsp = response.body().getResponse();
                    if (rsp.getStatus()) {
                        Toast.makeText(getContext(), "" + rsp.getMessage(), Toast.LENGTH_SHORT).show();
                        settingView.toggleSuccessResponse(pushSend, mailSend);
                        // Returning here skips the revert below, so only this path keeps the new
                        // switch states.
                        return;
                    } else if (rsp.getCode() == 111402) {
                        settingView.onFreeTrialExpire();
                    } else if (rsp.getCode() == 111513) {
                        settingView.onSubscriptionExpire(rsp.getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), "Error : " + rsp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                settingView.toggleFailureResponse();
            }

            @Override
            public void onFailure(Call<NotificationToggleResponseModel> call, Throwable t) {
                settingView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
                settingView.toggleFailureResponse();
            }
        });
    }

    @Override
    public void cancelApiCall() {
        // apiCall is null until the first toggle, hence the check.
        if (apiCall != null) {
            apiCall.cancel();
        }
    }
}
