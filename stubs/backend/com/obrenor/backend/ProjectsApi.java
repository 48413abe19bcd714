// Stand-in for the app server's project endpoints: projects, their members and group chats.
package com.obrenor.backend;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectsApi {
    public static class Project {
        public String id, name, description, createdBy, teamCode;
        public List<String> memberIds = new ArrayList<>();
        public List<Group> groups = new ArrayList<>();
    }

    public static class Group {
        public String id, groupName, xmppRoomJid, defaultGroup = "0";
        public List<String> memberQbIds = new ArrayList<>();

        Map<String, Object> json() {
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", id);
            j.put("group_name", groupName);
            j.put("xmpp_room_jid", xmppRoomJid);
            j.put("default_group", defaultGroup);
            j.put("group_members", memberQbIds);
            return j;
        }
    }

    public static final Map<String, Project> projects = new LinkedHashMap<>();

    public static Map<String, Object> projectJson(Project p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("description", p.description);
        m.put("created_by", p.createdBy);
        List<Object> gs = new ArrayList<>();
        for (Group g : p.groups) gs.add(g.json());
        m.put("groups", gs);
        m.put("task", TasksApi.tasksOf(p.id));
        List<Object> team = new ArrayList<>();
        for (Backend.User u : members(p)) {
            Map<String, Object> j = u.json();
            j.put("project_id", p.id);
            team.add(j);
        }
        m.put("team", team);
        return m;
    }

    static List<Backend.User> members(Project p) {
        List<Backend.User> l = new ArrayList<>();
        for (String id : p.memberIds) if (Backend.users.containsKey(id)) l.add(Backend.users.get(id));
        return l;
    }

    static Project find(Map<String, String> p) {
        Project pr = projects.get(p.get("project_id"));
        return pr != null && pr.teamCode.equals(p.get("team_code")) ? pr : null;
    }

    /** Puts the member in the project's default group chat, or takes them out of all its group chats. */
    static void inGroups(Project pr, String userId, boolean add) {
        String qb = Backend.users.get(userId).quickbloxUserId;
        for (Group g : pr.groups) {
            g.memberQbIds.remove(qb);
            if (add && "1".equals(g.defaultGroup)) g.memberQbIds.add(qb);
            ChatApi.occupants(g);
        }
    }

    static void reset() {
        projects.clear();
    }

    static void register() {
        Backend.ENDPOINTS.put("project_list1", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = Backend.users.get(p.get("user_id"));
                if (u == null) return Backend.fail(0, "User not found");
                List<Object> mine = new ArrayList<>();
                for (Project pr : projects.values()) {
                    if (pr.teamCode.equals(u.teamCode) && pr.memberIds.contains(u.id)) mine.add(projectJson(pr));
                }
                Map<String, Object> j = u.json(), plan = new LinkedHashMap<>();
                plan.put("ispurchased_plan", j.get("ispurchased_plan"));
                plan.put("isplan_cancelled", j.get("isplan_cancelled"));
                Map<String, Object> r = Backend.ok("Project list", plan);
                Backend.inner(r).put("my_projects", mine);
                return r;
            }
        });
        Backend.ENDPOINTS.put("create_project", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = Backend.users.get(p.get("user_id"));
                if (u == null || !u.teamCode.equals(p.get("team_code"))) return Backend.fail(0, "User not found");
                Project pr = new Project();
                pr.id = Backend.newId();
                pr.name = p.get("name");
                pr.description = p.get("description");
                pr.createdBy = u.id;
                pr.teamCode = u.teamCode;
                Group g = new Group();
                g.groupName = pr.name;
                g.defaultGroup = "1";
                synchronized (QBServer.class) {
                    QBChatDialog d = new QBChatDialog();
                    d.setType(QBDialogType.GROUP);
                    d.setDialogId(g.id = String.format("%024x", QBServer.nextId()));
                    d.setRoomJid(g.xmppRoomJid = g.id + "@muc.chat.quickblox.com");
                    QBServer.dialogs.put(g.id, d);
                }
                pr.groups.add(g);
                projects.put(pr.id, pr);
                pr.memberIds.add(u.id);
                inGroups(pr, u.id, true);
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("id", pr.id);
                return Backend.ok("Project created successfully", res);
            }
        });
        Backend.ENDPOINTS.put("edit_project", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project pr = find(p);
                if (pr == null) return Backend.fail(0, "Project not found");
                pr.name = p.get("name");
                pr.description = p.get("description");
                return Backend.ok("Project updated successfully", null);
            }
        });
        Backend.ENDPOINTS.put("delete_project", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project pr = find(p);
                if (pr == null) return Backend.fail(0, "Project not found");
                projects.remove(pr.id);
                synchronized (QBServer.class) {
                    for (Group g : pr.groups) {
                        QBServer.dialogs.remove(g.id);
                        QBServer.messages.remove(g.id);
                    }
                }
                return Backend.ok("Project deleted successfully", null);
            }
        });
        Backend.ENDPOINTS.put("get_project_team", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project pr = find(p);
                if (pr == null) return Backend.fail(0, "Project not found");
                List<Object> l = new ArrayList<>();
                for (Backend.User u : members(pr)) l.add(u.json());
                return Backend.ok("Project team", l);
            }
        });
        Backend.ENDPOINTS.put("add_team_member_to_project1", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project pr = find(p);
                if (pr == null) return Backend.fail(0, "Project not found");
                for (String id : ChatApi.ids(p, "team_members")) {
                    Backend.User u = Backend.users.get(id);
                    if (u == null || !u.teamCode.equals(pr.teamCode) || pr.memberIds.contains(u.id)) continue;
                    pr.memberIds.add(u.id);
                    inGroups(pr, u.id, true);
                    Backend.User by = Backend.users.get(p.get("user_id"));
                    NotificationsApi.notify(u.id, by.id, "1", by.firstname + " " + by.lastname + " added you to the project " + pr.name);
                }
                return Backend.ok("Members added successfully", null);
            }
        });
        Backend.ENDPOINTS.put("remove_team_member_from_project", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Project pr = find(p);
                if (pr == null || !pr.memberIds.remove(p.get("team_member_id"))) return Backend.fail(0, "Member not found");
                inGroups(pr, p.get("team_member_id"), false);
                return Backend.ok("Member removed successfully", null);
            }
        });
        Backend.ENDPOINTS.put("get_user_by_id", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.Team t = Backend.teams.get(p.get("team_code"));
                if (t == null) return Backend.fail(0, "Team not found");
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("isPlanExpire", TeamApi.active(t.code) > t.planLimit ? "Yes" : "No");
                res.put("total_member", TeamApi.active(t.code));
                res.put("allowed_members", t.planLimit);
                return Backend.ok("User details", res);
            }
        });
    }
}
