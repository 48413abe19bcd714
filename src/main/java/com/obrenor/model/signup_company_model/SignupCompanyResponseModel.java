/*
 * A reply consisting solely of the inherited envelope fields.
 */
package com.obrenor.model.signup_company_model;

import com.obrenor.model.common_model.CommonResponseModel;

public class SignupCompanyResponseModel extends CommonResponseModel {
}
