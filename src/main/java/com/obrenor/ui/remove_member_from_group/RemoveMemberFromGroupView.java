/*
 * Callbacks through which a view receives the result of removing a group member, plus success or
 * failure messages for deleting a group.
 */
package com.obrenor.ui.remove_member_from_group;

import com.app.general.base.view.BaseView;
import com.obrenor.model.remove_member_from_group.Result;

public interface RemoveMemberFromGroupView extends BaseView {
    void returnGroupAfterRemoveMember(Result result);

    void onGroupDeletedSuccess(String message);

    void onGroupDeletedFailure(String message);
}
