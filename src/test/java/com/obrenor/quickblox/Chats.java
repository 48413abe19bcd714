/*
 * Builds the shared chat team and walks a member through the screens to a chat. team starts the
 * host, adds three members to team "apollo" and, by calling backend endpoints directly, has Ann
 * create project Apollo and add Bob and Cy. chat chains drawer and open: sign in, open the
 * dashboard, tap its third menu row, wait for the drawer's project list, tap the entry with the
 * given title and open the ChatActivity it starts. The static fields are set by team, so it runs
 * before any helper that reads them.
 */
package com.obrenor.quickblox;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.ProjectsApi;
import com.obrenor.ui.chat_drawer.ChatDrawerActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support: a team whose project Apollo has Ann, Bob and Cy, and the way a member reaches its chats. */
public class Chats {
    /**
     * Reassigned by every team() call.
     */
    public static Backend.User ann, bob, cy;
    public static ProjectsApi.Project apollo;

    public static void team() throws Exception {
        AppStart.host();
        ann = Backend.addUser("apollo", "ann@x.com", "secret1", "Ann", "Lee");
        bob = Backend.addUser("apollo", "bob@x.com", "secret2", "Bob", "Ray");
        cy = Backend.addUser("apollo", "cy@x.com", "secret3", "Cy", "Fox");
        call("create_project", "user_id", ann.id, "team_code", "apollo", "name", "Apollo", "description", "Moon");
        // The project id needed by the next call comes from the projects store.
        apollo = ProjectsApi.projects.values().iterator().next();
        // Members go in as indexed form keys, team_members[0] and team_members[1], as a form post
        // would send them.
        call("add_team_member_to_project1", "user_id", ann.id, "team_code", "apollo", "project_id", apollo.id, "team_members[0]", bob.id, "team_members[1]", cy.id);
    }

    public static Map<String, Object> call(String endpoint, String... kv) {
        Map<String, String> p = new HashMap<>();
        // Arguments are key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // The endpoint's handler runs directly on the form map, with no HTTP. An unknown endpoint
        // name gives null and a NullPointerException.
        return Backend.ENDPOINTS.get(endpoint).call(p);
    }

    /** Idles the main looper, with the network and the clock, for the given real time. */
    public static void idle(long millis) throws Exception {
        // The do-while runs at least once, so idle(0) still makes one pass: 100 ms of looper clock
        // and 10 ms of real sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    public static void click(View v) throws Exception {
        // Idles before and after the tap, so pending work has run before it and the tap's effects
        // have run when click returns.
        idle(0);
        v.performClick();
        idle(0);
    }

    /** Signs the member in, and opens Messages from the dashboard's menu once the projects are in. */
    public static ChatDrawerActivity drawer(Backend.User u) throws Exception {
        Activity d = AppStart.open(AppStart.signIn(u));
        RecyclerView menu = (RecyclerView) d.findViewById(R.id.rvList);
        // Waits for the projects to load before tapping the third menu row, index 2, which opens
        // Messages.
        idle(300);
        AppStart.settle();
        click(menu.getChildAt(2).findViewById(R.id.rowList));
        // Waits up to 3000 ms for the started screen, then opens it as the drawer.
        ChatDrawerActivity c = (ChatDrawerActivity) AppStart.open(AppStart.nextStarted(3000));
        RecyclerView projects = (RecyclerView) c.findViewById(R.id.rvChatDrawer);
        // Polls up to 100 times, at least 20 ms each, until the project list has a row. It returns
        // even if no row ever appears.
        for (int i = 0; i < 100 && projects.getChildCount() == 0; i++) idle(20);
        return c;
    }

    /** Taps the entry with this title in the drawer and returns the chat it opens. */
    public static Intent open(ChatDrawerActivity c, String title) throws Exception {
        // Searches the whole window for a tvTitle view with exactly this text.
        click(find(c.getWindow().getDecorView(), title));
        Intent chat = AppStart.nextStarted(3000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    public static ChatActivity chat(Backend.User u, String title) throws Exception {
        ChatActivity a = (ChatActivity) AppStart.open(open(drawer(u), title));
        idle(200);
        return a;
    }

    /** Picks the item of the latest dialog's list. */
    public static void pick(int which) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // Idles once, so whatever the item started is in place for the caller.
        idle(0);
    }

    /** Ticks the member's row in a member picker. */
    public static void tick(Activity a, String name) throws Exception {
        // Climbs from the title to its enclosing rowList, so the tap lands on the clickable row.
        View v = find(a.getWindow().getDecorView(), name);
        while (v.getId() != R.id.rowList) v = (View) v.getParent();
        click(v);
    }

    /** The texts a view shows. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view adds nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return out;
        // EditTexts and Buttons are TextViews too, so their non-empty text is listed as well.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // Depth-first, parent before children, in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static View find(View v, String text) {
        // Only tvTitle views match, and only on exact text. The first match depth-first wins; null
        // when none matches.
        if (v.getId() == R.id.tvTitle && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
