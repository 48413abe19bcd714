/*
 * Envelope plus a list of saved cards. Unlike most replies here, the list sits under "data" rather
 * than "results", and it is null when that key is missing.
 */
package com.obrenor.model.get_card_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;

import java.util.List;

public class GetCardResponseModel extends CommonResponseModel {
    @SerializedName("data")
    @Expose
    private List<GetCardDatumModel> data;

    public List<GetCardDatumModel> getData() {
        return data;
    }
}
