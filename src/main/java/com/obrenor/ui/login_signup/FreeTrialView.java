package com.obrenor.ui.login_signup;

import com.app.general.base.view.BaseView;

/**
 * View contract for the free trial screen.
 */
public interface FreeTrialView extends BaseView {

}
