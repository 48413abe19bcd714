/*
 * Contract for the splash screen's delayed navigation, device-token registration and cleanup.
 */
package com.obrenor.ui.splash;

import com.app.general.base.usecase.BaseUseCase;

public interface SplashPresenter extends BaseUseCase {

    void waitingScreen(int delayMillis);

    void removeHandler();

    void registerGCMToken(String token);

    void cancelCall();
}
