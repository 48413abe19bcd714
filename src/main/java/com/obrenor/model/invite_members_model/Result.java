/*
 * Holds the "failure" key as a list of strings, which is null when the key is absent.
 */
package com.obrenor.model.invite_members_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("failure")
    @Expose
    private List<String> failure;

    public List<String> getFailure() {
        return failure;
    }
}
