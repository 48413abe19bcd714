/*
 * Runs the project chat end to end under Robolectric against the in-memory backend and QBServer's
 * message store, keyed by group id. setUp builds the Apollo team through Chats.team. Each test
 * opens a member's chat with Chats.chat, which goes through sign-in, the dashboard menu and the
 * chat drawer. send types text, taps send and idles 200 ms; shown lists the visible texts of the
 * message list. The tests cover sending and receiving, attachments opening full screen, a long
 * press offering to save, and the author line for a sender outside the project.
 */
package com.obrenor.quickblox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.quickblox.ui.ShowImageActivity;
import com.obrenor.quickblox.ui.ShowVideoActivity;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ChatActivityTest {
    @Before
    public void setUp() throws Exception {
        Chats.team();
    }

    private static void send(ChatActivity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.messageEdit)).setText(text);
        Chats.click(a.findViewById(R.id.chatSendButton));
        // Idling 200 ms of real time lets the send and its echo back reach the list.
        Chats.idle(200);
    }

    private static List<String> shown(ChatActivity a) {
        return Chats.texts(a.findViewById(R.id.lv_msg));
    }

    @Test
    public void whatOneMemberSendsTheOthersReceive() throws Exception {
        ChatActivity ann = Chats.chat(Chats.ann, "Apollo");
        String group = Chats.apollo.groups.get(0).id;
        // A message of only spaces must leave nothing stored for the group.
        send(ann, "   ");
        assertTrue(!QBServer.messages.containsKey(group));
        send(ann, "Hello team");
        // The input is cleared after a real send.
        assertEquals("", ((EditText) ann.findViewById(R.id.messageEdit)).getText().toString());
        assertTrue(shown(ann).toString(), shown(ann).contains("Hello team"));

        ChatActivity bob = Chats.chat(Chats.bob, "Apollo");
        // Bob's newly opened chat loads the history and shows Ann's name as the author above her
        // message.
        assertTrue(shown(bob).containsAll(Arrays.asList("Ann Lee", "Hello team")));
        send(bob, "Hi Ann");
        assertTrue(shown(ann).contains("Hi Ann"));
        // The first and last positions of Bob's own message must be the same row, a span of one.
        assertEquals(1, shown(bob).lastIndexOf("Hi Ann") - shown(bob).indexOf("Hi Ann") + 1);
        // Only the two real messages are stored; the blank one never was.
        assertEquals(2, QBServer.messages.get(group).size());
    }

    @Test
    public void attachedImageAndVideoOpenFullScreen() throws Exception {
        ChatActivity a = Chats.chat(Chats.ann, "Apollo");
        ShadowActivity s = shadowOf(a);
        // An empty file in the cache directory is returned as the picked media for both
        // attachments.
        File file = new File(a.getCacheDir(), "shot");
        new FileOutputStream(file).close();
        // Pass 0 picks the image entry of the attach menu. Pass 1 picks the video entry, then the
        // first item of a second dialog.
        for (int which = 0; which < 2; which++) {
            Chats.click(a.findViewById(R.id.ll_add));
            Chats.pick(which);
            if (which == 1) Chats.pick(0);
            Intent pick = s.getNextStartedActivityForResult().intent;
            // The picker is asked for the matching MIME type.
            assertEquals(which == 0 ? "image/*" : "video/*", pick.getType());
            // Handing the file URI back as the picker's result is what sends the attachment
            // message.
            s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            Chats.idle(300);
        }
        List<QBChatMessage> sent = QBServer.messages.get(Chats.apollo.groups.get(0).id);
        assertEquals("Attachment image", sent.get(0).getBody());
        String image = sent.get(0).getAttachments().iterator().next().getUrl();
        String video = sent.get(1).getAttachments().iterator().next().getUrl();
        // Waits for both attachment messages to be drawn in the list before tapping.
        Chats.idle(500);
        View list = a.findViewById(R.id.lv_msg);
        // The first image attachment view in the list, the image sent in pass 0, is tapped.
        Chats.click(list.findViewById(R.id.image_message_attachment));
        Intent show = s.getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(image, show.getStringExtra("ImgUrl"));
        // Opening each full-screen screen checks that it starts from the intent it was given.
        AppStart.open(show);
        // The second row of the list holds the video sent in pass 1.
        Chats.click(((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.rl_attachment_video));
        show = s.getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(video, show.getStringExtra("VideoUrl"));
        AppStart.open(show);
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View v) throws Exception {
        // The UP event keeps the DOWN event's down time, so the view sees one gesture held for the
        // one second the looper clock advances.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Chats.idle(0);
    }

    @Test
    public void longPressOnAnImageOffersToSaveItAndOpensNothing() throws Exception {
        ChatActivity a = Chats.chat(Chats.ann, "Apollo");
        File file = new File(a.getCacheDir(), "shot");
        new FileOutputStream(file).close();
        Chats.click(a.findViewById(R.id.ll_add));
        Chats.pick(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Chats.idle(500);
        // Both the sender and another member get the save dialog on a long press, and no screen is
        // started as a tap would.
        for (int k = 0; k < 2; k++) {
            ChatActivity c = k == 0 ? a : Chats.chat(Chats.bob, "Apollo");
            longPress(c.findViewById(R.id.lv_msg).findViewById(R.id.image_message_attachment));
            assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_save) != null);
            assertNull(shadowOf(c).getNextStartedActivity());
        }
    }

    @Test
    public void aMessageFromSomeoneOutsideTheProjectShowsNoOtherAuthor() throws Exception {
        Backend.User dan = Backend.addUser("apollo", "dan@x.com", "secret4", "Dan", "Oak");
        // Bob is in the project; Dan is on the team but not in it. dateSent values 1 and 2 put Bob
        // first.
        List<QBChatMessage> history = new ArrayList<>();
        for (Backend.User u : new Backend.User[]{Chats.bob, dan}) {
            QBChatMessage m = new QBChatMessage();
            m.setBody("From " + u.firstname);
            m.setSenderId(Integer.valueOf(u.quickbloxUserId));
            m.setDateSent(history.size() + 1);
            history.add(m);
        }
        // The history is stored before the chat opens, so it is loaded on open.
        QBServer.messages.put(Chats.apollo.groups.get(0).id, history);
        ListView list = (ListView) Chats.chat(Chats.ann, "Apollo").findViewById(R.id.lv_msg);
        // Row 1 is built from row 0's view as convertView, so a recycled row that showed Bob's
        // name must show an empty author for Dan.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("From Dan", ((TextView) row.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txtAuthor)).getText().toString());
    }
}
