/*
 * Top-level wrapper: Gson fills its only field from the JSON "response" key.
 */
package com.obrenor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
