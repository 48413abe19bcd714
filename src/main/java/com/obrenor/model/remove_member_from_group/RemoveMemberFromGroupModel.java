/*
 * Top-level wrapper: Gson fills its single field from the JSON "response" key as this package's
 * Response.
 */
package com.obrenor.model.remove_member_from_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveMemberFromGroupModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
