/*
 * A reply holding only the shared status, code, message and usersinfo envelope.
 */
package com.obrenor.model.make_payment;

import com.obrenor.model.common_model.CommonResponseModel;

public class MakePaymentResponseModel extends CommonResponseModel {
}
