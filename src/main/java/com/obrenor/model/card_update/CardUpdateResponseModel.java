/*
 * A reply made up only of the inherited status, code, message and usersinfo fields.
 */
package com.obrenor.model.card_update;

import com.obrenor.model.common_model.CommonResponseModel;

public class CardUpdateResponseModel extends CommonResponseModel {
}
