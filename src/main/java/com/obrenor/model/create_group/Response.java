/*
 * Envelope plus a "results" array whose elements parse into Result. The list is null, not empty,
 * when the key is missing from the reply.
 */
package com.obrenor.model.create_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

import java.util.List;

public class Response extends CommonResponseModel {
    @SerializedName("results")
    @Expose
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
