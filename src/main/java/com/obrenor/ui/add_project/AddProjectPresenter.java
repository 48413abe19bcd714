/*
 * Declares the add-project presenter: it validates input, runs the add, update and delete
 * requests, and cancels pending calls.
 */
package com.obrenor.ui.add_project;

import com.app.general.base.usecase.BaseUseCase;

public interface AddProjectPresenter extends BaseUseCase {

    void validateCredentials(String projectName, String description, boolean isUpdate, String projectId);

    void addNewProject(String projectName, String description);

    void cancelApiCall();

    void deleteProject(String projectId);

    void updateProject(String name,String description,String projectId);
}
