/*
 * Unlike the envelope subclasses, this type does not extend CommonResponseModel. Instead it wraps
 * those shared fields one level down, under the JSON key "response".
 */
package com.obrenor.model.task_list_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class DeleteTaskResponseModel {
    @SerializedName("response")
    @Expose
    private CommonResponseModel response;

    public CommonResponseModel getResponse() {
        return response;
    }
}
