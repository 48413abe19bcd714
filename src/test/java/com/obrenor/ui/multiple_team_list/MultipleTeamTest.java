/*
 * Checks the team switcher on one device where Ann (team acme) and then Bob (team beta) have
 * signed in. The list must show both teams, with acme first. "Add new team" must open the login
 * screen. Tapping acme must finish the list with RESULT_OK and store Ann's user id and team code
 * in shared preferences. Signing Bob in again must first log out the current user, Ann, which a
 * wrapped logout endpoint records, and then bind the device record to Bob.
 */
package com.obrenor.ui.multiple_team_list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.general.General;
import com.app.general.utils.SharedPref;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultipleTeamTest {

    @Test
    public void teamsLoggedInOnThisDeviceAreListedAndSwitched() throws Exception {
        AppStart.host();
        SharedPref pref = General.getInstance().getInjector().provideSharedPref();
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("beta", "bob@beta.com", "secret2", "Bob", "Ray");
        AppStart.signIn(ann);
        // Each sign-in returns the intent of the next screen; the second sign-in on the same
        // device still lands on the dashboard.
        assertEquals(DashboardActivity.class.getName(), AppStart.signIn(bob).getComponent().getClassName());

        Activity list = Robolectric.buildActivity(MultipleTeamActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("acme", ((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        list.findViewById(R.id.llAddNewTeam).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginInSignUpActivity.class.getName(), AppStart.nextStarted(500).getComponent().getClassName());
        // Moves the simulated clock on by one second between the "add new team" click and the row
        // click.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        rv.getChildAt(0).findViewById(R.id.rowList).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Switching teams is checked through shared preferences: the stored user id and team code
        // must now be Ann's.
        assertEquals(ann.id, pref.getDataFromPref("userId"));
        assertEquals("acme", pref.getDataFromPref("teamCode"));

        final List<Map<String, String>> logouts = new ArrayList<>();
        final Backend.Endpoint logout = Backend.ENDPOINTS.get("logout");
        // Wraps the logout endpoint so every call's parameters are recorded before it is passed on
        // to the real endpoint.
        Backend.ENDPOINTS.put("logout", p -> {
            logouts.add(p);
            return logout.call(p);
        });
        try {
            assertEquals(DashboardActivity.class.getName(), AppStart.signIn(bob).getComponent().getClassName());
        } finally {
            // The endpoint map is shared backend state, so the original endpoint is put back even
            // when the sign-in assertion fails.
            Backend.ENDPOINTS.put("logout", logout);
        }
        // The first logout carries Ann's id, so switching to Bob logs out whoever was signed in
        // before.
        assertEquals(ann.id, logouts.get(0).get("user_id"));
        assertEquals(bob.id, pref.getDataFromPref("userId"));
        assertEquals(bob.id, Backend.devices.get(0).userId);
    }
}
