/*
 * Declares the settings actions: sending both notification flags and cancelling that request.
 */
package com.obrenor.fragment.setting;

import com.app.general.base.usecase.BaseUseCase;

public interface SettingPresenter extends BaseUseCase {
    void notificationToggle(int pushSend, int mailSend);

    void cancelApiCall();
}
