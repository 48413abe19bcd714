/*
 * Gson maps the JSON "response" object onto a SignupNameResponseModel. The field stays null when
 * the body has no such key.
 */
package com.obrenor.model.signup_name_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupNameModel {
    @SerializedName("response")
    @Expose
    private SignupNameResponseModel response;

    public SignupNameResponseModel getResponse() {
        return response;
    }

    public void setResponse(SignupNameResponseModel response) {
        this.response = response;
    }
}
