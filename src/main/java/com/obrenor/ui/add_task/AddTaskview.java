/*
 * Extends the base view contract with one callback for a successful response.
 */
package com.obrenor.ui.add_task;

import com.app.general.base.view.BaseView;

public interface AddTaskview extends BaseView {

    void onSuccessResponse();
}
