/*
 * Presenter for the chat drawer screen. It checks a team code and email, then sends a
 * forgot-password request, and it can also load the user's project list. Results go back to a
 * ChatDrawerView. Each request is queued with Retrofit. Its callback hides the loader, then
 * branches on the response's status flag and code to success, free-trial expiry, subscription
 * expiry or a toast. validateCredentials is the entry point that guards forgotPassword, and only
 * the forgot-password call is kept for cancelApiCall.
 */
package com.obrenor.ui.chat_drawer;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.get_project_model.GetProjectModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatDrawerPresenterImpl extends BasePresenter implements ChatDrawerPresenter {
    private ChatDrawerView forgotPasswordView;

    /**
     * Overwritten by each forgotPassword call so cancelApiCall can cancel the latest request.
     */
    private Call<CommonModel> apiCall;
    private Call<GetProjectModel> getProjectModelCall;

    public ChatDrawerPresenterImpl(BaseView baseView) {
        super(baseView);
        // The same view given to the superclass, cast once so the chat-drawer callbacks can be
        // reached. The cast throws ClassCastException if the view is not a ChatDrawerView.
        forgotPasswordView = (ChatDrawerView) baseView;
    }

    @Override
    public void validateCredentials(String teamCode, String email) {
        // Checks run in order and stop at the first failure, so only one error reaches the view.
        // For example, an empty team code with a badly formed email reports only the team-code
        // message.
        if (teamCode == null || teamCode.isEmpty()) {
            if (forgotPasswordView != null) {
                forgotPasswordView.setError("Please enter your team code");
            }
        } else if (email == null || email.isEmpty()) {
            if (forgotPasswordView != null) {
                forgotPasswordView.setError("Please enter your email address");
            }
        } else if (!CommonUtils.emailValidator(email)) {
            if (forgotPasswordView != null) {
                forgotPasswordView.setError("Please enter your valid email address");
            }
        } else {
            forgotPassword(teamCode, email);
        }
    }

    @Override
    public void forgotPassword(String teamCode, String email) {
        // apiServices and sharedPref are inherited from BasePresenter.
        apiCall = apiServices.forgotPassword(teamCode, email);
        if (forgotPasswordView != null) {
            forgotPasswordView.showLoader();
        }
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, which the Toast below relies on.
        apiCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (forgotPasswordView != null) {
                    forgotPasswordView.hideLoader();
                }
                // Only successful HTTP responses are inspected; for any other response, only the
                // loader is hidden.
                if (response.isSuccessful()) {
                    CommonModel commonModel = response.body();
                    // The status flag is checked before the code. When status is true,
                    // onSuccessResponse runs whatever the code is. Otherwise code 111402 calls
                    // onFreeTrialExpire, code 111513 passes the plan amount to
                    // onSubscriptionExpire, and any other code shows the server message in a short
                    // toast.
                    if (commonModel.getResponse().getStatus()) {
                        forgotPasswordView.onSuccessResponse();
                    } else if (commonModel.getResponse().getCode() == 111402) {
                        if (forgotPasswordView != null) {
                            forgotPasswordView.hideLoader();
                        }
                        forgotPasswordView.onFreeTrialExpire();
                    } else if (commonModel.getResponse().getCode() == 111513) {
                        if (forgotPasswordView != null) {
                            forgotPasswordView.hideLoader();
                        }
                        forgotPasswordView.onSubscriptionExpire(commonModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), "Error : " + commonModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable throwable) {
                if (forgotPasswordView != null) {
                    forgotPasswordView.hideLoader();
                }
                // Transport or conversion failures are only logged; apart from hiding the loader,
                // the view gets no callback.
                DebugLog.e("Error :: " + throwable.getMessage());
            }
        });
    }

    @Override
    public void cancelApiCall() {
        // The null check covers the case where forgotPassword has never been called.
        if (apiCall != null)
            apiCall.cancel();
    }

    @Override
    public void getProjectList() {
        if (forgotPasswordView != null) {
            forgotPasswordView.showLoader();
        }
        // The request uses whatever values shared preferences hold under the keys userId and
        // teamCode.
        getProjectModelCall = apiServices.getProjectList(sharedPref.getDataFromPref("userId"),sharedPref.getDataFromPref("teamCode"));
        getProjectModelCall.enqueue(new Callback<GetProjectModel>() {
            @Override
            public void onResponse(Call<GetProjectModel> call, Response<GetProjectModel> response) {
                if (forgotPasswordView != null) {
                    forgotPasswordView.hideLoader();
                }
                if (response.isSuccessful()) {
                    GetProjectModel getProjectModel = response.body();
                    // Branches the same way as forgotPassword, except that on success the project
                    // list goes to successResponse.
                    if (getProjectModel.getResponse().getStatus()) {
                        forgotPasswordView.successResponse(getProjectModel.getResponse().getMyProjects());
                    } else if (getProjectModel.getResponse().getCode() == 111402) {
                        if (forgotPasswordView != null) {
                            forgotPasswordView.hideLoader();
                        }
                        forgotPasswordView.onFreeTrialExpire();
                    } else if (getProjectModel.getResponse().getCode() == 111513) {
                        if (forgotPasswordView != null) {
                            forgotPasswordView.hideLoader();
                        }
                        forgotPasswordView.onSubscriptionExpire(getProjectModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), "Error : " + getProjectModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProjectModel> call, Throwable throwable) {
                if (forgotPasswordView != null) {
                    forgotPasswordView.hideLoader();
                }
                // As with forgotPassword, a failure here is only logged after the loader is
                // hidden.
                DebugLog.e("Error :: " + throwable.getMessage());
            }
        });
    }
}
