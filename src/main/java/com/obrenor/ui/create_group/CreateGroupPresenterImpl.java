/*
 * Sends a create-group request to the server and passes the outcome back to the view. createGroup
 * turns the selected member ids into indexed form fields and builds the call with the team code
 * from shared preferences. It then shows the loader and enqueues the call asynchronously. The
 * callback picks one view action from the response status and code: open the first returned group
 * chat, report trial or subscription expiry, or toast an error.
 */
package com.obrenor.ui.create_group;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.create_group.CreateGroupModel;
import com.obrenor.model.create_group.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateGroupPresenterImpl extends BasePresenter implements CreateGroupPresenter {

    private static final String TAG = "LoginActivity";

    private CreateGroupView createGroupView;
    /**
     * Holds the most recently enqueued request, and each createGroup call replaces it.
     */
    private Call<CreateGroupModel> createGroupModelCall;

    public CreateGroupPresenterImpl(BaseView baseView) {
        super(baseView);
        // The view passed in must implement CreateGroupView, or this cast throws
        // ClassCastException.
        createGroupView= (CreateGroupView) baseView;
    }

    @Override
    public void createGroup(String userId, String title, String project_id,
                            ArrayList<String> arrSelectedUser) {

        Map<String, String> memberList = new HashMap<>();

        // For ["u7","u9"] this yields project_members[0]=u7 and project_members[1]=u9, so the
        // index keys keep the order despite the HashMap. An empty list sends no member fields.
        for (int i = 0; i < arrSelectedUser.size(); i++) {
            memberList.put("project_members[" + i + "]", arrSelectedUser.get(i));
        }

        createGroupModelCall = apiServices.createGroup(userId, title, project_id,
                memberList, sharedPref.getDataFromPref("teamCode"));

        if (createGroupView != null)
            createGroupView.showLoader();

        createGroupModelCall.enqueue(new Callback<CreateGroupModel>() {
            @Override
            public void onResponse(Call<CreateGroupModel> call, Response<CreateGroupModel> response) {
                if (response.isSuccessful()) {
                    CreateGroupModel userDetailsModel = response.body();
                    // On success the app navigates only if results are non-empty, and only with
                    // the first result.
                    if (userDetailsModel.getResponse().getStatus()) {
                        if (!userDetailsModel.getResponse().getResults().isEmpty())
                            createGroupView.navigateToGroupChat(userDetailsModel.getResponse().getResults().get(0));

                    } else if (userDetailsModel.getResponse().getCode() == 111402) {

                        // Server code 111402 goes to onFreeTrialExpire.
                        if (createGroupView != null)
                            createGroupView.hideLoader();

                        createGroupView.onFreeTrialExpire();

                    } else if (userDetailsModel.getResponse().getCode() == 111513) {

                        if (createGroupView != null)
                            createGroupView.hideLoader();

                        // Server code 111513 passes the plan amount from usersinfo to
                        // onSubscriptionExpire.
                        createGroupView.onSubscriptionExpire(userDetailsModel.getResponse().getUsersinfo().getPlanAmount());

                    } else {
                        Toast.makeText(CreateGroupPresenterImpl.this.getContext(),
                                "Error : " + userDetailsModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for a non-2xx HTTP status.
                    Toast.makeText(CreateGroupPresenterImpl.this.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                // Runs after every onResponse branch, so the loader is hidden whatever the
                // outcome.
                if (createGroupView != null)
                    createGroupView.hideLoader();

            }

            @Override
            public void onFailure(Call<CreateGroupModel> call, Throwable t) {

                // onFailure covers transport errors where no HTTP response arrived.
                if (createGroupView != null)
                    createGroupView.hideLoader();

                Toast.makeText(CreateGroupPresenterImpl.this.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
