/*
 * Top-level wrapper: Gson maps the JSON key "response" onto this package's Response.
 */
package com.obrenor.model.task_list_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskListModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
