/*
 * Gson payload carrying an unread flag with the project, dialog and member ids it applies to. It
 * has setters only, so code fills it for serialization, and the @SerializedName keys fix the JSON
 * field names.
 */
package com.obrenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageCountModel {
    @SerializedName("unread")
    @Expose
    private boolean unRead;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("dialog_id")
    @Expose
    private String dialogId;
    @SerializedName("member_id")
    @Expose
    private String memberId;

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
