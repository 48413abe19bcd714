/*
 * Contract for the invite screen's logic on BaseUseCase: send an email list, add one email, cancel
 * the call.
 */
package com.obrenor.ui.invite_team_members;

import com.app.general.base.usecase.BaseUseCase;

import java.util.List;

public interface InviteTeamMembersPresenter extends BaseUseCase {

    void sendInviteMembers(List<String> emailList);

    void addNewEmail(String email);

    void cancelApiCall();
}
