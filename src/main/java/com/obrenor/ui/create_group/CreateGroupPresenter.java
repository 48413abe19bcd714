/*
 * Use case that creates a named group under a project for a user, with a list of member IDs.
 */
package com.obrenor.ui.create_group;

import com.app.general.base.usecase.BaseUseCase;

import java.util.ArrayList;

public interface CreateGroupPresenter  extends BaseUseCase {
    void createGroup(String userId,String groupName,String projectId,ArrayList< String> groupMembersId);
}
