/*
 * Adds the "customer_id" field from the reply JSON to the common response fields, read through
 * getCustomerId.
 */
package com.obrenor.model.add_card_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

public class AddCardResponseModel extends CommonResponseModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }
}
