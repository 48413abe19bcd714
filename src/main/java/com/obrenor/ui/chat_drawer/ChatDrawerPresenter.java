/*
 * Declares presenter operations taking a team code and email, plus project listing and cancelling
 * a pending API call.
 */
package com.obrenor.ui.chat_drawer;

import com.app.general.base.usecase.BaseUseCase;

public interface ChatDrawerPresenter extends BaseUseCase {
    void validateCredentials(String teamCode, String email);

    void forgotPassword(String teamCode, String email);

    void cancelApiCall();

    void getProjectList();
}
