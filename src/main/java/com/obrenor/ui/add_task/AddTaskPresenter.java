/*
 * Declares the presenter call for the task form. It is a single method that takes every task field
 * as a string, with the team member ids as a list.
 */
package com.obrenor.ui.add_task;

import com.app.general.base.usecase.BaseUseCase;

import java.util.List;

public interface AddTaskPresenter extends BaseUseCase {
    void validationData(String taskId, String taskTitle, String taskType, String notes, String meetingPerson,
                        String callNumber, String estimatedTime, String notifierTime, String latitude, String longitude,
                        String priority, String customDate, String customTime, List<String> teamMemberId, String projectId, String address);
}
