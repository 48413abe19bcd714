/*
 * Callbacks for a payment-card screen: the fetched card list or its absence, plus success results
 * for payment, plan upgrade, card deletion and default card.
 */
package com.obrenor.ui.card_list;

import com.app.general.base.view.BaseView;
import com.obrenor.model.get_card_model.GetCardModel;

public interface PaymentCardListView extends BaseView {

    void getList(GetCardModel model);

    void noList();

    void paymentSucess(String message);

    void planUpgradeSucess();

    void cardDeletedSucess(String message);

    void setDefaultCardSucess(String message);
}
