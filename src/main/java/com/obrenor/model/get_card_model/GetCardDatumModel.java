/*
 * One saved payment card as sent by the server: id, brand, last four digits, expiry month and
 * year, customer, cardholder name and a default marker. Implementing Serializable lets instances
 * be written with Java serialization, for example into a Bundle, and every field is a String or an
 * Integer, both of which are serializable.
 */
package com.obrenor.model.get_card_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCardDatumModel implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("last4")
    @Expose
    private String last4;
    /**
     * Expiry month and year are separate Integer values, each null when its key is missing.
     * Compare them together when checking expiry, for example month 3 with year 2030.
     */
    @SerializedName("exp_month")
    @Expose
    private Integer expMonth;
    @SerializedName("exp_year")
    @Expose
    private Integer expYear;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * isdefault_card is a string rather than a boolean, so callers test its text and must handle
     * null.
     */
    @SerializedName("isdefault_card")
    @Expose
    private String isdefaultCard;

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getCustomer() {
        return customer;
    }

    public String getName() {
        return name;
    }

    public String getIsdefaultCard() {
        return isdefaultCard;
    }
}
