/*
 * Declares the members-screen actions: load a project's team, delete one member, and cancel
 * pending requests.
 */
package com.obrenor.ui.members_screen;

import com.app.general.base.usecase.BaseUseCase;

public interface ProjectMembersPresenter extends BaseUseCase {

    void getTeamMembers(String projectId);

    void deleteMember(String projectId, String teamMemberId, int position);

    void cancelApiCall();
}
