/*
 * Callbacks to the calendar screen: the task and project lists, a completed task's position, and
 * deletion messages.
 */
package com.obrenor.fragment.calender;

import com.app.general.base.view.BaseView;
import com.obrenor.model.calender_task_model.Results;
import com.obrenor.model.get_project_model.MyProjects;

import java.util.List;

public interface CalenderView extends BaseView {

    void successResponse(List<Results> datalist, List<MyProjects> projectList);

    void markAsDoneSuccessResponse(int pos);

    void onTaskDeletedSuccess(String message);

    void onTaskDeletedFailure(String message);
}
