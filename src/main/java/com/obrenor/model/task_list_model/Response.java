/*
 * Envelope with two Task arrays, "pending_tasks" and "completed_tasks". Which list a task lands in
 * comes entirely from the JSON key it arrives under, and each list is null when its key is
 * missing.
 */
package com.obrenor.model.task_list_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.common_model.CommonResponseModel;
import com.obrenor.model.get_project_model.Task;

import java.util.List;

public class Response extends CommonResponseModel {
    @SerializedName("pending_tasks")
    @Expose
    private List<Task> pendingTasks;
    @SerializedName("completed_tasks")
    @Expose
    private List<Task> completedTasks;

    public List<Task> getPendingTasks() {
        return pendingTasks;
    }

    public List<Task> getCompletedTasks() {
        return completedTasks;
    }
}
