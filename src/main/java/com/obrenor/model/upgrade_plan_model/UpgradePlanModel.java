/*
 * Gson maps the top-level "response" object into an UpgradePlanResponseModel. getResponse returns
 * null whenever the parsed body omits that key.
 */
package com.obrenor.model.upgrade_plan_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpgradePlanModel {
    @SerializedName("response")
    @Expose
    private UpgradePlanResponseModel response;

    public UpgradePlanResponseModel getResponse() {
        return response;
    }

    public void setResponse(UpgradePlanResponseModel response) {
        this.response = response;
    }
}
