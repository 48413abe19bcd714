/*
 * Actions the task list screen asks of its presenter: load, complete or delete tasks and cancel
 * calls.
 */
package com.obrenor.ui.task_list;

import com.app.general.base.usecase.BaseUseCase;

public interface TaskListPresenter extends BaseUseCase {
    void getTaskList(String projectID);

    void cancelApiCall();

    void taskComplete(String projectId, String taskId, int position);

    void deleteTask(String projectId, String taskId);
}
