/*
 * Tests the screen that edits a group chat's members. `setUp` builds a team and adds a "Design"
 * group to the Apollo project with Bob as a member. It then opens Ann's chat for that group, picks
 * the second entry of the toolbar menu, and opens the for-result intent the chat starts as the
 * members screen. The tests cover these cases: removing another member versus oneself, a member
 * row without a last name, deleting the whole group, server errors for each call, and leaving by
 * back after the chat service logs out.
 */
package com.obrenor.ui.remove_member_from_group;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.Chats;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class RemoveMemberFromGroupTest {
    private ChatActivity chat;
    private RemoveMemberFromGroupActivity members;
    private ProjectsApi.Group g;
    /**
     * Kept so one test can reopen the screen with an extended member list and another can hand the
     * screen's result back to the chat.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        Chats.team();
        Chats.call("create_group", "user_id", Chats.ann.id, "team_code", "apollo", "group_name", "Design", "project_id", Chats.apollo.id, "project_members[0]", Chats.bob.quickbloxUserId);
        // The project already holds one group at index 0, so the new Design group is the one
        // appended at index 1.
        g = Chats.apollo.groups.get(1);
        chat = Chats.chat(Chats.ann, "Design");
        Chats.click(chat.findViewById(R.id.ivToolbarButton2));
        Chats.pick(1);
        request = shadowOf(chat).getNextStartedActivityForResult().intent;
        members = (RemoveMemberFromGroupActivity) AppStart.open(request);
        Chats.idle(100);
    }

    /**
     * Opens the row's swipe menu directly instead of dragging. It then clicks the first item of
     * the row's second child, which is the menu, and idles 300 so the removal call can finish.
     */
    private void swipeDelete(int row) throws Exception {
        ((com.obrenor.widget.swipemenulistview.SwipeMenuListView) members.findViewById(R.id.swipeMenuListView)).smoothOpenMenu(row);
        ViewGroup r = (ViewGroup) ((ListView) members.findViewById(R.id.swipeMenuListView)).getChildAt(row);
        Chats.click(((ViewGroup) r.getChildAt(1)).getChildAt(0));
        Chats.idle(300);
    }

    @Test
    public void removesAnotherMemberButNotOneself() throws Exception {
        // The visible texts include both members' full names and the group name in its edit field.
        assertTrue(AppStart.texts(members).containsAll(Arrays.asList("Ann Lee", "Bob Ray", "Design")));
        // Row 0 is Ann, the signed-in user; the screen refuses to remove her and shows a toast
        // instead.
        swipeDelete(0);
        assertEquals("Use are not leave group", ShadowToast.getTextOfLatestToast());
        ((TextView) members.findViewById(R.id.etGroupName)).setText("Design Team");
        swipeDelete(1);
        assertEquals("Design Team", g.groupName);
        assertEquals(Collections.singletonList(Chats.ann.quickbloxUserId), g.memberQbIds);
        // Bob is removed in two places: the backend group's QuickBlox ids and the chat dialog's
        // occupants.
        assertEquals(Collections.singletonList(Integer.valueOf(Chats.ann.quickbloxUserId)), QBServer.dialogs.get(g.id).getOccupants());
        assertFalse(AppStart.texts(members).contains("Bob Ray"));
        Chats.click(members.findViewById(R.id.ivBack));
        Chats.idle(200);
        assertTrue(members.isFinishing());
        Intent result = shadowOf(members).getResultIntent();
        // The result carries the one member left.
        assertEquals(1, result.getParcelableArrayListExtra("groupChatMemberList").size());
        // Feeding that result back to the chat updates its toolbar title with the renamed group.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Design Team", ((TextView) chat.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }

    @Test
    public void showsAMemberWithoutALastNameAndTheListDetaches() throws Exception {
        ArrayList<EventUserData> list = request.getParcelableArrayListExtra("groupChatMemberList");
        // Appends an extra member to the launch list and reopens the screen with it. That member's
        // row must show its email address.
        list.add(new EventUserData("9", "99", "Dee", "", "", "dee@x.com"));
        members = (RemoveMemberFromGroupActivity) AppStart.open(new Intent(request).putParcelableArrayListExtra("groupChatMemberList", list));
        Chats.idle(100);
        assertTrue(AppStart.texts(members).contains("dee@x.com"));
        SwipeMenuListView lv = (SwipeMenuListView) members.findViewById(R.id.swipeMenuListView);
        // Clearing the adapter must not throw, and it must leave the list with no adapter.
        lv.setAdapter(null);
        assertNull(lv.getAdapter());
    }

    @Test
    public void deletesTheGroupAndLeavesItsChat() throws Exception {
        Chats.click(members.findViewById(R.id.tvButton2));
        Chats.idle(300);
        // Deleting removes the group from the project, leaving only the original one, and removes
        // its chat dialog. Both the members screen and the chat close.
        assertEquals(1, Chats.apollo.groups.size());
        assertFalse(QBServer.dialogs.containsKey(g.id));
        assertEquals("Group deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(members.isFinishing());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void serverErrorsHideTheLoaderAndSaySo() throws Exception {
        // `Backend.errors` makes the named endpoint answer with the given HTTP status; here both
        // the member-removal and the group-deletion calls fail with 500.
        Backend.errors.put("remove_member_from_group", 500);
        Backend.errors.put("delete_group", 500);
        swipeDelete(1);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(members.getmLoader().isShowing());
        ShadowToast.reset();
        // Calls the presenter's remove-me request directly; the failure must produce the same
        // toast and hide the loader.
        new RemoveMemberFromGroupPresenterImpl(members).callApiOfRemoveMeFromGroup(Chats.ann.id, Chats.ann.quickbloxUserId, g.id, "Design");
        Chats.idle(300);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(members.getmLoader().isShowing());
        ShadowToast.reset();
        Chats.click(members.findViewById(R.id.tvButton2));
        Chats.idle(300);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(members.getmLoader().isShowing());
        // A failed delete keeps both groups and leaves the screen open.
        assertEquals(2, Chats.apollo.groups.size());
        assertFalse(members.isFinishing());
    }

    @Test
    public void backLeavesAfterARemovalWhenChatIsOffline() throws Exception {
        swipeDelete(1);
        // With the chat service logged out after a removal, back still closes the screen, though a
        // failure toast is shown.
        QBChatService.getInstance().logout();
        Chats.click(members.findViewById(R.id.ivBack));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(members.isFinishing());
    }
}
