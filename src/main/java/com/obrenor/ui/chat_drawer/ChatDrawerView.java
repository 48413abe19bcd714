/*
 * Callbacks the chat drawer presenter uses to report a validation error, forgot-password success
 * and the loaded projects.
 */
package com.obrenor.ui.chat_drawer;

import com.app.general.base.view.BaseView;
import com.obrenor.model.get_project_model.MyProjects;

import java.util.List;

public interface ChatDrawerView extends BaseView {
    void setError(String error);

    void onSuccessResponse();

    void successResponse(List<MyProjects> myProjects);
}
