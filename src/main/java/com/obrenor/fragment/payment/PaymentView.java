/*
 * Callbacks through which the presenter hands card-list results back to the payment screen.
 */
package com.obrenor.fragment.payment;

import com.app.general.base.view.BaseView;
import com.obrenor.model.get_card_model.GetCardModel;

public interface PaymentView extends BaseView {
    void getList(GetCardModel getCardModel);

    void cardDeletedSucess();

    void noList();

    void setDefaultCardSucess();
}
