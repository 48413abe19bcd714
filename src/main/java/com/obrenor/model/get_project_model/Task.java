/*
 * One task as returned by the server, with every scalar value held as a string, including
 * coordinates, priority, times and date. Nested assigners come as TaskAssignerModel objects.
 * Results in the calendar package extends this class, and the task-list reply holds lists of it.
 * The completeTask flag is extra state that sits alongside the parsed fields.
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Task {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("task")
    @Expose
    private String task;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("meeting_person")
    @Expose
    private String meetingPerson;
    @SerializedName("call_number")
    @Expose
    private String callNumber;
    /**
     * Estimated and notifier times are unparsed strings, so callers must convert them before doing
     * any arithmetic with them.
     */
    @SerializedName("estimated_time")
    @Expose
    private String estimatedTime;
    @SerializedName("notifier_time")
    @Expose
    private String notifierTime;
    /**
     * Latitude and longitude are strings. Parsing them with Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text, and throws NullPointerException when the
     * key was missing.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * Date and time arrive as two separate strings, and nothing here combines or validates them.
     */
    @SerializedName("custom_date")
    @Expose
    private String customDate;
    @SerializedName("custom_time")
    @Expose
    private String customTime;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Holds a list of assigner objects (id, names and photo URL), one per assigner, and is null
     * when the key is absent.
     */
    @SerializedName("task_assigner_id")
    @Expose
    private List<TaskAssignerModel> taskAssignerId;
    private boolean completeTask;

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTask() {
        return task;
    }

    public String getType() {
        return type;
    }

    public String getNotes() {
        return notes;
    }

    public String getMeetingPerson() {
        return meetingPerson;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getNotifierTime() {
        return notifierTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPriority() {
        return priority;
    }

    public String getCustomDate() {
        return customDate;
    }

    public String getCustomTime() {
        return customTime;
    }

    public String getAddress() {
        return address;
    }

    public List<TaskAssignerModel> getTaskAssignerId() {
        return taskAssignerId;
    }

    public boolean isCompleteTask() {
        return completeTask;
    }

    public void setCompleteTask(boolean completeTask) {
        this.completeTask = completeTask;
    }
}
