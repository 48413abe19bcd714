/*
 * Presenter for the welcome screen that keeps its view both through BasePresenter and as a
 * FreeTrialView.
 */
package com.obrenor.ui.login_signup;

import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;

public class FreeTrialPresenterImpl extends BasePresenter implements FreeTrialPresenter {

    private FreeTrialView freeTrialView;

    public FreeTrialPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast throws ClassCastException unless the view passed in implements FreeTrialView.
        freeTrialView = (FreeTrialView) baseView;
    }
}
