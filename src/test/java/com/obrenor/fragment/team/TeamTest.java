/*
 * Robolectric tests of the team screens in the dashboard: the member list with its plan message,
 * the swipe menu that deactivates, reactivates and removes members, and the upgrade screen shown
 * when a team exceeds its plan. Each test signs ann in through open, which reaches the wanted
 * fragment and stores the dashboard in d for later drawer taps. ann and bob share the acme team,
 * so by default the team has two active members.
 */
package com.obrenor.fragment.team;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    private Backend.User ann, bob;
    private DashboardActivity d;

    @Before
    public void setUp() throws Exception {
        AppStart.host();
        ann = Backend.addUser("acme", "ann@acme.com", "secret1", "Ann", "Lee");
        // bob has no last name, so the list is expected to show just Bob.
        bob = Backend.addUser("acme", "bob@acme.com", "secret2", "Bob", "");
    }

    /**
     * Signs ann in, waits for the dashboard's first fragment and settles, then taps drawerRow if
     * it is 0 or more; -1 keeps the fragment the dashboard chose itself. Waits until the container
     * holds screen and returns it cast.
     */
    private <T> T open(final Class<T> screen, final int drawerRow) throws Exception {
        d = (DashboardActivity) AppStart.open(AppStart.signIn(ann));
        until(() -> d.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AppStart.settle();
        if (drawerRow >= 0) {
            ((RecyclerView) d.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(drawerRow).itemView.performClick();
        }
        until(() -> screen.isInstance(d.getSupportFragmentManager().findFragmentById(R.id.container)));
        return screen.cast(d.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static void menu(ViewGroup list, int row, int item) throws Exception {
        // Idles so the swipe rows exist, then taps an item in the row's menu, which is child 1 of
        // the row; item 0 toggles the active state and item 1 removes.
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getChildAt(item).performClick();
    }

    @Test
    public void drawerTeamListsMembersAndPlanMessage() throws Exception {
        final TeamFragment f = open(TeamFragment.class, 3);
        until(() -> f.tvPlanMessage.getText().length() > 0);
        assertEquals("Your plan allows 5 active members; your team has 2.", f.tvPlanMessage.getText().toString());
        assertTrue(AppStart.texts(d).containsAll(java.util.Arrays.asList("Ann", "ann@acme.com", "Bob", "bob@acme.com")));
    }

    @Test
    public void ownerDeactivatesActivatesAndRemovesMember() throws Exception {
        final TeamFragment f = open(TeamFragment.class, 3);
        until(() -> f.swipeMenuListView.getChildCount() == 2);
        // The first tap deactivates bob and the second reactivates him; the Backend user and the
        // adapter item must agree each time.
        menu(f.swipeMenuListView, 1, 0);
        until(() -> "inactive".equals(bob.status) && "inactive".equals(f.swipeAdapter.getItem(1).getStatus()));
        menu(f.swipeMenuListView, 1, 0);
        until(() -> "active".equals(bob.status) && "active".equals(f.swipeAdapter.getItem(1).getStatus()));
        // Removal asks for confirmation; -1 is AlertDialog.BUTTON_POSITIVE, and confirming deletes
        // bob from Backend.users and the list.
        menu(f.swipeMenuListView, 1, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        until(() -> f.swipeAdapter.getCount() == 1);
        assertFalse(Backend.users.containsKey(bob.id));
        // Typing and then clearing a search refilters the list, which must not bring bob back.
        f.etSearch.setText("b");
        f.etSearch.setText("");
        assertEquals(1, f.swipeAdapter.getCount());
    }

    @Test
    public void overPlanShowsUpgradeWithPurchaseLinkUntilMembersDeactivated() throws Exception {
        // Four more members make six active against a plan of five, so the dashboard opens
        // UpgradeTeamFragment by itself; hence drawerRow -1.
        for (int i = 0; i < 4; i++) Backend.addUser("acme", "m" + i + "@acme.com", "pw", "M" + i, "");
        final UpgradeTeamFragment f = open(UpgradeTeamFragment.class, -1);
        assertTrue(f.tvPlanMessage.getText().toString().startsWith("Your team has 6 active members but your plan allows 5."));
        f.getView().findViewById(R.id.btn_update_card).performClick();
        WebviewActivity w = (WebviewActivity) AppStart.open(AppStart.nextStarted(1000));
        // The purchase page URL is Backend.start() with api/ replaced by the purchase_plan path
        // and ann's email.
        assertEquals(Backend.start().replace("api/", "purchase_plan?email=ann@acme.com"), shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        until(() -> f.swipeMenuListView.getChildCount() > 1);
        // Deactivating bob brings the team down to five, after which drawer row 0 reaches the
        // projects screen.
        menu(f.swipeMenuListView, 1, 0);
        until(() -> "inactive".equals(bob.status));
        ((RecyclerView) d.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> d.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectsFragment);
    }

    @Test
    public void chatWithAMemberWithoutAChatUserIsTold() throws Exception {
        bob.quickbloxUserId = "";
        final TeamFragment f = open(TeamFragment.class, 3);
        // Tapping bob's row content, child 0, ends in the error toast, and the latest dialog must
        // no longer be showing.
        until(() -> f.swipeMenuListView.getChildCount() == 2);
        ((ViewGroup) f.swipeMenuListView.getChildAt(1)).getChildAt(0).performClick();
        until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void planMessageServerErrorIsTold() throws Exception {
        // A failing invitation endpoint is reported by toast, yet both members still load.
        Backend.errors.put("invitation", 500);
        final TeamFragment f = open(TeamFragment.class, 3);
        until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, f.swipeAdapter.getCount());
    }
}
