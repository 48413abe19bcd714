/*
 * Gson maps the JSON "response" object onto a CancelPlamResponseModel. The field stays null if the
 * body has no such key.
 */
package com.obrenor.model.cancel_plan_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelPlanModel {
    @SerializedName("response")
    @Expose
    private CancelPlamResponseModel response;

    public CancelPlamResponseModel getResponse() {
        return response;
    }

    public void setResponse(CancelPlamResponseModel response) {
        this.response = response;
    }
}
