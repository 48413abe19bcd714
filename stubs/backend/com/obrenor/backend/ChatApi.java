// Stand-in endpoints: a project's chat groups (create_group, add_member_to_group, remove_member_from_group, delete_group), each a QuickBlox group dialog.
package com.obrenor.backend;

import com.obrenor.backend.ProjectsApi.Group;
import com.obrenor.backend.ProjectsApi.Project;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatApi {
    static void occupants(Group g) {
        List<Integer> ids = new ArrayList<>();
        for (String id : g.memberQbIds) ids.add(Integer.valueOf(id));
        synchronized (QBServer.class) {
            QBServer.dialogs.get(g.id).setOccupantsIds(ids);
        }
    }

    static Project projectOf(String groupId) {
        for (Project p : ProjectsApi.projects.values()) for (Group g : p.groups) if (g.id.equals(groupId)) return p;
        return null;
    }

    static Group group(Project p, String groupId) {
        for (Group g : p.groups) if (g.id.equals(groupId)) return g;
        return null;
    }

    static List<String> ids(Map<String, String> p, String key) {
        List<String> l = new ArrayList<>();
        for (int i = 0; p.containsKey(key + "[" + i + "]"); i++) if (!l.contains(p.get(key + "[" + i + "]"))) l.add(p.get(key + "[" + i + "]"));
        return l;
    }

    static Map<String, Object> result(Group g) {
        return Backend.ok("Success", Collections.singletonList(g.json()));
    }

    static abstract class GroupCall extends Backend.Checked {
        public Map<String, Object> work(Map<String, String> p) {
            Project project = projectOf(p.get("group_id"));
            return project == null ? Backend.fail(0, "Group not found") : call(p, project, group(project, p.get("group_id")));
        }

        abstract Map<String, Object> call(Map<String, String> p, Project project, Group g);
    }

    static void register() {
        Backend.ENDPOINTS.put("create_group", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project project = ProjectsApi.projects.get(p.get("project_id"));
                Backend.User u = Backend.users.get(p.get("user_id"));
                if (project == null || u == null) return Backend.fail(0, "Project not found");
                List<String> members = ids(p, "project_members");
                if (!members.contains(u.quickbloxUserId)) members.add(0, u.quickbloxUserId);
                Group g = new Group();
                g.groupName = p.get("group_name");
                g.memberQbIds.addAll(members);
                synchronized (QBServer.class) {
                    // The dialog id is QBServer.nextId() as 24 zero-padded hex digits, so 10 gives
                    // twenty-three zeros then "a". QuickBlox assigns dialog ids on its own server
                    // instead.
                    g.id = String.format("%024x", QBServer.nextId());
                    g.xmppRoomJid = g.id + "@muc.chat.quickblox.com";
                    QBChatDialog d = new QBChatDialog();
                    d.setDialogId(g.id);
                    d.setType(QBDialogType.GROUP);
                    d.setRoomJid(g.xmppRoomJid);
                    QBServer.dialogs.put(g.id, d);
                }
                occupants(g);
                project.groups.add(g);
                return result(g);
            }
        });
        Backend.ENDPOINTS.put("add_member_to_group", new GroupCall() {
            Map<String, Object> call(Map<String, String> p, Project project, Group g) {
                for (String id : ids(p, "occupants_ids")) if (!g.memberQbIds.contains(id)) g.memberQbIds.add(id);
                occupants(g);
                return result(g);
            }
        });
        Backend.ENDPOINTS.put("remove_member_from_group", new GroupCall() {
            Map<String, Object> call(Map<String, String> p, Project project, Group g) {
                g.memberQbIds.removeAll(ids(p, "occupants_ids"));
                g.groupName = p.get("name");
                occupants(g);
                return result(g);
            }
        });
        Backend.ENDPOINTS.put("delete_group", new GroupCall() {
            Map<String, Object> call(Map<String, String> p, Project project, Group g) {
                project.groups.remove(g);
                synchronized (QBServer.class) {
                    QBServer.dialogs.remove(g.id);
                    QBServer.messages.remove(g.id);
                }
                return Backend.ok("Group deleted successfully", null);
            }
        });
    }
}
