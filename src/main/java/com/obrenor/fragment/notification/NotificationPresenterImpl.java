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


    private NotificationView notificationView;

    private Call<NotificationModel> apiCall;

    private Call<CommonModel> deleteNotification;

    private Call<CommonModel> acceptDeclineCall;

    public NotificationPresenterImpl(BaseView baseView) {
        super(baseView);
        notificationView = (NotificationView) baseView;
    }

    @Override
    public void getNotificationList() {
        if (notificationView != null)
            notificationView.showLoader();

        apiCall = apiServices.getNotificationList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));

        apiCall.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                if (notificationView != null)
                    notificationView.hideLoader();

                if (response.isSuccessful()) {
                    NotificationModel data = response.body();

                    if (data.getResponse().getStatus()) {

                        notificationView.successResponse(data.getResponse().getResults());
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                if (notificationView != null)
                    notificationView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteNotification(String notificationId, final int position) {
        if (notificationView != null)
            notificationView.showLoader();

        deleteNotification = apiServices.deleteNotification(notificationId, sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"));

        deleteNotification.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (notificationView != null)
                    notificationView.hideLoader();

                if (response.isSuccessful()) {
                    CommonModel data = response.body();
                    if (data.getResponse().getStatus()) {

                        notificationView.successResponseDelete(position);
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (notificationView != null)
                    notificationView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void acceptDeclineNotification(String isAccept, String notificationId, final int position) {
        if (notificationView != null)
            notificationView.showLoader();

        acceptDeclineCall = apiServices.notificationAcceptDecline(sharedPref.getDataFromPref("userId"),
                isAccept, notificationId, sharedPref.getDataFromPref("teamCode"));

        acceptDeclineCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (notificationView != null)
                    notificationView.hideLoader();

                if (response.isSuccessful()) {
                    CommonModel data = response.body();
                    if (data.getResponse().getStatus()) {

                        notificationView.successResponseAcceptDecline(position);
                    } else {
                        if (data.getResponse().getCode() == 111402) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onFreeTrialExpire();

                        } else if (data.getResponse().getCode() == 111513) {
                            if (notificationView != null)
                                notificationView.hideLoader();
                            notificationView.onSubscriptionExpire(data.getResponse().getUsersinfo().getPlanAmount());

                        } else {
                            Toast.makeText(getContext(), "Error : " + data.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (notificationView != null)
                    notificationView.hideLoader();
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
