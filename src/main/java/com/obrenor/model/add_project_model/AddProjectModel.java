/*
 * Wraps the top-level "response" object of the add-project reply for Gson to fill.
 */
package com.obrenor.model.add_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProjectModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
