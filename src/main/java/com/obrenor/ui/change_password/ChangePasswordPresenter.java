/*
 * Operations for a password change: validate the old, new and confirmation values, submit the
 * change, and cancel a pending request.
 */
package com.obrenor.ui.change_password;

import com.app.general.base.usecase.BaseUseCase;

public interface ChangePasswordPresenter extends BaseUseCase {

    void validateCredentials(String oldPassword, String newPassword, String confirmPassword);

    void changePassword(String oldPassword, String newPassword);

    void cancelApiCall();

}
