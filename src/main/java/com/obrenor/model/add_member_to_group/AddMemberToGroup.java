/*
 * Wraps the top-level "response" object of the add-member reply for Gson to fill.
 */
package com.obrenor.model.add_member_to_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMemberToGroup {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
