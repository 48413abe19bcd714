/*
 * Robolectric tests of the project members screen, reached from the first project row in the
 * dashboard's project list. The test creates three users, makes Ann the owner of a project with
 * Bob and Cy, and checks the member rows. It then swipes Bob's row left, taps the revealed menu
 * item and confirms the dialog. Finally it checks that both the backend project's member ids and
 * the project chat dialog's occupants drop Bob. `fromList` is public and static so other screen
 * tests can reach a screen the same way.
 */
package com.obrenor.ui.members_screen;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;
import com.quickblox.core.QBServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.obrenor.fragment.projects.ProjectsFragmentTest.project;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectMembersTest {

    @Before
    public void setUp() throws Exception {
        AppStart.host();
    }

    /** From the dashboard's project list, the first project's row view with the given id opens a screen; returns it. */
    public static android.app.Activity fromList(Backend.User u, int view) throws Exception {
        DashboardActivity d = DashboardTest.dashboard(u, ProjectsFragment.class);
        final ExpandableListView lv = (ExpandableListView) d.findViewById(R.id.lvExpandable);
        // The list is filled by the dashboard after it opens, so the test waits for a first row;
        // without this, `getChildAt(0)` could return null.
        until(() -> lv.getChildCount() > 0);
        lv.getChildAt(0).findViewById(view).performClick();
        // The click starts an activity rather than returning one, so this takes the intent it
        // started and brings that screen up.
        return AppStart.open(AppStart.nextStarted(5000));
    }

    private static void touch(ListView lv, int action, float x, float y) {
        // Builds a one-off event whose down time and event time are both now, with meta state 0,
        // and feeds it straight into the list's touch handling.
        lv.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void listsTheMembersAndSwipeRemovesOne() throws Exception {
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret1", "Bob", "");
        Backend.User cy = Backend.addUser("acme", "cy@acme.com", "secret1", "Cy", "Ng");
        ProjectsApi.Project p = ProjectsApi.projects.get(project(ann, "Apollo", bob, cy));
        final ProjectMembersActivity a = (ProjectMembersActivity) fromList(ann, R.id.llAddTeamMember);
        final ListView lv = (ListView) a.findViewById(R.id.swipeMenuListView);
        // Rows follow the project's member order: Ann, Bob, Cy. That is why Bob's row is index 1.
        until(() -> lv.getChildCount() == 3);
        assertEquals("Bob", ((TextView) lv.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        View row = lv.getChildAt(1);
        // Every event uses the vertical middle of Bob's row, so the whole gesture stays on that
        // row.
        float y = row.getTop() + row.getHeight() / 2f;
        // A 200 px leftward drag (x 300 → 250 → 100). The intermediate move lets the list read it
        // as a horizontal swipe before the finger lifts.
        touch(lv, MotionEvent.ACTION_DOWN, 300, y);
        touch(lv, MotionEvent.ACTION_MOVE, 250, y);
        touch(lv, MotionEvent.ACTION_MOVE, 100, y);
        touch(lv, MotionEvent.ACTION_UP, 100, y);
        // Advances the main looper one simulated second so the menu-opening animation can finish
        // before its result is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row's first child sliding to a negative X shows the swipe menu behind it is open.
        assertTrue(((ViewGroup) row).getChildAt(0).getTranslationX() < 0);
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal completes after the dialog closes, so the test polls until the adapter holds two
        // rows.
        until(() -> lv.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(ann.id, cy.id), p.memberIds);
        assertFalse(QBServer.dialogs.get(p.groups.get(0).id).getOccupants().contains(Integer.valueOf(bob.quickbloxUserId)));
    }
}
