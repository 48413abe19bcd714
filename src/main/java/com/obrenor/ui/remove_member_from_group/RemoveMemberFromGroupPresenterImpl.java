/*
 * Presenter that sends group-membership changes to the server through Retrofit and turns each
 * reply into calls on a RemoveMemberFromGroupView. Each public method follows the same path: show
 * the loader, build a call from apiServices, enqueue it, then in the callback hide the loader and
 * pick one view callback or a Toast from the response's status and code. Removing a member and
 * leaving a group use the same endpoint and the same field; deleting a group uses its own call and
 * reply model. The view is cast once in the constructor and read in every callback.
 */
package com.obrenor.ui.remove_member_from_group;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.remove_member_from_group.DeleteGroupResponseModel;
import com.obrenor.model.remove_member_from_group.RemoveMemberFromGroupModel;
import com.obrenor.model.remove_member_from_group.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveMemberFromGroupPresenterImpl extends BasePresenter implements RemoveMemberFromGroupPresenter {
    private static final String TAG = "RemoveMemberFromGroupActivity";
    /**
     * Holds the pending call of both remove methods, so starting either one replaces whatever
     * reference the other stored.
     */
    private Call<RemoveMemberFromGroupModel> removeMemberFromGroupCall;
    private Call<DeleteGroupResponseModel> removeGroupCall;
    /**
     * Typed copy of the view passed to the base class, used for the screen-specific callbacks that
     * BaseView lacks.
     */
    private RemoveMemberFromGroupView removeMemberFromGroupView;

    public RemoveMemberFromGroupPresenterImpl(BaseView view) {
        super(view);
        // The cast throws ClassCastException when the supplied view does not implement
        // RemoveMemberFromGroupView, so construction fails early.
        removeMemberFromGroupView = (RemoveMemberFromGroupView) view;
    }

    @Override
    public void callApiOfRemoveMemberFromGroup(String userId, String removeUserId, String groupId, String groupName) {
        // The team code is read from shared preferences on every call rather than passed in, so it
        // reflects whatever was stored last.
        removeMemberFromGroupCall = apiServices.removeMemberFromGroup(userId, removeUserId, groupId, groupName,sharedPref.getDataFromPref("teamCode"));
        if (removeMemberFromGroupView != null)
            removeMemberFromGroupView.showLoader();
        removeMemberFromGroupCall.enqueue(new Callback<RemoveMemberFromGroupModel>() {
            @Override
            public void onResponse(Call<RemoveMemberFromGroupModel> call, Response<RemoveMemberFromGroupModel> response) {
                // Retrofit reports success for HTTP codes 200 to 299; any other code goes to the
                // "Something went wrong" branch below.
                if (response.isSuccessful()) {
                    RemoveMemberFromGroupModel removeMemberFromGroupModel = response.body();
                    // Status is tested before any code, so a reply with status true goes to the
                    // success path whatever its code value.
                    if (removeMemberFromGroupModel.getResponse().getStatus()) {
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        // Only the first element of the results list reaches the view.
                        removeMemberFromGroupView.returnGroupAfterRemoveMember(removeMemberFromGroupModel.getResponse().getResults().get(0));
                    } else if (removeMemberFromGroupModel.getResponse().getCode() == 111402) {
                        // Reached only when status is false and the code is 111402; the view is
                        // told through onFreeTrialExpire instead of a Toast.
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        removeMemberFromGroupView.onFreeTrialExpire();
                    } else if (removeMemberFromGroupModel.getResponse().getCode() == 111513) {
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        // For code 111513 the plan amount from the response's usersinfo is handed
                        // on, for example a reply with status false and code 111513 ends in
                        // hideLoader, then onSubscriptionExpire with that amount.
                        removeMemberFromGroupView.onSubscriptionExpire(removeMemberFromGroupModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        // Any other code shows the server's own message prefixed with "Error : ",
                        // then hides the loader.
                        Toast.makeText(getContext(), "Error : " + removeMemberFromGroupModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                    }

                } else {
                    if (removeMemberFromGroupView != null)
                        removeMemberFromGroupView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RemoveMemberFromGroupModel> call, Throwable t) {
                // Network or conversion failures only hide the loader and log the message; the
                // user sees no Toast in this path.
                if (removeMemberFromGroupView != null)
                    removeMemberFromGroupView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }

    /**
     * Sends the same request as callApiOfRemoveMemberFromGroup and handles the reply the same way,
     * adding only a confirmation Toast after the view has been updated.
     */
    @Override
    public void callApiOfRemoveMeFromGroup(String userId, String removeUserId, String groupId, String groupName) {
        removeMemberFromGroupCall = apiServices.removeMemberFromGroup(userId, removeUserId, groupId, groupName,sharedPref.getDataFromPref("teamCode"));
        if (removeMemberFromGroupView != null)
            removeMemberFromGroupView.showLoader();
        removeMemberFromGroupCall.enqueue(new Callback<RemoveMemberFromGroupModel>() {
            @Override
            public void onResponse(Call<RemoveMemberFromGroupModel> call, Response<RemoveMemberFromGroupModel> response) {
                if (response.isSuccessful()) {
                    RemoveMemberFromGroupModel removeMemberFromGroupModel = response.body();
                    if (removeMemberFromGroupModel.getResponse().getStatus()) {
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        removeMemberFromGroupView.returnGroupAfterRemoveMember(removeMemberFromGroupModel.getResponse().getResults().get(0));
                        // The Toast is shown after returnGroupAfterRemoveMember, so the view
                        // already holds the returned group when the text appears.
                        Toast.makeText(getContext(), "You left this group", Toast.LENGTH_SHORT).show();
                    } else if (removeMemberFromGroupModel.getResponse().getCode() == 111402) {
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        removeMemberFromGroupView.onFreeTrialExpire();
                    } else if (removeMemberFromGroupModel.getResponse().getCode() == 111513) {
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        removeMemberFromGroupView.onSubscriptionExpire(removeMemberFromGroupModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), "Error : " + removeMemberFromGroupModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                    }


                } else {
                    if (removeMemberFromGroupView != null)
                        removeMemberFromGroupView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RemoveMemberFromGroupModel> call, Throwable t) {
                if (removeMemberFromGroupView != null)
                    removeMemberFromGroupView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }

    /**
     * Unlike the remove methods, the team code arrives as a parameter instead of from shared
     * preferences, and the loader is shown before the call is built.
     */
    @Override
    public void callDeleteGroup(String adminId, String groupId, String teamCode) {
        if (removeMemberFromGroupView != null)
            removeMemberFromGroupView.showLoader();
        // Stored in its own field, so a delete and a remove can be pending at once without
        // replacing each other's reference.
        removeGroupCall = apiServices.callDeleteGroupApi(adminId, groupId,teamCode);
        removeGroupCall.enqueue(new Callback<DeleteGroupResponseModel>() {
            @Override
            public void onResponse(Call<DeleteGroupResponseModel> call, Response<DeleteGroupResponseModel> response) {
                if (response.isSuccessful()){
                    DeleteGroupResponseModel deleteGroupResponseModel = response.body();
                    if (deleteGroupResponseModel.getResponse().getStatus()){
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        // On success the view receives the server's message text rather than a
                        // returned object.
                        removeMemberFromGroupView.onGroupDeletedSuccess(deleteGroupResponseModel.getResponse().getMessage());
                    }
                    else if (deleteGroupResponseModel.getResponse().getCode() == 111402){
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        removeMemberFromGroupView.onFreeTrialExpire();
                    }
                    else if (deleteGroupResponseModel.getResponse().getCode() == 111513){
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                        // Same routing as the remove flows: code 111513 passes the plan amount
                        // from usersinfo to onSubscriptionExpire.
                        removeMemberFromGroupView.onSubscriptionExpire(deleteGroupResponseModel.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else {
                        // Retrofit delivers these callbacks on the Android main thread by default,
                        // which these Toast calls depend on.
                        Toast.makeText(getContext(),"Error : "+deleteGroupResponseModel.getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                        if (removeMemberFromGroupView != null)
                            removeMemberFromGroupView.hideLoader();
                    }

                } else {
                    if (removeMemberFromGroupView != null)
                        removeMemberFromGroupView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteGroupResponseModel> call, Throwable t) {
                if (removeMemberFromGroupView != null)
                    removeMemberFromGroupView.hideLoader();
                // As in the other flows, a failed delete only hides the loader and writes the
                // throwable's message to the debug log.
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }


}
