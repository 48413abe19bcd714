/*
 * Results shown on a password-change screen: an error message or success.
 */
package com.obrenor.ui.change_password;

import com.app.general.base.view.BaseView;

public interface ChangePasswordView extends BaseView {

    void setError(String msg);

    void onSuccessResponse();

}
