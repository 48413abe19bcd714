/*
 * Declares view callbacks for showing per-field error messages, signalling device registration
 * success and navigating home.
 */
package com.obrenor.ui.login;

import com.app.general.base.view.BaseView;

public interface LoginView extends BaseView {
    void setTeamCodeError(String mgs);
    void setEmailError(String mgs);
    void setPasswordError(String mgs);
    void registerSuccessDevice();
    void navigateToHome(boolean isList);
    void navigateToHome();
}
