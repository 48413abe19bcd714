/*
 * Robolectric test of the change-password screen, opened from the profile screen through
 * EditProfileTest helpers. It submits five forms in turn, each expected to end in a given toast:
 * an empty old password, a short new one, a mismatched confirmation, a wrong old password and a
 * valid change. It then checks the stored password and that signing in with it reaches the
 * dashboard.
 */
package com.obrenor.ui.change_password;

import android.app.Activity;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.obrenor.ui.edit_profile.EditProfileTest.click;
import static com.obrenor.ui.edit_profile.EditProfileTest.openProfile;
import static com.obrenor.ui.edit_profile.EditProfileTest.signedIn;
import static com.obrenor.ui.edit_profile.EditProfileTest.type;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Fills all three fields and submits, then polls for the expected toast rather than reading it
     * once, since the check may finish after the click.
     */
    private static void submit(Activity a, String old, String fresh, String confirm, String message) throws Exception {
        type(a, R.id.etOldPassword, old);
        type(a, R.id.etNewPassword, fresh);
        type(a, R.id.etConfirmPassword, confirm);
        click(a.findViewById(R.id.btnSubmit));
        until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileOpensChangePasswordWhichChecksAndChangesIt() throws Exception {
        Backend.User u = signedIn();
        click(openProfile().findViewById(R.id.tvChangePassword));
        Activity a = AppStart.open(AppStart.nextStarted(1000));
        submit(a, "", "", "", "Please enter your old password");
        // Three characters is under the six the screen requires.
        submit(a, "secret1", "abc", "abc", "New password must contain 6 characters");
        submit(a, "secret1", "newpass1", "newpass2", "New password and confirm password don't match");
        // A well-formed form with the wrong old password gets past the local checks and is
        // rejected with a message prefixed "Error :".
        submit(a, "wrong12", "newpass1", "newpass1", "Error : Old password is incorrect");
        submit(a, "secret1", "newpass1", "newpass1", "Password successfully changed");
        until(a::isFinishing);
        // The backend user record now holds the new password.
        assertEquals("newpass1", u.password);
        assertEquals(DashboardActivity.class.getName(), AppStart.signIn(u).getComponent().getClassName());
    }
}
