// Stand-in for the app server's task endpoints: a project's tasks, their assignees and a member's tasks by day.
package com.obrenor.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TasksApi {
    public static class Task {
        public String id, projectId, createdBy, task, type, notes, meetingPerson, callNumber, estimatedTime, notifierTime,
                latitude, longitude, priority, customDate, customTime, address;
        public List<String> assigneeIds = new ArrayList<>();
        public boolean completed;
        public long createdAt = System.currentTimeMillis();

        /** When the task is due: its custom date and time, else the day its priority names (today, tomorrow, end of week or month). */
        public Calendar start() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(createdAt);
            if ("6".equals(priority)) {
                try {
                    c.setTime(new SimpleDateFormat("yyyy-M-d H:m", Locale.US).parse(customDate + " " + customTime));
                } catch (ParseException e) {
                    return null;
                }
            } else if ("2".equals(priority)) c.add(Calendar.DATE, 1);
            else if ("3".equals(priority)) c.add(Calendar.DATE, (8 - c.get(Calendar.DAY_OF_WEEK)) % 7);
            else if ("4".equals(priority)) c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            else if (!"1".equals(priority)) return null;
            return c;
        }
    }

    public static final Map<String, Task> tasks = new LinkedHashMap<>();

    static void reset() {
        tasks.clear();
    }

    public static List<Map<String, Object>> tasksOf(String projectId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Task t : tasks.values()) if (t.projectId.equals(projectId)) l.add(json(t));
        return l;
    }

    static Map<String, Object> json(Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("project_id", t.projectId);
        m.put("task", t.task);
        m.put("type", t.type);
        m.put("notes", t.notes);
        m.put("meeting_person", t.meetingPerson);
        m.put("call_number", t.callNumber);
        m.put("estimated_time", t.estimatedTime);
        m.put("notifier_time", t.notifierTime);
        m.put("latitude", t.latitude);
        m.put("longitude", t.longitude);
        m.put("priority", t.priority);
        m.put("custom_date", t.customDate);
        m.put("custom_time", t.customTime);
        m.put("address", t.address);
        List<Object> as = new ArrayList<>();
        for (String id : t.assigneeIds) {
            Backend.User u = Backend.users.get(id);
            if (u == null) continue;
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", u.id);
            a.put("firstname", u.firstname);
            a.put("lastname", u.lastname);
            a.put("profile_photo_url", u.photoUrl);
            as.add(a);
        }
        m.put("task_assigner_id", as);
        return m;
    }

    static boolean member(ProjectsApi.Project p, String userId) {
        return p.memberIds.contains(userId) || p.createdBy.equals(userId);
    }

    /** The project the call names, when it is in the caller's team and the caller belongs to it. */
    static ProjectsApi.Project project(Map<String, String> p) {
        ProjectsApi.Project pr = ProjectsApi.projects.get(p.get("project_id"));
        return pr != null && pr.teamCode.equals(p.get("team_code")) && member(pr, p.get("user_id")) ? pr : null;
    }

    static Task task(Map<String, String> p) {
        Task t = tasks.get(p.get("task_id"));
        return t != null && project(p) != null && t.projectId.equals(p.get("project_id")) ? t : null;
    }

    /** Fills the task from the form; null when fine, else what is wrong. */
    static String fill(Task t, ProjectsApi.Project pr, Map<String, String> p) {
        String ids = p.get("project_team_member_id");
        List<String> assignees = new ArrayList<>();
        if (ids != null) for (String id : ids.replaceAll("[\\[\\] ]", "").split(",")) if (!id.isEmpty()) assignees.add(id);
        if (String.valueOf(p.get("task")).trim().isEmpty()) return "Please enter task";
        if (assignees.isEmpty()) return "Please add team member";
        for (String id : assignees) if (!member(pr, id)) return "Team member is not in this project";
        t.task = p.get("task");
        t.type = p.get("type");
        t.notes = p.get("notes");
        t.meetingPerson = p.get("meeting_person");
        t.callNumber = p.get("call_number");
        t.estimatedTime = p.get("estimated_time");
        t.notifierTime = p.get("notifier_time");
        t.latitude = p.get("latitude");
        t.longitude = p.get("longitude");
        t.priority = p.get("priority");
        t.customDate = p.get("custom_date");
        t.customTime = p.get("custom_time");
        t.address = p.get("address");
        Backend.User by = Backend.users.get(p.get("user_id"));
        for (String id : assignees) {
            if (!t.assigneeIds.contains(id) && !id.equals(by.id)) {
                NotificationsApi.notify(id, by.id, "2", by.firstname + " " + by.lastname + " assigned you the task " + t.task + " in " + pr.name);
            }
        }
        t.assigneeIds = assignees;
        return null;
    }

    static void register() {
        Backend.ENDPOINTS.put("tasks_list1", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                if (project(p) == null) return Backend.fail(0, "Project not found");
                List<Object> pending = new ArrayList<>(), done = new ArrayList<>();
                for (Task t : tasks.values()) if (t.projectId.equals(p.get("project_id"))) (t.completed ? done : pending).add(json(t));
                Map<String, Object> r = Backend.ok("Task list", null);
                Backend.inner(r).put("pending_tasks", pending);
                Backend.inner(r).put("completed_tasks", done);
                return r;
            }
        });
        Backend.ENDPOINTS.put("add_project_task1", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                ProjectsApi.Project pr = project(p);
                if (pr == null) return Backend.fail(0, "Project not found");
                Task t = new Task();
                String wrong = fill(t, pr, p);
                if (wrong != null) return Backend.fail(0, wrong);
                t.id = Backend.newId();
                t.projectId = pr.id;
                t.createdBy = p.get("user_id");
                tasks.put(t.id, t);
                return Backend.ok("Task added successfully", null);
            }
        });
        Backend.ENDPOINTS.put("update_project_task", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Task t = task(p);
                if (t == null) return Backend.fail(0, "Task not found");
                String wrong = fill(t, project(p), p);
                return wrong != null ? Backend.fail(0, wrong) : Backend.ok("Task updated successfully", null);
            }
        });
        Backend.ENDPOINTS.put("complete_task_status", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Task t = task(p);
                if (t == null) return Backend.fail(0, "Task not found");
                if (!t.assigneeIds.contains(p.get("user_id"))) return Backend.fail(0, "You are not assigned to this task");
                t.completed = true;
                return Backend.ok("Task completed", null);
            }
        });
        Backend.ENDPOINTS.put("delete_task", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                Task t = task(p);
                if (t == null) return Backend.fail(0, "Task not found");
                if (!t.assigneeIds.contains(p.get("user_id"))) return Backend.fail(0, "You are not authorised to delete task.");
                tasks.remove(t.id);
                return Backend.ok("Task deleted successfully", null);
            }
        });
        Backend.ENDPOINTS.put("users_task_list1", new Backend.Checked() {
            public Map<String, Object> work(Map<String, String> p) {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d", Locale.US), full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String date = p.get("select_date");
                try {
                    date = day.format(day.parse(date));
                } catch (Exception e) {
                    return Backend.fail(0, "Invalid date");
                }
                List<Map<String, Object>> l = new ArrayList<>();
                for (Task t : tasks.values()) {
                    ProjectsApi.Project pr = ProjectsApi.projects.get(t.projectId);
                    Calendar start = t.start();
                    if (t.completed || pr == null || start == null || !t.assigneeIds.contains(p.get("user_id"))
                            || !pr.teamCode.equals(p.get("team_code")) || !day.format(start.getTime()).equals(date)) continue;
                    Map<String, Object> m = json(t);
                    m.put("project_name", pr.name);
                    m.put("task_start_time", full.format(start.getTime()));
                    boolean hours = Arrays.asList("2", "4").contains(t.estimatedTime);
                    start.add(hours ? Calendar.HOUR : Calendar.MINUTE, Integer.parseInt(t.estimatedTime));
                    m.put("task_end_time", full.format(start.getTime()));
                    l.add(m);
                }
                return Backend.ok(l.isEmpty() ? "No tasks found" : "Task list", l);
            }
        });
    }
}
