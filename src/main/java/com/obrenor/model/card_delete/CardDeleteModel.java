/*
 * Gson maps the top-level "response" object onto a CardDeleteResponseModel. getResponse yields
 * null when that key is absent from the body.
 */
package com.obrenor.model.card_delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDeleteModel {
    @SerializedName("response")
    @Expose
    private CardDeleteResponseModel response;

    public CardDeleteResponseModel getResponse() {
        return response;
    }

    public void setResponse(CardDeleteResponseModel response) {
        this.response = response;
    }
}
