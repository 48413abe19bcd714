/*
 * Declares the card operations the payment screen's presenter offers: fetch the saved cards,
 * delete one, and make one the default.
 */
package com.obrenor.fragment.payment;

import com.app.general.base.usecase.BaseUseCase;

/*Here the PaymentPresenter extends BaseUseCase*/
public interface PaymentPresenter extends BaseUseCase {
    void getCardApiCall(boolean isShowLoader);

    void deleteCardCall(String cardId);

    void setCardDefault(String cardId);
}
