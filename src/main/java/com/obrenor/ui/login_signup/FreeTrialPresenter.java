/*
 * Presenter contract for the welcome screen that adds nothing beyond BaseUseCase.
 */
package com.obrenor.ui.login_signup;

import com.app.general.base.usecase.BaseUseCase;

public interface FreeTrialPresenter extends BaseUseCase {
}
