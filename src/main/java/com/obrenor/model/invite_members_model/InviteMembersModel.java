/*
 * Top-level wrapper: Gson parses the JSON key "response" into this package's Response.
 */
package com.obrenor.model.invite_members_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteMembersModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
