/*
 * A person attached to a task: id, first and last name, and profile photo URL, each read as a
 * string. Task holds a list of these under the key "task_assigner_id".
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskAssignerModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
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

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }
}
