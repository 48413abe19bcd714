/*
 * One project entry: id, name, description and creator as strings, plus nested lists of groups,
 * tasks and team members parsed straight from JSON arrays. Name, description and team have
 * setters, so a parsed project can be edited in place, while the other fields change only when
 * Gson fills them.
 */
package com.obrenor.model.get_project_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProjects {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Each of the three lists is null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("groups")
    @Expose
    private List<Groups> groups;
    @SerializedName("task")
    @Expose
    private List<Task> task;
    @SerializedName("team")
    @Expose
    private List<Team> team;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public List<Groups> getGroups() {
        return groups;
    }

    public List<Task> getTask() {
        return task;
    }

    public List<Team> getTeam() {
        return team;
    }

    /**
     * Stores the given reference rather than copying it, so later changes to the passed list show
     * through getTeam.
     */
    public void setTeam(List<Team> team) {
        this.team = team;
    }
}
