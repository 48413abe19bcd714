// Stand-in endpoints: profile (edit_profile, upload_profile_photo, change_password, settings) and the photos it serves.
package com.obrenor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileApi {
    public static final Map<String, byte[]> photos = new HashMap<>();
    public static final Map<String, String> pushSend = new HashMap<>(), mailSend = new HashMap<>();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void reset() {
        photos.clear();
        pushSend.clear();
        mailSend.clear();
    }

    static Backend.User user(Map<String, String> p) {
        Backend.User u = Backend.users.get(p.get("user_id"));
        return u != null && u.teamCode.equals(p.get("team_code")) ? u : null;
    }

    static Map<String, String> multipart(String type, InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        String body = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        Map<String, String> p = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(part);
            if (h < 0 || !m.find()) continue;
            String value = part.substring(h + 4, part.length() - 2);
            p.put(m.group(1), part.substring(0, h).contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static void serve(HttpServer server) {
        server.createContext("/photos/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] b;
                synchronized (Backend.class) {
                    b = photos.get(ex.getRequestURI().getPath().substring("/photos/".length()));
                }
                ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                if (b != null) ex.getResponseBody().write(b);
                ex.close();
            }
        });
    }

    static void register() {
        Backend.ENDPOINTS.put("edit_profile", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = user(p);
                if (u == null) return Backend.fail(0, "User not found");
                for (Backend.User o : Backend.userIn(u.teamCode)) {
                    if (o != u && o.email.equalsIgnoreCase(p.get("email"))) return Backend.fail(0, "Email already exist");
                }
                u.firstname = p.get("firstname");
                u.lastname = p.get("lastname");
                u.role = p.get("role");
                u.timezone = p.get("timezone");
                u.contactNumber = p.get("contact_number");
                u.email = p.get("email");
                u.photoUrl = p.get("profile_photo_url");
                return Backend.ok("Profile updated successfully", u.json());
            }
        });
        Backend.ENDPOINTS.put("upload_profile_photo", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = user(p);
                if (u == null || p.get("profile_photo") == null) return Backend.fail(0, "Please select a photo");
                String name = u.id + "-" + Backend.newId() + ".png";
                photos.put(name, p.get("profile_photo").getBytes(StandardCharsets.ISO_8859_1));
                u.photoUrl = System.getProperty("obrenor.baseUrl").replace("/app/api/", "/photos/") + name;
                Map<String, Object> r = Backend.ok("Profile photo uploaded", null);
                Backend.inner(r).put("profile_photo_url", u.photoUrl);
                return r;
            }
        });
        Backend.ENDPOINTS.put("change_password", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = user(p);
                if (u == null) return Backend.fail(0, "User not found");
                if (!u.password.equals(p.get("old_password"))) return Backend.fail(0, "Old password is incorrect");
                u.password = p.get("new_password");
                return Backend.ok("Password changed successfully", null);
            }
        });
        Backend.ENDPOINTS.put("settings", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Backend.User u = user(p);
                if (u == null) return Backend.fail(0, "User not found");
                pushSend.put(u.id, p.get("push_send"));
                mailSend.put(u.id, p.get("mail_send"));
                return Backend.ok("Settings updated successfully", null);
            }
        });
    }
}
