// Stand-in endpoints: account (signup1-3, forgot_password, logout, team_members_list).
package com.obrenor.backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountApi {
    public static final Map<String, Backend.User> signups = new LinkedHashMap<>();
    public static final Map<String, String> mails = new LinkedHashMap<>();

    static void reset() {
        signups.clear();
        mails.clear();
    }

    static boolean taken(String email) {
        for (Backend.User u : Backend.users.values()) if (u.email.equalsIgnoreCase(email)) return true;
        return false;
    }

    static Map<String, Object> data(Map<String, Object> r, String... kv) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) d.put(kv[i], kv[i + 1]);
        Backend.inner(r).put("data", d);
        return r;
    }

    static void register() {
        Backend.ENDPOINTS.put("signup1", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                String email = p.get("email");
                if (taken(email)) return data(Backend.fail(111402, "Email already exist"), "email", email, "userid", "");
                Backend.User u = new Backend.User();
                u.id = Backend.newId();
                u.email = email;
                signups.put(u.id, u);
                return data(Backend.ok("Email verified", null), "email", email, "userid", u.id);
            }
        });
        Backend.ENDPOINTS.put("signup2", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.User u = signups.get(p.get("userid"));
                if (u == null) return Backend.fail(0, "User not found");
                u.firstname = p.get("name");
                return data(Backend.ok("Name saved", null), "firstname", u.firstname);
            }
        });
        Backend.ENDPOINTS.put("signup3", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                Backend.User s = signups.get(p.get("userid"));
                String code = p.get("team_code");
                if (s == null) return Backend.fail(0, "User not found");
                for (String c : Backend.teams.keySet()) if (c.equalsIgnoreCase(code)) return Backend.fail(111402, "Team code already exist");
                if (taken(s.email)) return Backend.fail(111402, "Email already exist");
                Backend.User u = Backend.addUser(code, s.email, p.get("password"), p.get("name"), "");
                u.contactNumber = p.get("contact_number");
                signups.remove(s.id);
                return Backend.ok("Your team is created", null);
            }
        });
        Backend.ENDPOINTS.put("forgot_password", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                for (Backend.User u : Backend.userIn(p.get("team_code"))) {
                    if (!u.email.equalsIgnoreCase(p.get("email"))) continue;
                    Map<String, Object> blocked = Backend.checkPlan(u.teamCode, u.id);
                    if (blocked != null) return blocked;
                    u.password = UUID.randomUUID().toString().substring(0, 8);
                    mails.put(u.email, u.password);
                    return Backend.ok("A new password has been sent to your email", null);
                }
                return Backend.fail(0, "Email does not exist in this team");
            }
        });
        Backend.ENDPOINTS.put("logout", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                for (Iterator<Backend.Device> i = Backend.devices.iterator(); i.hasNext(); ) {
                    Backend.Device d = i.next();
                    if (d.deviceId.equals(p.get("device_id")) && String.valueOf(d.userId).equals(p.get("user_id"))) i.remove();
                }
                return Backend.ok("Logout successfully", null);
            }
        });
        Backend.ENDPOINTS.put("team_members_list", new Backend.Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                List<Backend.User> team = Backend.userIn(p.get("team_code"));
                Map<String, Object> blocked = Backend.checkPlan(p.get("team_code"), team.isEmpty() ? null : team.get(0).id);
                if (blocked != null) return blocked;
                List<Object> l = new ArrayList<>();
                for (Backend.User u : team) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", u.id);
                    m.put("firstname", u.firstname);
                    m.put("lastname", u.lastname);
                    m.put("email", u.email);
                    m.put("profile_photo_url", u.photoUrl);
                    m.put("quickblox_user_id", u.quickbloxUserId);
                    m.put("status", u.status);
                    m.put("team_code_id", u.teamCode);
                    l.add(m);
                }
                return Backend.ok("Team members", l);
            }
        });
    }
}
