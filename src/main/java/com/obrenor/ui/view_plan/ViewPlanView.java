package com.obrenor.ui.view_plan;

import com.app.general.base.view.BaseView;
import com.obrenor.model.plan_detail_model.Results;

public interface ViewPlanView extends BaseView {


    /**
     * Return success response of plan detail (get current plan api)
     * */
    void successResponse(Results results);

    /**
     * Return no plan available in your account response.
     * */
    void noPlanAvailable();

    /**
     * Return success message of the cancel plan api
     * */
    void cancelPlanUpdate(String message);
}
