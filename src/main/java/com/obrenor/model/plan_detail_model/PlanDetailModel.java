/*
 * Top-level wrapper: Gson reads the JSON key "response" into this package's Response.
 */
package com.obrenor.model.plan_detail_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDetailModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
