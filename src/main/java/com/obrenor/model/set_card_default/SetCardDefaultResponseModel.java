/*
 * A reply carrying just the inherited status, code, message and usersinfo fields.
 */
package com.obrenor.model.set_card_default;

import com.obrenor.model.common_model.CommonResponseModel;

public class SetCardDefaultResponseModel extends CommonResponseModel {
}
