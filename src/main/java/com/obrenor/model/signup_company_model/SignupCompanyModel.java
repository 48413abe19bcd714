/*
 * Gson maps the JSON "response" object onto a SignupCompanyResponseModel. The field remains null
 * if the parsed body lacks that key.
 */
package com.obrenor.model.signup_company_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupCompanyModel {
    @SerializedName("response")
    @Expose
    private SignupCompanyResponseModel response;
    public SignupCompanyResponseModel getResponse() {
        return response;
    }

    public void setResponse(SignupCompanyResponseModel response) {
        this.response = response;
    }
}
