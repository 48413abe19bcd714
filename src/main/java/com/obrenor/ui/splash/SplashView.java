/*
 * Screen callbacks SplashActivity implements for navigation, device registration and session
 * creation.
 */
package com.obrenor.ui.splash;

import com.app.general.base.view.BaseView;

public interface SplashView extends BaseView {

    void moveToNextScreen();

    void registerSuccessDevice();

    void createSession();
}
