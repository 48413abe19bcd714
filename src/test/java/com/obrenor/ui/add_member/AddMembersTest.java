/*
 * Robolectric tests for the add-members screen, run against an in-process backend that each test
 * seeds through Backend.addUser and the shared project helper. The first test reaches the screen
 * from a project's member list. It checks that only team users outside the project are listed and
 * that submitting with nothing selected shows a toast. It then checks that submitting a selection
 * updates the project's members and group chat and returns the added user in the result intent.
 * The second test opens the screen directly in single-selection mode and checks that a member
 * picked after a search ends up in the result.
 */
package com.obrenor.ui.add_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.quickblox.Chats;
import com.obrenor.ui.members_screen.ProjectMembersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.obrenor.fragment.projects.ProjectsFragmentTest.project;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMembersTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the app is prepared before any user is added to the backend.
        AppStart.host();
    }

    @Test
    public void listsTeamMembersNotInTheProjectAndAddsTheSelected() throws Exception {
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret1", "Bob", "");
        Backend.User cy = Backend.addUser("acme", "cy@acme.com", "secret1", "Cy", "Ng");
        // A fourth team user who is never put in the project; with the creator and bob already
        // members, cy and this user are the two candidates the list must show.
        Backend.addUser("acme", "dee@acme.com", "secret1", "Dee", "");
        // project() returns the new project's id, which keys ProjectsApi.projects; the object
        // fetched here is checked again after the screen saves.
        ProjectsApi.Project p = ProjectsApi.projects.get(project(ann, "Apollo", bob));
        final AddMembersActivity a = (AddMembersActivity) ProjectMembersTest.fromList(ann, R.id.ivAddNewMember);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        // Rows are bound asynchronously, so the test polls until both non-member rows exist before
        // reading them.
        until(() -> rv.getChildCount() == 2);
        // The title joins first and last name with a space, so Cy and Ng give "Cy Ng".
        assertEquals("Cy Ng", ((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        a.findViewById(R.id.tvButton2).performClick();
        // Drains the main looper so the toast posted by the empty-selection check exists before it
        // is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Please select atleast one member", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).findViewById(R.id.rowList).performClick();
        a.findViewById(R.id.tvButton2).performClick();
        // Waiting for the activity to finish ensures the save has completed before the stores are
        // checked.
        until(a::isFinishing);
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());
        // The new member is appended after the two existing ones, giving creator, bob, cy in that
        // order.
        assertEquals(Arrays.asList(ann.id, bob.id, cy.id), p.memberIds);
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("result").contains("cy@acme.com"));
        // The project's first group gains the member too: two existing chat ids plus one makes
        // three.
        assertEquals(3, p.groups.get(0).memberQbIds.size());
    }

    @Test
    public void singleSelectionKeepsOneMemberAcrossSearches() throws Exception {
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.addUser("acme", "cy@acme.com", "secret1", "Cy", "Ng");
        Backend.addUser("acme", "dee@acme.com", "secret1", "Dee", "");
        String p = project(ann, "Apollo");
        AppStart.signIn(ann);
        // Opens the screen with an explicit intent that carries single-selection mode and the
        // project id, skipping the members list.
        final AddMembersActivity a = (AddMembersActivity) AppStart.open(new Intent(AppStart.app(), AddMembersActivity.class)
                .putExtra("isSingleSelection", true).putExtra("projectId", p));
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        until(() -> rv.getChildCount() == 3);
        Chats.tick(a, "Cy Ng");
        ((TextView) a.findViewById(R.id.etSearch)).setText("dee");
        // Lets the search filter apply before the second tick looks up its row by title.
        Chats.idle(0);
        Chats.tick(a, "Dee");
        Chats.click(a.findViewById(R.id.tvButton2));
        // The result names the member ticked last, after the search.
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("result").contains("dee@acme.com"));
    }
}
