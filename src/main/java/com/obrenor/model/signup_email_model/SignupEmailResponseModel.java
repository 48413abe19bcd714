/*
 * A reply that adds nothing to the shared envelope fields.
 */
package com.obrenor.model.signup_email_model;

import com.obrenor.model.common_model.CommonResponseModel;

public class SignupEmailResponseModel extends CommonResponseModel {
}
