/*
 * Tests the add/update card screen through the card list that opens it, against the in-memory
 * plans backend. cardList signs in a new team owner and opens the list with a purchase amount,
 * waiting until the empty-list text shows. Its helpers row, text, opens, count and save are public
 * static, so other tests can reuse them. save opens the intent the list started, fills and saves
 * the form, waits for the screen to finish and hands the result code back to the list with
 * receiveResult, as the system would.
 */
package com.obrenor.ui.add_card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.PlansApi;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.card_list.PaymentCardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    /** Signs a team owner in and opens the card list as the plan screens do. */
    public static Activity cardList() throws Exception {
        AppStart.host();
        AppStart.signIn(Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee"));
        final Activity list = AppStart.open(new Intent(AppStart.app(), PaymentCardListActivity.class)
                .putExtra("PurchasePlan", "PurchasePlan").putExtra("strAmount", "49.99"));
        // tv_no_card turning visible shows the first card load finished with no cards.
        until(() -> list.findViewById(R.id.tv_no_card).getVisibility() == View.VISIBLE);
        return list;
    }

    public static View row(Activity list, int i, int id) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_card_list);
        // measure(0, 0) passes UNSPECIFIED specs; the 1000 by 2000 layout creates the row children
        // that getChildAt reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(i).findViewById(id);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, String... values) {
        // Values map by position to name, number, month, year and cvv. A null leaves that field as
        // it is, and missing trailing values leave the rest unchanged.
        int[] ids = {R.id.etCardName, R.id.etCardNumber, R.id.etMonth, R.id.etYear, R.id.etCvv};
        for (int i = 0; i < values.length; i++) if (values[i] != null) ((TextView) a.findViewById(ids[i])).setText(values[i]);
    }

    private static void saveShows(Activity a, String message) {
        // Advances the main clock three seconds, then taps Save, drains the looper and looks for
        // the message among the screen's visible texts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.findViewById(R.id.btnSave).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(message, AppStart.texts(a).contains(message));
    }

    public static Intent opens(View v) throws Exception {
        v.performClick();
        // nextStarted(0) takes the screen the click started, without waiting.
        return AppStart.nextStarted(0);
    }

    public static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_card_list)).getAdapter().getItemCount();
    }

    /** Fills the add/edit card screen the list opened, saves and hands the result back to the list. */
    public static void save(Activity list, Intent i, String... values) throws Exception {
        final Activity a = AppStart.open(i);
        type(a, values);
        a.findViewById(R.id.btnSave).performClick();
        until(a::isFinishing);
        // The result goes back with the original request intent and no data.
        shadowOf(list).receiveResult(i, shadowOf(a).getResultCode(), null);
    }

    @Test
    public void checksEachFieldAddsTheCardWithABillingTokenAndUpdatesIt() throws Exception {
        final Activity list = cardList();
        Activity a = AppStart.open(opens(list.findViewById(R.id.btn_add_another)));
        assertEquals("Add card", text(a.findViewById(R.id.tvToolbarTitle)));
        // An empty form reports the card number first.
        saveShows(a, "Please enter card number.");
        // Month "13" fails the month check.
        type(a, "Ann", "4242424242424242", "13", "2035", "123");
        saveShows(a, "Please enter correct month.");
        // Year "35" fails the four-digit check.
        type(a, null, null, "12", "35");
        saveShows(a, "Expiry year must contain 4 digits.");
        // Month 12 with year 2020 is rejected as an expired date.
        type(a, null, null, null, "2020");
        saveShows(a, "Please enter valid expiry month/year.");
        // Year 2035 passes, and cvv "12" fails the three-digit check.
        type(a, null, null, null, "2035", "12");
        saveShows(a, "Cvv must contain 3 digits.");

        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "4242424242424242", "12", "2035", "123");
        until(() -> count(list) == 1);
        // The new card is listed by brand and last four digits, with its month/year expiry.
        assertEquals("Visa ending with 4242|Expire 12/2035", text(row(list, 0, R.id.tv_card_name)) + "|" + text(row(list, 0, R.id.tv_card_exp)));
        // No entry is left in PlansApi.tokens after the card is added.
        assertTrue(PlansApi.tokens.isEmpty());

        Intent edit = opens(row(list, 0, R.id.tv_edit));
        a = AppStart.open(edit);
        // In update mode the title changes, and the number is masked apart from its last four
        // digits and cannot be edited.
        assertEquals("Update card|XXXX XXXX XXXX 4242", text(a.findViewById(R.id.tvToolbarTitle)) + "|" + text(a.findViewById(R.id.etCardNumber)));
        assertFalse(a.findViewById(R.id.etCardNumber).isEnabled());
        // A null number keeps the masked field. Month "3" is shown back without a leading zero:
        // "Expire 3/2036".
        save(list, edit, "Ann Lee", null, "3", "2036");
        until(() -> text(row(list, 0, R.id.tv_card_exp)).equals("Expire 3/2036"));
        // The changed name reached the stored card.
        assertEquals("Ann Lee", PlansApi.cards.values().iterator().next().name);
    }

    @Test
    public void httpErrorsHideTheLoaderAndTellTheUser() throws Exception {
        final Activity list = cardList();
        // Backend.errors makes the named call answer HTTP 500 until the entry is cleared.
        Backend.errors.put("addCard", 500);
        failsToSave(AppStart.open(opens(list.findViewById(R.id.btn_add_another))), "Ann", "4242424242424242", "12", "2035", "123");
        Backend.errors.clear();
        save(list, opens(list.findViewById(R.id.btn_add_another)), "Ann", "4242424242424242", "12", "2035", "123");
        until(() -> count(list) == 1);
        Backend.errors.put("updateCard", 500);
        // The update call fails the same way.
        failsToSave(AppStart.open(opens(row(list, 0, R.id.tv_edit))), "Ann Lee", null, "3", "2036");
    }

    private static void failsToSave(Activity a, String... values) throws Exception {
        type(a, values);
        // Resetting drops toasts from earlier steps, so only this save's toast counts.
        ShadowToast.reset();
        a.findViewById(R.id.btnSave).performClick();
        until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loader must be hidden.
        assertFalse(((BaseActivity) a).getmLoader().isShowing());
    }
}
