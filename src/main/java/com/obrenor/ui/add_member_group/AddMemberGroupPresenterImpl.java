/*
 * Sends the QuickBlox ids of the selected users to the server for adding them to a group, and
 * reports back to an AddMemberGroupView. When the status is successful, the view gets the first
 * result entry. Codes 111402 and 111513 go to the free-trial and subscription handlers, and other
 * failures show a toast. Each response path hides the loader, and onFailure hides it and logs the
 * error without a toast.
 */
package com.obrenor.ui.add_member_group;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.add_member_to_group.AddMemberToGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMemberGroupPresenterImpl extends BasePresenter implements AddMemberGroupPresenter {


    private Call<AddMemberToGroup> addMemberToGroupCall;
    private AddMemberGroupView addMemberGroupView;
    private static final String TAG = "AddMemberGroupActivity";

    public AddMemberGroupPresenterImpl(BaseView view) {
        super(view);
        this.addMemberGroupView = (AddMemberGroupView) view;
    }

    @Override
    public void callApiOfAddMemberToGroup(String userId, ArrayList<String> selectedMemberIds, String groupId, String projectId) {

        // Indexed form fields, for example ["12","40"] becomes occupants_ids[0]=12 and
        // occupants_ids[1]=40.
        Map<String, String> addMemberHashMap = new HashMap<>();

        for (int i = 0; i < selectedMemberIds.size(); i++) {
            addMemberHashMap.put("occupants_ids[" + i + "]", selectedMemberIds.get(i));
        }

        // The team code is read from preferences. The other values come from the caller.
        addMemberToGroupCall = apiServices.addMemberToGroup(userId,addMemberHashMap,groupId,projectId,sharedPref.getDataFromPref("teamCode"));

        // The loader is shown only after the call has been built and just before it is queued.
        if (addMemberGroupView != null) {
            addMemberGroupView.showLoader();
        }

        addMemberToGroupCall.enqueue(new Callback<AddMemberToGroup>() {
            @Override
            public void onResponse(Call<AddMemberToGroup> call, Response<AddMemberToGroup> response) {
                if (response.isSuccessful()) {
                    AddMemberToGroup addMemberToGroup = response.body();
                    // On success, results must contain at least one entry, because get(0) is read
                    // from it.
                    if (addMemberToGroup.getResponse().getStatus()) {
                        if (addMemberGroupView != null) {
                            addMemberGroupView.hideLoader();
                        }
                        addMemberGroupView.returnToGroupChatWithNewMember(addMemberToGroup.getResponse().getResults().get(0));

                    } else {

                        // Code 111402 calls onFreeTrialExpire, and code 111513 calls
                        // onSubscriptionExpire with the plan amount. Every other code shows the
                        // server message and then hides the loader.
                        if(addMemberToGroup.getResponse().getCode() == 111402){
                            if (addMemberGroupView != null) {
                                addMemberGroupView.hideLoader();
                            }
                            addMemberGroupView.onFreeTrialExpire();
                        }else if (addMemberToGroup.getResponse().getCode() == 111513){
                            if (addMemberGroupView != null) {
                                addMemberGroupView.hideLoader();
                            }
                            addMemberGroupView.onSubscriptionExpire(addMemberToGroup.getResponse().getUsersinfo().getPlanAmount());
                        }else{
                            Toast.makeText(getContext(), "Error : " + addMemberToGroup.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            if (addMemberGroupView != null) {
                                addMemberGroupView.hideLoader();
                            }
                        }

                    }
                } else {
                    // A non-2xx HTTP status hides the loader and shows a generic error toast.
                    if (addMemberGroupView != null) {
                        addMemberGroupView.hideLoader();
                    }
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddMemberToGroup> call, Throwable t) {
                if (addMemberGroupView != null) {
                    addMemberGroupView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
