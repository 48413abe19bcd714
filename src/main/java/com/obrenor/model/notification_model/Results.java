/*
 * One notification entry: id, type, status and message text, plus a first and last name, a profile
 * photo and a creation date, each kept as a raw string.
 */
package com.obrenor.model.notification_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This status is a string and is separate from the Boolean status on CommonResponseModel.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    /**
     * The creation date stays an unparsed string. Sorting by it as text matches time order only
     * when the server uses a fixed-width, largest-unit-first format, so parse it before comparing.
     */
    @SerializedName("created_date")
    @Expose
    private String created_date;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getCreated_date() {
        return created_date;
    }
}
