/*
 * Drives the push-handling service under Robolectric with one payload per push and checks the
 * notification it posts: its text, the screen a tap opens and, for a chat, the unread mark saved
 * in preferences. setUp starts the app host and adds Ann. The chat, payment and server tests sign
 * her in; the info test pushes while nobody is signed in. push turns alternating key/value
 * arguments into extras on the service intent, runs one start command, drains the main looper and
 * returns the newest notification after checking its title.
 */
package com.obrenor.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.general.General;
import com.app.general.retrofit.BaseApiConfig;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.splash.SplashActivity;
import com.obrenor.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Ann is created anew before each test; the tests that need a signed-in member sign her in.
     */
    private Backend.User ann;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        // Ann belongs to team "acme", the team code the server-message test expects back in the
        // dashboard intent.
        ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
    }

    /** Delivers a push and returns the notification it posted last. */
    private Notification push(String... data) {
        // "from" is put first, so a caller pair with the key "from" would overwrite it.
        Intent i = new Intent(AppStart.app(), MyFirebaseMessagingService.class).putExtra("from", "fcm");
        // Arguments are read as key, value pairs: ("message", "hi", "type", "info") adds two
        // extras. An odd count throws on the last, unpaired key.
        for (int k = 0; k < data.length; k += 2) i.putExtra(data[k], data[k + 1]);
        // Calls onStartCommand once, with flags 0 and start id 1, as a single system start would.
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
        // Drains the main looper, so work the service queued there has run before the
        // notifications are read.
        shadowOf(getMainLooper()).idle();
        // Lists every notification posted so far in this test, including any posted by an earlier
        // push in the same test.
        List<Notification> posted = shadowOf((NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the last one, so the chat test's second push is checked against its own
        // notification. An empty list throws here.
        Notification latest = posted.get(posted.size() - 1);
        // Every push kind is expected to carry the app name as title, so all four tests check
        // this.
        assertEquals("ObreNor", latest.extras.getString(Notification.EXTRA_TITLE));
        return latest;
    }

    private static String text(Notification n) {
        // Reads the body line; a notification without EXTRA_TEXT would throw a
        // NullPointerException here.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void chatMessageMarksTheChatUnreadAndOpensIt() throws Exception {
        Backend.User bob = Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "Ray");
        AppStart.signIn(ann);
        // The "aps" extra is one string in key=>value form. The dialog, sender ids and chat type
        // that the assertions below depend on come only from it.
        Notification n = push("message", "Bob Ray: lunch?", "aps", "{\"dialog_id\"=>\"d9\", \"sender_id\"=>\"" + bob.id
                + "\", \"title_name\"=>\"Bob Ray\", \"sender_quickblox_id\"=>\"" + bob.quickbloxUserId
                + "\", \"sender_image\"=>\"\", \"project_Id\"=>\"7\", \"chat_type\"=>\"PRIVATE\"}");
        assertEquals("Bob Ray: lunch?", text(n));
        // getSavedIntent gives the intent wrapped in the PendingIntent, so the tap target is
        // checked without firing it.
        Intent chat = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.quickbloxUserId, chat.getStringExtra("friendsQBId"));
        // Unread state is stored in preferences under the chat type plus the sender's QuickBlox
        // id, e.g. "PRIVATE_" followed by Bob's id, as JSON text.
        String unread = General.getInstance().getInjector().provideMeDataToPref().getSharedPreferanceData(AppStart.app(), "PRIVATE_" + bob.quickbloxUserId);
        // The stored value is the failure message, so a failed check shows what was saved.
        assertTrue(unread, unread.contains("\"unread\":true") && unread.contains("\"dialog_id\":\"d9\""));

        // A second sender in dialog d10 checks that the newest notification's tap opens the newest
        // sender's chat, not Bob's.
        Backend.User cy = Backend.addUser("acme", "cy@acme.com", "secret3", "Cy", "Fox");
        n = push("message", "Cy Fox: hi", "aps", "{\"dialog_id\"=>\"d10\", \"sender_id\"=>\"" + cy.id
                + "\", \"title_name\"=>\"Cy Fox\", \"sender_quickblox_id\"=>\"" + cy.quickbloxUserId
                + "\", \"sender_image\"=>\"\", \"project_Id\"=>\"7\", \"chat_type\"=>\"PRIVATE\"}");
        assertEquals(cy.quickbloxUserId, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("friendsQBId"));
    }

    @Test
    public void infoMessageIsShown() {
        // Nobody is signed in here, and no "aps" extra is sent; "type" is "info".
        Notification n = push("message", "New version out", "type", "info");
        assertEquals("New version out", text(n));
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap intent must be immutable.
        assertTrue(shadowOf(n.contentIntent).isImmutable());
    }

    @Test
    public void paymentMessageOffersThePurchasePage() throws Exception {
        AppStart.signIn(ann);
        // The amount "20" is sent with the payment type but is not checked against anything shown.
        Notification n = push("message", "Your trial ends in 2 days", "type", "payment", "amount", "20");
        assertEquals("Your trial ends in 2 days", text(n));
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        // The first action is the purchase button; its intent opens the web view on the
        // purchase-plan URL from BaseApiConfig.
        assertEquals("PURCHASE PLAN", n.actions[0].title.toString());
        Intent page = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BaseApiConfig.getPurchasePlanUrl(), page.getStringExtra("url"));
    }

    @Test
    public void serverMessageOpensTheDashboardOnNotifications() throws Exception {
        AppStart.signIn(ann);
        // With neither "type" nor "aps", only "team_code", the push leads to the dashboard and
        // carries the team code as "teamCode".
        Notification n = push("message", "Bob Ray added you to Alpha", "team_code", "acme");
        assertEquals("Bob Ray added you to Alpha", text(n));
        Intent dash = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), dash.getComponent().getClassName());
        assertEquals("acme", dash.getStringExtra("teamCode"));
        // Opening the tap intent and settling must land the dashboard on its Notifications page,
        // read from the toolbar title.
        Activity d = AppStart.open(dash);
        AppStart.settle();
        assertEquals("Notifications", ((TextView) d.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }
}
