/*
 * Gson maps the JSON "response" object into a SetCardDefaultResponseModel. The field stays null
 * when the parsed body omits that key.
 */
package com.obrenor.model.set_card_default;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetCardDefaultModel {
    @SerializedName("response")
    @Expose
    private SetCardDefaultResponseModel response;

    public SetCardDefaultResponseModel getResponse() {
        return response;
    }

    public void setResponse(SetCardDefaultResponseModel response) {
        this.response = response;
    }
}
