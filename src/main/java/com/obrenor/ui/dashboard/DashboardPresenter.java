/*
 * Contract for filling the dashboard's sliding menu from the logged-in user's details.
 */
package com.obrenor.ui.dashboard;

import com.app.general.base.usecase.BaseUseCase;
import com.obrenor.model.login_model.LoginResultsModel;

public interface DashboardPresenter extends BaseUseCase {
    void setSlidingMenuData(LoginResultsModel userDetailsModel);
}
