/*
 * Robolectric tests of the Settings screen reached from the dashboard drawer: the notification
 * switches sent to ProfileApi per user, and the payment path from Settings to the card list and
 * the team's plan. Each test signs a user in first, then builds a fresh DashboardActivity through
 * settings(), which works on whoever is signed in. Card and intent helpers are borrowed from
 * AddCardActivityTest and EditProfileTest.
 */
package com.obrenor.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.PlansApi;
import com.obrenor.backend.ProfileApi;
import com.obrenor.ui.card_list.PaymentCardListActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.view_plan.ViewPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.obrenor.ui.add_card.AddCardActivityTest.count;
import static com.obrenor.ui.add_card.AddCardActivityTest.opens;
import static com.obrenor.ui.add_card.AddCardActivityTest.save;
import static com.obrenor.ui.add_card.AddCardActivityTest.text;
import static com.obrenor.ui.edit_profile.EditProfileTest.click;
import static com.obrenor.ui.edit_profile.EditProfileTest.signedIn;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** Opens Settings from the dashboard's drawer. */
    private static DashboardActivity settings() throws Exception {
        // The dashboard is built without an intent and relies on the sign-in done before this
        // call.
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView menu = (RecyclerView) d.findViewById(R.id.rvList);
        click(d.findViewById(R.id.ivMenu));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 5
        // is scrolled into view and the looper idled before the tap.
        menu.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        click(menu.findViewHolderForAdapterPosition(5).itemView);
        // switchPush only exists once Settings is attached, so its presence marks the screen as
        // open.
        until(() -> d.findViewById(R.id.switchPush) != null);
        return d;
    }

    @Test
    public void drawerSettingsSendsTheNotificationSwitches() throws Exception {
        Backend.User u = signedIn();
        DashboardActivity d = settings();
        Switch push = (Switch) d.findViewById(R.id.switchPush), mail = (Switch) d.findViewById(R.id.switchMail);
        // Both switches start on; turning push off sends "0" for this user, while mail stays "1".
        assertTrue(push.isChecked() && mail.isChecked());
        click(push);
        until(() -> "0".equals(ProfileApi.pushSend.get(u.id)));
        assertEquals("1", ProfileApi.mailSend.get(u.id));

        // A second member of the same team has their own settings: push is still on for bob,
        // though the first user turned it off.
        AppStart.signIn(Backend.addUser(u.teamCode, "bob@x.com", "secret2", "Bob", "Ray"));
        DashboardActivity second = settings();
        push = (Switch) second.findViewById(R.id.switchPush);
        mail = (Switch) second.findViewById(R.id.switchMail);
        assertTrue(push.isChecked());

        // With the team's createdAt set to 0, tapping mail no longer changes it:
        // SubscriptionFreeTrialActivity starts within 5000 and both switches stay checked.
        Backend.teams.get(u.teamCode).createdAt = 0;
        click(mail);
        assertEquals(SubscriptionFreeTrialActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
        assertTrue(mail.isChecked() && push.isChecked());
    }

    @Test
    public void paymentMethodsOpenTheCardListAndItsViewPlanTheTeamsPlan() throws Exception {
        Backend.User u = signedIn();
        // The plan price set here is what ViewPlanActivity must show at the end.
        PlansApi.purchase(u.teamCode, "49.99", null);
        Intent cards = opens(settings().findViewById(R.id.tvPaymentMethods));
        assertEquals(PaymentCardListActivity.class.getName(), cards.getComponent().getClassName());
        final Activity list = AppStart.open(cards);
        // The list starts empty; a card saved through the add-card screen brings it to one row and
        // turns the button into View plan.
        until(() -> list.findViewById(R.id.tv_no_card).getVisibility() == View.VISIBLE);
        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "4242424242424242", "12", "2035", "123");
        until(() -> count(list) == 1);
        assertEquals("View plan", text(list.findViewById(R.id.btn_confirm_purchase)));
        Intent plan = opens(list.findViewById(R.id.btn_confirm_purchase));
        assertEquals(ViewPlanActivity.class.getName(), plan.getComponent().getClassName());
        final Activity a = AppStart.open(plan);
        // The amount is filled in after loading, so the test waits for any text before comparing
        // it.
        until(() -> !text(a.findViewById(R.id.tv_amount)).isEmpty());
        assertEquals("49.99", text(a.findViewById(R.id.tv_amount)));
    }
}
