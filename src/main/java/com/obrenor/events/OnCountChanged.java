/*
 * Immutable event holding a project id and a group flag, both set in the constructor and read back
 * through getters.
 */
package com.obrenor.events;

public class OnCountChanged {
    private final String mProjectId;
    private final boolean isGroup;

    public OnCountChanged(String projectId, boolean isGroup) {
        this.mProjectId = projectId;
        this.isGroup = isGroup;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
