/*
 * Drives the three-page sign-up pager opened from the login screen's sign-up link. Page 0 takes
 * the email, page 1 the name, and page 2 the company, phone and password. `next` fills one page,
 * taps Next and waits for an outcome, returning any toast. The tests cover these cases: a full
 * sign-up through the welcome screen to profile editing, each validation message, a taken email or
 * team code, failing endpoints, and the phone-state permission being revoked mid-submit.
 */
package com.obrenor.ui.signup;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.app.general.General;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.ui.edit_profile.EditProfileActivity;
import com.obrenor.ui.login_signup.FreeTrialActivity;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private Activity a;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        // The phone-state permission is granted up front; the last test revokes it after
        // submitting the final page.
        shadowOf(AppStart.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity login = AppStart.open(new Intent(AppStart.app(), LoginInSignUpActivity.class));
        login.findViewById(R.id.tvSignUp).performClick();
        a = AppStart.open(AppStart.nextStarted(1000));
    }

    private String next(int page, String... fields) throws Exception {
        // Maps a page to its fields in order. Fields passed beyond that count would overflow
        // `ids`, and fewer leave the rest untouched. For example, `next(1, "Bob")` sets only the
        // name.
        int[] ids = page == 2 ? new int[]{R.id.etCompany, R.id.etPhone, R.id.etPassword} : new int[]{page == 0 ? R.id.etMail : R.id.etName};
        for (int i = 0; i < fields.length; i++) ((TextView) a.findViewById(ids[i])).setText(fields[i]);
        // Clearing toasts first means a null return shows this call produced no toast.
        ShadowToast.reset();
        a.findViewById(R.id.btn_next).performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Polls the looper every 10 ms, for up to 5000 ms of real time, until the pager leaves the
        // page, a toast appears or an activity starts. A successful page therefore returns null.
        for (long end = System.currentTimeMillis() + 5000; pager.getCurrentItem() == page && ShadowToast.getTextOfLatestToast() == null
                && shadowOf(AppStart.app()).peekNextStartedActivity() == null                && System.currentTimeMillis() < end; Thread.sleep(10)) shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newTeamSignsUpThroughThreePagesToTheWelcome() throws Exception {
        next(0, "bob@acme.com");
        next(1, "Bob");
        next(2, "acmecorp", "5551234567", "secret1");
        Intent welcome = AppStart.nextStarted(5000);
        assertEquals(FreeTrialActivity.class.getName(), welcome.getComponent().getClassName());
        // The new user is the first, and only, one in the team created with code "acmecorp"; the
        // one who signed up is its owner.
        Backend.User u = Backend.userIn("acmecorp").get(0);
        assertEquals("Bob", u.firstname);
        assertEquals("5551234567", u.contactNumber);
        assertTrue(u.owner);
        // The user's QuickBlox login is "Obrenor" followed by the backend user id.
        assertEquals("Obrenor" + u.id, QBServer.users.get(Integer.valueOf(u.quickbloxUserId)).getLogin());
        assertEquals(u.id, Backend.devices.get(0).userId);

        Activity trial = AppStart.open(welcome);
        assertTrue(AppStart.texts(trial).contains(trial.getString(R.string.free_trial_text)));
        trial.findViewById(R.id.btn_continue).performClick();
        assertEquals(EditProfileActivity.class.getName(), AppStart.nextStarted(1000).getComponent().getClassName());
        // Continuing from the welcome sets the "isUserWelcome" flag.
        assertTrue(General.getInstance().getInjector().provideSharedPref().getBoolean("isUserWelcome"));
    }

    @Test
    public void pagesShowThePresenterMessages() throws Exception {
        // Calling with no fields leaves the email empty.
        assertEquals("Please enter email address.", next(0));
        assertEquals("Please enter your valid email address.", next(0, "bob@acme"));
        assertEquals(null, next(0, "bob@acme.com"));
        assertEquals("Please enter minimum 3 characters of name.", next(1, "Bo"));
        // The name here is 43 characters, above the 40 allowed.
        assertEquals("Please enter maximum 40 characters of name.", next(1, "Bartholomew Alexander Montgomery-Fitzroy Jr"));
        assertEquals(null, next(1, "Bob"));
        // Each failure below breaks one rule: "acme" has 4 of 8 characters, "555123" has 6 of 10
        // digits, and "abc" has 3 of 6 characters.
        assertEquals("Please enter minimum 8 characters of company name.", next(2, "acme", "", ""));
        assertEquals("Please enter a phone number 10 characters or longer.", next(2, "acmecorp", "555123", ""));
        assertEquals("Please enter minimum 6 characters of password.", next(2, "acmecorp", "5551234567", "abc"));
        // Rejected pages never create a team.
        assertTrue(Backend.teams.isEmpty());
    }

    @Test
    public void takenEmailOrTeamCodeShowsAlreadyExist() throws Exception {
        Backend.addUser("acmecorp", "ann@acme.com", "secret1", "Ann", "Lee");
        assertEquals("Email already exist", next(0, "ann@acme.com"));
        next(0, "bob@acme.com");
        next(1, "Bob");
        // "AcmeCorp" differs from the existing "acmecorp" only in case, yet it is still reported
        // as taken. The pager stays on page 2 and no user is added.
        assertEquals("Team code already exist", next(2, "AcmeCorp", "5551234567", "secret1"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, Backend.users.size());
    }

    @Test
    public void httpErrorsAndADroppedConnectionHideTheLoaderAndTellTheUser() throws Exception {
        // The first page's endpoint answers with status 0 here, then with 500 for the second page.
        Backend.errors.put("signup1", 0);
        assertEquals("Something went wrong", next(0, "bob@acme.com"));
        Backend.errors.clear();
        next(0, "bob@acme.com");
        Backend.errors.put("signup2", 500);
        assertEquals("Something went wrong", next(1, "Bob"));
        Backend.errors.clear();
        next(1, "Bob");
        // Submitting page 2 reaches both the third sign-up call and the login call, so each is
        // failed in turn. Each failure must toast and close the loader dialog.
        for (String endpoint : new String[]{"signup3", "login"}) {
            Backend.errors.put(endpoint, 500);
            assertEquals("Something went wrong", next(2, "acmecorp", "5551234567", "secret1"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Backend.errors.clear();
        }
    }

    @Test
    public void phoneStateRevokedDuringSignUpStillOpensTheWelcome() throws Exception {
        next(0, "bob@acme.com");
        next(1, "Bob");
        ((TextView) a.findViewById(R.id.etCompany)).setText("acmecorp");
        ((TextView) a.findViewById(R.id.etPhone)).setText("5551234567");
        ((TextView) a.findViewById(R.id.etPassword)).setText("secret1");
        a.findViewById(R.id.btn_next).performClick();
        // The permission is withdrawn after the tap but before the looper runs, and the welcome
        // screen must still open.
        shadowOf(AppStart.app()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        assertEquals(FreeTrialActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
    }
}
