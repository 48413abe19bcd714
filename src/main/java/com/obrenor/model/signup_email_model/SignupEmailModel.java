/*
 * Gson maps the top-level "response" object into a SignupEmailResponseModel. getResponse returns
 * null when that key is absent from the body.
 */
package com.obrenor.model.signup_email_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupEmailModel {
    @SerializedName("response")
    @Expose
    private SignupEmailResponseModel response;

    public SignupEmailResponseModel getResponse() {
        return response;
    }

    public void setResponse(SignupEmailResponseModel response) {
        this.response = response;
    }
}
