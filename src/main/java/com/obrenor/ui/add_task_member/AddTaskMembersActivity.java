/*
 * Lets the user choose members of a project's team for a task and returns the choices to the
 * calling screen. init parses the "projectDetails" JSON extra into a project, reads earlier
 * choices from "selectedteamMembers" into the static teamMemberId, marks matching team entries as
 * selected, and hands the list to an adapter that is filtered as the search text changes. The DONE
 * button collects the selected entries and returns them under "result" with RESULT_OK. onPause
 * cancels the presenter's request, and the subscription callbacks open the renewal or free-trial
 * screen.
 */
package com.obrenor.ui.add_task_member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.AddTaskMembersAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.List;

public class AddTaskMembersActivity extends BaseActivity implements AddTaskMembersView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    CustomEditView1 etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvInviteMembers)
    CustomTextView tvInviteMembers;

    private AddTaskMembersPresenter presenter;
    private LinearLayoutManager mLayoutManager;

    private AddTaskMembersAdapter adapter;

    /**
     * Set to false in init as well, so onClick takes the multi-select branch and returns a list.
     */
    private boolean isSingleSelection = false;
    private boolean isFirstTimeAddMember = false;
    private String projectId = "";

    private MyProjects projectModel;
    /**
     * Static, so it is shared by all instances and replaced by the intent extra each time init
     * runs.
     */
    public static ArrayList<String> teamMemberId;

    private List<Team> teamList = new ArrayList<>();
    private boolean isAddMemberFromDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_members);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        presenter = new AddTaskMembersPresenterImpl(this);
        tvInviteMembers.setVisibility(View.GONE);

        etSearch.setHint("Search Members");
        tvToolbarTitle.setText("Select Members");


        tvButton2.setVisibility(View.VISIBLE);
        tvButton2.setText("DONE");

        rvList.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);

        isSingleSelection = false;

        // The project arrives as a JSON string and is turned into a MyProjects object with the
        // shared Gson helper.
        String projectDetails = getIntent().getStringExtra("projectDetails");

        // A parse error is caught and printed, so the parsing steps inside this block do not stop
        // init.
        try {
            projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
            teamMemberId = getIntent().getStringArrayListExtra("selectedteamMembers");
            projectId = projectModel.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSingleSelection) {

        } else {

        }

        // Cleared first so the list holds only this project's team, even if init runs again.
        teamList.clear();

        teamList.addAll(projectModel.getTeam());

        // Entries whose id appears in the passed list start out selected, so reopening the screen
        // shows earlier picks; with ids ["3"], the team member with id "3" is marked.
        for (int i = 0; i < teamList.size(); i++) {
            if (teamMemberId.contains(teamList.get(i).getId())) {
                teamList.get(i).setSelected(true);
            }
        }

        // The adapter receives teamList itself, and onClick later reads the selected flags from
        // that same list.
        adapter = new AddTaskMembersAdapter(this, teamList, isSingleSelection);
        rvList.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each edit filters with the trimmed search text; clearing the field passes "".
            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(etSearch.getText().toString().trim());
                }
            }
        });

    }

    @Override
    public void successResponse(List<Results> results) {

    }

    /**
     * A toast is the only feedback for a member add; the screen stays open.
     */
    @Override
    public void addMemberSuccessResponse() {
        Toast.makeText(this, "Added successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the presenter's pending request when the screen leaves the foreground.
        if (presenter != null) {
            presenter.cancelApiCall();
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.ivBack, R.id.tvButton2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvButton2:
                // With no team entries DONE does nothing and the screen stays open.
                if (!teamList.isEmpty()) {
                    // Clearing the field triggers afterTextChanged, which calls adapter.filter("")
                    // before the selection is collected.
                    etSearch.setText("");
                    hideKeyBoard(etSearch);

                    if (isSingleSelection) {
                        // Single selection returns the first selected entry as a JSON string, or
                        // shows "Select member" when none is selected.
                        Team model = null;
                        for (int i = 0; i < teamList.size(); i++) {
                            if (teamList.get(i).isSelected()) {
                                model = teamList.get(i);
                                break;
                            }
                        }
                        String selectedData = "";
                        if (model != null) {
                            selectedData = masterGson.toJsonString(model);
                        }

                        if (selectedData.isEmpty()) {
                            Toast.makeText(this, "Select member", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", selectedData);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    } else {
                        // Every selected entry is collected from the full teamList, in list order.
                        List<Team> list = new ArrayList<>();

                        for (int i = 0; i < teamList.size(); i++) {
                            if (teamList.get(i).isSelected()) {
                                list.add(teamList.get(i));
                            }
                        }

                        // If nothing is selected, a toast asks for at least one member and the
                        // screen stays open.
                        if (list.size() == 0) {
                            Toast.makeText(this, "Please select atleast one member", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent returnIntent = new Intent();
                            // list is an ArrayList, so the cast holds; each Team must be
                            // Parcelable to be written into the result Intent.
                            returnIntent.putParcelableArrayListExtra("result", (ArrayList<? extends Parcelable>) list);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    /**
     * Opens the renewal screen and passes the plan amount under "planAmount"; this screen is not
     * finished.
     */
    @Override
    public void onSubscriptionExpire(String amount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", amount);
        startActivity(intentReNew);
    }

    /**
     * Opens the free-trial screen on top of this one without finishing it.
     */
    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
