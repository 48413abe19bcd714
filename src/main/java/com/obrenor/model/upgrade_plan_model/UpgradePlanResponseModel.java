/*
 * Declares no members, so it carries only the fields of CommonResponseModel.
 */
package com.obrenor.model.upgrade_plan_model;

import com.obrenor.model.common_model.CommonResponseModel;

public class UpgradePlanResponseModel extends CommonResponseModel {
}
