package com.obrenor.ui.add_project;

import com.app.general.base.usecase.BaseUseCase;

public interface AddProjectPresenter extends BaseUseCase {

    void validateCredentials(String postChatList, String description, boolean isUpdate, String projectId);

    void addNewProject(String postChatList, String description);

    void cancelApiCall();

    void deleteProject(String projectId);

    void updateProject(String name,String description,String projectId);
}
