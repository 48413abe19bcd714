/*
 * Declares what the card screen asks of its presenter: sending a card token with customer id and
 * email, and updating a saved card's name and expiry, all as strings.
 */
package com.obrenor.ui.add_card;

import com.app.general.base.usecase.BaseUseCase;

public interface AddCardPresenter extends BaseUseCase {
    void validateToken(String customerId, String token, String email);

    void addCard(String customerId, String token, String email);

    void updateCardApi(String cardId, String cardName, String cardExpMonth, String cardExpYear);
}
