/*
 * Runs the add-project screen's server work. validateCredentials checks the name, then starts
 * either an update or an add request, and deleteProject starts a delete. Each request sends userId
 * and teamCode from shared preferences and is enqueued asynchronously. Its callback hides the
 * loader and, on HTTP success, reads the body's status: true calls the matching success method on
 * the view, codes 111402 and 111513 go to the free-trial and subscription handlers, and anything
 * else toasts the server message. Each call is kept in a field so that cancelApiCall can abort it
 * when the screen pauses.
 */
package com.obrenor.ui.add_project;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.add_project_model.AddProjectModel;
import com.obrenor.model.common_model.CommonModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProjectPresenterImpl extends BasePresenter implements AddProjectPresenter {

    private AddProjectView addProjectView;
    /**
     * There is one field per request kind; a second request of the same kind overwrites it, so
     * only the latest one can be canceled.
     */
    private Call<AddProjectModel> addProjectModelCall;
    private Call<CommonModel> deleteApiCall;
    private Call<CommonModel> updateApiCall;

    public AddProjectPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast requires the view to implement AddProjectView, or construction throws
        // ClassCastException.
        this.addProjectView = (AddProjectView) baseView;
    }

    @Override
    public void validateCredentials(String projectName, String description,boolean isUpdate,
                                    String projectId) {
        // Only the name is required; the description may be empty and is sent as given.
        if (projectName != null && !projectName.isEmpty()) {
            if (addProjectView != null) {
                // addNewProject and updateProject also call showLoader, so the loader is requested
                // twice on this path.
                addProjectView.showLoader();
            }
            if (isUpdate){
                updateProject(projectName,description,projectId);
            }else {
                addNewProject(projectName, description);
            }
        } else {
            if (addProjectView != null) {
                addProjectView.setProjectNameError("Please enter project name");
            }
        }
    }

    @Override
    public void addNewProject(String projectName, String description) {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        // The arguments go in the order userId, name, description, teamCode; updateProject uses a
        // different order.
        addProjectModelCall = apiServices.addNewProject(sharedPref.getDataFromPref("userId"), projectName,
                description, sharedPref.getDataFromPref("teamCode"));
        addProjectModelCall.enqueue(new Callback<AddProjectModel>() {
            @Override
            public void onResponse(Call<AddProjectModel> call, Response<AddProjectModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                // isSuccessful only means an HTTP 2xx code; whether the app-level request
                // succeeded is decided by the body's status flag below.
                if (response.isSuccessful()) {
                    AddProjectModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        addProjectView.successResponse(model.getResponse().getResults());
                    }
                    else if (model.getResponse().getCode() == 111402) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else {
                        // Any other code with status false is shown as "Error : " followed by the
                        // server's message.
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddProjectModel> call, Throwable t) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                // A cancel from cancelApiCall also ends up here, so the toast is skipped for
                // canceled calls while the log line is still written.
                if (!call.isCanceled())
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void updateProject(String name,String description,String projectId) {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        // The argument order here is userId, teamCode, projectId, name, description.
        updateApiCall = apiServices.updateProjectDetails(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"), projectId, name,
                description);
        updateApiCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                // A non-2xx response hides the loader and shows nothing else, unlike the add path.
                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        addProjectView.successResponseForEditProject();
                    }
                    else if (model.getResponse().getCode() == 111402) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                	else {
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Network failures and cancels only hide the loader and log; no toast is shown.
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteProject(String projectId) {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        deleteApiCall = apiServices.deleteProject(projectId, sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"));
        deleteApiCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                if (response.isSuccessful()) {
                    CommonModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        // The view finishes its activity in this call, and the success toast is
                        // shown right after.
                        addProjectView.successDeleteProject();
                        Toast.makeText(getContext(), "Project deleted successfully", Toast.LENGTH_SHORT).show();

                    }
                    else if (model.getResponse().getCode() == 111402) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onFreeTrialExpire();
                    } else if (model.getResponse().getCode() == 111513) {
                        if (addProjectView != null) {
                            addProjectView.hideLoader();
                        }
                        addProjectView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                	else {
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelApiCall() {
        // The three calls are canceled independently, so any of them that has not been started yet
        // is simply skipped.
        if (addProjectModelCall != null) {
            addProjectModelCall.cancel();
        }
        if (deleteApiCall != null) {
            deleteApiCall.cancel();
        }
        if (updateApiCall != null) {
            updateApiCall.cancel();
        }
    }
}
