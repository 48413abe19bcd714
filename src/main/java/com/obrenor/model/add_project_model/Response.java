/*
 * Adds a "results" object to the common response fields. Gson leaves it null when the reply omits
 * that key.
 */
package com.obrenor.model.add_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class Response extends CommonResponseModel {
    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }
}
