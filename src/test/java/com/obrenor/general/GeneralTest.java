/*
 * Exercises the base library's web view fragment, pull-to-refresh lists, selection dialog,
 * selection adapter and spinner adapter inside Host, a bare BaseActivity whose content is an empty
 * FrameLayout. setUp builds a new Host for each test. show adds a fragment to the content area
 * with commitNow, so the fragment's view exists once show returns. items builds Item rows from
 * names. layout gives a RecyclerView a fixed 320 by 200 size, so its rows are bound and text can
 * read a row's label by adapter position.
 */
package com.obrenor.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.general.R;
import com.app.general.dialogs.GeneralSelectionDialog;
import com.app.general.dialogs.WebViewFragment;
import com.app.general.general.AbstractSerachRecycleViewFragment;
import com.app.general.general.BaseActivity;
import com.app.general.general.GeneralSelectionAdapter;
import com.app.general.retrofit.BaseApiConfig;
import com.app.general.utils.GeneralSpinnerAdapter;
import com.app.general.utils.IData;
import com.app.general.utils.ISelection;
import com.obrenor.fragment.MyListFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's screens, lists and dialogs, hosted by a plain activity of the library. */
@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    /**
     * Supplies the two expiry callbacks as no-ops, so no test reacts to a subscription or trial
     * ending.
     */
    public static class Host extends BaseActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fragments are added to android.R.id.content, the window's content area that holds
            // this frame.
            setContentView(new FrameLayout(this));
        }

        @Override public void onSubscriptionExpire(String message) {
        }

        @Override public void onFreeTrialExpire() {
        }
    }

    /**
     * Leaves every hook empty, so only the base class's own view setup, pull-to-refresh and
     * scrolling take part.
     */
    public static class SearchList extends AbstractSerachRecycleViewFragment<String> {
        @Override public void setAdapter(List<String> dataList) {
        }

        @Override public void callWs(int start, int next) {
        }

        @Override public void notifyAdapter(String data) {
        }

        @Override public void onBackPress() {
        }

        @Override public void onPermissionResult(boolean granted) {
        }

        @Override public void setTitleForFragment() {
        }

        @Override public void onSubscriptionExpire(String message) {
        }

        @Override public void onFreeTrialExpire() {
        }
    }

    /**
     * Serves as both a selectable row and a data row: getData supplies the shown text, and
     * selected is the flag the selection dialog toggles.
     */
    static class Item implements ISelection, IData {
        final String name;
        boolean selected;

        Item(String name) {
            this.name = name;
        }

        @Override public String getData() {
            return name;
        }

        @Override public boolean isSelected() {
            return selected;
        }

        @Override public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private Host host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit at once.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private <F extends Fragment> F show(F f) {
        // commitNow runs the transaction synchronously; with commit the fragment's view would not
        // exist yet when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static List<Item> items(String... names) {
        List<Item> list = new ArrayList<>();
        for (String n : names) list.add(new Item(n));
        return list;
    }

    /** Lays the list out 320 by 200: one row in view, as the rows fill the list's height. */
    private static void layout(View v) {
        // EXACTLY fixes the size whatever the rows ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 200);
    }

    private static String text(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // makes this throw. A row's text is in tv_spinner_item.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_spinner_item)).getText().toString();
    }

    @Test
    public void webViewOpensOutsidePagesOutsideTheAppWithoutFilesOrTheBridge() {
        WebViewFragment outside = new WebViewFragment();
        // A page on another host gets no file access and no "Android" bridge.
        outside.setUrl("https://outside.example/page");
        WebView w = show(outside).getMyWebView();
        assertFalse(w.getSettings().getAllowFileAccess());
        assertNull(shadowOf(w).getJavascriptInterface("Android"));
        // A link to another outside page is handed off: the client returns true and an ACTION_VIEW
        // intent with that URL is started.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://outside.example/next"));
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://outside.example/next", view.getDataString());
        // The web view itself stays on the first page.
        assertEquals("https://outside.example/page", shadowOf(w).getLastLoadedUrl());

        WebViewFragment own = new WebViewFragment();
        // The plan page from BaseApiConfig is treated as the app's own: the bridge is present.
        own.setUrl(BaseApiConfig.getViewPlanUrl());
        WebView o = show(own).getMyWebView();
        assertNotNull(shadowOf(o).getJavascriptInterface("Android"));
        // Navigating to the purchase URL loads inside the web view and starts no activity.
        shadowOf(o).getWebViewClient().shouldOverrideUrlLoading(o, BaseApiConfig.getPurchasePlanUrl());
        assertEquals(BaseApiConfig.getPurchasePlanUrl(), shadowOf(o).getLastLoadedUrl());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void listsScrollAndPullToRefreshAfterTheirViewComesBackFromTheBackStack() {
        MyListFrag list = new MyListFrag();
        list.setPullToRefreshCallback(s -> { });
        show(list);
        FragmentManager fm = host.getSupportFragmentManager();
        // Replacing the list with a blank fragment on the back stack destroys the list's view;
        // popping it back builds a new view, which must still refresh and scroll.
        fm.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        scrollsAndRefreshes(list.getView());

        // the search list's text watch needs RxJava's ring buffer, which can't start under Robolectric here:
        // its view is made, destroyed and made again by hand, as the back stack does
        SearchList search = new SearchList();
        search.setPullToRefreshCallback(s -> { });
        search.onCreateView(LayoutInflater.from(host), null, null);
        search.onDestroyView();
        View again = search.onCreateView(LayoutInflater.from(host), null, null);
        // onViewCreated is called only for the second view, the one checked.
        search.onViewCreated(again, null);
        scrollsAndRefreshes(again);
    }

    private void scrollsAndRefreshes(View list) {
        // The refresh layout must be enabled, since a pull-to-refresh callback was set.
        assertTrue(list.findViewById(R.id.srl_general_list).isEnabled());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_recycler_view);
        // Three rows in a 200-pixel-high list leave room to scroll; scrolling 50 pixels must not
        // throw.
        rv.setAdapter(new GeneralSelectionAdapter<>(host, items("a", "b", "c")));
        layout(rv);
        rv.scrollBy(0, 50);
    }

    @Test
    public void selectionListsShowTheCurrentItemsAndATapGivesTheTappedItem() {
        List<List<Item>> done = new ArrayList<>();
        // done::add collects each list the dialog hands back when Done is tapped.
        GeneralSelectionDialog<Item> dialog = new GeneralSelectionDialog<>(items("a", "b"), done::add);
        dialog.show(host.getSupportFragmentManager(), "selection");
        host.getSupportFragmentManager().executePendingTransactions();
        List<Item> fresh = items("c", "d", "e");
        // Data is replaced after the dialog is shown; the rows must follow the new three-item
        // list, not the two items given to the constructor.
        dialog.setData(fresh);
        RecyclerView rv = (RecyclerView) dialog.getView().findViewById(R.id.child_container);
        // The adapter update is posted to the main looper, so the count is read only after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("c", text(rv, 0));
        // Ticking row 0's checkbox must set selected on the Item in the list passed to setData.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_selection).performClick();
        assertTrue(fresh.get(0).isSelected());
        dialog.getView().findViewById(R.id.tv_done).performClick();
        // The dialog returns the very list given to setData, not a copy.
        assertSame(fresh, done.get(0));

        List<Item> shown = items("a", "b", "c");
        GeneralSelectionAdapter<Item> adapter = new GeneralSelectionAdapter<>(host, shown);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Scrolls to position 1 before layout, so row 1, "b", is bound.
        list.scrollToPosition(1);
        layout(list);
        assertEquals("b", text(list, 1));
        List<Object> tapped = new ArrayList<>();
        adapter.setOnItemClickedListener((position, data) -> tapped.add(position + " " + ((Item) data).name));
        // After "a" is removed, "b" is at position 0. The listener must report the current
        // position and item, "0 b", not position 1 from when the row was bound.
        adapter.removeItem(0);
        layout(list);
        list.getChildAt(0).performClick();
        assertEquals("[0 b]", tapped.toString());
    }

    @Test
    public void spinnerDropDownRowsShowTheItemsText() {
        GeneralSpinnerAdapter<Item> adapter = new GeneralSpinnerAdapter<>(host, items("a", "b"));
        // With convertView null, the drop-down row is made fresh and shows getData of the item at
        // position 1.
        View row = adapter.getDropDownView(1, null, new FrameLayout(host));
        assertEquals("b", ((TextView) row.findViewById(R.id.tv_spinner_item)).getText().toString());
    }
}
