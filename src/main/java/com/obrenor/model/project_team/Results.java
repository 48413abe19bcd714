/*
 * A project team member as read-only strings: id, first and last name, email and profile photo
 * URL. Unlike Team, it has no client-side flags, no setters and no Parcelable support, so it
 * cannot be put into an Intent directly.
 */
package com.obrenor.model.project_team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }
}
