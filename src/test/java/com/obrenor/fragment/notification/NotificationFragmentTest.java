/*
 * Robolectric tests open the dashboard's notifications screen for a signed-in member and check its
 * list against NotificationsApi. openNotifications reaches the screen through drawer row 4 and
 * returns the fragment's view. The tests then wait on row counts, since rows fill in only after
 * the Backend answers. Each test calls AppStart.host() and adds its own users and notifications
 * before anything is opened.
 */
package com.obrenor.fragment.notification;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.NotificationsApi;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * Records the fragment attached before the tap and waits for a NotificationFragment other than
     * it, so a second call while notifications already show still waits for the new instance.
     */
    private static View openNotifications(FragmentActivity dash) throws Exception {
        AppStart.settle();
        FragmentManager fm = dash.getSupportFragmentManager();
        Fragment old = fm.findFragmentById(R.id.container);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((RecyclerView) dash.findViewById(R.id.rvList)).getChildAt(4).performClick();
        until(15000, () -> fm.findFragmentById(R.id.container) instanceof NotificationFragment && fm.findFragmentById(R.id.container) != old);
        return fm.findFragmentById(R.id.container).getView();
    }

    @Test
    public void listsAcceptsAndDeletesNotifications() throws Exception {
        AppStart.host();
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "Ray");
        // n is kept so its status can be watched after the accept tap.
        NotificationsApi.Notification n = NotificationsApi.notify(ann.id, bob.id, "1", "Bob Ray added you to the project Alpha");
        FragmentActivity dash = (FragmentActivity) AppStart.open(AppStart.signIn(ann));
        ViewGroup list = (ViewGroup) openNotifications(dash).findViewById(R.id.swipeMenuListView);
        until(15000, () -> list.getChildCount() == 1);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Bob Ray added you to the project Alpha", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The date line shows today, formatted as MMM dd, yyyy in the default locale.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date()), ((TextView) row.findViewById(R.id.tvSubtitle)).getText().toString());
        // Without a photo, the row shows a drawable whose private text field, read by reflection,
        // holds the sender's initials: Bob Ray gives BR.
        assertEquals("BR", ReflectionHelpers.getField(((ImageView) row.findViewById(R.id.ivUserImageText)).getDrawable(), "text"));
        // Accept and cancel are hidden for this notification, yet performClick below still runs
        // the accept listener, because View.performClick does not check visibility.
        assertEquals(View.GONE, row.findViewById(R.id.ivAccept).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivCancel).getVisibility());

        row.findViewById(R.id.ivAccept).performClick();
        until(15000, () -> n.status.equals("1"));
        // Child 1 of a swipe row is its menu, and item 0 there is delete; confirming it must empty
        // both NotificationsApi and the list.
        AppStart.settle();

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(15000, () -> NotificationsApi.notifications.isEmpty() && list.getChildCount() == 0);

        // Reopening with no notifications left shows the empty text and hides the list.
        View empty = openNotifications(dash);
        until(15000, () -> empty.findViewById(R.id.text_no_notification).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.swipeMenuListView).getVisibility());
    }

    @Test
    public void listLoadsWhenTheUserComesBackWhileItWasLoading() throws Exception {
        AppStart.host();
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "Ray");
        NotificationsApi.notify(ann.id, bob.id, "1", "Bob Ray added you to the project Alpha");
        ActivityController<DashboardActivity> c = DashboardTest.controller(ann, ProjectsFragment.class);
        FragmentManager fm = c.get().getSupportFragmentManager();
        // Waiting for the empty projects state lets the dashboard's first load finish before the
        // notifications request is held back.
        until(() -> c.get().findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        synchronized (Backend.class) { // the stand-in answers nothing until the user has left
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            c.get().openMenuData(4);
            until(() -> fm.findFragmentById(R.id.container) instanceof NotificationFragment);
            c.pause();
        }
        // After the lock is released and the activity resumes, the held-back load must still fill
        // the list with its one row.
        c.resume();
        ViewGroup list = (ViewGroup) fm.findFragmentById(R.id.container).getView().findViewById(R.id.swipeMenuListView);
        until(() -> list.getChildCount() == 1);
    }

    @Test
    public void rowsShowEitherThePhotoOrTheInitials() throws Exception {
        AppStart.host();
        Backend.User ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "Ray");
        Backend.User cy = Backend.addUser("acme", "cy@acme.com", "secret3", "Cy", "Fox");
        // Only cy has a photo URL; the loop checks that each row switches between ivUserImage and
        // the initials view on that basis.
        cy.photoUrl = "http://127.0.0.1:1/cy.png";
        NotificationsApi.notify(ann.id, bob.id, "1", "Bob Ray added you to the project Alpha");
        NotificationsApi.notify(ann.id, cy.id, "1", "Cy Fox added you to the project Beta");
        ViewGroup list = (ViewGroup) openNotifications((FragmentActivity) AppStart.open(AppStart.signIn(ann))).findViewById(R.id.swipeMenuListView);
        until(15000, () -> list.getChildCount() == 2);
        // Row order is not assumed: each row is identified by whether its title starts with Cy.
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            boolean photo = ((TextView) row.findViewById(R.id.tvTitle)).getText().toString().startsWith("Cy");
            assertEquals(photo ? View.VISIBLE : View.GONE, row.findViewById(R.id.ivUserImage).getVisibility());
            assertEquals(photo ? View.GONE : View.VISIBLE, row.findViewById(R.id.ivUserImageText).getVisibility());
        }
    }
}
