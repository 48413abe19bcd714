/*
 * Holds the single "firstname" value from the signup-name reply, read-only after Gson fills it.
 */
package com.obrenor.model.signup_name_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupNameDataModel {
    @SerializedName("firstname")
    @Expose
    private String firstname;

    public String getFirstname() {
        return firstname;
    }
}
