/*
 * Gson maps the top-level "response" JSON object onto an AddCardResponseModel. getResponse returns
 * null when the parsed body lacks that key.
 */
package com.obrenor.model.add_card_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCardModel {
    @SerializedName("response")
    @Expose
    private AddCardResponseModel response;

    public AddCardResponseModel getResponse() {
        return response;
    }

    public void setResponse(AddCardResponseModel response) {
        this.response = response;
    }
}
