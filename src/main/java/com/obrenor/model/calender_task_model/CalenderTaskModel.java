/*
 * Top-level wrapper: Gson fills its single field from the JSON key "response", parsed as this
 * package's Response.
 */
package com.obrenor.model.calender_task_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalenderTaskModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
