/*
 * Envelope for the project reply: a single "results" object parsed as PlanResults, alongside a
 * "my_projects" array of MyProjects.
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

import java.util.List;

public class Response extends CommonResponseModel {
    /**
     * Either field stays null if its key is missing, so check each one before use.
     */
    @SerializedName("results")
    @Expose
    private PlanResults results;
    @SerializedName("my_projects")
    @Expose
    private List<MyProjects> myProjects;

    public PlanResults getResults() {
        return results;
    }

    public List<MyProjects> getMyProjects() {
        return myProjects;
    }
}
