/*
 * Validates the old, new and confirm passwords locally and only then sends a change-password
 * request with the stored user id and team code. The server's reply is routed to the view:
 * success, two specific status codes, a Toast for other rejections, or a generic error. apiCall
 * keeps the in-flight request so cancelApiCall can abort it. Retrofit then reports the cancelled
 * call through onFailure.
 */
package com.obrenor.ui.change_password;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenterImpl extends BasePresenter implements ChangePasswordPresenter {

    private ChangePasswordView changePasswordView;
    /**
     * Null until changePassword first runs, which is why cancelApiCall checks it.
     */
    private Call<CommonModel> apiCall;

    public ChangePasswordPresenterImpl(BaseView baseView) {
        super(baseView);
        this.changePasswordView = (ChangePasswordView) baseView;
    }

    /**
     * Checks run in a fixed order (old, new, confirm, then the match), and the first failure
     * reports and stops. Empty fields go to setError and length problems go to showError. Lengths
     * 6 to 16 pass, so "abc12" (5 chars) as the old password stops at the second check.
     */
    @Override
    public void validateCredentials(String oldPassword, String newPassword, String confirmPassword) {

        if (oldPassword == null || oldPassword.isEmpty()) {
            changePasswordView.setError("Please enter your old password");
        } else if (oldPassword.length() < 6) {
            changePasswordView.showError("Old password must contain 6 characters");
        } else if (oldPassword.length() > 16) {
            changePasswordView.showError("Old password contain maximum 16 characters");
        } else if (newPassword == null || newPassword.isEmpty()) {
            changePasswordView.setError("Please enter your new password");
        } else if (newPassword.length() < 6) {
            changePasswordView.showError("New password must contain 6 characters");
        } else if (newPassword.length() > 16) {
            changePasswordView.showError("New password contain maximum 16 characters");
        } else if (confirmPassword == null || confirmPassword.isEmpty()) {
            changePasswordView.setError("Please enter your confirm password");
        } else if (confirmPassword.length() < 6) {
            changePasswordView.showError("Confirm password must contain 6 characters");
        } else if (confirmPassword.length() > 16) {
            changePasswordView.showError("Confirm password contain maximum 16 characters");
        } else if (!newPassword.equals(confirmPassword)) {
            if (changePasswordView != null)
                changePasswordView.setError("New password and confirm password don't match");
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    /**
     * Being public, this can also be called directly, which skips every check in
     * validateCredentials.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword) {

        apiCall = apiServices.changePassword(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"), oldPassword, newPassword);
        if (changePasswordView != null)
            changePasswordView.showLoader();
        apiCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The loader is hidden before any branch, so each outcome below starts with it
                // gone.
                if (changePasswordView != null)
                    changePasswordView.hideLoader();
                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        changePasswordView.onSuccessResponse();
                    } else if (model.getResponse().getCode() == 111402 ) {
                        if (changePasswordView != null)
                            changePasswordView.hideLoader();
                        changePasswordView.onFreeTrialExpire();
                    } else if(model.getResponse().getCode() == 111513){
                        if (changePasswordView != null)
                            changePasswordView.hideLoader();
                        changePasswordView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        // Any other rejection shows the server message in a short Toast through
                        // getContext() rather than through the view.
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (changePasswordView != null) {
                    changePasswordView.setError("Something went wrong");
                }

            }

            // A call cancelled with cancelApiCall also lands here, so the generic error is shown
            // then too.
            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (changePasswordView != null)
                    changePasswordView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
                if (changePasswordView != null)
                    changePasswordView.setError("Something went wrong");
            }
        });
    }

    /**
     * Only the latest request can be cancelled, because each changePassword call overwrites
     * apiCall.
     */
    @Override
    public void cancelApiCall() {
        if (apiCall != null)
            apiCall.cancel();
    }
}
