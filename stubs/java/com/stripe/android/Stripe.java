// Stand-in for the Stripe Android SDK's card tokenizer: no network; the token id carries brand, last4, expiry and name.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, TokenCallback callback) {
        callback.onSuccess(new Token("tok_" + card.getBrand() + "_" + card.getLast4() + "_" + card.getExpMonth() + "_" + card.getExpYear() + "_" + card.getName()));
    }
}
