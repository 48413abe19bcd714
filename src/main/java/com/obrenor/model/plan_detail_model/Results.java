/*
 * Details of one plan: id, type, amount, employees per month, expiry date and a cancellation
 * marker, all held as strings.
 */
package com.obrenor.model.plan_detail_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("plan_type")
    @Expose
    private String planType;
    /**
     * amount and per_month_employees are strings, so any arithmetic needs parsing first, and that
     * parsing throws on empty text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("per_month_employees")
    @Expose
    private String perMonthEmployees;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    /**
     * Uses the same isplan_cancelled key and string form as LoginResultsModel, so both can be
     * compared with the same text checks.
     */
    @SerializedName("isplan_cancelled")
    @Expose
    private String isPlanCancelled;

    public String getId() {
        return id;
    }

    public String getPlanType() {
        return planType;
    }

    public String getAmount() {
        return amount;
    }

    public String getPerMonthEmployees() {
        return perMonthEmployees;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getIsPlanCancelled() {
        return isPlanCancelled;
    }
}
