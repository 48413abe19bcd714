/*
 * Robolectric tests for creating, editing and deleting a project from the dashboard's projects
 * list. setUp prepares the app and adds one team user, who then signs in through
 * DashboardTest.controller. The first test opens the add screen from the empty list, checks the
 * missing-name toast and saves a project. It expects the screen to finish and hand over to the
 * add-members screen with the new project's id, and the project to exist with one group chat whose
 * only occupant is the creator. The second test opens an existing project's details, renames the
 * project, then deletes it after a confirmation dialog, and checks that the dashboard reflects
 * each change after a pause and resume.
 */
package com.obrenor.ui.add_project;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.ui.add_member.AddMembersActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;
import com.quickblox.core.QBServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.obrenor.fragment.projects.ProjectsFragmentTest.project;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddProjectTest {
    /**
     * Creator of every project in these tests; replaced with a fresh user in setUp.
     */
    private Backend.User ann;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
    }

    /**
     * Clicks, then drains the main looper so toasts and activity starts posted by the click are
     * visible to the next assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(DashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void addButtonCreatesAProjectWithItsGroupChat() throws Exception {
        ActivityController<DashboardActivity> c = DashboardTest.controller(ann, ProjectsFragment.class);
        final DashboardActivity d = c.get();
        // No projects exist yet, so the empty-state view appearing shows the list has finished
        // loading.
        until(() -> d.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.ivAddNewButton));
        final AddProjectActivity a = (AddProjectActivity) AppStart.open(shadowOf(d).getNextStartedActivity());
        assertEquals("Add Project", ((TextView) a.findViewById(R.id.tvToolbarTitle)).getText().toString());
        click(a.findViewById(R.id.btnDone));
        // Saving with an empty name is rejected before any project is created.
        assertEquals("Please enter project name", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.etProjectName)).setText("Apollo");
        ((TextView) a.findViewById(R.id.etDescription)).setText("Moon landing");
        click(a.findViewById(R.id.btnDone));
        // Project creation is asynchronous, so the test waits for the next started activity,
        // passing 5000 as the helper's limit.
        Intent next = AppStart.nextStarted(5000);
        assertEquals(AddMembersActivity.class.getName(), next.getComponent().getClassName());
        // The add screen finishes itself and flags the members screen as a first-time add.
        assertTrue(next.getBooleanExtra("isFirstTimeAddMember", false) && a.isFinishing());
        ProjectsApi.Project p = ProjectsApi.projects.get(next.getStringExtra("projectId"));
        assertEquals(Arrays.asList("Apollo", "Moon landing", ann.id), Arrays.asList(p.name, p.description, p.createdBy));
        // The new project's group chat starts with the creator as its only occupant.
        assertEquals(Arrays.asList(Integer.valueOf(ann.quickbloxUserId)), QBServer.dialogs.get(p.groups.get(0).id).getOccupants());
        // The test relies on pausing and resuming the dashboard to reload the list so the new
        // project appears.
        c.pause().resume();
        until(() -> AppStart.texts(d).contains("Apollo"));
    }

    @Test
    public void projectDetailsSavesAndDeletes() throws Exception {
        // Creates the project directly in the backend store; the helper gives it the description
        // checked on the edit screen below.
        String id = project(ann, "Apollo");
        ActivityController<DashboardActivity> c = DashboardTest.controller(ann, ProjectsFragment.class);
        final DashboardActivity d = c.get();
        final ExpandableListView lv = (ExpandableListView) d.findViewById(R.id.lvExpandable);
        until(() -> lv.getChildCount() > 0);
        // Tapping the group row opens the project screen, whose details link in turn opens the
        // edit screen.
        click(lv.getChildAt(0).findViewById(R.id.rowGroup));
        click(AppStart.open(AppStart.nextStarted(5000)).findViewById(R.id.llProjectDetails));
        Intent edit = AppStart.nextStarted(5000);
        // The same edit intent is kept and reused later to reopen the screen for deletion.
        AddProjectActivity a = (AddProjectActivity) AppStart.open(edit);
        assertEquals("Edit Project", ((TextView) a.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals("About Apollo", ((TextView) a.findViewById(R.id.etDescription)).getText().toString());
        ((TextView) a.findViewById(R.id.etProjectName)).setText("Apollo 2");
        click(a.findViewById(R.id.btnDone));
        // Waiting for the screen to finish ensures the rename reached the store before it is read.
        until(a::isFinishing);
        assertEquals("Apollo 2", ProjectsApi.projects.get(id).name);
        c.pause().resume();
        until(() -> AppStart.texts(d).contains("Apollo 2"));
        a = (AddProjectActivity) AppStart.open(edit);
        // The second toolbar button asks for confirmation; pressing the dialog's positive button
        // confirms the delete.
        click(a.findViewById(R.id.tvButton2));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(a::isFinishing);
        // The result tells the caller that the project was deleted, and the store is then empty.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("delete", false));
        assertTrue(ProjectsApi.projects.isEmpty());
        c.pause().resume();
        // After resume the list is empty again, so the empty-state view returns.
        until(() -> d.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
    }
}
