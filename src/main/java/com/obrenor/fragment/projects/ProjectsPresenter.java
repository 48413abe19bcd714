/*
 * Presenter contract for fetching the project list and cancelling that request.
 */
package com.obrenor.fragment.projects;

import com.app.general.base.usecase.BaseUseCase;

public interface ProjectsPresenter  extends BaseUseCase{

    void getProjectList();

    void cancelApiCall();
}
