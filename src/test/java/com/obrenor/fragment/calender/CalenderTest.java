/*
 * Robolectric tests drive the dashboard's calendar screen against the Backend endpoints and the
 * task store that TaskListTest.setUp prepares, with ann as the signed-in member. Each test stores
 * its tasks with task() and then calls openCalendar, which reaches the calendar from the drawer
 * and fills the shared fields d, view and rv. The helpers pick, shows, title and the tests read
 * those fields, so openCalendar must run before them. Day cells are found by walking the
 * calendar's views for LocalDate tags. Forced failures go through Backend.errors and are checked
 * through the error toast.
 */
package com.obrenor.fragment.calender;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.Backend;
import com.obrenor.backend.TasksApi;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.fragment.team.TeamFragment;
import com.obrenor.ui.add_task.AddTaskActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.dashboard.DashboardTest;
import com.obrenor.ui.location_pin.LocationPinActivity;
import com.obrenor.ui.task_list.TaskListTest;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static com.obrenor.ui.task_list.TaskListTest.ann;
import static com.obrenor.ui.task_list.TaskListTest.task;
import static com.obrenor.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h1000dp qualifier gives a 1000dp-tall screen; rows are read with getChildAt, which only
 * reaches rows the RecyclerView has laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CalenderTest {
    /**
     * These three fields are set by openCalendar and stay null until it runs; every helper below
     * reads them.
     */
    private DashboardActivity d;
    private View view;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        // Delegates to a fresh TaskListTest's setUp, so each test here starts from the backend
        // state and users that class prepares.
        new TaskListTest().setUp();
    }

    /**
     * Opens ann's dashboard on Projects, lets 500 ms of main-looper time pass, then taps drawer
     * row 1 and waits for a CalenderFragment; rows is the count shows() must reach for today, and
     * 0 means the empty state.
     */
    private void openCalendar(int rows) throws Exception {
        d = DashboardTest.dashboard(ann, ProjectsFragment.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        ((RecyclerView) d.findViewById(R.id.rvList)).getChildAt(1).findViewById(R.id.rowList).performClick();
        view = DashboardTest.waitFor(d, CalenderFragment.class).getView();
        // The lookup is scoped to the fragment's view because the dashboard's drawer list uses the
        // same rvList id.
        rv = (RecyclerView) view.findViewById(R.id.rvList);
        shows(rows);
    }

    /** Opens the drawer's screen as the drawer does once its plan check has answered. */
    private void menu(int row, Class<?> screen) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        d.openMenuData(row);
        until(() -> screen.isInstance(d.getSupportFragmentManager().findFragmentById(R.id.container)));
    }

    /**
     * Waits for the generic error toast, then resets ShadowToast so that a later told() cannot
     * pass on this same toast.
     */
    private static void told() throws Exception {
        until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private void shows(final int rows) throws Exception {
        // With rows at 0, only the empty-state text is checked; otherwise the list must be visible
        // with an adapter holding exactly rows items.
        until(() -> rows == 0 ? view.findViewById(R.id.text_no_calender_task).getVisibility() == View.VISIBLE
                : rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        // Idling lets the RecyclerView lay out the new rows, so that getChildAt and title() can
        // reach them.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends every view tagged with a LocalDate, which is how day cells are
     * told apart; each view is checked before its children.
     */
    private static void cells(View v, List<View> out) {
        if (v.getTag() instanceof LocalDate) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the day in the calendar, paging forward until it shows. */
    private void pick(LocalDate day) {
        ViewGroup cal = (ViewGroup) view.findViewById(R.id.calendar);
        // The day must lie at or after the range on screen: each miss taps child 2 of the
        // calendar's first child and rescans, and the loop only ends on a match.
        while (true) {
            List<View> l = new ArrayList<>();
            cells(cal, l);
            for (View c : l) {
                if (c.getTag().equals(day)) {
                    c.performClick();
                    return;
                }
            }
            ((ViewGroup) cal.getChildAt(0)).getChildAt(2).performClick();
        }
    }

    /**
     * The index is a child index among laid-out rows, so it equals the adapter position only while
     * the list is unscrolled.
     */
    private String title(int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void pickingADayListsThatDaysTasksOrTheEmptyState() throws Exception {
        // The test expects the "1" task on today's list and the "2" task on tomorrow's;
        // openCalendar(1) also shows that bob's task is left out of ann's day.
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        task(ann, "Call bank", "call", "2", ann.id);
        task(ann, "Bob's report", "event", "1", TaskListTest.bob.id);
        openCalendar(1);
        assertEquals("Meet supplier", title(0));
        // The subtitle is a 12-hour start-end range, for example 09:00 AM-10:00 AM.
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tvSubtitle)).getText().toString().matches("\\d\\d:\\d\\d [AP]M-\\d\\d:\\d\\d [AP]M"));
        pick(LocalDate.now().plusDays(1));
        until(() -> title(0).equals("Call bank"));
        // Nothing is stored for two days ahead, so the empty state shows and the list becomes
        // GONE.
        pick(LocalDate.now().plusDays(2));
        shows(0);
        assertEquals(View.GONE, rv.getVisibility());

        // Collapsed, the calendar holds exactly seven day cells; after its toggle is tapped, it
        // shows a month of at least 28 cells.
        List<View> l = new ArrayList<>();
        cells(view.findViewById(R.id.calendar), l);
        assertEquals(7, l.size());
        ((com.obrenor.widget.calender.CollapseCalendarView) view.findViewById(R.id.calendar)).getToggle().performClick();
        l.clear();
        cells(view.findViewById(R.id.calendar), l);
        assertTrue(l.size() >= 28);
    }

    @Test
    public void taskActionsFromTheList() throws Exception {
        // The row indexes below assume the meeting, call and event rows appear in that order.
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        task(ann, "Call bank", "call", "1", ann.id);
        task(ann, "Write report", "event", "1", ann.id);
        openCalendar(3);

        rv.getChildAt(0).findViewById(R.id.left_view).performClick();
        // AppStart.open starts the recorded intent, so the pin screen's address and coordinates
        // can be read.
        LocationPinActivity pin = (LocationPinActivity) AppStart.open(shadowOf(d).getNextStartedActivity());
        assertEquals("Main St 1", ((TextView) pin.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("52.5, 13.4", ((TextView) pin.findViewById(R.id.tvLatLng)).getText().toString());

        // On a call row, the left view starts a dial intent for the task's number instead.
        rv.getChildAt(1).findViewById(R.id.left_view).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:5551234567", dial.getAction() + " " + dial.getData());

        // Tapping the row body opens AddTaskActivity in update mode, with the task serialised as
        // JSON in taskDetails.
        rv.getChildAt(2).findViewById(R.id.rowList).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isUpdateTask", false));
        assertTrue(edit.getStringExtra("taskDetails").contains("\"task\":\"Write report\""));

        // Completing drops the row from the list, but the task stays in TasksApi.tasks, so the
        // store still counts 3.
        rv.getChildAt(2).findViewById(R.id.ivRightIcon).performClick();
        shows(2);
        assertEquals(3, TasksApi.tasks.size());

        // Once Write report is gone, row 1 is Call bank; the confirmed delete removes it from both
        // list and store, leaving Meet supplier first.
        rv.getChildAt(1).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shows(1);
        assertEquals("Meet supplier", title(0));
        assertEquals(2, TasksApi.tasks.size());
    }

    @Test
    public void serverErrorsAreToldAndTheLoaderHidden() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        openCalendar(1);
        // Earlier toasts are cleared so that told() only matches the failures forced below.
        ShadowToast.reset();
        // Backend.errors maps an endpoint name to a forced status; here the next day's task load
        // fails.
        Backend.errors.put("users_task_list1", 500);
        pick(LocalDate.now().plusDays(1));
        told();
        // The loader shown for the failed request must be hidden again afterwards.
        assertFalse(d.getmLoader().isShowing());
        // Now only project_list1 fails, and picking another day must still report it.
        Backend.errors.put("project_list1", 500);
        Backend.errors.remove("users_task_list1");
        pick(LocalDate.now().plusDays(2));
        told();
        Backend.errors.put("complete_task_status", 500);
        rv.getChildAt(0).findViewById(R.id.ivRightIcon).performClick();
        told();
        Backend.errors.put("delete_task", 500);
        rv.getChildAt(0).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        told();
        // Both the complete and the delete failed, so the one task is still stored.
        assertEquals(1, TasksApi.tasks.size());
    }

    @Test
    public void answersForALeftScreenAreDropped() throws Exception {
        task(ann, "Meet supplier", "meeting", "1", ann.id);
        openCalendar(1);
        // The delete request goes out while Backend.class is locked, and the screen moves to
        // Projects and then Team before the lock is released; settle then lets the late answer
        // arrive, and no success toast may come from it.
        synchronized (Backend.class) { // the stand-in answers nothing until both screens are left
            rv.getChildAt(0).findViewById(R.id.image_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            menu(0, ProjectsFragment.class);
            menu(3, TeamFragment.class);
        }
        AppStart.settle();
        assertFalse(ShadowToast.showedToast("Task deleted successfully"));
    }

    @Test
    public void aTaskRunningNowInTheAfternoonStandsOut() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        org.joda.time.DateTimeZone jodaZone = org.joda.time.DateTimeZone.getDefault();
        try {
            // Picks a whole-hour offset that puts local time at 15:xx, within -12..+11; for
            // example, UTC hour 10 gives (15-10+36)%24-12 = 5, so GMT+05:00, and UTC hour 20 gives
            // 31%24-12 = -5, so GMT-05:00.
            int hours = (15 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour() + 36) % 24 - 12;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
            // Joda keeps its own default zone, so it is set from the same TimeZone to keep both
            // clocks in step.
            org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(TimeZone.getDefault()));
            task(ann, "Meet supplier", "meeting", "1", ann.id);
            // Moves the single stored task's createdAt back by 300,000 ms (five minutes), so its
            // time lies before the current clock.
            TasksApi.tasks.values().iterator().next().createdAt -= 5 * 60 * 1000;
            openCalendar(1);
            assertEquals(35f, ((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getTextSize(), 0);
        } finally {
            // Both default zones are restored in finally, so that later tests see the original
            // zone even if the assertion fails.
            TimeZone.setDefault(zone);
            org.joda.time.DateTimeZone.setDefault(jodaZone);
        }
    }
}
