/*
 * Presenter contract that fills the welcome screen's pager pages.
 */
package com.obrenor.ui.welcome;

import com.app.general.base.usecase.BaseUseCase;

public interface WelcomePresenter extends BaseUseCase{

    void setViewPagerData();
}
