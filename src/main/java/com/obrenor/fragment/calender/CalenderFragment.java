/*
 * Shows the tasks for one day picked on a collapsible week/month calendar, and lets the user open,
 * edit or delete them. The fragment owns the views and passes all network work to a
 * CalenderPresenterImpl, which calls back through CalenderView methods such as successResponse and
 * onTaskDeletedSuccess. The chosen day is kept twice: selectedDate as a LocalDate for rebuilding
 * the calendar, and tempSelectedDate as the year-month-day string sent to the server. init must
 * run before onResume, because onResume uses the presenter; it is reached from onActivityCreated,
 * which comes earlier in the fragment lifecycle.
 */
package com.obrenor.fragment.calender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvono.generalbase.DebugLog;
import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.CalenderTaskListAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.model.calender_task_model.Results;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.TaskAssignerModel;
import com.obrenor.ui.add_task.AddTaskActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.widget.calender.CollapseCalendarView;
import com.obrenor.widget.calender.manager.CalendarManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Calender Fragment
 */

public class CalenderFragment extends BaseFragment implements CalenderView, ResultClickListener {
    private static final String TAG = "CalenderFragment";

    /**
     * Request code for AddTaskActivity started from onResultItemClicked; a RESULT_OK reply under
     * this code reloads the day's tasks in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT_TASK = 1816;
    @BindView(R.id.calendar)
    CollapseCalendarView calendar;

    @BindView(R.id.rvList)
    RecyclerView recyclerView;
    @BindView(R.id.text_no_calender_task)
    CustomTextView textNoCalenderTask;
    private ImageView ivToggle;
    /**
     * True while the calendar shows a whole month; toggleCalendarView flips it and picks the arrow
     * icon and the CalendarManager state to match.
     */
    private boolean isMonthView = false;
    private Paint p = new Paint();
    private CalenderPresenter presenter;
    private CalenderTaskListAdapter adapter;
    private List<Results> dataList = new ArrayList<>();
    private List<MyProjects> projectLists = new ArrayList<>();
    /**
     * Day whose tasks are shown, as year-month-day without zero padding (a month of 3 gives "3",
     * not "03"); it is compared as a string so the same day is not loaded twice.
     */
    private String tempSelectedDate = "";

    /**
     * Row index saved by deleteTask and read back in onTaskDeletedSuccess, so the row is dropped
     * only after the server confirms the delete.
     */
    private int deletedPos;

    /**
     * Last picked day, used to keep the calendar on that day when toggleCalendarView rebuilds it.
     */
    private LocalDate selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calender, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void setTitleForFragment() {

    }

    /**
     * Builds the presenter and the calendar, starting in week mode on today with selectable days
     * from one year back to one year ahead, and sets both stored dates to today so the first
     * onResume loads today's tasks.
     */
    private void init() {
        presenter = new CalenderPresenterImpl(this);

        CalendarManager manager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().minusYears(1), LocalDate.now().plusYears(1));
        calendar.init(manager);

        tempSelectedDate = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthOfYear() + "-" +
                LocalDate.now().getDayOfMonth();

        ivToggle = calendar.getToggle();
        ivToggle.setOnClickListener((v -> toggleCalendarView()));

        selectedDate = LocalDate.now();

        calendar.setOnDateSelectListener(new CollapseCalendarView.OnDateSelectListener() {
            @Override
            public void onDateSelected(LocalDate date) {
                // When offline the pick is ignored: selectedDate and tempSelectedDate keep the old
                // day, so picking the same day again later still triggers a load.
                if (!CheckInternet.isNetworkAvailable(getActivity())) {
                    showError(getString(R.string.connect_internet));
                } else {
                    selectedDate = date;
                    String temp = date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth();
                    Log.e("==>>>", date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth());
                    // Picking the day already shown does not call the server again.
                    if (!temp.equals(tempSelectedDate)) {
                        tempSelectedDate = temp;
                        presenter.getTaskList(tempSelectedDate);
                    }
                }
            }
        });
        initViews();
    }

    /**
     * Each switch builds a new CalendarManager centred on selectedDate; the allowed range is
     * recomputed from today, one year either way.
     */
    public void toggleCalendarView() {
        if (isMonthView) {
            ivToggle.setImageResource(R.drawable.circle_up);
            isMonthView = false;
            CalendarManager manager = new CalendarManager(selectedDate, CalendarManager.State.WEEK, LocalDate.now().minusYears(1), LocalDate.now().plusYears(1));
            calendar.init(manager);
        } else {
            ivToggle.setImageResource(R.drawable.circle_down);
            isMonthView = true;
            CalendarManager manager = new CalendarManager(selectedDate, CalendarManager.State.MONTH, LocalDate.now().minusYears(1), LocalDate.now().plusYears(1));
            calendar.init(manager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, which also refreshes the list after returning from another
        // screen.
        presenter.getTaskList(tempSelectedDate);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops pending requests so their callbacks do not update views while the fragment is
        // paused.
        presenter.cancelApiCall();
    }

    private void initViews() {
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void successResponse(List<Results> list, List<MyProjects> projectList) {

        // An empty or null list only swaps in the no-task text; dataList keeps its previous rows.
        if (list != null && !list.isEmpty()) {
            DebugLog.e("size : " + list.size());

            dataList.clear();
            dataList.addAll(list);

            projectLists.clear();
            projectLists.addAll(projectList);

            // A new adapter is built for each response and given the presenter, so row actions
            // such as marking a task done can call it directly.
            adapter = new CalenderTaskListAdapter(getActivity(), dataList, presenter, projectLists, this);
            adapter.setResultClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            textNoCalenderTask.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            textNoCalenderTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the delete only when the stored userId matches an id in the task's assigner list,
     * compared case-insensitively; the request goes out once per matching entry, and nothing
     * happens when no entry matches.
     */
    public void deleteTask(String projectId, int position) {

        for (TaskAssignerModel taskAssignerModel : dataList.get(position).getTaskAssignerId()) {
            if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(taskAssignerModel.getId())) {
                deletedPos = position;
                presenter.deleteTask(projectId, dataList.get(position).getId());
            }
        }

    }

    @Override
    public void markAsDoneSuccessResponse(int position) {
        // Rather than updating one row by position, the whole day is fetched again.
        presenter.getTaskList(tempSelectedDate);
    }

    @Override
    public void onTaskDeletedSuccess(String message) {
        showError(message);
        // Removes by the index saved in deleteTask, so the list must not have been reloaded in
        // between or a different row would be removed.
        dataList.remove(deletedPos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskDeletedFailure(String message) {
        showError(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_TASK && resultCode == Activity.RESULT_OK) {
            presenter.getTaskList(tempSelectedDate);
        }
    }

    @Override
    public void onResultItemClicked(String projectDetails, String id, boolean isUpdateTask, String taskDetails) {
        Intent intent = new Intent(getActivity(), AddTaskActivity.class);
        intent.putExtra("projectDetails", projectDetails);
        intent.putExtra("projectId", id);
        // The extra is set to true whatever isUpdateTask holds, so AddTaskActivity is always told
        // it is an update.
        intent.putExtra("isUpdateTask", true);
        intent.putExtra("taskDetails", taskDetails);
        // Started for a result so that onActivityResult can reload the list when the edit ends
        // with RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_EDIT_TASK);
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(getContext(), SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(getContext(), SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
