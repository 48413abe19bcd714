/*
 * Robolectric tests for adding team members to an existing project group chat, starting from the
 * chat screen's toolbar menu. Each test builds the shared team fixture with Chats.team(), creates
 * a Design group through the create_group call with one extra member, and opens that group's chat
 * as the creator. The first test follows the menu to the add screen and ticks a member. It then
 * checks the project group, the chat dialog occupants and the activity result, and feeds the
 * result back so the second menu entry opens the member-removal screen with three members. The
 * second test makes the backend's add call fail and checks the error toast, the hidden loader and
 * the unchanged group.
 */
package com.obrenor.ui.add_member_group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.base.BaseActivity;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.Chats;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.ui.remove_member_from_group.RemoveMemberFromGroupActivity;
import com.quickblox.core.QBServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class AddMemberGroupTest {
    @Test
    public void addsChosenMembersToTheGroupAndItsChat() throws Exception {
        Chats.team();
        // Creates a second group in the project holding the creator and bob; it is read back later
        // as groups.get(1), after the project's original group at index 0.
        Chats.call("create_group", "user_id", Chats.ann.id, "team_code", "apollo", "group_name", "Design", "project_id", Chats.apollo.id, "project_members[0]", Chats.bob.quickbloxUserId);
        ChatActivity chat = Chats.chat(Chats.ann, "Design");
        View menu = chat.findViewById(R.id.ivToolbarButton2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        Chats.click(menu);
        // The first menu entry starts the add screen for a result.
        Chats.pick(0);
        ShadowActivity.IntentForResult add = shadowOf(chat).getNextStartedActivityForResult();
        // Only one team member is outside the two-person group, so the list handed to the add
        // screen has a single entry.
        ArrayList<EventUserData> remaining = add.intent.getParcelableArrayListExtra("reamingChatMemberList");
        assertEquals(1, remaining.size());
        Activity a = AppStart.open(add.intent);
        Chats.tick(a, "Cy Fox");
        Chats.click(a.findViewById(R.id.tvButton2));
        // Gives the asynchronous backend save and chat dialog update time to finish before the
        // checks.
        Chats.idle(300);

        ProjectsApi.Group g = Chats.apollo.groups.get(1);
        // Member chat ids keep insertion order: the two from create_group, then the one just
        // added.
        assertEquals(Arrays.asList(Chats.ann.quickbloxUserId, Chats.bob.quickbloxUserId, Chats.cy.quickbloxUserId), g.memberQbIds);
        // The chat service's dialog must list the new member as an occupant, not only the backend
        // group record.
        assertTrue(QBServer.dialogs.get(g.id).getOccupants().contains(Integer.valueOf(Chats.cy.quickbloxUserId)));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Robolectric does not route results back by itself, so the test delivers the add screen's
        // result to the chat before reopening the menu.
        shadowOf(chat).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        Chats.click(menu);
        Chats.pick(1);
        Intent members = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(RemoveMemberFromGroupActivity.class.getName(), members.getComponent().getClassName());
        // The removal screen now receives all three members, which shows the chat took the updated
        // list from the result.
        assertEquals(3, members.getParcelableArrayListExtra("groupChatMemberList").size());
    }

    @Test
    public void serverErrorHidesTheLoaderAndSaysSo() throws Exception {
        Chats.team();
        Chats.call("create_group", "user_id", Chats.ann.id, "team_code", "apollo", "group_name", "Design", "project_id", Chats.apollo.id, "project_members[0]", Chats.bob.quickbloxUserId);
        ChatActivity chat = Chats.chat(Chats.ann, "Design");
        Chats.click(chat.findViewById(R.id.ivToolbarButton2));
        Chats.pick(0);
        BaseActivity a = (BaseActivity) AppStart.open(shadowOf(chat).getNextStartedActivityForResult().intent);
        // Makes the backend answer the add_member_to_group call with status 500.
        Backend.errors.put("add_member_to_group", 500);
        Chats.tick(a, "Cy Fox");
        Chats.click(a.findViewById(R.id.tvButton2));
        Chats.idle(300);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(a.getmLoader().isShowing());
        // The group still holds only its two original members after the failed add.
        assertEquals(2, Chats.apollo.groups.get(1).memberQbIds.size());
    }
}
