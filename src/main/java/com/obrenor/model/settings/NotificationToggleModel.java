/*
 * A reply with no fields beyond the shared envelope it inherits.
 */
package com.obrenor.model.settings;

import com.obrenor.model.common_model.CommonResponseModel;

public class NotificationToggleModel extends CommonResponseModel {
}
