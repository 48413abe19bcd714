package com.obrenor.fragment.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.app.general.General;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProfileApi;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.obrenor.ui.edit_profile.EditProfileTest.click;
import static com.obrenor.ui.edit_profile.EditProfileTest.signedIn;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void drawerSettingsSendsTheNotificationSwitches() throws Exception {
        Backend.User u = signedIn();
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView menu = (RecyclerView) d.findViewById(R.id.rvList);
        click(d.findViewById(R.id.ivMenu));
        menu.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        click(menu.findViewHolderForAdapterPosition(5).itemView);
        until(() -> d.findViewById(R.id.switchPush) != null);
        Switch push = (Switch) d.findViewById(R.id.switchPush), mail = (Switch) d.findViewById(R.id.switchMail);
        assertTrue(push.isChecked() && mail.isChecked());
        click(push);
        until(() -> "0".equals(ProfileApi.pushSend.get(u.id)));
        assertEquals("1", ProfileApi.mailSend.get(u.id));
        assertEquals("0", General.getInstance().getInjector().provideSharedPref().getDataFromPref("pushSend"));

        Backend.teams.get(u.teamCode).createdAt = 0;
        click(mail);
        assertEquals(SubscriptionFreeTrialActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
        assertTrue(mail.isChecked());
        assertFalse(push.isChecked());
    }
}
