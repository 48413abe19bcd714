/*
 * Loads the members of the team whose code is stored in shared preferences, and adds a chosen list
 * of members to a project, through two Retrofit calls that run asynchronously and report back to
 * an AddMembersView. Each request shows the view's loader before it is queued, and its callback
 * hides the loader. A successful status passes the results on to the view. Response codes 111402
 * and 111513 go to the view's free-trial and subscription handlers, and any other code shows the
 * server message as a toast. Both calls are kept in fields so cancelApiCall can stop whichever
 * ones were started.
 */
package com.obrenor.ui.add_member;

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

public class AddMembersPresenterImpl extends BasePresenter implements
        AddMembersPresenter {

    /**
     * Cast from the BaseView given to the constructor, so that view must also implement
     * AddMembersView or construction fails with a ClassCastException.
     */
    private AddMembersView addMembersView;
    /**
     * Holds the latest team-member request so cancelApiCall can cancel it; each getTeamMembers
     * call replaces it.
     */
    private Call<TeamMemberModel> apiCall;
    private Call<CommonModel> addProjectMember;

    public AddMembersPresenterImpl(BaseView view) {
        super(view);
        this.addMembersView = (AddMembersView) view;
    }

    @Override
    public void getTeamMembers() {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }
        // The team code is read from preferences at call time, so a team switch takes effect on
        // the next fetch.
        apiCall = apiServices.getTeamMember(sharedPref.getDataFromPref("teamCode"));
        apiCall.enqueue(new Callback<TeamMemberModel>() {
            @Override
            public void onResponse(Call<TeamMemberModel> call, Response<TeamMemberModel> response) {
                // Everything in the callback, including the toast, runs only while the view
                // reference is set. A response with a non-2xx HTTP status just hides the loader
                // and says nothing.
                if (addMembersView != null) {
                    addMembersView.hideLoader();

                    if (response.isSuccessful()) {
                        TeamMemberModel responseModel = response.body();
                        // Only a body that parses and carries a status object is handled here. The
                        // status flag, not the HTTP code, decides between results and the error
                        // branches.
                        if (responseModel.getResponse().getStatus()) {
                            addMembersView.successResponse(responseModel.getResponse().getResults());
                        } else {

                            // Code 111402 calls onFreeTrialExpire, and code 111513 calls
                            // onSubscriptionExpire with the plan amount taken from the response's
                            // users info.
                            if(responseModel.getResponse().getCode() == 111402){
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onFreeTrialExpire();
                            }else if (responseModel.getResponse().getCode() == 111513){
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onSubscriptionExpire(responseModel.getResponse().getUsersinfo().getPlanAmount());
                            }else{
                                // Any other failure code shows the server's message, for example
                                // "Error : " followed by that message.
                                Toast.makeText(getContext(), "Error : " + responseModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMemberModel> call, Throwable t) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();
                }
                // A request stopped by cancelApiCall also arrives here. The toast is skipped for
                // it, but the error is still logged.
                if (!call.isCanceled())
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * Cancels both requests if they have been created. A cancelled call then reaches onFailure
     * with isCanceled() true.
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
    public void addProjectMember(String projetId, List<String> memberList) {
        if (addMembersView != null) {
            addMembersView.showLoader();
        }

        // Builds indexed form fields from the member list: ["7","9"] becomes team_members[0]=7 and
        // team_members[1]=9. An empty list gives an empty map, and the request is still sent.
        Map<String, String> memberListMap = new HashMap<>();

        for (int i = 0; i < memberList.size(); i++) {
            memberListMap.put("team_members[" + i + "]", memberList.get(i));
        }

        // Sends the user id and team code from preferences along with the project id and the
        // member fields, and keeps the call so cancelApiCall can stop it.
        addProjectMember = apiServices.addProjectMemeber
                (
                        sharedPref.getDataFromPref("userId"),
                        projetId,
                        sharedPref.getDataFromPref("teamCode"),
                        memberListMap
                );

        addProjectMember.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (addMembersView != null) {
                    addMembersView.hideLoader();

                    // Handled the same way as getTeamMembers, except that success carries no data
                    // and only calls addMemberSuccessResponse.
                    if (response.isSuccessful()) {
                        CommonModel responseModel = response.body();
                        if (responseModel.getResponse().getStatus()) {
                            addMembersView.addMemberSuccessResponse();
                        } else {

                            if(responseModel.getResponse().getCode() == 111402){
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onFreeTrialExpire();
                            }else if (responseModel.getResponse().getCode() == 111513){
                                if (addMembersView != null) {
                                    addMembersView.hideLoader();
                                }
                                addMembersView.onSubscriptionExpire(responseModel.getResponse().getUsersinfo().getPlanAmount());
                            }else{
                                Toast.makeText(getContext(), "Error : " + responseModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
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
                if (!call.isCanceled())
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

}
