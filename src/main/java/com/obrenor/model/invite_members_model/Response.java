/*
 * Envelope whose extra payload is a single "result" object, singular here, rather than a "results"
 * array. The field is null if that key is missing.
 */
package com.obrenor.model.invite_members_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class Response extends CommonResponseModel {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
