/*
 * Top-level wrapper: Gson reads the JSON key "response" into this package's Response.
 */
package com.obrenor.model.create_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateGroupModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
