/*
 * Callbacks the task list screen receives: loaded tasks, the position of a task marked done, and
 * deletion result messages.
 */
package com.obrenor.ui.task_list;

import com.app.general.base.view.BaseView;
import com.obrenor.model.get_project_model.Task;

import java.util.List;

public interface TaskListView extends BaseView {

    void successResponse(List<Task> tasks);

    void markAsDoneSuccessResponse(int position);

    void onTaskDeletedSuccess(String msg);

    void onTaskDeletedFailure(String msg);
}
