/*
 * Robolectric test of the forgot-password screen opened from the login screen. It submits team
 * codes and emails and checks each validation toast and the backend's unknown-email error. A
 * correct pair must show the success view and mail the member's password to that address.
 */
package com.obrenor.ui.forgot_password;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.AccountApi;
import com.obrenor.backend.Backend;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private Activity a;

    /**
     * Clears old toasts, clicks submit and polls the main looper for up to 5000 ms until a toast
     * appears or the success frame shows. It returns the latest toast, or null when only the
     * success view appeared.
     */
    private String submit(String team, String email) throws Exception {
        ((TextView) a.findViewById(R.id.etTeamCode)).setText(team);
        ((TextView) a.findViewById(R.id.etEmailAddress)).setText(email);
        ShadowToast.reset();
        a.findViewById(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        View done = a.findViewById(R.id.frameEmailSendSuccess);
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && done.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(10)) shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void memberGetsANewPasswordByEmail() throws Exception {
        AppStart.host();
        Backend.User u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Activity login = AppStart.open(new Intent(AppStart.app(), LoginInSignUpActivity.class));
        login.findViewById(R.id.tvForgotPassword).performClick();
        a = AppStart.open(AppStart.nextStarted(1000));
        assertEquals("Please enter your team code", submit("", ""));
        assertEquals("Please enter your valid email address", submit("acme", "ann@acme"));
        assertEquals("Error : Email does not exist in this team", submit("acme", "bob@acme.com"));
        assertEquals(null, submit("ACME", "Ann@acme.com"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.frameEmailSendSuccess).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.scrollForgotPassword).getVisibility());
        // AccountApi.mails maps an address to what was sent; here it must be the member's current
        // password.
        assertEquals(u.password, AccountApi.mails.get("ann@acme.com"));
    }
}
