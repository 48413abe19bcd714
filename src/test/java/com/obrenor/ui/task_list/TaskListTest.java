/*
 * Exercises the task list screen against the in-memory backend. setUp makes a project named
 * Launch, created by ann, with bob added. Each test then creates tasks by endpoint call, opens the
 * list through the dashboard's project row and checks row text, swipe actions, avatars or the
 * member count. The public static helpers depend on setUp having run, since task() reads projectId
 * and openTaskList opens ann's dashboard.
 */
package com.obrenor.ui.task_list;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.TasksApi;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.ui.members_screen.ProjectMembersActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.obrenor.AppStart.until;
import static com.obrenor.fragment.projects.ProjectsFragmentTest.call;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    public static Backend.User ann, bob;
    public static String projectId;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        bob = Backend.addUser("acme", "bob@acme.com", "secret1", "Bob", "");
        // The create_project reply is read as a map whose id is the new project's id; every later
        // call on this project needs it.
        projectId = (String) ((Map<?, ?>) call("create_project", ann, "name", "Launch", "description", "")).get("id");
        call("add_team_member_to_project1", ann, "project_id", projectId, "team_members[0]", bob.id);
    }

    /**
     * Sends one task with fixed extras: the assignee id is wrapped as a one-item bracketed list,
     * and only meeting tasks get Carl as meeting person, hence "(Meeting: Carl)" in the list.
     * estimated_time 30 is what the rows show as "30 min".
     */
    public static void task(Backend.User by, String title, String type, String priority, String assignee) {
        call("add_project_task1", by, "project_id", projectId, "project_team_member_id", "[" + assignee + "]", "type", type,
                "task", title, "notes", "", "meeting_person", "meeting".equals(type) ? "Carl" : "", "call_number", "5551234567",
                "estimated_time", "30", "notifier_time", "10", "latitude", "52.5", "longitude", "13.4", "priority", priority,
                "custom_date", "", "custom_time", "", "address", "Main St 1");
    }

    /** From the dashboard's project list, the project's row opens its task list; returns it once loaded. */
    public static TaskListActivity openTaskList(final int rows) throws Exception {
        DashboardActivity d = DashboardTest.dashboard(ann, ProjectsFragment.class);
        final ExpandableListView lv = (ExpandableListView) d.findViewById(R.id.lvExpandable);
        until(() -> lv.getChildCount() > 0);
        lv.getChildAt(0).findViewById(R.id.rowGroup).performClick();
        Intent i = AppStart.nextStarted(5000);
        assertEquals(TaskListActivity.class.getName(), i.getComponent().getClassName());
        final TaskListActivity a = (TaskListActivity) AppStart.open(i);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.card_recycler_view);
        // Callers pass the number of tasks they created; waiting for that exact count keeps tests
        // from reading rows before the adapter holds them all.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        // Idling the main looper lets pending layout run, so getChildAt finds the bound row views.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachTaskWithTypePriorityTimeAndAssignee() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        task(ann, "Call bank", "call", "2", bob.id);
        TaskListActivity a = openTaskList(2);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.card_recycler_view);
        assertEquals("Launch", ((TextView) a.findViewById(R.id.tvProjectName)).getText().toString());
        assertEquals("Meet supplier", text(rv, 0, R.id.tvTitle));
        assertEquals("(Meeting: Carl)", text(rv, 0, R.id.tvMeetingName));
        // Priority 1 is expected to read Today and priority 2 Tomorrow, each followed by the 30
        // minutes that task() sends.
        assertEquals("Today, 30 min", text(rv, 0, R.id.tvSubtitle));
        assertEquals("Tomorrow, 30 min", text(rv, 1, R.id.tvSubtitle));
        // Bob's row has no photo URL, since User defaults it to empty, so his avatar is expected
        // to be a TextDrawable rather than a loaded image.
        assertTrue(((ImageView) rv.getChildAt(1).findViewById(R.id.ivUserImageText)).getDrawable() instanceof TextDrawable);
        a.findViewById(R.id.ivChat).performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName() + " Launch", chat.getComponent().getClassName() + " " + chat.getStringExtra("eventName"));
    }

    @Test
    public void swipeActionsMarkDoneAndDelete() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        task(ann, "Call bank", "call", "1", bob.id);
        TaskListActivity a = openTaskList(2);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.card_recycler_view);
        rv.getChildAt(0).findViewById(R.id.ivRightIcon).performClick();
        until(() -> TasksApi.tasks.values().iterator().next().completed);
        // The done task is expected to move below the open one and be struck through, so "Call
        // bank" becomes row 0.
        until(() -> (((TextView) rv.getChildAt(1).findViewById(R.id.tvTitle)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Call bank", text(rv, 0, R.id.tvTitle));

        // Ann created both tasks, yet deleting "Call bank" is expected to be refused with a toast;
        // the toast is read only after the main looper is idled.
        rv.getChildAt(0).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("You are not authorised to delete task.", ShadowToast.getTextOfLatestToast());

        // Deleting the completed "Meet supplier" in row 1 must succeed, leaving only the open
        // "Call bank" in the list and in the backend.
        rv.getChildAt(1).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, TasksApi.tasks.size());
        assertFalse(TasksApi.tasks.values().iterator().next().completed);
    }

    @Test
    public void aTaskWithoutAssigneeShowsNoAvatarOnAReusedRow() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        task(ann, "Call bank", "call", "1", ann.id);
        // Copies the stored tasks into a list to pick the second one, which the test takes to be
        // "Call bank", and clears its assignees directly on the backend object so it is served
        // with none.
        new java.util.ArrayList<>(TasksApi.tasks.values()).get(1).assigneeIds.clear();
        TaskListActivity a = openTaskList(2);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.card_recycler_view);
        // Marking row 0 done moves "Meet supplier" down, so "Call bank" is rebound into the row
        // that showed Ann's avatar; both avatar views must then be GONE rather than left over from
        // the earlier binding.
        rv.getChildAt(0).findViewById(R.id.ivRightIcon).performClick();
        until(() -> "Call bank".equals(text(rv, 0, R.id.tvTitle)));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ivUserImageText).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ivUserImage).getVisibility());
    }

    @Test
    public void removingAMemberUpdatesTheMemberCount() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        TaskListActivity a = openTaskList(1);
        // Ann and bob from setUp give 2; the label is expected to keep the word members for any
        // count, hence "1 members" later.
        assertEquals("2 members", ((TextView) a.findViewById(R.id.tvProjectMemberCount)).getText().toString());
        a.findViewById(R.id.llAddTeamMember).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        ProjectMembersActivity m = (ProjectMembersActivity) AppStart.open(r.intent);
        SwipeMenuListView lv = (SwipeMenuListView) m.findViewById(R.id.swipeMenuListView);
        until(() -> lv.getChildCount() == 2);
        // Opens the swipe menu on row 1 and clicks the first button of that menu, reached by
        // position as the first child of the row's second child.
        lv.smoothOpenMenu(1);
        ((ViewGroup) ((ViewGroup) lv.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> lv.getAdapter().getCount() == 1);
        m.onBackPressed();
        // Robolectric does not deliver activity results by itself, so the members screen's result
        // code and intent are passed to the task list by hand.
        shadowOf(a).receiveResult(r.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("1 members", ((TextView) a.findViewById(R.id.tvProjectMemberCount)).getText().toString());
    }
}
