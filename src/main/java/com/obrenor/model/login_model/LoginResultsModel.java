/*
 * User account record, carried both by the login reply and by the shared envelope's usersinfo key.
 * It holds identity, contact, role, timezone, team code and billing fields, all kept as strings
 * from the JSON. Setters for the profile, contact, role and plan fields let a parsed copy be
 * changed in place. The currentUser flag has no JSON mapping.
 */
package com.obrenor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResultsModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * team_code has no setter, so it changes only when Gson fills it from the JSON.
     */
    @SerializedName("team_code")
    @Expose
    private String teamCode;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * timezone is the raw string from the server, and no zone validation happens here.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("quickblox_user_id")
    @Expose
    private String quickbloxUserId;
    /**
     * is_owner, ispurchased_plan and isplan_cancelled are strings, not booleans. Callers compare
     * their text and must handle null when a key is absent.
     */
    @SerializedName("is_owner")
    @Expose
    private String isOwner;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * customer_id and card_id also appear on Team, read there in the same way from string keys.
     */
    @SerializedName("card_id")
    @Expose
    private String cardId;
    @SerializedName("ispurchased_plan")
    @Expose
    private String isPurchasedPlan;
    @SerializedName("isplan_cancelled")
    @Expose
    private String isPlanCancelled;
    /**
     * plan_amount stays a string, so converting it to a number needs parsing, which fails on empty
     * or non-numeric text.
     */
    @SerializedName("plan_amount")
    @Expose
    private String planAmount;
    private boolean currentUser;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public String getQuickbloxUserId() {
        return quickbloxUserId;
    }

    public String getIsOwner() {
        return isOwner;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setIsPurchasedPlan(String isPurchasedPlan) {
        this.isPurchasedPlan = isPurchasedPlan;
    }

    public String getIsPlanCancelled() {
        return isPlanCancelled;
    }

    public void setIsPlanCancelled(String isPlanCancelled) {
        this.isPlanCancelled = isPlanCancelled;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }
}
