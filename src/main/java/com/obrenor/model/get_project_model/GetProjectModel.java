/*
 * Top-level wrapper: Gson maps the JSON key "response" onto this package's Response.
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProjectModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
