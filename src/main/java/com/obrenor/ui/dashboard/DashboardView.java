/*
 * Lets the dashboard presenter hand its drawer menu items to the screen.
 */
package com.obrenor.ui.dashboard;

import com.app.general.base.view.BaseView;
import com.obrenor.model.DrawerMenuModel;

import java.util.List;

public interface DashboardView extends BaseView {
    void setListAdapter(List<DrawerMenuModel> dataList);
}
