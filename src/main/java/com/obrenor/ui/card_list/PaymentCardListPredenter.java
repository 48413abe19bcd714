/*
 * Declares the card actions an implementation must supply: loading, deleting or defaulting a card,
 * paying with a card, and upgrading a plan.
 */
package com.obrenor.ui.card_list;

import com.app.general.base.usecase.BaseUseCase;

public interface PaymentCardListPredenter extends BaseUseCase {
    void deleteCardCall(String cardId);
    void getCardApiCall(boolean isShowLoader);
    /**
     * The amount and the first-purchase flag are passed as strings.
     */
    void makePaymentCall(String cardId, String amount, String strEmail, String isFirstTimePurchase);
    void setCardDefault(String cardId);
    void upgradePlanCall(String amount);
}
