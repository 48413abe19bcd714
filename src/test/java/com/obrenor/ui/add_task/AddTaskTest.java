/*
 * Robolectric tests for the create and edit task screen, reached from a project's task list. setUp
 * reuses TaskListTest's setup and adds one meeting task, so each test starts with a list of one.
 * The helpers click and drain the main looper, open whatever activity a click started, and hand a
 * finished activity's result back to its caller, which Robolectric does not do by itself. The
 * tests walk the tooltip overlay, the place picker, the member picker and the custom date and time
 * dialogs, and check each validation toast in order. They then compare what TasksApi and
 * NotificationsApi hold with the input.
 */
package com.obrenor.ui.add_task;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.obrenor.AppStart;
import com.obrenor.R;
import com.obrenor.backend.NotificationsApi;
import com.obrenor.backend.TasksApi;
import com.obrenor.ui.add_task_member.AddTaskMembersActivity;
import com.obrenor.ui.task_list.TaskListActivity;
import com.obrenor.ui.task_list.TaskListTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import static com.obrenor.AppStart.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTaskTest {

    @Before
    public void setUp() throws Exception {
        // Runs the task list test's setup on a new instance so the same users and project exist
        // here.
        new TaskListTest().setUp();
        // One existing meeting task assigned to its creator; it is the row edited in the third
        // test and the reason task counts start at one.
        TaskListTest.task(TaskListTest.ann, "Meet supplier", "meeting", "1", TaskListTest.ann.id);
    }

    /**
     * Idling after the click lets toasts, dialogs and activity starts posted by it happen before
     * the next check.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Starts the screen the click opens, lets the user act on it, and hands its result back to the caller. */
    static Activity through(Activity from, int id) throws Exception {
        // The started intent is taken right after the click, since getNextStartedActivity removes
        // it from Robolectric's queue.
        click(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        return AppStart.open(i);
    }

    /**
     * Checks that the called screen finished, then delivers its result code and data to the
     * caller, using the called screen's own intent as the request. It then idles so the caller's
     * result handling runs.
     */
    static void back(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void addsAMeetingWithPlaceDateAndAssigneeThatAppearsInTheList() throws Exception {
        TaskListActivity list = TaskListTest.openTaskList(1);
        AddTaskActivity a = (AddTaskActivity) through(list, R.id.ivToolbarButton2);
        assertEquals("Create Task", ((TextView) a.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The tooltip overlay is shown on the first visit.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fm_tooltip).getVisibility());
        // Tapping each of the three tooltips in turn dismisses the overlay and reveals the form.
        for (int id : new int[]{R.id.iv_tooltip_contact, R.id.iv_tooltip_schedual, R.id.iv_tooltip_selectscreen}) click(a, id);
        assertEquals(View.GONE, a.findViewById(R.id.fm_tooltip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_page).getVisibility());

        set(a, R.id.etEventTitle, "Sign contract");
        ((RadioButton) a.findViewById(R.id.radioMeeting)).setChecked(true);
        // Choosing the meeting type reveals the meeting fields.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMeeting).getVisibility());
        set(a, R.id.etMeetingPerson, "Dora");
        click(a, R.id.btnCreate);
        // With a title and a person but no place, saving stops at the place check.
        assertEquals("Please enter meeting place", ShadowToast.getTextOfLatestToast());

        Activity place = through(a, R.id.tvWhere);
        assertTrue(place instanceof PlaceAutocompleteActivity);
        // The test fills the picker's first three children as address, latitude and longitude, and
        // clicks the fourth to submit.
        LinearLayout fields = (LinearLayout) ((android.view.ViewGroup) place.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("Harbour 5");
        ((EditText) fields.getChildAt(1)).setText("53.5");
        ((EditText) fields.getChildAt(2)).setText("9.9");
        fields.getChildAt(3).performClick();
        back(a, place);
        assertEquals("Harbour 5", ((TextView) a.findViewById(R.id.tvWhere)).getText().toString());

        Activity members = through(a, R.id.ivAddTeamMember);
        assertTrue(members instanceof AddTaskMembersActivity);
        RecyclerView rv = (RecyclerView) members.findViewById(R.id.rvList);
        shadowOf(getMainLooper()).idle();
        // Two team members are offered and the second is ticked.
        assertEquals(2, rv.getChildCount());
        rv.getChildAt(1).findViewById(R.id.rowList).performClick();
        click(members, R.id.tvButton2);
        back(a, members);
        // The member strip then holds two entries, the creator plus the ticked member.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.linear_member_list)).getChildCount());

        ((Spinner) a.findViewById(R.id.spinnerPriority)).setSelection(6);
        shadowOf(getMainLooper()).idle();
        // Selecting priority position 6 opens the date picker fragment.
        assertNotNull(a.getFragmentManager().findFragmentByTag("Datepickerdialog"));
        // The activity's listener is called directly instead of driving the dialog; month index 0
        // follows the zero-based months that date listeners receive.
        a.onDateSet(null, 2030, 0, 15);
        shadowOf(getMainLooper()).idle();
        // Setting the date leads on to the time picker.
        assertNotNull(a.getFragmentManager().findFragmentByTag("Timepickerdialog"));
        a.onTimeSet(null, 9, 30, 0);
        // The shown date uses a one-based month: index 0 plus 1 gives 1, hence 1/15/2030.
        assertEquals("1/15/2030", ((TextView) a.findViewById(R.id.tvCustomDate)).getText().toString());

        click(a, R.id.btnCreate);
        AppStart.until(() -> a.isFinishing());
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        TasksApi.Task t = null;
        // Finds the new task by title because TasksApi.tasks also holds the setup task.
        for (TasksApi.Task x : TasksApi.tasks.values()) if (x.task.equals("Sign contract")) t = x;
        assertEquals("Sign contract", t.task);
        assertEquals(Arrays.asList(TaskListTest.ann.id, TaskListTest.bob.id), t.assigneeIds);
        // Joins the fields so one assertion covers them; the stored date carries the one-based
        // month, 2030-1-15, and the priority is the spinner position 6.
        assertEquals("Harbour 5 53.5 9.9 6 2030-1-15 9:30", t.address + " " + t.latitude + " " + t.longitude + " " + t.priority + " " + t.customDate + " " + t.customTime);
        List<String> given = new ArrayList<>();
        // Collects recipients of notifications of type "2"; only the ticked member gets one, not
        // the creator, who is also an assignee.
        for (NotificationsApi.Notification n : NotificationsApi.notifications.values()) if (n.type.equals("2")) given.add(n.toUserId);
        assertEquals(Collections.singletonList(TaskListTest.bob.id), given);

        back(list, a);
        RecyclerView tasks = (RecyclerView) list.findViewById(R.id.card_recycler_view);
        // After the result is delivered, the list holds the setup task plus the new one.
        AppStart.until(() -> tasks.getAdapter().getItemCount() == 2);

        AddTaskActivity again = (AddTaskActivity) through(list, R.id.ivToolbarButton2);
        // Once dismissed, the tooltip overlay stays hidden on later visits.
        assertEquals(View.GONE, again.findViewById(R.id.fm_tooltip).getVisibility());
    }

    @Test
    public void checksShowTheirMessages() throws Exception {
        AddTaskActivity a = (AddTaskActivity) through(TaskListTest.openTaskList(1), R.id.ivToolbarButton2);
        click(a, R.id.iv_tooltip_selectscreen);
        click(a, R.id.btnCreate);
        // Each following submit fails at the next check in turn: title, phone number, estimate,
        // then custom time.
        assertEquals("Please enter event name", ShadowToast.getTextOfLatestToast());
        set(a, R.id.etEventTitle, "Call bank");
        ((RadioButton) a.findViewById(R.id.radioPhone)).setChecked(true);
        set(a, R.id.etPhoneNumber, "555 123");
        click(a, R.id.btnCreate);
        // "555 123" has only six digits; "555 123 4567" below passes this check, which shows
        // spaces are not counted.
        assertEquals("Phone number must contain 10 digits", ShadowToast.getTextOfLatestToast());
        set(a, R.id.etPhoneNumber, "555 123 4567");
        ((Spinner) a.findViewById(R.id.spinnerEstimate)).setSelection(0);
        click(a, R.id.btnCreate);
        // Estimate position 0 counts as no estimate chosen.
        assertEquals("Please select estimated time to complete", ShadowToast.getTextOfLatestToast());
        ((Spinner) a.findViewById(R.id.spinnerEstimate)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinnerPriority)).setSelection(6);
        shadowOf(getMainLooper()).idle();
        // Only the date is given, so the custom time check fails.
        a.onDateSet(null, 2030, 0, 15);
        click(a, R.id.btnCreate);
        assertEquals("Please select custom time", ShadowToast.getTextOfLatestToast());
        // No attempt saved a task; only the setup task remains.
        assertEquals(1, TasksApi.tasks.size());
    }

    @Test
    public void editShowsTheTaskAndSavesItsChanges() throws Exception {
        TaskListActivity list = TaskListTest.openTaskList(1);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.card_recycler_view);
        // The row's left view opens the task for editing.
        rv.getChildAt(0).findViewById(R.id.left_view).performClick();
        AddTaskActivity a = (AddTaskActivity) AppStart.open(shadowOf(list).getNextStartedActivity());
        // Idles so the screen fills its fields from the task before they are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Update Task", ((TextView) a.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals("UPDATE", ((TextView) a.findViewById(R.id.btnCreate)).getText().toString());
        assertEquals("Meet supplier", ((TextView) a.findViewById(R.id.etEventTitle)).getText().toString());
        // Person, place and type come from the setup task created by TaskListTest.task.
        assertEquals("Carl", ((TextView) a.findViewById(R.id.etMeetingPerson)).getText().toString());
        assertEquals("Main St 1", ((TextView) a.findViewById(R.id.tvWhere)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.radioMeeting)).isChecked());
        // The spinner shows position 1, matching the "1" passed when the setup task was created.
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinnerPriority)).getSelectedItemPosition());
        set(a, R.id.etEventTitle, "Meet new supplier");
        click(a, R.id.btnCreate);
        AppStart.until(() -> a.isFinishing());
        // The store's only task now carries the new title, so the edit updated it rather than
        // adding another.
        assertEquals("Meet new supplier", TasksApi.tasks.values().iterator().next().task);
        back(list, a);
        // Once the result is delivered, the list row refreshes to the new title.
        AppStart.until(() -> "Meet new supplier".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString()));
    }
}
