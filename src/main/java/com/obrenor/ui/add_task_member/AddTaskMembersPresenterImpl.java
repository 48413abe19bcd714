/*
 * Fetches the team's member list and adds chosen members to a project through two asynchronous
 * Retrofit calls, reporting results back to the attached view. Both requests read the team code
 * from shared preferences, and adding members also reads the user id. The two Call fields keep the
 * in-flight requests so cancelApiCall can abort either one. Each response callback checks the view
 * reference, hides the loader, then maps the server status and code to a view callback or a toast.
 */
package com.obrenor.ui.add_task_member;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.team_member_model.TeamMemberModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskMembersPresenterImpl extends BasePresenter implements AddTaskMembersPresenter {
    private AddTaskMembersView addMembersView;
    /**
     * Replaced on every getTeamMembers call, so cancelApiCall only reaches the most recent
     * member-list request.
     */
    private Call<TeamMemberModel> apiCall;
    private Call<CommonModel> addProjectMember;

    public AddTaskMembersPresenterImpl(BaseView view) {

        super(view);
        // The view passed in must implement AddTaskMembersView, or this cast throws
        // ClassCastException during construction.
        addMembersView = (AddTaskMembersView) view;

    }

    @Override
    public void getTeamMembers() {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        // The team code stored under the preference key "teamCode" selects which team's members
        // are returned.
        apiCall = apiServices.getTeamMember(sharedPref.getDataFromPref("teamCode"));
        apiCall.enqueue(new Callback<TeamMemberModel>() {
            @Override
            public void onResponse(Call<TeamMemberModel> call, Response<TeamMemberModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                    // For responses outside the 2xx range, the loader is hidden and nothing else
                    // is shown.
                    if (response.isSuccessful()) {
                        TeamMemberModel model = response.body();
                        // A true status delivers the results. Otherwise code 111402 calls
                        // onFreeTrialExpire, code 111513 calls onSubscriptionExpire, and any other
                        // code shows the server message in a toast.
                        if (model.getResponse().getStatus()) {
                            addMembersView.successResponse(model.getResponse().getResults());
                        } else if (model.getResponse().getCode() == 111402) {
                            if (addMembersView != null) {
                                addMembersView.hideLoader();
                            }
                            addMembersView.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (addMembersView != null) {
                                addMembersView.hideLoader();
                            }
                            // The plan amount from the response's usersinfo is passed to the view
                            // with the subscription callback.
                            addMembersView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMemberModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                // A transport failure has no response body, so it only hides the loader and logs
                // the message; the view gets no error callback.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * A null field means that request was never started, so only requests that were created get
     * cancelled.
     */
    @Override
    public void cancelApiCall() {
        if (apiCall != null) {
            apiCall.cancel();
        }
        if (addProjectMember != null) {
            addProjectMember.cancel();
        }
    }

    @Override
    public void addProjectMember(String projectID, List<String> listStringAddedMembers) {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }

        // Members are sent as indexed form fields: team_members[0], team_members[1], ...
        Map<String, String> detailsMap = new HashMap<String, String>();

        // Keys come from list positions, so ["a","b"] becomes team_members[0]=a and
        // team_members[1]=b, duplicates keep separate keys, and an empty list sends an empty map.
        for (int i = 0; i < listStringAddedMembers.size(); i++) {
            detailsMap.put("team_members[" + i + "]",listStringAddedMembers.get(i));

        }
        // Sends the user id, the project id and the team code together with the indexed member
        // map.
        addProjectMember = apiServices.addProjectMemeber(sharedPref.getDataFromPref("userId"), projectID,sharedPref.getDataFromPref("teamCode"),detailsMap);
        addProjectMember.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                    if (response.isSuccessful()) {
                        CommonModel model = response.body();
                        // Uses the same status and code mapping as getTeamMembers, but success
                        // carries no data back to the view.
                        if (model.getResponse().getStatus()) {
                            addMembersView.addMemberSuccessResponse();
                        } else if (model.getResponse().getCode() == 111402) {
                            if (addMembersView != null) {
                                addMembersView.hideLoader();
                            }
                            addMembersView.onFreeTrialExpire();
                        } else if (model.getResponse().getCode() == 111513) {
                            if (addMembersView != null) {
                                addMembersView.hideLoader();
                            }
                            addMembersView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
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
}
