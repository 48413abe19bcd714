/*
 * Runs the team screen's network work: each of its four operations shows the view's loader,
 * enqueues a Retrofit call built from ids in shared preferences, and stores that Call in a field.
 * On a reply it hides the loader and sends the result to a TeamView callback or shows a toast.
 * Fetching and deleting treat a false status as an error and check two codes that open the
 * free-trial or subscription-renewal screens. Activating and deactivating succeed only when the
 * code is 201. cancelApiCall cancels whichever stored calls exist, and each field holds only the
 * latest call of its kind.
 */
package com.obrenor.fragment.team;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.team_member_model.TeamMemberModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamPresenterImpl extends BasePresenter implements TeamPresenter {

    /**
     * The constructor's base view cast to TeamView; a view that does not implement TeamView makes
     * the constructor throw ClassCastException.
     */
    private TeamView addProjectView;
    /**
     * Each Call field keeps the most recent request of its kind so cancelApiCall can reach it;
     * starting another request of the same kind replaces the reference.
     */
    private Call<TeamMemberModel> apiCall;
    private Call<CommonModel> deleteMemberCall;
    private Call<CommonModel> activateMemberCall;
    private Call<CommonModel> deactivateMemberCall;

    public TeamPresenterImpl(BaseView baseView) {
        super(baseView);
        addProjectView = (TeamView) baseView;
    }

    @Override
    public void getTeamMembers() {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        // The stored team code selects which team's members are returned.
        apiCall = apiServices.getTeamMember(sharedPref.getDataFromPref("teamCode"));
        apiCall.enqueue(new Callback<TeamMemberModel>() {

            @Override
            public void onResponse(Call<TeamMemberModel> call, Response<TeamMemberModel> response) {
                // When the view reference is null the reply is ignored completely, including
                // toasts.
                if (addProjectView != null) {
                    addProjectView.hideLoader();

                    if (response.isSuccessful()) {
                        TeamMemberModel rsp = response.body();

                        // The status flag decides success; the results go to the view as they are,
                        // and the view handles null or empty lists.
                        if (rsp.getResponse().getStatus()) {
                            addProjectView.successResponse(rsp.getResponse().getResults());
                        } else {
                            // A false status is split by code: two specific codes open an expiry
                            // screen, and any other code shows the server's message.
                            if (rsp.getResponse().getCode() == 111402) {
                                if (addProjectView != null) {
                                    addProjectView.hideLoader();
                                }
                                addProjectView.onFreeTrialExpire();

                            } else if (rsp.getResponse().getCode() == 111513) {
                                if (addProjectView != null) {
                                    addProjectView.hideLoader();
                                }
                                // The renewal screen receives the plan amount taken from the
                                // response's usersinfo.
                                addProjectView.onSubscriptionExpire(rsp.getResponse().getUsersinfo().getPlanAmount());
                            } else {
                                Toast.makeText(getContext(), "Error : " + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<TeamMemberModel> call, Throwable t) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();
                }
                // A network failure is only logged; the view gets no callback, so nothing in the
                // list changes.
                DebugLog.e("Error :: " + t.getMessage());

            }
        });
    }

    @Override
    public void deleteMember(String teamMemberId, final int position) {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        // The request carries the acting user's id, the team code and the member's id, in that
        // order.
        deleteMemberCall = apiServices.deleteTeamMember(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"), teamMemberId);
        deleteMemberCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();

                    if (response.isSuccessful()) {
                        CommonModel rsp = response.body();

                        if (rsp.getResponse().getStatus()) {

                            addProjectView.deleteSuccessResponse(position);

                        } else {
                            if (rsp.getResponse().getCode() == 111402) {
                                if (addProjectView != null) {
                                    addProjectView.hideLoader();
                                }
                                addProjectView.onFreeTrialExpire();

                            } else if (rsp.getResponse().getCode() == 111513) {
                                if (addProjectView != null) {
                                    addProjectView.hideLoader();
                                }
                                addProjectView.onSubscriptionExpire(rsp.getResponse().getUsersinfo().getPlanAmount());
                            } else {
                                Toast.makeText(getContext(), "Error : " + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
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
    public void activateMember(String teamMemberId, final int position) {

        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        activateMemberCall = apiServices.activateTeamMember(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"), teamMemberId);
        activateMemberCall.enqueue(new Callback<CommonModel>() {

            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();

                    if (response.isSuccessful()) {
                        CommonModel rsp = response.body();

                        // Unlike fetching and deleting, success here depends on code 201, not on
                        // the status flag; any other code just shows the message, with no expiry
                        // handling.
                        if (rsp.getResponse().getCode() == 201) {
                            // On success the server's message is shown before the view flips the
                            // row to active.
                            Toast.makeText(getContext(), "" + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            addProjectView.activateSuccessResponse(position);

                        } else {
                            Toast.makeText(getContext(), "Error : " + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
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
    public void deactivateMember(String teamMemberId, final int position) {
        if (addProjectView != null) {
            addProjectView.showLoader();
        }
        deactivateMemberCall = apiServices.deactivateTeamMember(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("teamCode"), teamMemberId);
        deactivateMemberCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addProjectView != null) {
                    addProjectView.hideLoader();

                    if (response.isSuccessful()) {
                        CommonModel rsp = response.body();

                        // Same 201 rule as activation; on success the view marks the row inactive.
                        if (rsp.getResponse().getCode() == 201) {
                            Toast.makeText(getContext(), "" + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            addProjectView.deactiveSuccessResponse(position);

                        } else {
                            Toast.makeText(getContext(), "Error : " + rsp.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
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

    /**
     * Each field is null until its operation has run once, hence the checks; cancelling a call
     * that has already finished has no effect.
     */
    @Override
    public void cancelApiCall() {
        if (apiCall != null) {
            apiCall.cancel();
        }
        if (deleteMemberCall != null) {
            deleteMemberCall.cancel();
        }
        if (activateMemberCall != null) {
            activateMemberCall.cancel();
        }
        if (deactivateMemberCall != null) {
            deactivateMemberCall.cancel();
        }
    }
}
