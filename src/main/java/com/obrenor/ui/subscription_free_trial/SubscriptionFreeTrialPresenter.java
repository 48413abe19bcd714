/*
 * Presenter contract for the free-trial screen, adding a logoutAPI operation.
 */
package com.obrenor.ui.subscription_free_trial;

import com.app.general.base.usecase.BaseUseCase;

public interface SubscriptionFreeTrialPresenter extends BaseUseCase {

    public void logoutAPI();
}
