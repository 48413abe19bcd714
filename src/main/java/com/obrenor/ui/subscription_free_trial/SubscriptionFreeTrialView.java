/*
 * View contract for the free-trial screen, adding a successResponse callback to BaseView.
 */
package com.obrenor.ui.subscription_free_trial;

import com.app.general.base.view.BaseView;

public interface SubscriptionFreeTrialView extends BaseView {
    public void successResponse();
}
