/*
 * Robolectric tests for the chat drawer, which lists a project's group chat and the team members a
 * signed-in user can chat with. setUp builds the shared team through Chats.team(), and
 * Chats.drawer opens the drawer for a given user. The tests check the intent extras each chat row
 * passes on and that a private dialog is reused on a second open. They also check that a member
 * with no chat user id gets a toast and is left out of the group participants. Finally they check
 * that chats named in push notifications show larger titles until read, and that a member's status
 * icon follows their chat login.
 */
package com.obrenor.ui.chat_drawer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.gcm.MyFirebaseMessagingService;
import com.obrenor.quickblox.Chats;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ChatDrawerTest {
    @Before
    public void setUp() throws Exception {
        Chats.team();
    }

    /**
     * Reads the dialog id from the serialized dialog a chat intent carries.
     */
    private static String dialog(Intent chat) {
        return ((QBChatDialog) chat.getSerializableExtra("quickbloxDialog")).getDialogId();
    }

    /**
     * Finds a row's title view by its text anywhere in the drawer's view tree.
     */
    private static TextView title(ChatDrawerActivity d, String text) {
        return (TextView) Chats.find(d.getWindow().getDecorView(), text);
    }

    @Test
    public void messagesListsGroupsAndMembersAndOpensTheirChats() throws Exception {
        ChatDrawerActivity drawer = Chats.drawer(Chats.ann);
        assertTrue(AppStart.texts(drawer).containsAll(Arrays.asList("Apollo", "#", "Bob Ray", "Cy Fox")));
        // The signed-in user is not listed among their own chat partners.
        assertFalse(AppStart.texts(drawer).contains("Ann Lee"));

        Intent group = Chats.open(drawer, "Apollo");
        // Opening a chat closes the drawer.
        assertTrue(drawer.isFinishing());
        assertEquals(Chats.apollo.groups.get(0).id, dialog(group));
        assertEquals("Apollo", group.getStringExtra("eventName"));
        assertEquals(Chats.apollo.id, group.getStringExtra("projectId"));
        ArrayList<EventUserData> members = group.getParcelableArrayListExtra("groupChatMemberList");
        // The group member list carries all three team members.
        assertEquals(3, members.size());

        Intent bob = Chats.open(Chats.drawer(Chats.ann), "Bob Ray");
        QBChatDialog p = (QBChatDialog) bob.getSerializableExtra("quickbloxDialog");
        assertEquals(QBDialogType.PRIVATE, p.getType());
        // Compared as sets, so only who is in the dialog matters, not the order.
        assertEquals(new HashSet<>(Arrays.asList(Integer.valueOf(Chats.ann.quickbloxUserId), Integer.valueOf(Chats.bob.quickbloxUserId))), new HashSet<>(p.getOccupants()));
        assertEquals("Bob Ray", bob.getStringExtra("friendName"));
        assertEquals(Chats.bob.quickbloxUserId, bob.getStringExtra("friendsQBId"));
        // Opening the same member from a new drawer returns the existing dialog id rather than
        // creating another dialog.
        assertEquals(p.getDialogId(), dialog(Chats.open(Chats.drawer(Chats.ann), "Bob Ray")));
    }

    @Test
    public void aMemberWithoutAChatUserIsToldAndLeftOutOfTheGroupChat() throws Exception {
        Chats.drawer(Chats.ann);
        // The id is blanked before a fresh drawer is opened, so the new drawer sees the change.
        Chats.cy.quickbloxUserId = "";
        ChatDrawerActivity d = (ChatDrawerActivity) AppStart.open(new Intent(AppStart.app(), ChatDrawerActivity.class));
        Chats.idle(300);
        Chats.click(title(d, "Cy Fox"));
        // Tapping that member shows an error toast, closes the progress dialog and leaves the
        // drawer open.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(d.isFinishing());
        Intent group = Chats.open(d, "Apollo");
        // Group participants count two, leaving out the member without a chat id.
        assertEquals(2, ((ArrayList<?>) group.getSerializableExtra("eventParticipantsId")).size());
    }

    /**
     * Builds an FCM-style intent whose aps extra is written with => between keys and values, runs
     * it through the messaging service, and returns the posted notification whose text equals
     * message, or null if none matches.
     */
    private static Notification push(String message, String type, Backend.User from, String dialogId) throws Exception {
        Intent i = new Intent(AppStart.app(), MyFirebaseMessagingService.class).putExtra("from", "fcm").putExtra("message", message)
                .putExtra("aps", "{\"dialog_id\"=>\"" + dialogId + "\", \"sender_id\"=>\"" + from.id + "\", \"title_name\"=>\"" + from.firstname
                        + "\", \"sender_quickblox_id\"=>\"" + from.quickbloxUserId + "\", \"group_name\"=>\"Apollo\", \"project_Id\"=>\""
                        + Chats.apollo.id + "\", \"chat_type\"=>\"" + type + "\"}");
        // The service is created before startCommand so its message handling runs as it would on a
        // real start.
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
        Chats.idle(200);
        for (Notification n : shadowOf((NotificationManager) AppStart.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (message.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) return n;
        }
        return null;
    }

    @Test
    public void pushedChatsStandOutUntilReadAndOpenTheSameChat() throws Exception {
        ChatDrawerActivity d = Chats.drawer(Chats.ann);
        QBChatDialog withCy = new QBChatDialog();
        withCy.setType(QBDialogType.PRIVATE);
        withCy.setOccupantsIds(Arrays.asList(Integer.valueOf(Chats.cy.quickbloxUserId)));
        // Creates a private dialog with the third member directly through the chat service, so the
        // push refers to a real dialog id.
        String cyDialog = QBRestChatService.createChatDialog(withCy).perform().getDialogId();
        Intent fromPush = shadowOf(push("Cy: lunch?", "PRIVATE", Chats.cy, cyDialog).contentIntent).getSavedIntent();
        push("Bob: hi all", "GROUP", Chats.bob, Chats.apollo.groups.get(0).id);
        // Chats named in a push show titles at 14f as returned by getTextSize, while the untouched
        // private chat stays at 13f.
        assertEquals(14f, title(d, "Apollo").getTextSize(), 0);
        assertEquals(14f, title(d, "Cy Fox").getTextSize(), 0);
        assertEquals(13f, title(d, "Bob Ray").getTextSize(), 0);
        assertEquals(cyDialog, dialog(fromPush));
        // The drawer row and the notification lead to the same dialog.
        assertEquals(cyDialog, dialog(Chats.open(d, "Cy Fox")));
        AppStart.open(fromPush);
        d = (ChatDrawerActivity) AppStart.open(new Intent(AppStart.app(), ChatDrawerActivity.class));
        Chats.idle(300);
        // After the private chat has been opened, a fresh drawer shows its title back at 13f,
        // while the group chat, never opened, stays at 14f.
        assertEquals(13f, title(d, "Cy Fox").getTextSize(), 0);
        assertEquals(14f, title(d, "Apollo").getTextSize(), 0);
    }

    private static int status(ChatDrawerActivity d, String name) {
        // The status icon shares a parent with the title; getCreatedFromResId reports which
        // drawable resource was set on it.
        ImageView v = (ImageView) ((android.view.View) title(d, name).getParent()).findViewById(R.id.ivOnlineStatus);
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void membersShowOnlineWhileTheirChatIsConnected() throws Exception {
        Chats.drawer(Chats.bob);
        ChatDrawerActivity d = Chats.drawer(Chats.ann);
        // The other member shows the offline icon at this point.
        assertEquals(R.drawable.unselect, status(d, "Bob Ray"));
        // Switches the shared chat session to the other member's account, so they are connected
        // while the first user's drawer is still shown.
        ChatHelper.getInstance().logout();
        // The callbacks are empty; the test waits with idle instead of reacting to them.
        ChatHelper.getInstance().login(new QBUser("Obrenor" + Chats.bob.id, "YOUR_QUICKBLOX_PASSWORD"), new QBEntityCallback<Void>() {
            public void onSuccess(Void v, android.os.Bundle b) {
            }

            public void onError(QBResponseException e) {
            }
        });
        Chats.idle(300);
        // The other member now shows as online, while the third member stays offline.
        assertEquals(R.drawable.select, status(d, "Bob Ray"));
        assertEquals(R.drawable.unselect, status(d, "Cy Fox"));
    }
}
