/*
 * Wraps a JSON object whose "response" key holds only the shared envelope fields, with no
 * payload-specific data.
 */
package com.obrenor.model.common_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonModel {
    @SerializedName("response")
    @Expose
    private CommonResponseModel response;

    public CommonResponseModel getResponse() {
        return response;
    }
}
