/*
 * Gson maps the JSON keys "ispurchased_plan" and "isplan_cancelled" onto two plan status fields.
 * Both are kept as strings rather than booleans, so callers compare the raw text. Either field is
 * null when its key is missing.
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanResults {
    @SerializedName("ispurchased_plan")
    @Expose
    private String ispurchasedPlan;
    @SerializedName("isplan_cancelled")
    @Expose
    private String isplanCancelled;

    public String getIspurchasedPlan() {
        return ispurchasedPlan;
    }

    public void setIspurchasedPlan(String ispurchasedPlan) {
        this.ispurchasedPlan = ispurchasedPlan;
    }

    public String getIsplanCancelled() {
        return isplanCancelled;
    }

    public void setIsplanCancelled(String isplanCancelled) {
        this.isplanCancelled = isplanCancelled;
    }

}
