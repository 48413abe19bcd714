/*
 * Runs the members screen's two network requests, loading a project's team and deleting one
 * member, and reports the outcome to the screen. Each request shows the loader and sends the
 * stored user id and team code with the given ids. On reply it hides the loader and branches on
 * the body's status and code: success goes to the view, two codes report trial or subscription
 * expiry, and other codes show a toast. The latest call of each kind is stored so cancelApiCall
 * can cancel it.
 */
package com.obrenor.ui.members_screen;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.project_team.ProjectTeamModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectMembersPresenterImpl extends BasePresenter implements ProjectMembersPresenter {

    /**
     * Holds only the most recent team-load request, since each getTeamMembers call replaces it;
     * cancelApiCall can reach only that one.
     */
    private Call<ProjectTeamModel> apiCall;
    private Call<CommonModel> deleteProjectMemberCall;
    /**
     * This is the same object as the base view, cast once so the screen-specific callbacks can be
     * called; a view that is not a ProjectMembersView fails the cast in the constructor.
     */
    private ProjectMembersView addMembersView;

    public ProjectMembersPresenterImpl(BaseView baseView) {
        super(baseView);
        addMembersView = (ProjectMembersView) baseView;
    }

    @Override
    public void getTeamMembers(String projectId) {

        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        apiCall = apiServices.getProjectTeam(sharedPref.getDataFromPref("userId"), projectId, sharedPref.getDataFromPref("teamCode"));
        apiCall.enqueue(new Callback<ProjectTeamModel>() {
            @Override
            public void onResponse(Call<ProjectTeamModel> call, Response<ProjectTeamModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                    // A non-2xx HTTP status only hides the loader; no message reaches the user.
                    if (response.isSuccessful()) {
                        ProjectTeamModel model = response.body();
                        // A 2xx reply can still carry a failure, so the status flag inside the
                        // body decides whether the results or one of the error branches below
                        // apply.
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
                            addMembersView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                        }else {
                            // Any other code shows the server's own message as a short toast,
                            // using the presenter's context.
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectTeamModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                // Network errors arrive here, and so do requests cancelled through cancelApiCall,
                // since Retrofit reports a cancel as a failure; they are only logged.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteMember(String projectId, String teamMemberId, final int position) {

        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        // Uses the same stored user id and team code as the team load, plus the id of the member
        // to remove.
        deleteProjectMemberCall = apiServices.deleteProjectMember(sharedPref.getDataFromPref("userId"), projectId, sharedPref.getDataFromPref("teamCode"), teamMemberId);
        deleteProjectMemberCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                    if (response.isSuccessful()) {
                        CommonModel model = response.body();
                        // The branches mirror getTeamMembers: a true status reports the position,
                        // codes 111402 and 111513 go to the expiry callbacks, and anything else
                        // becomes a toast.
                        if (model.getResponse().getStatus()) {
                            addMembersView.deleteSuccessResponse(position);
                        }else if (model.getResponse().getCode() == 111402) {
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

    @Override
    public void cancelApiCall() {
        // Each null check covers a request of that kind that was never started on this presenter.
        if (apiCall != null) apiCall.cancel();
        if (deleteProjectMemberCall != null) deleteProjectMemberCall.cancel();
    }
}
