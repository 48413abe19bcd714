/*
 * Shared envelope that many reply types here extend. Gson fills status, code, message and an
 * optional usersinfo user record from keys at the same JSON level as each subclass's own fields.
 */
package com.obrenor.model.common_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.login_model.LoginResultsModel;

public class CommonResponseModel {
    /**
     * Boolean and Integer are wrapper types, so they stay null when the key is absent. Unboxing
     * them directly, as in if (getStatus()), then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("usersinfo")
    @Expose
    private LoginResultsModel usersinfo;

    public Boolean getStatus() {
        return status;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginResultsModel getUsersinfo() {
        return usersinfo;
    }
}
