/*
 * Validates the add/edit task form and sends it to the server as either a new task or an update to
 * an existing one. validationData checks fields in a fixed order and stops at the first problem,
 * reporting it through showError. It blanks the fields that do not belong to the chosen task type,
 * then calls callAPI when taskId is empty and updateCallAPI otherwise. Both request methods use
 * the stored team code and user id, format the member ids as a bracketed list, show a loader while
 * the Retrofit call runs, and route the server's status and codes to view callbacks.
 */
package com.obrenor.ui.add_task;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskPresenterImpl extends BasePresenter implements AddTaskPresenter {

    /**
     * Typed view reference, set in the constructor from the same object given to the base
     * presenter.
     */
    AddTaskview addTaskview;

    /**
     * Holds the most recent request; each submit replaces it with the new create or update call.
     */
    private Call<CommonModel> addTaskCall;

    public AddTaskPresenterImpl(BaseView view) {
        super(view);
        // The cast means the view passed in must implement AddTaskview, or construction throws
        // ClassCastException.
        this.addTaskview = (AddTaskview) view;
    }

    @Override
    public void validationData(String taskId, String taskTitle, String taskType, String notes, String meetingPerson,
                               String callNumber, String estimatedTime, String notifierTime, String latitude, String longitude,
                               String priority, String customDate, String customTime, List<String> teamMemberId, String projectId, String address) {
        // The title is checked first; a null or empty title reports "Please enter event name" and
        // no other field is examined.
        if (taskTitle != null && !taskTitle.isEmpty()) {
            if (taskType.isEmpty()) {
                addTaskview.showError("Please select task type");
            } else {
                // A meeting needs a person, an address, a latitude and a longitude, checked in
                // that order; a missing address or coordinate gives the same "meeting place"
                // message.
                if (taskType.equals("meeting")) {
                    if (meetingPerson.isEmpty()) {
                        addTaskview.showError("Please enter meeting person name");
                        return;
                    } else if (address.isEmpty()) {
                        addTaskview.showError("Please enter meeting place");
                        return;
                    } else if (latitude.isEmpty()) {
                        addTaskview.showError("Please enter meeting place");
                        return;
                    } else if (longitude.isEmpty()) {
                        addTaskview.showError("Please enter meeting place");
                        return;
                    }
                    // The number is blanked so a meeting never sends a number typed before the
                    // type was switched.
                    callNumber = "";
                } else if (taskType.equals("call")) {
                    if (callNumber.isEmpty()) {
                        addTaskview.showError("Please enter phone number");
                        return;
                    } else if (callNumber.length() < 10) {
                        addTaskview.showError("Phone number must contain 10 digits");
                        return;
                    } else if (callNumber.length() > 15) {
                        addTaskview.showError("Phone number contain maximum 15 digits");
                        return;
                    }
                    // A call keeps only its number; the meeting person and coordinates are blanked
                    // before sending.
                    meetingPerson = "";
                    longitude = "";
                    latitude = "";
                }else if(taskType.equals("event")){
                    callNumber = "";
                    meetingPerson = "";
                    longitude = "";
                    latitude = "";
                }

                // "0" marks an unchosen estimated time or priority, so either one blocks
                // submission.
                if (estimatedTime.equals("0")) {
                    addTaskview.showError("Please select estimated time to complete");
                } else if (priority.equals("0")) {
                    addTaskview.showError("Please select priority");
                } else {
                    // Priority "6" needs both a custom date and a custom time; any other priority
                    // blanks them so stale values are not sent.
                    if (priority.equals("6")) {
                        if (customDate.isEmpty()) {
                            addTaskview.showError("Please select custom date");
                            return;
                        }
                        if (customTime.isEmpty()) {
                            addTaskview.showError("Please select custom time");
                            return;
                        }
                    } else {
                        customDate = "";
                        customTime = "";
                    }

                    // An alarm value of "0" and an empty member list are rejected as the last two
                    // checks before sending.
                    if (notifierTime.equals("0")) {
                        addTaskview.showError("Please set an alarm notification");
                    } else if (teamMemberId.isEmpty()) {
                        addTaskview.showError("Please add team member");
                    } else {
                        // An empty taskId means the form is creating a task; otherwise the
                        // existing task with that id is updated.
                        if (taskId.isEmpty()) {
                            callAPI(taskTitle, taskType, notes, meetingPerson, callNumber,
                                    estimatedTime, notifierTime, latitude, longitude, priority, customDate, customTime, projectId, teamMemberId, address);
                        } else {
                            updateCallAPI(taskId, taskTitle, taskType, notes, meetingPerson, callNumber,
                                    estimatedTime, notifierTime, latitude, longitude, priority, customDate, customTime, projectId, teamMemberId, address);
                        }
                    }
                }
            }
        } else {
            addTaskview.showError("Please enter event name");
        }
    }

    private void callAPI(String taskTitle, String taskType, String notes, String meetingPerson,
                         String callNumber, String estimatedTime, String notifierTime, String latitude,
                         String longitude, String priority, String customDate, String customTime, String projectId,
                         List<String> teamMemberId, String address) {

        // Member ids are joined with commas inside brackets and no quotes, so ["12","7"] is sent
        // as "[12,7]".
        addTaskCall = apiServices.addNewTask(sharedPref.getDataFromPref("teamCode"),
                sharedPref.getDataFromPref("userId"), projectId,
                "[" + StringUtils.join(teamMemberId, ',') + "]", taskType,
                taskTitle, notes, meetingPerson, callNumber,
                estimatedTime, notifierTime, latitude, longitude, priority,
                customDate, customTime, address);

        // The loader is shown only after the call object exists, just before it is enqueued.
        if (addTaskview != null) {
            addTaskview.showLoader();
        }

        // Retrofit runs the request in the background and delivers these callbacks on Android's
        // main thread, so they can update the view.
        addTaskCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addTaskview != null) {
                    addTaskview.hideLoader();
                }

                // Only a successful HTTP response is read further; for any other response the
                // loader is simply hidden.
                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    // On success the server's message is shown first, then the view is told the
                    // task was saved.
                    if (model.getResponse().getStatus()) {
                        addTaskview.showError(model.getResponse().getMessage());
                        addTaskview.onSuccessResponse();
                    } else {
                        // Code 111402 opens the free-trial flow, 111513 opens renewal with the
                        // plan amount from the response, and any other failure shows the server
                        // message.
                        if (model.getResponse().getCode() == 111402) {
                            if (addTaskview != null) {
                                addTaskview.hideLoader();
                            }
                            addTaskview.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (addTaskview != null) {
                                addTaskview.hideLoader();
                            }
                            addTaskview.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            addTaskview.showError(model.getResponse().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addTaskview != null) {
                    addTaskview.hideLoader();
                }
                // A transport failure shows a generic toast and logs the throwable's message.
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }


    /**
     * Mirrors callAPI but sends taskId first. On success it shows no server message, and other
     * server errors appear as a toast prefixed "Error : ".
     */
    private void updateCallAPI(String taskId, String taskTitle, String taskType, String notes, String meetingPerson,
                               String callNumber, String estimatedTime, String notifierTime, String latitude,
                               String longitude, String priority, String customDate, String customTime, String projectId,
                               List<String> teamMemberId, String address) {

        // Replaces addTaskCall, so the field always refers to the latest request, whether create
        // or update.
        addTaskCall = apiServices.updateTask(taskId, sharedPref.getDataFromPref("teamCode"),
                sharedPref.getDataFromPref("userId"),
                projectId,
                "[" + StringUtils.join(teamMemberId, ',') + "]",
                taskType,
                taskTitle, notes,
                meetingPerson, callNumber,
                estimatedTime, notifierTime, latitude, longitude, priority, customDate, customTime, address);

        if (addTaskview != null) {
            addTaskview.showLoader();
        }

        addTaskCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addTaskview != null) {
                    addTaskview.hideLoader();
                }

                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        addTaskview.onSuccessResponse();
                    } else {
                        if (model.getResponse().getCode() == 111402) {
                            if (addTaskview != null) {
                                addTaskview.hideLoader();
                            }
                            addTaskview.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (addTaskview != null) {
                                addTaskview.hideLoader();
                            }
                            addTaskview.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            // Uses a toast instead of the view's showError, unlike the create
                            // path.
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addTaskview != null) {
                    addTaskview.hideLoader();
                }
                // A transport failure on update is only logged; the loader is hidden but the user
                // sees no message.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
