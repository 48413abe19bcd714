/*
 * Gson maps the top-level "response" object onto a DeleteGroupModel. getResponse returns null
 * whenever the body has no such key.
 */
package com.obrenor.model.remove_member_from_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteGroupResponseModel {
    @SerializedName("response")
    @Expose
    private DeleteGroupModel response;

    public DeleteGroupModel getResponse() {
        return response;
    }

    public void setResponse(DeleteGroupModel response) {
        this.response = response;
    }
}
