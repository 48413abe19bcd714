/*
 * Covers where app launch leads from the splash screen. A first start registers the device token
 * and opens the intro video. After token sync, the login and welcome flags choose between the
 * free-trial and dashboard screens. A stored user whose team trial has ended, or whose paid period
 * has ended, is sent to the free-trial or renew plan screens. The intro's play and continue
 * buttons are checked. Back behaviour is checked on the splash and on a screen with a fragment
 * shown.
 */
package com.obrenor.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.app.general.General;
import com.app.general.utils.SharedPref;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.login_signup.FreeTrialActivity;
import com.obrenor.ui.login_signup.LoadVideoActivity;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;
import com.obrenor.ui.login_signup.VideoActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SharedPref pref;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        pref = General.getInstance().getInjector().provideSharedPref();
    }

    private String next() throws Exception {
        Intent i = AppStart.nextStarted(5000);
        // Returns the class name of the next started screen, or null when none was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstStartRegistersTheDeviceTokenAndOpensTheIntro() throws Exception {
        AppStart.launch();
        assertEquals(VideoActivity.class.getName(), next());
        assertEquals(1, Backend.devices.size());
        assertEquals("robolectric-device", Backend.devices.get(0).deviceId);
        // The token saved in preferences is the one sent with the device record; it is non-empty
        // and marked as synced.
        assertEquals(pref.getDataFromPref("gcmToken"), Backend.devices.get(0).token);
        assertFalse(Backend.devices.get(0).token.isEmpty());
        assertTrue(pref.getBoolean("gcmTokenSync"));
    }

    @Test
    public void syncedStartRoutesByLoginAndWelcome() throws Exception {
        // With the token already synced, routing depends only on the flags: logged in but not
        // welcomed goes to the free trial, and welcomed goes to the dashboard.
        pref.setBoolean("gcmTokenSync", true);
        pref.setBoolean("isUserLogin", true);
        AppStart.launch();
        assertEquals(FreeTrialActivity.class.getName(), next());
        pref.setBoolean("isUserWelcome", true);
        AppStart.launch();
        assertEquals(DashboardActivity.class.getName(), next());
    }

    @Test
    public void registeringAUserOfAnExpiredTeamOpensThePlanScreens() throws Exception {
        Backend.Team t = new Backend.Team();
        t.code = "T1";
        // 31 days = 31×24×3600×1000 = 2,678,400,000 ms, above the int limit of 2,147,483,647, so
        // the `L` keeps the product in long arithmetic.
        t.createdAt = System.currentTimeMillis() - 31L * 24 * 3600 * 1000;
        Backend.teams.put(t.code, t);
        // A stored user id and team code make launch check that team's subscription.
        pref.setDataInPref("userId", "1");
        pref.setDataInPref("teamCode", "T1");
        AppStart.launch();
        assertEquals(SubscriptionFreeTrialActivity.class.getName(), next());

        // With a paid-until time one second ago and a plan amount, launch goes to the renew screen
        // and passes the amount on.
        t.paidUntil = System.currentTimeMillis() - 1000;
        t.planAmount = "49";
        AppStart.launch();
        Intent renew = AppStart.nextStarted(5000);
        assertEquals(SubscriptionRenewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("49", renew.getStringExtra("planAmount"));
        // Neither plan path registers a device.
        assertTrue(Backend.devices.isEmpty());
    }

    @Test
    public void introPlaysTheVideoAndContinuesToLogin() throws Exception {
        Activity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertTrue(AppStart.texts(video).contains(video.getString(R.string.task_chat)));
        video.findViewById(R.id.fm_play).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoadVideoActivity.class.getName(), next());
        video.findViewById(R.id.btn_continue).performClick();
        assertEquals(LoginInSignUpActivity.class.getName(), next());
        assertEquals(2131296259, R.raw.intro_video);
        // The video-loading screen must also build and set up without throwing.
        Robolectric.buildActivity(LoadVideoActivity.class).setup();
    }

    @Test
    public void backLeavesAtOnceOrAsksAgainOverOneFragment() throws Exception {
        pref.setBoolean("gcmTokenSync", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the splash, back finishes at once and starts nothing.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertNull(next());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // With a fragment shown, the first back only toasts "press again", and the second back
        // finishes.
        video.replaceFragment(new Fragment(), android.R.id.content, "f", true, false);
        video.getSupportFragmentManager().executePendingTransactions();
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertEquals(video.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }
}
