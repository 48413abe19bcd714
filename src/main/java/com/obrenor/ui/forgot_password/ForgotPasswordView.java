/*
 * Callback the forgot-password presenter invokes once a reset request succeeds.
 */
package com.obrenor.ui.forgot_password;

import com.app.general.base.view.BaseView;

public interface ForgotPasswordView extends BaseView {

    void onSuccessResponse();
}
