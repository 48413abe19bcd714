/*
 * Declares team-member operations: load the list, delete, activate or deactivate one member by id
 * and list position, and cancel a pending call.
 */
package com.obrenor.fragment.team;

import com.app.general.base.usecase.BaseUseCase;

public interface TeamPresenter extends BaseUseCase {

    void getTeamMembers();
    void deleteMember(String teamMemberId, int position);
    void activateMember(String teamMemberId, int position);
    void deactivateMember(String teamMemberId, int position);

    void cancelApiCall();
}
