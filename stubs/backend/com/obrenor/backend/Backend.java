// Stand-in for the app's REST server (not available): in-memory backend on localhost, see README.
package com.obrenor.backend;

import com.google.gson.Gson;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Backend {
    public static final int TRIAL_DAYS = 30;
    public static final int FREE_TRIAL_OVER = 111402, SUBSCRIPTION_OVER = 111513;

    public interface Endpoint {
        Map<String, Object> call(Map<String, String> p);
    }

    /** An endpoint that answers the plan codes (checkPlan on team_code and user_id) before doing its work. */
    public abstract static class Checked implements Endpoint {
        public Map<String, Object> call(Map<String, String> p) {
            Map<String, Object> blocked = checkPlan(p.get("team_code"), p.get("user_id"));
            return blocked != null ? blocked : work(p);
        }

        public abstract Map<String, Object> work(Map<String, String> p);
    }

    public static class Team {
        public String code, name;
        public long createdAt = System.currentTimeMillis();
        public long paidUntil;
        public String planAmount = "0";
        public int planLimit = 5;
    }

    /** A team member; the chat user is "Obrenor" + id with the app's fixed chat password, as SignUpActivity sets them. */
    public static class User {
        public String id, firstname = "", lastname = "", email, password, teamCode, role = "", timezone = "",
                contactNumber = "", photoUrl = "", quickbloxUserId = "", status = "active";
        public boolean owner;

        public Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("firstname", firstname);
            m.put("lastname", lastname);
            m.put("email", email);
            m.put("team_code", teamCode);
            m.put("role", role);
            m.put("timezone", timezone);
            m.put("contact_number", contactNumber);
            m.put("profile_photo_url", photoUrl);
            m.put("quickblox_user_id", quickbloxUserId);
            m.put("is_owner", owner ? "1" : "0");
            Team t = teams.get(teamCode);
            m.put("ispurchased_plan", t != null && t.paidUntil != 0 ? "Yes" : "No");
            m.put("plan_amount", t == null ? "0" : t.planAmount);
            PlansApi.json(this, m);
            return m;
        }
    }

    public static class Device {
        public String deviceId, token, userId, teamCode;
    }

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    public static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    public static final Map<String, Team> teams = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public static final List<Device> devices = new ArrayList<>();
    public static final Map<String, User> users = new LinkedHashMap<>();
    /** Set by a test: the HTTP status an endpoint answers in place of its work; 0 drops the connection (a network failure). */
    public static final Map<String, Integer> errors = new HashMap<>();
    private static int lastId;

    public static String newId() {
        return String.valueOf(++lastId);
    }

    /** Creates a member of the team (the team too if new) and the member's chat user. */
    public static User addUser(String teamCode, String email, String password, String firstname, String lastname) {
        Team t = teams.get(teamCode);
        if (t == null) {
            t = new Team();
            t.code = teamCode;
            teams.put(teamCode, t);
        }
        User u = new User();
        u.id = newId();
        u.teamCode = teamCode;
        u.email = email;
        u.password = password;
        u.firstname = firstname;
        u.lastname = lastname;
        u.owner = userIn(teamCode).isEmpty();
        try {
            u.quickbloxUserId = String.valueOf(QBUsers.signUp(new QBUser("Obrenor" + u.id, "YOUR_QUICKBLOX_PASSWORD")).perform().getId());
        } catch (QBResponseException e) {
            throw new IllegalStateException(e);
        }
        users.put(u.id, u);
        return u;
    }

    public static List<User> userIn(String teamCode) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.teamCode.equalsIgnoreCase(teamCode)) l.add(u);
        return l;
    }

    static {
        ProjectsApi.register();
        ChatApi.register();
        TasksApi.register();
        NotificationsApi.register();
        AccountApi.register();
        PlansApi.register();
        TeamApi.register();
        ProfileApi.register();
    }

    static {
        ENDPOINTS.put("register_android_device", new Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Device d = null;
                for (Device o : devices) if (o.deviceId != null && o.deviceId.equals(p.get("device_id"))) d = o;
                if (d == null) devices.add(d = new Device());
                d.deviceId = p.get("device_id");
                d.token = p.get("gcm_key");
                d.userId = p.get("user_id");
                d.teamCode = p.get("team_code");
                return ok("Device registered", null);
            }
        });
    }

    static {
        ENDPOINTS.put("login", new Endpoint() {
            public Map<String, Object> call(Map<String, String> p) {
                User u = null;
                for (User o : userIn(String.valueOf(p.get("team_code")))) if (o.email.equalsIgnoreCase(p.get("email"))) u = o;
                if (u == null || !u.password.equals(p.get("password"))) return fail(0, "Invalid team code, email or password");
                if (!"active".equals(u.status)) return fail(0, "Your account is deactivated");
                Map<String, Object> blocked = checkPlan(u.teamCode, u.id);
                if (blocked != null) {
                    inner(blocked).put("usersinfo", u.json());
                    return blocked;
                }
                return ok("Login successfully", u.json());
            }
        });
    }

    /** Starts the server once per JVM on a free localhost port and points the app's base-URL setting at it. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/app/api/", new com.sun.net.httpserver.HttpHandler() {
                public void handle(HttpExchange ex) {
                    handleExchange(ex);
                }
            });
            ProfileApi.serve(server);
            PlansApi.pages(server);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/api/";
        System.setProperty("obrenor.baseUrl", url);
        return url;
    }

    public static synchronized void reset() {
        teams.clear();
        devices.clear();
        users.clear();
        errors.clear();
        lastId = 0;
        ProjectsApi.reset();
        TasksApi.reset();
        NotificationsApi.reset();
        AccountApi.reset();
        PlansApi.reset();
        TeamApi.reset();
        ProfileApi.reset();
        QBServer.reset();
    }

    /** 111402 when the team's free trial is over and it never paid, 111513 when its paid time is over. */
    public static Map<String, Object> checkPlan(String teamCode, String userId) {
        Team t = teamCode == null ? null : teams.get(teamCode);
        if (t == null || userId == null || userId.isEmpty()) return null;
        long now = System.currentTimeMillis();
        if (t.paidUntil == 0 && now > t.createdAt + TimeUnit.DAYS.toMillis(TRIAL_DAYS)) {
            return fail(FREE_TRIAL_OVER, "Your free trial is over");
        }
        if (t.paidUntil != 0 && now > t.paidUntil) {
            Map<String, Object> r = fail(SUBSCRIPTION_OVER, "Your subscription is over");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("plan_amount", t.planAmount);
            for (User u : userIn(teamCode)) if (u.id.equals(userId)) info = u.json();
            inner(r).put("usersinfo", info);
            return r;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> inner(Map<String, Object> r) {
        return (Map<String, Object>) r.get("response");
    }

    public static Map<String, Object> ok(String message, Object results) {
        Map<String, Object> in = new LinkedHashMap<>();
        in.put("status", true);
        in.put("code", 200);
        in.put("message", message);
        if (results != null) in.put("results", results);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("response", in);
        return r;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> r = ok(message, null);
        inner(r).put("status", false);
        inner(r).put("code", code);
        return r;
    }

    private static void handleExchange(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getPath().substring("/app/api/".length());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = type != null && type.startsWith("multipart/") ? ProfileApi.multipart(type, ex.getRequestBody()) : parse(read(ex.getRequestBody()));
            if (ex.getRequestURI().getRawQuery() != null) p.putAll(parse(ex.getRequestURI().getRawQuery()));
            Endpoint e = ENDPOINTS.get(name);
            byte[] out;
            int status = 200;
            if (Integer.valueOf(0).equals(errors.get(name))) {
                ex.close();
                return;
            } else if (e == null || errors.containsKey(name)) {
                status = e == null ? 404 : errors.get(name);
                out = ("no endpoint " + name).getBytes(StandardCharsets.UTF_8);
            } else {
                synchronized (Backend.class) {
                    out = GSON.toJson(e.call(p)).getBytes(StandardCharsets.UTF_8);
                }
                ex.getResponseHeaders().add("Content-Type", "application/json");
            }
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception err) {
            err.printStackTrace();
            ex.close();
        }
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }

    static Map<String, String> parse(String form) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        for (String kv : form.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }
}
