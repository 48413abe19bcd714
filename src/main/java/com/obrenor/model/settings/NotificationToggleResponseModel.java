/*
 * Gson maps the top-level "response" object onto a NotificationToggleModel. getResponse yields
 * null when the body carries no such key.
 */
package com.obrenor.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationToggleResponseModel {
    @SerializedName("response")
    @Expose
    private NotificationToggleModel response;

    public NotificationToggleModel getResponse() {
        return response;
    }

    public void setResponse(NotificationToggleModel response) {
        this.response = response;
    }
}
