/*
 * Holds the "id" string that Gson reads from the add-project results object.
 */
package com.obrenor.model.add_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
