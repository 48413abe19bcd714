/*
 * Tests the screen shown when a team's free trial has ended. The buy button must open a web view
 * on the purchase-plan URL, and "contact us" must start a send-mail intent to support inside a
 * chooser. Logout, once confirmed, must return to the splash screen, remove this team from the
 * stored user list and drop the device record. The helpers are public and static so other
 * subscription tests can reuse them. The test runs the flow twice: once with no other team stored,
 * and once with two other teams signed in on the device.
 */
package com.obrenor.ui.subscription_free_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.app.general.General;
import com.app.general.retrofit.BaseApiConfig;
import com.app.general.utils.SharedPref;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.ui.splash.SplashActivity;
import com.obrenor.ui.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFreeTrialActivityTest {

    private static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Clicks the view and returns the next started intent; the logout click below uses it only
        // to consume that intent.
        return AppStart.nextStarted(0);
    }

    /** Opens the purchase page, mails support and logs out back to the splash screen: device and team cleared, the other teams kept. */
    public static void purchasePageAndLogout(Activity a, int buy) throws Exception {
        SharedPref pref = General.getInstance().getInjector().provideSharedPref();
        // Counts stored users other than the current one; this is how many must remain after
        // logout.
        int others = new MultipleUserManager(pref).getAllUserList().size() - 1;
        Intent web = click(a, buy);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseApiConfig.getPurchasePlanUrl(), web.getStringExtra("url"));
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent mail = click(a, R.id.tv_contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Seeds a device record for this user so the logout can be seen deleting it.
        Backend.Device device = new Backend.Device();
        device.deviceId = "robolectric-device";
        device.userId = pref.getDataFromPref("userId");
        Backend.devices.add(device);
        click(a, R.id.tv_logout);
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(-1) : ((android.support.v7.app.AlertDialog) d).getButton(-1)).performClick();
        Intent splash = AppStart.nextStarted(5000);
        // If no splash intent appears, the latest toast text becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The login flag stays set only while other teams remain on the device.
        assertEquals(others > 0, pref.getBoolean("isUserLogin"));
        assertEquals(others, new MultipleUserManager(pref).getAllUserList().size());
        assertFalse(Backend.devices.contains(device));
    }

    /** Signs a member in on two other teams first, so that two teams stay on the phone after he logs out. */
    public static void twoOtherTeams() throws Exception {
        AppStart.signIn(Backend.addUser("beta", "bob@beta.com", "secret2", "Bob", "Ray"));
        AppStart.signIn(Backend.addUser("gamma", "cy@gamma.com", "secret3", "Cy", "Fox"));
    }

    private static Activity trialOver(Backend.User u) throws Exception {
        Intent next = AppStart.signIn(u);
        assertEquals(SubscriptionFreeTrialActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(next);
    }

    @Test
    public void trialOverOpensThePurchasePageMailsSupportAndLogsOut() throws Exception {
        AppStart.host();
        Backend.User u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        // Moves the team's creation time back TRIAL_DAYS + 1 days so its trial has ended.
        Backend.teams.get("acme").createdAt -= TimeUnit.DAYS.toMillis(Backend.TRIAL_DAYS + 1);
        Activity a = trialOver(u);
        assertTrue(AppStart.texts(a).contains(a.getString(R.string.free_trial_expire_new)));
        purchasePageAndLogout(a, R.id.btn_select_plan);

        // For the second round, Bob and Cy sign in, and then `trialOver` signs Ann in again. With
        // three teams stored, two must remain after she logs out.
        twoOtherTeams();
        purchasePageAndLogout(trialOver(u), R.id.btn_select_plan);
    }
}
