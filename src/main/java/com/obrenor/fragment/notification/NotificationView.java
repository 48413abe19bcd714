/*
 * Callbacks for notification results: the loaded Results list, or the list position whose delete
 * or accept/decline succeeded.
 */
package com.obrenor.fragment.notification;

import com.app.general.base.view.BaseView;
import com.obrenor.model.notification_model.Results;

import java.util.List;

public interface NotificationView extends BaseView {
    void successResponse(List<Results> modelList);

    void successResponseDelete(final int position);

    void successResponseAcceptDecline(final int position);
}
