/*
 * Sends the notification requests for a NotificationView: fetching the list, deleting one, and
 * accepting or declining one. Each request sends the userId and teamCode stored in shared
 * preferences, shows the loader before it is queued, and hides the loader when a response or a
 * failure arrives. When the status is true, the matching view callback runs. When it is false, two
 * specific codes go to the free-trial or subscription-expired callbacks, and any other code shows
 * a toast with the server message. Each request is kept in a field so that cancelApiCall can stop
 * it. A new request of the same kind replaces the field, so only the latest one can be cancelled.
 */
package com.obrenor.fragment.notification;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.notification_model.NotificationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenterImpl extends BasePresenter implements NotificationPresenter {


    private NotificationView addProjectView;

    private Call<NotificationModel> apiCall;

    private Call<CommonModel> deleteNotification;

    private Call<CommonModel> acceptDeclineCall;

    public NotificationPresenterImpl(BaseView baseView) {
        super(baseView);
        // A view that is not a NotificationView fails here with a ClassCastException.
        addProjectView = (NotificationView) baseView;
    }

    @Override
    public void getNotificationList() {
        if (addProjectView != null)
            addProjectView.showLoader();

        // apiServices and sharedPref are inherited from BasePresenter.
        apiCall = apiServices.getNotificationList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));

        // Runs asynchronously. The fragment's callbacks are only reached from this callback.
        apiCall.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                if (addProjectView != null)
                    addProjectView.hideLoader();

                // A non-2xx response only hides the loader, with no message shown.
                if (response.isSuccessful()) {
                    NotificationModel data = response.body();

                    if (data.getResponse().getStatus()) {

                        // The results may be null or empty. The fragment shows its empty text for
                        // both.
                        addProjectView.successResponse(data.getResponse().getResults());
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            addProjectView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            // The plan amount comes from the usersinfo part of the response and is
                            // passed on to the renew screen.
                            addProjectView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            // Any other failure code shows the server's message as a short toast.
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                if (addProjectView != null)
                    addProjectView.hideLoader();
                // Network failures and cancelled calls end here and are only logged, so the list
                // stays as it was.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteNotification(String notificationId, final int position) {
        if (addProjectView != null)
            addProjectView.showLoader();

        deleteNotification = apiServices.deleteNotification(notificationId, sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"));

        deleteNotification.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null)
                    addProjectView.hideLoader();

                if (response.isSuccessful()) {
                    CommonModel data = response.body();
                    if (data.getResponse().getStatus()) {

                        // The view removes the row only after the server confirms the delete.
                        addProjectView.successResponseDelete(position);
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            addProjectView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            addProjectView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addProjectView != null)
                    addProjectView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void acceptDeclineNotification(String isAccept, String notificationId, final int position) {
        if (addProjectView != null)
            addProjectView.showLoader();

        // Argument order differs from the delete call: userId comes first and teamCode last.
        acceptDeclineCall = apiServices.notificationAcceptDecline(sharedPref.getDataFromPref("userId"),
                isAccept, notificationId, sharedPref.getDataFromPref("teamCode"));

        acceptDeclineCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null)
                    addProjectView.hideLoader();

                if (response.isSuccessful()) {
                    CommonModel data = response.body();
                    if (data.getResponse().getStatus()) {

                        addProjectView.successResponseAcceptDecline(position);
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            addProjectView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (addProjectView != null)
                                addProjectView.hideLoader();
                            addProjectView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addProjectView != null)
                    addProjectView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelApiCall() {
        if (apiCall != null)
            apiCall.cancel();

        if (deleteNotification != null)
            deleteNotification.cancel();

        if (acceptDeclineCall != null)
            acceptDeclineCall.cancel();

    }
}
