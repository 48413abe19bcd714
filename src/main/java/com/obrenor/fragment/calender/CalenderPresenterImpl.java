/*
 * Runs the calendar screen's server requests with Retrofit and reports results back to the view it
 * was built with. Every request sends the userId and teamCode read from shared preferences, and
 * each response is sorted the same way: a true status goes to the matching success callback, code
 * 111402 to onFreeTrialExpire, code 111513 to onSubscriptionExpire with the plan amount, and
 * anything else to an error message. Loading a day's tasks is a chain: getTaskList fetches the
 * tasks, then getProjectList fetches the projects and hands both lists to successResponse
 * together. The latest call of each kind is stored in a field so cancelApiCall can stop it.
 */
package com.obrenor.fragment.calender;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.calender_task_model.CalenderTaskModel;
import com.obrenor.model.calender_task_model.Results;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.get_project_model.GetProjectModel;
import com.obrenor.model.task_list_model.DeleteTaskResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderPresenterImpl extends BasePresenter implements CalenderPresenter {

    /**
     * Only the latest call is held; starting a new request of the same kind replaces the stored
     * one, so cancelApiCall reaches just the most recent of each kind.
     */
    private Call<CalenderTaskModel> apiCall;
    private Call<CommonModel> markAsDoneCall;
    private Call<DeleteTaskResponseModel> deleteTaskCall;
    private CalenderView calendarView;
    private Call<GetProjectModel> getProjectModelCall;

    /**
     * The view passed in must also implement CalenderView, since it is cast here; any other
     * BaseView throws ClassCastException.
     */
    public CalenderPresenterImpl(BaseView baseView) {
        super(baseView);

        calendarView = (CalenderView) baseView;
    }

    @Override
    public void getTaskList(String selectedDate) {
        // The loader shown here is hidden by whichever branch ends the request, including the
        // later getProjectList response.
        if (calendarView != null) {
            calendarView.showLoader();
        }

        // selectedDate goes to the server exactly as the fragment built it, in unpadded
        // year-month-day form.
        apiCall = apiServices.getCalenderTaskList(
                sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"),
                selectedDate);
        apiCall.enqueue(new Callback<CalenderTaskModel>() {
            @Override
            public void onResponse(Call<CalenderTaskModel> call, Response<CalenderTaskModel> response) {
                // isSuccessful covers HTTP codes 200 to 299; any other code hides the loader and
                // shows a generic toast without calling the view.
                if (response.isSuccessful()) {
                    CalenderTaskModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        // The loader stays visible until the project list has been loaded as well
                        getProjectList(response.body().getResponse().getResults());
                    } else if (model.getResponse().getCode() == 111402) {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        calendarView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        calendarView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (calendarView != null) {
                        calendarView.hideLoader();
                    }
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalenderTaskModel> call, Throwable t) {
                // Network failures and cancellations, including those from cancelApiCall, only
                // hide the loader and log; the view gets no error callback.
                if (calendarView != null)
                    calendarView.hideLoader();

                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * results is the task list from getTaskList, held by the callback so that both lists reach
     * successResponse in one call.
     */
    public void getProjectList(List<Results> results) {


        getProjectModelCall = apiServices.getProjectList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));
        getProjectModelCall.enqueue(new Callback<GetProjectModel>() {
            @Override
            public void onResponse(Call<GetProjectModel> call, Response<GetProjectModel> response) {
                // The loader from getTaskList is hidden first, so every response, successful or
                // not, ends it.
                if (calendarView != null) {
                    calendarView.hideLoader();
                }
                if (response.isSuccessful()) {
                    GetProjectModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        // successResponse gets the tasks even when they are empty; the view
                        // decides what to show in that case.
                        calendarView.successResponse(results, model.getResponse().getMyProjects());
                    } else if (model.getResponse().getCode() == 111402) {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        calendarView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        calendarView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        if (calendarView != null) {
                            calendarView.hideLoader();
                        }
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On an HTTP error the view is not called, so the list from the last load
                    // stays on screen.
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetProjectModel> call, Throwable t) {
                if (calendarView != null) {
                    calendarView.hideLoader();
                }

                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }

    /**
     * position is passed back unchanged to markAsDoneSuccessResponse; the server only receives
     * projectId and taskId.
     */
    @Override
    public void taskComplete(String projectId, String taskId, int position) {
        if (calendarView != null) {
            calendarView.showLoader();
        }

        markAsDoneCall = apiServices.markAsDoneTask(
                sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"),
                projectId,
                taskId);
        markAsDoneCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The whole response is handled only while a view is attached; with none, it is
                // dropped.
                if (calendarView != null) {
                    calendarView.hideLoader();

                    if (response.isSuccessful()) {
                        CommonModel model = response.body();
                        if (model.getResponse().getStatus()) {
                            calendarView.markAsDoneSuccessResponse(position);
                        } else if (model.getResponse().getCode() == 111402) {
                            if (calendarView != null) {
                                calendarView.hideLoader();
                            }
                            calendarView.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (calendarView != null) {
                                calendarView.hideLoader();
                            }
                            calendarView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            if (calendarView != null) {
                                calendarView.hideLoader();
                            }
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (calendarView != null)
                    calendarView.hideLoader();

                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * On success the view gets the server's message and removes the row it stored; a refused
     * delete or an HTTP error calls onTaskDeletedFailure, so the row stays.
     */
    @Override
    public void deleteTask(String projectId, String taskId) {
        if (calendarView != null) {
            calendarView.showLoader();
        }

        deleteTaskCall = apiServices.deleteTask(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"),
                projectId,
                taskId);
        deleteTaskCall.enqueue(new Callback<DeleteTaskResponseModel>() {
            @Override
            public void onResponse(Call<DeleteTaskResponseModel> call, Response<DeleteTaskResponseModel> response) {

                if (calendarView != null) {
                    calendarView.hideLoader();

                    if (response.isSuccessful()) {
                        DeleteTaskResponseModel model = response.body();
                        if (model.getResponse().getStatus()) {
                            calendarView.onTaskDeletedSuccess(model.getResponse().getMessage());
                        } else if (model.getResponse().getCode() == 111402) {
                            if (calendarView != null) {
                                calendarView.hideLoader();
                            }
                            calendarView.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (calendarView != null) {
                                calendarView.hideLoader();
                            }
                            calendarView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            // A refused delete both tells the view and shows a toast with the same
                            // server message.
                            calendarView.onTaskDeletedFailure(model.getResponse().getMessage());
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        calendarView.onTaskDeletedFailure("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteTaskResponseModel> call, Throwable t) {
                if (calendarView != null)
                    calendarView.hideLoader();

                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * Calls never started are null and skipped; cancelling a finished call has no effect, and a
     * cancelled pending call reports to its onFailure.
     */
    @Override
    public void cancelApiCall() {
        if (apiCall != null)
            apiCall.cancel();

        if (markAsDoneCall != null)
            markAsDoneCall.cancel();

        if (getProjectModelCall != null)
            getProjectModelCall.cancel();

        if (deleteTaskCall != null)
            deleteTaskCall.cancel();
    }
}
