package com.obrenor.ui.view_plan;

import com.app.general.base.usecase.BaseUseCase;

public interface ViewPlanPresenter extends BaseUseCase {


    /**
     * To get details of your current plan through api.
     * */
    void getCurrentPlan();

    /**
     * To cancel your current plan through api.
     * */
    void cancelPlanApi();
}
