/*
 * Holds a single string that Gson fills from the JSON key value, read back through getValue.
 */
package com.obrenor.model.timezone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zones {
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
