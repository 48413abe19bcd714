/*
 * Declares one request that adds the selected member ids to a group in a project for a user.
 */
package com.obrenor.ui.add_member_group;

import com.app.general.base.usecase.BaseUseCase;

import java.util.ArrayList;

public interface AddMemberGroupPresenter extends BaseUseCase {
    void callApiOfAddMemberToGroup(String userId, ArrayList<String> selectedMemberIds, String groupId, String projectId);
}
