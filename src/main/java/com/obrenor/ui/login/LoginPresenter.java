/*
 * Calls the login screen makes on its presenter, from checking and submitting team code, email and
 * password to token registration.
 */
package com.obrenor.ui.login;

import com.app.general.base.usecase.BaseUseCase;

public interface LoginPresenter extends BaseUseCase {
    void validateCredentials(String teamCode, String email, String password);

    void login(String teamCode, String email, String password);

    void cancelApiCall();

    void registerGCMToken(String token);

    void checkTeamMember();
}
