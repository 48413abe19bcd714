/*
 * Operations a plan-selection screen uses: supplying the plan pages and submitting a card payment.
 */
package com.obrenor.ui.select_your_plan;

import com.app.general.base.usecase.BaseUseCase;

public interface SelectYourPlanPresenter extends BaseUseCase {
    void setViewPagerData();

    void makePaymentCall(String cardId, String amount, String email);
}
