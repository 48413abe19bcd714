/*
 * Robolectric tests of group creation. One test starts from a project chat, ticks a member, enters
 * a name in a dialog and follows the chat that opens. It then checks the backend group, the
 * chat-server dialog and the extras passed to the new chat. The other test opens the screen with
 * no member list and checks that its create button does nothing.
 */
package com.obrenor.ui.create_group;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.Chats;
import com.obrenor.quickblox.model.EventUserData;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class CreateGroupTest {
    @Test
    public void createsAGroupOfChosenMembersAndOpensItsChat() throws Exception {
        Chats.team();
        ChatActivity chat = Chats.chat(Chats.ann, "Apollo");
        TextView create = (TextView) chat.findViewById(R.id.tvButton2);
        // The project chat's second toolbar button must read Create Group. Clicking it starts the
        // activity that is then opened as CreateGroupActivity.
        assertEquals("Create Group", create.getText().toString());
        Chats.click(create);
        CreateGroupActivity c = (CreateGroupActivity) AppStart.open(shadowOf(chat).getNextStartedActivity());
        // Runs pending work so the member list is in place before Bob Ray is ticked.
        Chats.idle(100);
        Chats.tick(c, "Bob Ray");
        Chats.click(c.findViewById(R.id.tvButton2));
        Dialog name = ShadowDialog.getLatestDialog();
        Chats.click(name.findViewById(R.id.ll_create));
        // Create with an empty name must only show this toast and leave the dialog in place, so
        // the same dialog takes the name for the second try.
        assertEquals("Please enter group name", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_group_name)).setText("Design");
        Chats.click(name.findViewById(R.id.ll_create));
        // The started intent is the chat for the new group, taken within the given wait.
        Intent open = AppStart.nextStarted(3000);

        // Two groups are expected, with the new one at index 1. Its member ids keep the order Ann,
        // then Bob.
        assertEquals(2, Chats.apollo.groups.size());
        ProjectsApi.Group g = Chats.apollo.groups.get(1);
        assertEquals("Design", g.groupName);
        assertEquals(Arrays.asList(Chats.ann.quickbloxUserId, Chats.bob.quickbloxUserId), g.memberQbIds);
        // The chat-server dialog under the group id must hold the same two users as Integer
        // occupants, parsed from the string chat ids.
        assertEquals(Arrays.asList(Integer.valueOf(Chats.ann.quickbloxUserId), Integer.valueOf(Chats.bob.quickbloxUserId)), QBServer.dialogs.get(g.id).getOccupants());
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Design", open.getStringExtra("eventName"));
        assertEquals(g.id, ((QBChatDialog) open.getSerializableExtra("quickbloxDialog")).getDialogId());
        ArrayList<EventUserData> members = open.getParcelableArrayListExtra("groupChatMemberList");
        assertEquals(2, members.size());
        // Opening the chat must also finish the create screen.
        assertEquals(true, c.isFinishing());
        // The newly opened group chat must show its second toolbar button.
        assertEquals(View.VISIBLE, AppStart.open(open).findViewById(R.id.ivToolbarButton2).getVisibility());
    }

    @Test
    public void createWithNoMemberListDoesNothing() throws Exception {
        // Only AppStart.host runs here, with no Chats setup, so the bare intent carries no member
        // list. The screen then shows the no-members text, and create opens no dialog.
        AppStart.host();
        CreateGroupActivity c = (CreateGroupActivity) AppStart.open(new Intent(AppStart.app(), CreateGroupActivity.class));
        assertEquals(View.VISIBLE, c.findViewById(R.id.text_no_group_member).getVisibility());
        Chats.click(c.findViewById(R.id.tvButton2));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
