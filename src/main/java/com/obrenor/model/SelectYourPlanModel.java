/*
 * Holds one plan page's name, amount and member count as display strings. SelectYourPlanAdapter
 * shows each one in a TextView exactly as stored.
 */
package com.obrenor.model;

public class SelectYourPlanModel {
    private String planName;
    private String planAmount;
    private String planMembers;

    public SelectYourPlanModel(String planName, String planAmount, String planMembers) {
        this.planName = planName;
        this.planAmount = planAmount;
        this.planMembers = planMembers;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getPlanMembers() {
        return planMembers;
    }
}
