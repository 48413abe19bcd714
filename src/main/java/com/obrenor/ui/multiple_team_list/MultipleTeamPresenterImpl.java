package com.obrenor.ui.multiple_team_list;

import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.MultipleUserManager;

public class MultipleTeamPresenterImpl extends BasePresenter implements MultipleTeamPresenter {

    private MultipleTeamZoneView addMembersView;

    public MultipleTeamPresenterImpl(BaseView baseView) {
        super(baseView);
        this.addMembersView = (MultipleTeamZoneView) baseView;
    }

    @Override
    public void getAllTeamListInPref() {
        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
        addMembersView.onSuccessResponse(multipleUserManager.getAllUserList());
    }
}
