/*
 * Top-level wrapper: Gson fills its only field from the JSON key "response".
 */
package com.obrenor.model.team_member_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamMemberModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
