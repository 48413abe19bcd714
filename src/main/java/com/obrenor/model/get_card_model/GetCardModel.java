/*
 * Gson maps the top-level "response" object onto a GetCardResponseModel. getResponse returns null
 * when the body carries no such key.
 */
package com.obrenor.model.get_card_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCardModel {
    @SerializedName("response")
    @Expose
    private GetCardResponseModel response;

    public GetCardResponseModel getResponse() {
        return response;
    }

    public void setResponse(GetCardResponseModel response) {
        this.response = response;
    }
}
