/*
 * Top-level wrapper: Gson maps the JSON key "response" onto this package's Response.
 */
package com.obrenor.model.notification_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
