/*
 * Wraps the upload reply: Gson maps the JSON object under key response into a Response, returned
 * by getResponse.
 */
package com.obrenor.model.upload_image_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageModel {
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
