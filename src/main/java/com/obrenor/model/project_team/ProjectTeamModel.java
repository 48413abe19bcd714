/*
 * Top-level wrapper: Gson parses the JSON key "response" into this package's Response.
 */
package com.obrenor.model.project_team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectTeamModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
