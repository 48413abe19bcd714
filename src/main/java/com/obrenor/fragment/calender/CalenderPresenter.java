/*
 * Calendar task actions: load the tasks for a date, complete or delete a task, and cancel a
 * pending request.
 */
package com.obrenor.fragment.calender;

import com.app.general.base.usecase.BaseUseCase;

public interface CalenderPresenter extends BaseUseCase{

    void getTaskList(String selectedDate);

    void taskComplete(String projectId, String taskId, int position);

    void deleteTask(String projectId, String taskId);

    void cancelApiCall();
}
