// Stand-in endpoints: a member's notifications (get_notifications, delete_notification, accept_decline_project_request).
package com.obrenor.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationsApi {
    public static class Notification {
        public String id, toUserId, fromUserId, type, status = "0", message, createdDate;
    }

    public static final Map<String, Notification> notifications = new LinkedHashMap<>();

    /** Records a notification for toUserId about fromUserId's action; type "1" is a project request. */
    public static Notification notify(String toUserId, String fromUserId, String type, String message) {
        Notification n = new Notification();
        n.id = Backend.newId();
        n.toUserId = toUserId;
        n.fromUserId = fromUserId;
        n.type = type;
        n.message = message;
        n.createdDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        notifications.put(n.id, n);
        return n;
    }

    static void reset() {
        notifications.clear();
    }

    static Map<String, Object> json(Notification n) {
        Backend.User from = Backend.users.get(n.fromUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("type", n.type);
        m.put("status", n.status);
        m.put("message", n.message);
        m.put("first_name", from == null ? "" : from.firstname);
        m.put("last_name", from == null ? "" : from.lastname);
        m.put("profile_photo", from == null ? "" : from.photoUrl);
        m.put("created_date", n.createdDate);
        return m;
    }

    static Notification own(Map<String, String> p) {
        Notification n = notifications.get(p.get("notification_id"));
        return n != null && n.toUserId.equals(p.get("user_id")) ? n : null;
    }

    static void register() {
        Backend.ENDPOINTS.put("get_notifications", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                List<Object> l = new ArrayList<>();
                for (Notification n : notifications.values()) if (n.toUserId.equals(p.get("user_id"))) l.add(0, json(n));
                return Backend.ok(l.isEmpty() ? "No notifications found" : "Notifications", l);
            }
        });
        Backend.ENDPOINTS.put("delete_notification", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Notification n = own(p);
                if (n == null) return Backend.fail(0, "Notification not found");
                notifications.remove(n.id);
                return Backend.ok("Notification deleted", null);
            }
        });
        Backend.ENDPOINTS.put("accept_decline_project_request", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Notification n = own(p);
                if (n == null || !"1".equals(n.type) || !"0".equals(n.status)) return Backend.fail(0, "No pending project request");
                if (!"1".equals(p.get("status")) && !"2".equals(p.get("status"))) return Backend.fail(0, "Invalid status");
                n.status = p.get("status");
                return Backend.ok("1".equals(n.status) ? "Request accepted" : "Request declined", null);
            }
        });
    }
}
