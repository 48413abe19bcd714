/*
 * View contract for the projects screen, adding a callback for a successful project-list response.
 */
package com.obrenor.fragment.projects;

import com.app.general.base.view.BaseView;
import com.obrenor.model.get_project_model.Response;

public interface ProjectsView extends BaseView {
    void successResponse(Response response);
}
