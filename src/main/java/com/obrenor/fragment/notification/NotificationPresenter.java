/*
 * Notification actions: load the list, delete one, accept or decline one, and cancel pending
 * requests.
 */
package com.obrenor.fragment.notification;

import com.app.general.base.usecase.BaseUseCase;

public interface NotificationPresenter extends BaseUseCase {
    void getNotificationList();

    void deleteNotification(String id, int position);

    void acceptDeclineNotification(String isAccept, String notificationId, int position);

    void cancelApiCall();
}
