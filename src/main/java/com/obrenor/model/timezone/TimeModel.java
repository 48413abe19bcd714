/*
 * Gson reads the top-level "zones" array into a list of Zones, and the list is null if the key is
 * absent.
 */
package com.obrenor.model.timezone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeModel {
    @SerializedName("zones")
    @Expose
    private List<Zones> zones;

    public List<Zones> getZones() {
        return zones;
    }
}
