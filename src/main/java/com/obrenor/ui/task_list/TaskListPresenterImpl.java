/*
 * Loads, completes and deletes a project's tasks through Retrofit and passes each result to the
 * screen's view callbacks. Each request sends the userId and teamCode stored in shared
 * preferences, shows the loader before it is queued, and hides the loader when it answers or
 * fails. A successful body is read the same way in all three requests. A true status calls that
 * request's success callback. Otherwise the response code picks trial expiry, subscription expiry
 * with the plan amount, or an error message. The list and mark-done calls are kept in fields so
 * that cancelApiCall can stop them.
 */
package com.obrenor.ui.task_list;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.model.task_list_model.DeleteTaskResponseModel;
import com.obrenor.model.task_list_model.TaskListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiServices, sharedPref and getContext() are not declared here, so they come from BasePresenter.
 */
public class TaskListPresenterImpl extends BasePresenter implements TaskListPresenter {

    private TaskListView addMembersView;
    /**
     * Each call field holds only the most recent request of its kind, because a new request
     * overwrites it.
     */
    private Call<TaskListModel> apiCall;
    private Call<CommonModel> markAsDoneCall;
    private Call<DeleteTaskResponseModel> deleteTaskCall;

    public TaskListPresenterImpl(BaseView view) {
        super(view);
        // The view is cast once here, so passing a BaseView that is not a TaskListView throws
        // ClassCastException at construction.
        addMembersView = (TaskListView) view;
    }


    @Override
    public void getTaskList(final String projectID) {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        // userId and teamCode are read from preferences each time a request starts, not cached in
        // the presenter.
        apiCall = apiServices.getTaskList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"), projectID);
        apiCall.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, Response<TaskListModel> response) {
                // If the view is null the whole response is ignored. A non-successful HTTP
                // response only hides the loader and reaches no view callback.
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                    if (response.isSuccessful()) {
                        TaskListModel taskListModel = response.body();
                        if (taskListModel.getResponse().getStatus()) {
                            // pending tasks first, then completed ones flagged as complete
                            List<Task> tasks = new ArrayList<>();
                            // Example: 2 pending and 3 completed tasks give a list of 5. Positions
                            // 0 to 1 are pending and positions 2 to 4 are completed, and the view
                            // sees them in that order.
                            tasks.addAll(taskListModel.getResponse().getPendingTasks());
                            // These log calls only trace the completed count and flags and do not
                            // affect the list.
                            DebugLog.e("sss " + taskListModel.getResponse().getCompletedTasks().size());
                            for (int i = 0; i < taskListModel.getResponse().getCompletedTasks().size(); i++) {
                                Task item = taskListModel.getResponse().getCompletedTasks().get(i);
                                item.setCompleteTask(true);
                                tasks.add(item);
                                DebugLog.e(" " + item.isCompleteTask());
                            }
                            addMembersView.successResponse(tasks);
                        } else {


                            // Two specific response codes each get their own view callback instead
                            // of the generic error message.
                            if (taskListModel.getResponse().getCode() == 111402) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onFreeTrialExpire();
                            } else if (taskListModel.getResponse().getCode() == 111513) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                // The plan amount is read from the response's usersinfo and passed
                                // to the view.
                                addMembersView.onSubscriptionExpire(taskListModel.getResponse().getUsersinfo().getPlanAmount());

                            } else {
                                // For any other code only a toast is shown, so the view keeps
                                // whatever list it already had.
                                Toast.makeText(getContext(), "Error : " + taskListModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                // On a network failure or a cancelled call the view gets no callback beyond hiding
                // the loader.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }




    /**
     * Cancels the outstanding list and mark-done requests, the two calls this method checks.
     */
    @Override
    public void cancelApiCall() {
        if (apiCall != null) {
            apiCall.cancel();
        }
        if (markAsDoneCall != null) {
            markAsDoneCall.cancel();
        }
    }

    @Override
    public void taskComplete(String projectId, final String taskId, final int position) {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        markAsDoneCall = apiServices.markAsDoneTask(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"), projectId, taskId);
        markAsDoneCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();


                    if (response.isSuccessful()) {
                        CommonModel taskListModel = response.body();
                        if (taskListModel.getResponse().getStatus()) {

                            // Only the position goes back to the view, because CommonModel carries
                            // no task data here.
                            addMembersView.markAsDoneSuccessResponse(position);
                        } else {

                            // Same code routing as the list request.
                            if (taskListModel.getResponse().getCode() == 111402) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onFreeTrialExpire();
                            } else if (taskListModel.getResponse().getCode() == 111513) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onSubscriptionExpire(taskListModel.getResponse().getUsersinfo().getPlanAmount());

                            } else {
                                // When marking a task done fails for any other code, only a toast
                                // is shown and the row stays as it was.
                                Toast.makeText(getContext(), "Error : " + taskListModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteTask(String projectId, String taskId) {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        // deleteTaskCall is stored like the others, but cancelApiCall does not check it.
        deleteTaskCall = apiServices.deleteTask(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"), projectId, taskId);
        deleteTaskCall.enqueue(new Callback<DeleteTaskResponseModel>() {
            @Override
            public void onResponse(Call<DeleteTaskResponseModel> call, Response<DeleteTaskResponseModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();


                    if (response.isSuccessful()) {
                        DeleteTaskResponseModel taskListModel = response.body();
                        if (taskListModel.getResponse().getStatus()) {

                            // On success the view receives the server's message text rather than
                            // the deleted task's id.
                            addMembersView.onTaskDeletedSuccess(taskListModel.getResponse().getMessage());
                        } else {


                            if (taskListModel.getResponse().getCode() == 111402) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onFreeTrialExpire();
                            } else if (taskListModel.getResponse().getCode() == 111513) {
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onSubscriptionExpire(taskListModel.getResponse().getUsersinfo().getPlanAmount());

                            } else {
                                // Unlike the other two requests, a deletion failure with any other
                                // code both notifies the view and shows a toast.
                                addMembersView.onTaskDeletedFailure(taskListModel.getResponse().getMessage());
                                Toast.makeText(getContext(), "Error : " + taskListModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteTaskResponseModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                // As with the other requests, a transport failure is logged, and the view is only
                // told to hide the loader.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
