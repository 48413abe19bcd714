/*
 * Receives the toggle outcome: success with the sent flags, or failure.
 */
package com.obrenor.fragment.setting;

import com.app.general.base.view.BaseView;

public interface SettingView extends BaseView {
    void toggleSuccessResponse(int pushSend, int mailSend);

    void toggleFailureResponse();
}
