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

    private Call<GetProjectModel> getProjectModelCall;
    private ProjectsView projectsView;

    public ProjectsPresenterImpl(BaseView baseView) {
        super(baseView);
        this.projectsView = (ProjectsView) baseView;
    }

    @Override
    public void getProjectList() {
        if (projectsView != null)
            projectsView.showLoader();
        getProjectModelCall = apiServices.getProjectList(sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));
        getProjectModelCall.enqueue(new Callback<GetProjectModel>() {
            @Override
            public void onResponse(Call<GetProjectModel> call, Response<GetProjectModel> response) {
                if (projectsView != null)
                    projectsView.hideLoader();
                if (response.isSuccessful()) {
                    GetProjectModel model = response.body();
                    if (model.getResponse().getStatus()) {

                        if (TextUtils.isEmpty(sharedPref.getDataFromPref("customerId"))) {
                            if (model.getResponse().getMyProjects().size() != 0) {
                                if(model.getResponse().getMyProjects().get(0).getTeam().get(0).getId().equalsIgnoreCase(sharedPref.getDataFromPref("userId"))) {
                                    sharedPref.setDataInPref("customerId", model.getResponse().getMyProjects().get(0).getTeam().get(0).getCustomerId());
                                }
                            }
                        }

                        if (TextUtils.isEmpty(sharedPref.getDataFromPref("cardId"))) {
                            if (model.getResponse().getMyProjects().size() != 0) {
                                if(model.getResponse().getMyProjects().get(0).getTeam().get(0).getId().equalsIgnoreCase(sharedPref.getDataFromPref("userId"))) {
                                    sharedPref.setDataInPref("cardId", model.getResponse().getMyProjects().get(0).getTeam().get(0).getCardId());
                                }
                            }
                        }

                        projectsView.successResponse(model.getResponse());
                    }
                    else if (model.getResponse().getCode()==111402) {
                        if (projectsView != null)
                            projectsView.hideLoader();
                        projectsView.onFreeTrialExpire();
                    }
                    else if (model.getResponse().getCode()==111513) {
                        if (projectsView != null)
                            projectsView.hideLoader();
                        projectsView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else {
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProjectModel> call, Throwable t) {
                if (projectsView != null)
                    projectsView.hideLoader();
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
