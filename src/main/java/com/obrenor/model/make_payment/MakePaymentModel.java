/*
 * Gson maps the JSON "response" object onto a MakePaymentResponseModel. The field is left null
 * when the parsed body lacks that key.
 */
package com.obrenor.model.make_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakePaymentModel {
    @SerializedName("response")
    @Expose
    private MakePaymentResponseModel response;

    public MakePaymentResponseModel getResponse() {
        return response;
    }

    public void setResponse(MakePaymentResponseModel response) {
        this.response = response;
    }
}
