/*
 * Presenter contract: fetch team members, add chosen members to a project by id, and cancel a
 * pending API call.
 */
package com.obrenor.ui.add_task_member;

import com.app.general.base.usecase.BaseUseCase;

import java.util.List;

public interface AddTaskMembersPresenter extends BaseUseCase {

    void getTeamMembers();

    void addProjectMember(String projectId, List<String> teamMembers);

    void cancelApiCall();
}
