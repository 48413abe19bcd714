/*
 * Reads every stored team from shared preferences through MultipleUserManager and passes the list
 * straight to the view's onSuccessResponse, within the same call.
 */
package com.obrenor.ui.multiple_team_list;

import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.MultipleUserManager;

public class MultipleTeamPresenterImpl extends BasePresenter implements MultipleTeamPresenter {

    private MultipleTeamZoneView multipleTeamView;

    public MultipleTeamPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast means any view given here must implement MultipleTeamZoneView, or construction
        // throws ClassCastException.
        this.multipleTeamView = (MultipleTeamZoneView) baseView;
    }

    @Override
    public void getAllTeamListInPref() {
        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
        multipleTeamView.onSuccessResponse(multipleUserManager.getAllUserList());
    }
}
