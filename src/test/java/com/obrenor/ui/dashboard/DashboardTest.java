/*
 * Robolectric tests of the dashboard reached by signing in. They cover the drawer's member details
 * and menu, moving between its screens, and the activities it starts. They also cover the upgrade
 * screen for a team over its plan limit, and the logged plan answer and HTTP error handling. The
 * public static dashboard, controller and waitFor helpers build a signed-in DashboardActivity and
 * block until the wanted fragment fills R.id.container.
 */
package com.obrenor.ui.dashboard;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.fragment.calender.CalenderFragment;
import com.obrenor.fragment.notification.NotificationFragment;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.fragment.setting.SettingFragment;
import com.obrenor.fragment.team.TeamFragment;
import com.obrenor.fragment.team.UpgradeTeamFragment;
import com.obrenor.ui.chat_drawer.ChatDrawerActivity;
import com.obrenor.ui.edit_profile.EditProfileActivity;
import com.obrenor.ui.invite_team_members.InviteTeamMembersActivity;
import com.obrenor.ui.multiple_team_list.MultipleTeamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h720dp")
public class DashboardTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from AppStart.host before adding its own members.
        AppStart.host();
    }

    /** Signs the member in through the login screen and opens the dashboard it leads to, once its first screen shows. */
    public static DashboardActivity dashboard(Backend.User u, Class<? extends Fragment> shown) throws Exception {
        return controller(u, shown).get();
    }

    /**
     * Builds the activity from the intent that sign-in returns and runs it through setup, then
     * waits for the given fragment. Returning the controller lets a caller drive later lifecycle
     * steps.
     */
    public static ActivityController<DashboardActivity> controller(Backend.User u, Class<? extends Fragment> shown) throws Exception {
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, AppStart.signIn(u)).setup();
        waitFor(c.get(), shown);
        return c;
    }

    public static Fragment waitFor(DashboardActivity d, Class<? extends Fragment> shown) throws Exception {
        // Polls for up to 5000 ms of wall-clock time, idling the main looper and sleeping 10 ms
        // each round, so work posted to the looper runs between checks.
        long end = System.currentTimeMillis() + 5000;
        Fragment f;
        while (!shown.isInstance(f = d.getSupportFragmentManager().findFragmentById(R.id.container)) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Settles after the loop whether or not it timed out. The assertion then fails with the
        // found fragment's string, or null, if the wanted class never filled the container.
        AppStart.settle();
        assertTrue(String.valueOf(f), shown.isInstance(f));
        return f;
    }

    /**
     * Idles 500 ms of looper time before the click, then runs what the click posted. When starts
     * is true, it returns the class name of the activity started within the wait, otherwise null.
     */
    private static String click(View v, boolean starts) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        v.performClick();
        shadowOf(getMainLooper()).idle();
        return starts ? AppStart.nextStarted(5000).getComponent().getClassName() : null;
    }

    @Test
    public void drawerShowsTheMemberAndOpensEachScreen() throws Exception {
        DashboardActivity d = dashboard(Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee"), ProjectsFragment.class);
        assertEquals("Ann", ((TextView) d.findViewById(R.id.tvFullName)).getText().toString());
        assertEquals("ann@acme.com", ((TextView) d.findViewById(R.id.tvEmailId)).getText().toString());
        assertTrue(((android.widget.ImageView) d.findViewById(R.id.ivUserProfileText)).getDrawable() instanceof TextDrawable);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ivUserProfileText).getVisibility());
        RecyclerView menu = (RecyclerView) d.findViewById(R.id.rvList);
        List<String> titles = new ArrayList<>();
        // Only rows the RecyclerView has laid out are children, so all six rows are expected to be
        // laid out.
        for (int i = 0; i < menu.getChildCount(); i++) titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Arrays.asList("Projects", "Calendar", "Messages", "Team", "Notifications", "Settings"), titles);
        // Entry i is the expected result of clicking row i % 6, and index 0 is skipped because
        // Projects already shows. A null entry marks Messages, which starts ChatDrawerActivity
        // instead of swapping a fragment. The last entry clicks row 0 again, so the loop ends back
        // on Projects.
        Class<?>[] screens = {ProjectsFragment.class, CalenderFragment.class, null, TeamFragment.class, NotificationFragment.class, SettingFragment.class, ProjectsFragment.class};
        for (int i = 1; i < screens.length; i++) {
            String started = click(menu.getChildAt(i % 6).findViewById(R.id.rowList), screens[i] == null);
            if (screens[i] == null) assertEquals(ChatDrawerActivity.class.getName(), started);
            else waitFor(d, (Class<? extends Fragment>) screens[i]);
        }
        // The profile header, the switch-user icon and the invite row each start their own
        // activity.
        assertEquals(EditProfileActivity.class.getName(), click(d.findViewById(R.id.llProfileData), true));
        assertEquals(MultipleTeamActivity.class.getName(), click(d.findViewById(R.id.ivSwitchUser), true));
        assertEquals(InviteTeamMembersActivity.class.getName(), click(d.findViewById(R.id.llInviteNewMember), true));
    }

    @Test
    public void teamOverItsPlanLimitShowsTheUpgradeScreen() throws Exception {
        Backend.User u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        // Five more members give team acme six. That is expected to show UpgradeTeamFragment
        // instead of projects, with totalMembers counting all six.
        for (int i = 0; i < 5; i++) Backend.addUser("acme", "m" + i + "@acme.com", "secret1", "M" + i, "");
        DashboardActivity d = dashboard(u, UpgradeTeamFragment.class);
        assertEquals("Upgrade Team", ((TextView) d.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(6, DashboardActivity.totalMembers);
    }

    @Test
    public void planAnswerIsLoggedOnceReadAndAnHttpErrorIsShown() throws Exception {
        DashboardActivity d = dashboard(Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee"), ProjectsFragment.class);
        // The first log entry under tag response must contain allowed_members, so the plan answer
        // was logged during sign-in.
        assertTrue(ShadowLog.getLogsForTag("response").get(0).msg.contains("allowed_members"));
        // get_user_by_id is made to fail with 500 before getPlanMessage is called directly. The
        // generic toast must then appear and the latest dialog must no longer be showing.
        Backend.errors.put("get_user_by_id", 500);
        d.getPlanMessage(0, "none");
        AppStart.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
