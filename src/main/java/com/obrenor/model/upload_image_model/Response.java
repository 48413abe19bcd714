/*
 * Extends CommonResponseModel with the profile_photo_url string; Gson fills it from JSON and
 * leaves it null when the key is absent.
 */
package com.obrenor.model.upload_image_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class Response extends CommonResponseModel {
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }
}
