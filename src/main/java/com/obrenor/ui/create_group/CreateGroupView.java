/*
 * Screen contract that takes a create-group Result and opens the group chat.
 */
package com.obrenor.ui.create_group;

import com.app.general.base.view.BaseView;
import com.obrenor.model.create_group.Result;

public interface CreateGroupView extends BaseView{
    void navigateToGroupChat(Result result);
}
