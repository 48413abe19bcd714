/*
 * Opens the view-plan screen for a team with a paid plan and checks the shown plan fields. It then
 * cancels the plan through the confirm dialog. Finally it checks that the reopened screen offers a
 * purchase that hands the plan's amount to the card list.
 */
package com.obrenor.ui.view_plan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.app.general.General;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.PlansApi;
import com.obrenor.ui.card_list.PaymentCardListActivity;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPlanActivityTest {

    private static Activity open() throws Exception {
        Activity a = AppStart.open(new Intent(AppStart.app(), ViewPlanActivity.class));
        // The plan loads asynchronously, so the looper is idled every 10 ms until tv_type has text
        // or 5 seconds pass; on timeout the activity is returned unfilled and the assertions below
        // fail.
        for (long end = System.currentTimeMillis() + 5000; text(a, R.id.tv_type).isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeamsPlanCancelsItAndThenOffersToBuyWithACard() throws Exception {
        AppStart.host();
        Backend.User u = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        PlansApi.purchase("acme", "49.99", null);
        AppStart.signIn(u);
        Activity a = open();
        // The expected date applies the MMM dd, yyyy pattern and the default locale to the
        // paidUntil that the purchase set on the team, and the screen is expected to show the same
        // text.
        String day = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(Backend.teams.get("acme").paidUntil));
        // Joining the fields with | lets one assertion compare all of them and show every value on
        // failure.
        assertEquals("MONTHLY|49.99|per month \n5|Renews on (" + day + ")|Cancel plan", text(a, R.id.tv_type) + "|" + text(a, R.id.tv_amount) + "|"
                + text(a, R.id.tv_employess) + "|" + text(a, R.id.tv_exp_date) + "|" + text(a, R.id.btn_cancel_plan));
        a.findViewById(R.id.btn_cancel_plan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(DashboardActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
        assertTrue(PlansApi.plans.get("acme").cancelled);
        // Cancelling must also rewrite the userDetails stored in shared preferences, with
        // isplan_cancelled set to Yes.
        assertTrue(General.getInstance().getInjector().provideSharedPref().getDataFromPref("userDetails").contains("\"isplan_cancelled\":\"Yes\""));

        a = open();
        assertEquals("Purchase plan", text(a, R.id.btn_cancel_plan));
        a.findViewById(R.id.btn_cancel_plan).performClick();
        // Once cancelled, the same button must start the card list with the plan's amount and a
        // PurchasePlan marker.
        Intent cards = AppStart.nextStarted(0);
        assertEquals(PaymentCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("49.99", cards.getStringExtra("strAmount"));
        assertEquals("PurchasePlan", cards.getStringExtra("PurchasePlan"));
    }
}
