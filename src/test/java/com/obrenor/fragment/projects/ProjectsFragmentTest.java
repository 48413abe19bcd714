/*
 * Robolectric tests for the projects list that the dashboard opens on, with data built through the
 * Backend endpoints rather than the UI. call and project send requests as a member and fail the
 * test on any unsuccessful answer. setUp starts the host and adds ann, whose acme team both tests
 * use.
 */
package com.obrenor.fragment.projects;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.backend.TasksApi;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectsFragmentTest {
    private Backend.User ann;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
    }

    /** Calls the backend stand-in as the member; returns the answer's results. */
    public static Object call(String endpoint, Backend.User u, String... kv) {
        // user_id and team_code come from the member, then kv is read as name-value pairs, so an
        // odd count throws ArrayIndexOutOfBoundsException; a kv name equal to user_id or team_code
        // replaces that value.
        Map<String, String> p = new HashMap<>();
        p.put("user_id", u.id);
        p.put("team_code", u.teamCode);
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // The endpoint's answer holds a response map with status, message and results; any status
        // other than true fails the assertion, with the message as its text.
        Map<?, ?> r = (Map<?, ?>) Backend.ENDPOINTS.get(endpoint).call(p).get("response");
        assertEquals(String.valueOf(r.get("message")), true, r.get("status"));
        return r.get("results");
    }

    public static String project(Backend.User u, String name, Backend.User... members) {
        // Creates the project as u and reads the new id from its results; each member is then
        // added in a separate request as team_members[0].
        String id = (String) ((Map<?, ?>) call("create_project", u, "name", name, "description", "About " + name)).get("id");
        for (Backend.User m : members) call("add_team_member_to_project1", u, "project_id", id, "team_members[0]", m.id);
        return id;
    }

    @Test
    public void listShowsMyProjectsWithMembersTasksAndGroups() throws Exception {
        // bob has an empty last name; Zeus belongs to bob without ann, so it must not appear in
        // ann's list.
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret1", "Bob", "");
        Backend.User cy = Backend.addUser("acme", "cy@acme.com", "secret1", "Cy", "Ng");
        String id = project(ann, "Apollo", bob, cy);
        project(bob, "Zeus");
        // The task goes straight into TasksApi.tasks, linked to Apollo only by projectId.
        TasksApi.Task t = new TasksApi.Task();
        t.id = Backend.newId();
        t.projectId = id;
        t.task = "Call the client";
        TasksApi.tasks.put(t.id, t);
        DashboardActivity d = DashboardTest.dashboard(ann, ProjectsFragment.class);
        final ExpandableListView lv = (ExpandableListView) d.findViewById(R.id.lvExpandable);
        until(() -> lv.getChildCount() == 2);
        List<String> texts = AppStart.texts(d);
        // The task title is matched with a trailing space, as the test expects it in the row text.
        assertTrue(texts.toString(), texts.contains("Apollo") && texts.contains("Call the client ") && texts.contains("Add a new task"));
        assertFalse(texts.contains("Zeus"));
        // Apollo's add-member strip holds three children, matching its three members.
        assertEquals(3, ((ViewGroup) lv.getChildAt(0).findViewById(R.id.llAddTeamMember)).getChildCount());
        // Looking up Apollo's first group returns two lists of three; the repeated call must give
        // the same sizes, so results do not pile up across calls, and an unknown id gives an empty
        // first list.
        Pair<ArrayList<EventUserData>, ArrayList<EventUserData>> chat = ProjectsFragment.returnProjectListAndGroupList(ProjectsApi.projects.get(id).groups.get(0).id);
        assertEquals(3, chat.first.size());
        assertEquals(3, chat.second.size());
        chat = ProjectsFragment.returnProjectListAndGroupList(ProjectsApi.projects.get(id).groups.get(0).id);
        assertEquals(3, chat.first.size());
        assertEquals(3, chat.second.size());
        assertTrue(ProjectsFragment.returnProjectListAndGroupList("none").first.isEmpty());
    }

    @Test
    public void emptyTeamShowsTheEmptyState() throws Exception {
        // With no projects, the empty state shows, the list is GONE and the add button is
        // INVISIBLE rather than GONE.
        DashboardActivity d = DashboardTest.dashboard(ann, ProjectsFragment.class);
        until(() -> d.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.lvExpandable).getVisibility());
        assertEquals(View.INVISIBLE, d.ivAddNew.getVisibility());
    }
}
