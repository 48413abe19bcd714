/*
 * Drives the edit-profile timezone row end to end. It opens the picker for a result, checks the
 * full list and a search filter, picks the single match, hands the picker's result back to the
 * profile screen and checks that saving stores the zone on the backend user.
 */
package com.obrenor.ui.timezone;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static com.obrenor.ui.edit_profile.EditProfileTest.click;
import static com.obrenor.ui.edit_profile.EditProfileTest.openProfile;
import static com.obrenor.ui.edit_profile.EditProfileTest.signedIn;
import static com.obrenor.ui.edit_profile.EditProfileTest.text;
import static com.obrenor.ui.edit_profile.EditProfileTest.type;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneTest {

    @Test
    public void timeZoneRowListsFiltersAndReturnsTheChosenZone() throws Exception {
        Backend.User u = signedIn();
        Activity edit = openProfile();
        click(edit.findViewById(R.id.tvTimezone));
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        Activity tz = AppStart.open(started.intent);
        RecyclerView list = tz.findViewById(R.id.rvList);
        until(() -> list.getAdapter() != null);
        // The unfiltered list is expected to hold over 400 zones.
        assertTrue(list.getAdapter().getItemCount() > 400);
        type(tz, R.id.etSearch, "oslo");
        shadowOf(getMainLooper()).idle();
        // Lowercase "oslo" must match Europe/Oslo alone, so the filter is expected to ignore case
        // and match part of a name.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(tz.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are fed to the profile screen by hand.
        shadowOf(edit).receiveResult(started.intent, shadowOf(tz).getResultCode(), shadowOf(tz).getResultIntent());
        assertEquals("Europe/Oslo", text(edit, R.id.tvTimezone));
        click(edit.findViewById(R.id.btnSave));
        until(edit::isFinishing);
        assertEquals("Europe/Oslo", u.timezone);
    }
}
