/*
 * Envelope plus a "data" object parsed as SignupNameDataModel. The field is null when the reply
 * has no "data" key.
 */
package com.obrenor.model.signup_name_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class SignupNameResponseModel extends CommonResponseModel {
    @SerializedName("data")
    @Expose
    private SignupNameDataModel data;

    public SignupNameDataModel getData() {
        return data;
    }
}
