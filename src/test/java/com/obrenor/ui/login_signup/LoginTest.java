/*
 * Robolectric tests of signing in. A good login stores the member in preferences, logs in to chat,
 * subscribes to push, registers the device and leads to the dashboard. The tests also check the
 * form's field errors, a wrong password, an expired trial or subscription, HTTP failures and
 * phone-state permission revoked mid-login. AppStart.signIn returns the intent of the next screen,
 * and these tests expect it to be null when login fails.
 */
package com.obrenor.ui.login_signup;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.general.General;
import com.app.general.utils.SharedPref;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.quickblox.core.QBServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Backend.User u;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
    }

    /**
     * Returns the class name of the screen sign-in leads to, or null when there is none.
     */
    private String signIn() throws Exception {
        Intent next = AppStart.signIn(u);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void memberLogsInToChatPushAndTheDashboard() throws Exception {
        assertEquals(DashboardActivity.class.getName(), signIn());
        SharedPref pref = General.getInstance().getInjector().provideSharedPref();
        // Exactly one member must be stored, the chat user must be the member's chat id, and there
        // must be one push subscription and one device for the member.
        assertEquals(u.id, pref.getDataFromPref("userId"));
        assertEquals(1, new MultipleUserManager(pref).getAllUserList().size());
        assertTrue(ChatHelper.getInstance().isLogged());
        assertEquals(u.quickbloxUserId, String.valueOf(QBServer.chatUser.getId()));
        assertEquals(1, QBServer.subscriptions.size());
        assertEquals(u.id, Backend.devices.get(0).userId);
    }

    @Test
    public void formShowsThePresenterMessages() throws Exception {
        // Phone-state permission is granted before the form opens. Each login click, with one more
        // field filled each time, must show the next field's error, and no screen may be started.
        shadowOf(AppStart.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity a = AppStart.open(new Intent(AppStart.app(), LoginInSignUpActivity.class));
        TextView team = a.findViewById(R.id.etTeamCode), email = a.findViewById(R.id.etEmailAddress), pass = a.findViewById(R.id.etPassword);
        assertEquals("Please enter company name.", click(a, team));
        team.setText("acme");
        email.setText("ann@acme");
        assertEquals("Please enter your valid email address.", click(a, email));
        email.setText("ann@acme.com");
        assertEquals("Please enter password.", click(a, pass));
        assertNull(AppStart.nextStarted(300));
    }

    /**
     * Turns the error into text with String.valueOf, so a field with no error yields the string
     * null rather than null.
     */
    private static String click(Activity a, TextView field) {
        a.findViewById(R.id.btnLogin).performClick();
        shadowOf(getMainLooper()).idle();
        return String.valueOf(field.getError());
    }

    @Test
    public void wrongPasswordShowsTheBackendMessage() throws Exception {
        // A bare User with only the team code, email and a wrong password is enough for signIn.
        // The backend message must show as a toast.
        Backend.User wrong = new Backend.User();
        wrong.teamCode = u.teamCode;
        wrong.email = u.email;
        wrong.password = "wrong1";
        assertNull(AppStart.signIn(wrong));
        assertEquals("Invalid team code, email or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overTrialOrSubscriptionOpensThePlanScreens() throws Exception {
        Backend.Team t = Backend.teams.get("acme");
        // 31L * 24 * 3600 * 1000 is 2,678,400,000 ms, past the int range, hence the long literal.
        // An older team opens the free-trial screen. A paid-until time a second in the past then
        // opens the renew screen, which receives the plan amount as an extra.
        t.createdAt -= 31L * 24 * 3600 * 1000;
        assertEquals(SubscriptionFreeTrialActivity.class.getName(), signIn());
        t.paidUntil = System.currentTimeMillis() - 1000;
        t.planAmount = "49";
        Intent renew = AppStart.signIn(u);
        assertEquals(SubscriptionRenewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("49", renew.getStringExtra("planAmount"));
    }

    @Test
    public void httpErrorsHideTheLoaderAndTellTheUser() throws Exception {
        // Each endpoint fails alone, since errors are cleared after each round and
        // register_android_device fails after a successful login. Each round needs the generic
        // toast and a hidden latest dialog.
        for (String endpoint : new String[]{"login", "register_android_device"}) {
            Backend.errors.put(endpoint, 500);
            ShadowToast.reset();
            assertNull(AppStart.signIn(u));
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Backend.errors.clear();
        }
    }

    @Test
    public void phoneStateRevokedDuringLoginStillOpensTheDashboard() throws Exception {
        shadowOf(AppStart.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity a = AppStart.open(new Intent(AppStart.app(), LoginInSignUpActivity.class));
        ((TextView) a.findViewById(R.id.etTeamCode)).setText(u.teamCode);
        ((TextView) a.findViewById(R.id.etEmailAddress)).setText(u.email);
        ((TextView) a.findViewById(R.id.etPassword)).setText(u.password);
        a.findViewById(R.id.btnLogin).performClick();
        // Permission is denied right after the login click, and the dashboard must still be
        // started within the wait.
        shadowOf(AppStart.app()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        assertEquals(DashboardActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
    }
}
