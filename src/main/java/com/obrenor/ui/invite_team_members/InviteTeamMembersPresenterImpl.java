/*
 * Validates single addresses for the invite screen and sends the whole collected list in one
 * invite request, routing the server's reply to one view callback. The constructor casts the given
 * view to InviteTeamMembersView, so that view must implement it. sendInviteMembers shows the
 * loader, enqueues the call, and on reply hides the loader and chooses a callback by status flag
 * and response code. inviteApiCall is kept so cancelApiCall can stop an invite that is still
 * running.
 */
package com.obrenor.ui.invite_team_members;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.invite_members_model.InviteMembersModel;
import com.obrenor.model.login_model.LoginModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteTeamMembersPresenterImpl extends BasePresenter implements InviteTeamMembersPresenter {

    private Call<InviteMembersModel> inviteApiCall;
    private Call<LoginModel> loginApiCall;
    private InviteTeamMembersView inviteTeamMembersView;

    /**
     * The cast throws ClassCastException if the view does not implement InviteTeamMembersView.
     */
    public InviteTeamMembersPresenterImpl(BaseView view) {
        super(view);
        this.inviteTeamMembersView = (InviteTeamMembersView) view;
    }

    /**
     * This method execute when user click on add button
     */
    @Override
    public void addNewEmail(String email) {
        // Null or empty input gets the "enter your email" message, and non-empty input rejected by
        // CommonUtils.emailValidator gets the "valid email" message. Only accepted addresses reach
        // addEmailInList.
        if (email != null && !email.isEmpty()) {
            if (!CommonUtils.emailValidator(email)) {
                if (inviteTeamMembersView != null)
                    inviteTeamMembersView.setError("Please enter your valid email address");
            } else {
                inviteTeamMembersView.addEmailInList(email);

            }
        } else {
            if (inviteTeamMembersView != null)
                inviteTeamMembersView.setError("Please enter your email address");
        }
    }

    /**
     * This method execute when user click on send invite button
     * @param list list of emails
     */

    @Override
    public void sendInviteMembers(List<String> list) {

        // An empty list produces an error and no request. The list itself must not be null.
        if (list.isEmpty()) {
            inviteTeamMembersView.setError("Add at least one email address to send invite");
        } else {

            Map<String, String> data = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                data.put("email[" + i + "]", list.get(i));
            }

            // teamCode and userId come from shared preferences, the same values the activity's
            // plan request uses.
            inviteApiCall = apiServices.invite(data, sharedPref.getDataFromPref("teamCode"), sharedPref.getDataFromPref("userId"));
            if (inviteTeamMembersView != null) inviteTeamMembersView.showLoader();
            inviteApiCall.enqueue(new Callback<InviteMembersModel>() {
                @Override
                public void onResponse(Call<InviteMembersModel> call, Response<InviteMembersModel> response) {
                    // The loader is hidden before any branching, so it is down on every response
                    // path.
                    if (inviteTeamMembersView != null) {
                        inviteTeamMembersView.hideLoader();
                    }

                    if (response.isSuccessful()) {
                        InviteMembersModel inviteMembersModel = response.body();
                        // When status is true, the failure list goes to navigateToHome. The view
                        // treats a null or empty list as complete success.
                        if (inviteMembersModel.getResponse().getStatus()) {
                            String result = masterGson.toJsonString(inviteMembersModel);
                            DebugLog.d("result :: " + result);
                            inviteTeamMembersView.navigateToHome(inviteMembersModel.getResponse().getResult().getFailure());
                        } else if(inviteMembersModel.getResponse().getCode()== 111402){
                            if (inviteTeamMembersView != null) {
                                inviteTeamMembersView.hideLoader();
                            }
                            inviteTeamMembersView.onFreeTrialExpire();
                        } else if(inviteMembersModel.getResponse().getCode()==111513){
                            if (inviteTeamMembersView != null) {
                                inviteTeamMembersView.hideLoader();
                            }
                            inviteTeamMembersView.onSubscriptionExpire(inviteMembersModel.getResponse().getUsersinfo().getPlanAmount());
                        } else {
                            inviteTeamMembersView.navigateToUpgradePlan(inviteMembersModel.getResponse().getMessage());
                        }
                    } else if (inviteTeamMembersView != null) {
                        inviteTeamMembersView.setError("Something went wrong");
                    }
                }

                @Override
                public void onFailure(Call<InviteMembersModel> call, Throwable t) {
                    if (inviteTeamMembersView != null) {
                        inviteTeamMembersView.hideLoader();
                    }
                    DebugLog.e("Error :: " + t.getMessage());
                    if (inviteTeamMembersView != null) {
                        inviteTeamMembersView.setError("Something went wrong");
                    }
                }
            });


        }

    }


    @Override
    public void cancelApiCall() {
        if (inviteApiCall != null) inviteApiCall.cancel();
    }
}
