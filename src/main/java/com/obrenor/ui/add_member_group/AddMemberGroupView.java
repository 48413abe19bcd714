/*
 * View callback that receives the add-to-group result when returning to the group chat.
 */
package com.obrenor.ui.add_member_group;

import com.app.general.base.view.BaseView;
import com.obrenor.model.add_member_to_group.Result;

public interface AddMemberGroupView extends BaseView {
    void returnToGroupChatWithNewMember(Result result);
}
