/*
 * Builds the dashboard drawer menu as a fixed list of labelled icons and hands it to the dashboard
 * view.
 */
package com.obrenor.ui.dashboard;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.usecase.BaseUseCaseImpl;
import com.obrenor.R;
import com.obrenor.model.DrawerMenuModel;
import com.obrenor.model.login_model.LoginResultsModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardPresenterImpl extends BaseUseCaseImpl implements DashboardPresenter {

    /**
     * This is the same view given to the base class, kept with its dashboard type so that
     * setListAdapter can be called on it.
     */
    private DashboardView dashboardView;

    public DashboardPresenterImpl(DashboardView baseView) {
        super(baseView);
        dashboardView = baseView;
    }

    @Override
    public void setSlidingMenuData(LoginResultsModel userDetailsModel) {

        DebugLog.e("==>>>----calling ");

        // A fresh list is built on each call, with items in display order from Projects first to
        // Settings last.
        List<DrawerMenuModel> dataList = new ArrayList<>();

        dataList.add(new DrawerMenuModel("Projects", R.drawable.projects));
        dataList.add(new DrawerMenuModel("Calendar", R.drawable.calender));
        dataList.add(new DrawerMenuModel("Messages", R.drawable.chat));
        dataList.add(new DrawerMenuModel("Team", R.drawable.team));
        dataList.add(new DrawerMenuModel("Notifications", R.drawable.notification));
        dataList.add(new DrawerMenuModel("Settings", R.drawable.settings));

        // With no view attached, the list is built and then dropped.
        if (dashboardView != null) {
            dashboardView.setListAdapter(dataList);
        }
    }
}
