/*
 * Gson maps the "response" JSON object into a CardUpdateResponseModel. The field remains null when
 * the parsed body omits that key.
 */
package com.obrenor.model.card_update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardUpdateModel {
    @SerializedName("response")
    @Expose
    private CardUpdateResponseModel response;

    public CardUpdateResponseModel getResponse() {
        return response;
    }

    public void setResponse(CardUpdateResponseModel response) {
        this.response = response;
    }
}
