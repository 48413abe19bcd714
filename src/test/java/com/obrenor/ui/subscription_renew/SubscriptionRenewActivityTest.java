/*
 * Checks that signing in to a team whose paid period has ended opens the renew screen with the
 * plan amount as an extra and the renew text, then runs the update-card button through the shared
 * purchase-page-and-logout check.
 */
package com.obrenor.ui.subscription_renew;

import android.app.Activity;
import android.content.Intent;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivityTest.purchasePageAndLogout;
import static com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivityTest.twoOtherTeams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionRenewActivityTest {

    @Test
    public void subscriptionOverShowsTheAmountRenewsOnThePurchasePageAndLogsOut() throws Exception {
        AppStart.host();
        twoOtherTeams();
        Backend.User u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        // A nonzero paidUntil one second in the past makes Backend.checkPlan pick code 111513
        // (subscription over) rather than the free-trial code, and its usersinfo comes from
        // User.json, so plan_amount reads 49.99.
        Backend.teams.get("acme").paidUntil = System.currentTimeMillis() - 1000;
        Backend.teams.get("acme").planAmount = "49.99";
        Intent next = AppStart.signIn(u);
        assertEquals(SubscriptionRenewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("49.99", next.getStringExtra("planAmount"));
        Activity a = AppStart.open(next);
        assertTrue(AppStart.texts(a).contains(a.getString(R.string.subscription_renew)));
        purchasePageAndLogout(a, R.id.btn_update_card);
    }
}
