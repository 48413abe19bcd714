/*
 * Email and user id pair read from the "email" and "userid" keys. Both fields have setters, so an
 * instance can be filled in code as well as by Gson.
 */
package com.obrenor.model.signup_email_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupEmailDataModel {
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("userid")
    @Expose
    private String userid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
