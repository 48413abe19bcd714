/*
 * Callback the welcome presenter uses to deliver the pager page list.
 */
package com.obrenor.ui.welcome;

import com.app.general.base.view.BaseView;
import com.obrenor.model.WelcomeModel;

import java.util.List;

public interface WelcomeView extends BaseView {
    void setViewPagerAdapter(List<WelcomeModel> listData);
}
