/*
 * Contract for the forgot-password presenter: input validation, the reset request and cancelling
 * it.
 */
package com.obrenor.ui.forgot_password;

import com.app.general.base.usecase.BaseUseCase;

public interface ForgotPasswordPresenter extends BaseUseCase {
    void validateCredentials(String teamCode, String email);
    void forgotPassword(String teamCode, String email);
    void cancelApiCall();
}
