/*
 * Loads the user's project list from the API and reports the result to the projects view.
 * getProjectList shows a loader, then starts an asynchronous call using the user id and team code
 * read from shared preferences. When a response body arrives, the code branches on its status and
 * code. On success it may cache the customer and card ids before passing the response on. Two
 * specific codes call the free-trial or subscription expiry handlers, and any other code shows a
 * toast. The pending call is kept in a field so that cancelApiCall can cancel it.
 */
package com.obrenor.fragment.projects;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.get_project_model.GetProjectModel;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectsPresenterImpl extends BasePresenter implements ProjectsPresenter {

    /**
     * Holds only the most recent call, so when getProjectList runs again, an earlier call can no
     * longer be cancelled through this field.
     */
    private Call<GetProjectModel> getProjectModelCall;
    private ProjectsView addProjectView;

    public ProjectsPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast requires the given view to implement ProjectsView, otherwise construction
        // throws a ClassCastException.
        this.addProjectView = (ProjectsView) baseView;
    }

    @Override
    public void getProjectList() {
        if (addProjectView != null)
            addProjectView.showLoader();
        getProjectModelCall = apiServices.getProjectList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));
        getProjectModelCall.enqueue(new Callback<GetProjectModel>() {
            @Override
            public void onResponse(Call<GetProjectModel> call, Response<GetProjectModel> response) {
                if (addProjectView != null)
                    addProjectView.hideLoader();
                // A non-2xx response only hides the loader and shows the user nothing.
                if (response.isSuccessful()) {
                    GetProjectModel model = response.body();
                    if (model.getResponse().getStatus()) {

                        // Stores customerId only when none is saved yet, the project list is not
                        // empty, and the first team member of the first project matches the
                        // current user, ignoring case. For example, userId "a1" and member id "A1"
                        // match, so that member's customer id is saved.
                        if (TextUtils.isEmpty(sharedPref.getDataFromPref("customerId"))) {
                            if (model.getResponse().getMyProjects().size() != 0) {
                                if(model.getResponse().getMyProjects().get(0).getTeam().get(0).getId().equalsIgnoreCase(sharedPref.getDataFromPref("userId"))) {
                                    sharedPref.setDataInPref("customerId", model.getResponse().getMyProjects().get(0).getTeam().get(0).getCustomerId());
                                }
                            }
                        }

                        // Applies the same rule to cardId, checked on its own, so one id can be
                        // saved while the other was already present.
                        if (TextUtils.isEmpty(sharedPref.getDataFromPref("cardId"))) {
                            if (model.getResponse().getMyProjects().size() != 0) {
                                if(model.getResponse().getMyProjects().get(0).getTeam().get(0).getId().equalsIgnoreCase(sharedPref.getDataFromPref("userId"))) {
                                    sharedPref.setDataInPref("cardId", model.getResponse().getMyProjects().get(0).getTeam().get(0).getCardId());
                                }
                            }
                        }

                        // Called on success even when the project list is empty.
                        addProjectView.successResponse(model.getResponse());
                    }
                    else if (model.getResponse().getCode()==111402) {
                        if (addProjectView != null)
                            addProjectView.hideLoader();
                        addProjectView.onFreeTrialExpire();
                    }
                    else if (model.getResponse().getCode()==111513) {
                        if (addProjectView != null)
                            addProjectView.hideLoader();
                        addProjectView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else {
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProjectModel> call, Throwable t) {
                if (addProjectView != null)
                    addProjectView.hideLoader();
                // Network errors and cancelled calls end here, where they are only logged.
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }

    @Override
    public void cancelApiCall() {
        if (getProjectModelCall != null)
            getProjectModelCall.cancel();
    }
}
