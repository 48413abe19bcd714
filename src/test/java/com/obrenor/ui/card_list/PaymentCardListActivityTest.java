/*
 * Robolectric test of the saved payment cards screen, built on AddCardActivityTest helpers that
 * open the list, add a card and read its rows. It adds two cards, moves the default marker to the
 * second card and deletes the first. It then confirms a purchase twice. The first attempt runs
 * without PlansApi.paymentsSucceed, so nothing starts and the team stays unpaid. The second runs
 * with the flag set, so the dashboard opens, the plan records the remaining card and price, and
 * the stored user details mark the plan as bought.
 */
package com.obrenor.ui.card_list;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.app.general.General;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.PlansApi;
import com.obrenor.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.obrenor.ui.add_card.AddCardActivityTest.cardList;
import static com.obrenor.ui.add_card.AddCardActivityTest.count;
import static com.obrenor.ui.add_card.AddCardActivityTest.opens;
import static com.obrenor.ui.add_card.AddCardActivityTest.row;
import static com.obrenor.ui.add_card.AddCardActivityTest.save;
import static com.obrenor.ui.add_card.AddCardActivityTest.text;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentCardListActivityTest {

    /**
     * Every action on this screen asks for confirmation, so the helper clicks and then presses the
     * positive button of the newest dialog.
     */
    private static void yes(View v) {
        v.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * A card counts as default when its row shows the default icon.
     */
    private static boolean isDefault(Activity list, int i) {
        return row(list, i, R.id.iv_default).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheCardsSetsTheDefaultDeletesOneAndPaysWithTheDefault() throws Exception {
        final PaymentCardListActivity list = (PaymentCardListActivity) cardList();
        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "4242424242424242", "12", "2035", "123");
        until(() -> count(list) == 1);
        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "5555555555554444", "11", "2034", "321");
        until(() -> count(list) == 2);
        assertEquals("MasterCard ending with 4444", text(row(list, 1, R.id.tv_card_name)));
        // The first card saved becomes the default; the second does not.
        assertTrue(isDefault(list, 0) && !isDefault(list, 1));

        yes(row(list, 1, R.id.tv_set_default));
        until(() -> isDefault(list, 1) && !isDefault(list, 0));
        // Deletes the first row, which is no longer default, leaving the second card at row 0 and
        // still default.
        yes(row(list, 0, R.id.tv_set_delete));
        until(() -> count(list) == 1);
        assertTrue(text(row(list, 0, R.id.tv_card_name)).endsWith("4444") && isDefault(list, 0));

        yes(list.findViewById(R.id.btn_confirm_purchase));
        // Without the success flag the purchase ends with the loader hidden, no activity started
        // and paidUntil still 0.
        until(() -> !list.getmLoader().isShowing());
        assertNull(AppStart.nextStarted(0));
        assertEquals(0, Backend.teams.get("acme").paidUntil);

        PlansApi.paymentsSucceed = true;
        yes(list.findViewById(R.id.btn_confirm_purchase));
        assertEquals(DashboardActivity.class.getName(), AppStart.nextStarted(5000).getComponent().getClassName());
        // The plan charges the only remaining card.
        assertEquals(PlansApi.cards.keySet().iterator().next(), PlansApi.plans.get("acme").cardId);
        assertEquals("49.99", Backend.teams.get("acme").planAmount);
        assertTrue(General.getInstance().getInjector().provideSharedPref().getDataFromPref("userDetails").contains("\"ispurchased_plan\":\"Yes\""));
    }
}
