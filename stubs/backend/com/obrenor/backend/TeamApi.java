// Stand-in endpoints: team (invitation, send_invitation, activate/deactivate/remove members).
package com.obrenor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamApi {
    public static final List<String[]> invitations = new ArrayList<>();

    static void reset() {
        invitations.clear();
    }

    static int active(String teamCode) {
        int n = 0;
        for (Backend.User u : Backend.userIn(teamCode)) if ("active".equals(u.status)) n++;
        return n;
    }

    static Backend.User member(Map<String, String> p, String key) {
        for (Backend.User u : Backend.userIn(String.valueOf(p.get("team_code")))) if (u.id.equals(p.get(key))) return u;
        return null;
    }

    static abstract class OwnerAction extends Backend.Checked {
        public Map<String, Object> work(Map<String, String> p) {
            Backend.User owner = member(p, "user_id"), u = member(p, "team_member_id");
            if (owner == null || !owner.owner) return Backend.fail(0, "Only the team owner can change members");
            if (u == null) return Backend.fail(0, "Member not found");
            Map<String, Object> r = Backend.ok(act(u), null);
            Backend.inner(r).put("code", 201);
            return r;
        }

        abstract String act(Backend.User u);
    }

    static void register() {
        Backend.ENDPOINTS.put("invitation", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.Team t = Backend.teams.get(p.get("team_code"));
                if (t == null) return Backend.fail(0, "Team not found");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invitation_text", "Your plan allows " + t.planLimit + " active members; your team has " + active(t.code) + ".");
                return Backend.ok("Invitation", m);
            }
        });
        Backend.ENDPOINTS.put("send_invitation", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                String code = p.get("team_code");
                if (member(p, "user_id") == null) return Backend.fail(0, "User not found");
                List<String> sent = new ArrayList<>(), failure = new ArrayList<>();
                for (int i = 0; p.containsKey("email[" + i + "]"); i++) {
                    String e = p.get("email[" + i + "]").trim().toLowerCase();
                    boolean taken = sent.contains(e);
                    for (Backend.User u : Backend.userIn(code)) taken |= u.email.equalsIgnoreCase(e);
                    for (String[] inv : invitations) taken |= inv[0].equals(code) && inv[1].equals(e);
                    (taken ? failure : sent).add(e);
                }
                int limit = Backend.teams.get(code).planLimit;
                if (active(code) + sent.size() > limit) return Backend.fail(0, "Your plan allows " + limit + " active members. Upgrade your plan to invite more.");
                Backend.User by = member(p, "user_id");
                for (String e : sent) {
                    invitations.add(new String[]{code, e, p.get("user_id")});
                    for (Backend.User u : Backend.users.values()) {
                        if (u.email.equalsIgnoreCase(e)) NotificationsApi.notify(u.id, by.id, "3", by.firstname + " " + by.lastname + " invited you to the team " + code);
                    }
                }
                Map<String, Object> r = Backend.ok(sent.size() + " invitation(s) sent", null);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("failure", failure);
                Backend.inner(r).put("result", result);
                return r;
            }
        });
        Backend.ENDPOINTS.put("activate_team_member_from_team", new OwnerAction() {
            String act(Backend.User u) {
                u.status = "active";
                return "Member activated";
            }
        });
        Backend.ENDPOINTS.put("deactivate_team_member_from_team", new OwnerAction() {
            String act(Backend.User u) {
                u.status = "inactive";
                return "Member deactivated";
            }
        });
        Backend.ENDPOINTS.put("remove_team_member_from_team", new OwnerAction() {
            String act(Backend.User u) {
                Backend.users.remove(u.id);
                return "Member removed";
            }
        });
    }
}
