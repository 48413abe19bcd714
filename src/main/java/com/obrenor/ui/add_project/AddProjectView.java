/*
 * Callbacks through which the add-project screen receives a name validation error and add, edit
 * and delete results.
 */
package com.obrenor.ui.add_project;

import com.app.general.base.view.BaseView;
import com.obrenor.model.add_project_model.Results;

public interface AddProjectView extends BaseView {
    void setProjectNameError(String errorMessage);

    void successResponse(Results results);

    void successDeleteProject();

    void successResponseForEditProject();
}
