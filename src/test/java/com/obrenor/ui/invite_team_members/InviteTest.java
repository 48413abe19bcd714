/*
 * Robolectric tests of the invite screen, reached from the dashboard drawer after Ann signs in to
 * team acme, where Bob is already a member. They add emails to a pending list and send
 * invitations. They check the plan message, the failure list, quick removals, refusal when the
 * plan is full, and the HTTP error toast. setUp waits until the plan message has text, so each
 * test starts after that answer arrived.
 */
package com.obrenor.ui.invite_team_members;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.TeamApi;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private InviteTeamMembersActivity a;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        // Bob makes the team two members, and his address is later offered as an invitation.
        Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "");
        final DashboardActivity d = (DashboardActivity) AppStart.open(AppStart.signIn(ann));
        until(() -> d.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        d.findViewById(R.id.llInviteNewMember).performClick();
        a = (InviteTeamMembersActivity) AppStart.open(AppStart.nextStarted(1000));
        until(() -> a.tvPlanMessage.getText().length() > 0);
    }

    /**
     * Types the email, taps the plus icon and returns the latest toast. After a successful add
     * that toast may still be an older one.
     */
    private String add(String email) {
        a.etEmailAddress.setText(email);
        a.ivAddPlus.performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void invitesByEmailAndListsTheFailedOnes() throws Exception {
        assertEquals("Your plan allows 5 active members; your team has 2.", a.tvPlanMessage.getText().toString());
        assertEquals("Please enter your email address", add(""));
        assertEquals("Please enter your valid email address", add("carl@"));
        add("carl@acme.com");
        add("bob@acme.com");
        add("carl@acme.com");
        a.btnSendInvite.performClick();
        until(() -> a.textFailureMessage.getVisibility() == View.VISIBLE);
        assertTrue(AppStart.texts(a).containsAll(Arrays.asList("bob@acme.com", "carl@acme.com")));
        assertEquals(1, TeamApi.invitations.size());
        // Element 1 of each recorded invitation is the invited address.
        assertEquals("carl@acme.com", TeamApi.invitations.get(0)[1]);
    }

    @Test
    public void quickSecondRemoveAfterARemovalDoesNotCrash() throws Exception {
        add("carl@acme.com");
        add("dee@acme.com");
        add("eve@acme.com");
        // Lets the list lay out its three rows first. The tap on row 1 right after removing row 0
        // takes no effect, so three entries become two.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        a.rvList.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        a.rvList.getChildAt(1).findViewById(R.id.ivRemove).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, a.rvList.getAdapter().getItemCount());
    }

    @Test
    public void fullPlanRefusesInvitations() throws Exception {
        // A plan limit of 2, equal to the current members, makes sending show an alert with that
        // limit and record no invitation.
        Backend.teams.get("acme").planLimit = 2;
        add("carl@acme.com");
        a.btnSendInvite.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your plan allows 2 active members. Upgrade your plan to invite more.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(TeamApi.invitations.isEmpty());
    }

    @Test
    public void httpErrorsAreShown() throws Exception {
        // The invitation endpoint fails with 500 and getPlanMessage is called again directly,
        // which must end in the generic error toast.
        Backend.errors.put("invitation", 500);
        a.getPlanMessage();
        until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
