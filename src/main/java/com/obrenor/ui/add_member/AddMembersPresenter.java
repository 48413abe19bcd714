/*
 * Presenter contract to fetch team members, add given user ids to a project, and cancel the API
 * call.
 */
package com.obrenor.ui.add_member;

import com.app.general.base.usecase.BaseUseCase;

import java.util.List;

public interface AddMembersPresenter extends BaseUseCase {
    void getTeamMembers();

    void addProjectMember(String projectId, List<String> userIds);

    void cancelApiCall();
}
