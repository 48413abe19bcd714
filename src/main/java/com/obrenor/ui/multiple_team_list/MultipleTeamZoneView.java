/*
 * View callback that receives a list of LoginResultsModel items on a successful response.
 */
package com.obrenor.ui.multiple_team_list;

import com.app.general.base.view.BaseView;
import com.obrenor.model.login_model.LoginResultsModel;

import java.util.List;

public interface MultipleTeamZoneView extends BaseView {
    void onSuccessResponse(List<LoginResultsModel> list);
}
