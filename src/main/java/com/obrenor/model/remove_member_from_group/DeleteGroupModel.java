/*
 * A reply that inherits only the shared envelope fields and adds none of its own.
 */
package com.obrenor.model.remove_member_from_group;

import com.obrenor.model.common_model.CommonResponseModel;

public class DeleteGroupModel extends CommonResponseModel {
}
