/*
 * Callbacks the plan presenter drives: receiving the list of plans to page through, and hearing of
 * a successful payment.
 */
package com.obrenor.ui.select_your_plan;

import com.app.general.base.view.BaseView;
import com.obrenor.model.SelectYourPlanModel;

import java.util.List;

public interface SelectYoutPlanView extends BaseView {
    void setViewPagerAdapter(List<SelectYourPlanModel> selectYourPlanModels);

    void paymentSucess();
}
