/*
 * One group entry: id, name, chat room JID, default marker and member list, all read from
 * snake_case JSON keys.
 */
package com.obrenor.model.create_group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("xmpp_room_jid")
    @Expose
    private String xmppRoomJid;
    /**
     * default_group is kept as a raw string, not a boolean, so callers compare its text and must
     * allow for null.
     */
    @SerializedName("default_group")
    @Expose
    private String defaultGroup;
    /**
     * Members arrive as a plain list of strings, one per member, and the list is null when the key
     * is absent.
     */
    @SerializedName("group_members")
    @Expose
    private List<String> groupMembers;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getXmppRoomJid() {
        return xmppRoomJid;
    }

    public String getDefaultGroup() {
        return defaultGroup;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }
}
