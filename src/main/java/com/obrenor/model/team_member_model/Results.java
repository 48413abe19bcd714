/*
 * A team member as returned by the server, with id, names, email, photo URL, a status string and a
 * team code id. status has a setter, so a parsed entry can be updated in place, and selected is a
 * client-side flag with no JSON key.
 */
package com.obrenor.model.team_member_model;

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
    @SerializedName("quickblox_user_id")
    @Expose
    private String quickbloxUserId;
    /**
     * status is server text. setStatus overwrites only this in-memory copy and sends nothing back
     * to the server.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("team_code_id")
    @Expose
    private String teamCodeId;
    private boolean selected;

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

    public String getQuickbloxUserId() {
        return quickbloxUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeamCodeId() {
        return teamCodeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
