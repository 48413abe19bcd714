/*
 * Extends the shared status, code and message envelope with a "results" array, parsing each
 * element into Results. If the key is missing, getResults returns null rather than an empty list.
 */
package com.obrenor.model.calender_task_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

import java.util.List;

public class Response extends CommonResponseModel {
    @SerializedName("results")
    @Expose
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }
}
