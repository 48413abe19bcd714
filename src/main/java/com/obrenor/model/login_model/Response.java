/*
 * Envelope for the login reply, with the user record under "results". The inherited "usersinfo"
 * key fills a separate field of the same type.
 */
package com.obrenor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class Response extends CommonResponseModel {
    @SerializedName("results")
    @Expose
    private LoginResultsModel results;

    public LoginResultsModel getResults() {
        return results;
    }
}
