/*
 * Callbacks for payment card actions: edit receives the position and the card data, while
 * set-default and delete receive only the card id.
 */
package com.obrenor.ui.card_list;

import com.obrenor.model.get_card_model.GetCardDatumModel;

public interface OnPaymentCardClickListener {
    void onPaymentCardEdit(int pos, GetCardDatumModel cardDatumModel);

    void onPaymentCardSetDefault(String paymentCardId);

    void onPaymentCardDelete(String paymentCardId);
}
