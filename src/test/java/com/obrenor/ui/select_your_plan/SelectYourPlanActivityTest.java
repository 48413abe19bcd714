/*
 * Walks the plan picker as a signed-in user opened with the "Payment" and "cardId" extras. It
 * checks four plan pages and the first page's text, paging right to the second plan, and the
 * contact link opening a chooser. It then checks that purchasing opens the card list with amount
 * 49.99 and the first-time flag "Yes". After one card is added and the purchase is confirmed, no
 * screen opens and the team's `paidUntil` stays 0.
 */
package com.obrenor.ui.select_your_plan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.ui.card_list.PaymentCardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.obrenor.ui.add_card.AddCardActivityTest.count;
import static com.obrenor.ui.add_card.AddCardActivityTest.opens;
import static com.obrenor.ui.add_card.AddCardActivityTest.save;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectYourPlanActivityTest {

    @Test
    public void pagesThroughThePlansAndTheChosenPlanIsDeclinedOnTheCardList() throws Exception {
        AppStart.host();
        AppStart.signIn(Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee"));
        Activity a = AppStart.open(new Intent(AppStart.app(), SelectYourPlanActivity.class).putExtra("Payment", "Payment").putExtra("cardId", "card_1"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(AppStart.texts(a).containsAll(java.util.Arrays.asList("Select your plan", "Starter", "$24.99 / month", "Up to 10 members")));
        // The right arrow on page 0 advances the pager to item 1, whose text lists up to 25
        // members.
        pager.getChildAt(0).findViewById(R.id.iv_right).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppStart.texts(a).contains("Up to 25 members"));
        // `opens` clicks the view and returns the intent it started; the mail link starts a
        // chooser.
        assertEquals(Intent.ACTION_CHOOSER, opens(a.findViewById(R.id.tv_mail)).getAction());
        shadowOf(getMainLooper()).idle();

        Intent pay = opens(a.findViewById(R.id.btn_purchase_plan));
        // Target class, amount and first-time flag are joined with "|" so that one assertion
        // checks all three.
        assertEquals(PaymentCardListActivity.class.getName() + "|49.99|Yes", pay.getComponent().getClassName() + "|" + pay.getStringExtra("strAmount") + "|" + pay.getStringExtra("IsFirstTimePurchase"));
        final Activity list = AppStart.open(pay);
        // Adds one card through the add-card screen opened from the card list, then waits until
        // the list shows it.
        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "4242424242424242", "12", "2035", "123");
        until(() -> count(list) == 1);
        list.findViewById(R.id.btn_confirm_purchase).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Confirming starts no further screen, and the team's paid-until time stays 0.
        assertNull(AppStart.nextStarted(0));
        assertEquals(0, Backend.teams.get("acme").paidUntil);
    }
}
