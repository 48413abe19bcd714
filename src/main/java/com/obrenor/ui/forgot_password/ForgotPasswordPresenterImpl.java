/*
 * Presenter for the forgot-password screen: it checks the team code and email, then posts them
 * through apiServices and maps the reply to calls on the view. validateCredentials stops at the
 * first failing check and shows its message, calling forgotPassword only when every check passes.
 * The request is stored in apiCall so cancelApiCall can stop the latest one; the loader is shown
 * before enqueue and hidden in both the response and failure callbacks.
 */
package com.obrenor.ui.forgot_password;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.common_model.CommonModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenterImpl extends BasePresenter implements ForgotPasswordPresenter {

    /**
     * Holds only the most recent request; each forgotPassword call replaces it.
     */
    private Call<CommonModel> apiCall;
    private ForgotPasswordView forgotPasswordView;

    public ForgotPasswordPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast requires the passed view to implement ForgotPasswordView;
        // ForgotPasswordActivity passes itself.
        forgotPasswordView = (ForgotPasswordView) baseView;
    }

    @Override
    public void validateCredentials(String teamCode, String email) {
        // Checks run in the order team code, empty email, email format, so with both fields empty
        // only the team code message appears.
        if (teamCode == null || teamCode.isEmpty()) {
            forgotPasswordView.showError("Please enter your team code");
            return;
        } else if (email == null || email.isEmpty()) {
            if (forgotPasswordView != null)
                forgotPasswordView.showError("Please enter your email address");
            return;
        } else if (!CommonUtils.emailValidator(email)) {
            if (forgotPasswordView != null)
                forgotPasswordView.showError("Please enter your valid email address");
            return;
        }

        forgotPassword(teamCode, email);
    }

    @Override
    public void forgotPassword(String teamCode, String email) {
        apiCall = apiServices.forgotPassword(teamCode, email);

        if (forgotPasswordView != null) forgotPasswordView.showLoader();
        apiCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (forgotPasswordView != null) forgotPasswordView.hideLoader();
                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    // A true status means the reset request went through; otherwise the response
                    // code picks which expiry screen to open, and any other code shows the server
                    // message in a toast.
                    if (model.getResponse().getStatus()) {
                        forgotPasswordView.onSuccessResponse();
                    }
                    else if (model.getResponse().getCode() == 111402) {
                        if (forgotPasswordView != null) forgotPasswordView.hideLoader();
                        forgotPasswordView.onFreeTrialExpire();
                    }
                    else if (model.getResponse().getCode() == 111513) {
                        if (forgotPasswordView != null) forgotPasswordView.hideLoader();
                        // The plan amount is read from the users info in the same response and
                        // forwarded to the view.
                        forgotPasswordView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // A network or parsing failure only hides the loader and logs the message; nothing
                // is shown to the user.
                if (forgotPasswordView != null) forgotPasswordView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }


    @Override
    public void cancelApiCall() {
        // Does nothing when no request has been made yet.
        if (apiCall != null) apiCall.cancel();
    }
}
