/*
 * Task record extended with the project's name and the task's start and end times, each kept as
 * the raw string from the JSON.
 */
package com.obrenor.model.calender_task_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.model.get_project_model.Task;

public class Results extends Task {
    @SerializedName("project_name")
    @Expose
    private String projectName;
    /**
     * The start and end times stay unparsed strings, so callers must parse them in whatever format
     * the server sends.
     */
    @SerializedName("task_start_time")
    @Expose
    private String taskStartTime;
    @SerializedName("task_end_time")
    @Expose
    private String taskEndTime;

    public String getProjectName() {
        return projectName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }
}
