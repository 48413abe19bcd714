/*
 * A reply made of the shared envelope fields alone, with no extra payload.
 */
package com.obrenor.model.card_delete;

import com.obrenor.model.common_model.CommonResponseModel;

public class CardDeleteResponseModel extends CommonResponseModel {
}
