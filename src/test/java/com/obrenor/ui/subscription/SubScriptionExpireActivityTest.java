/*
 * Opens the expired-subscription screen with an "expireMessage" extra and checks that the message
 * is shown. It then checks that the menu icon starts the team list for a result.
 */
package com.obrenor.ui.subscription;

import android.app.Activity;
import android.content.Intent;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.ui.multiple_team_list.MultipleTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubScriptionExpireActivityTest {

    @Test
    public void expiredTeamScreenSwitchesTeams() throws Exception {
        AppStart.host();
        Activity a = AppStart.open(new Intent(AppStart.app(), SubScriptionExpireActivity.class).putExtra("expireMessage", "Team acme has expired."));
        assertTrue(AppStart.texts(a).contains("Team acme has expired."));
        // Moves the simulated clock on by one second before the menu click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.image_subscription_menu).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MultipleTeamActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
