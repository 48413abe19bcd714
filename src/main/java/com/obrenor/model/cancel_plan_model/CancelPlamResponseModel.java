/*
 * A reply that carries only the shared status, code, message and usersinfo fields.
 */
package com.obrenor.model.cancel_plan_model;

import com.obrenor.model.common_model.CommonResponseModel;

public class CancelPlamResponseModel extends CommonResponseModel {
}
