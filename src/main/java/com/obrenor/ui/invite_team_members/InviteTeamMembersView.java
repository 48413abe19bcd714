/*
 * Callbacks the invite screen offers: show an error, append an email, go home with a failure list,
 * or open plan upgrade.
 */
package com.obrenor.ui.invite_team_members;

import com.app.general.base.view.BaseView;

import java.util.List;

public interface InviteTeamMembersView extends BaseView {
    void setError(String errorMessage);

    void addEmailInList(String email);

    void navigateToHome(List<String> failureList);

    void navigateToUpgradePlan(String message);


}
