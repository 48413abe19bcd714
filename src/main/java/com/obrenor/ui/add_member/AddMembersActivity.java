/*
 * Lists team members for the user to pick from: either one member is handed back to the caller, or
 * several are added to a project through the presenter. init reads the launch mode from intent
 * extras and asks the presenter for the team. successResponse filters the returned list according
 * to that mode and fills the adapter, and the search box filters the list as the user types. DONE
 * either returns the selected member as JSON or sends the selected ids to addProjectMember.
 * addMemberSuccessResponse then finishes, and when an existing project is being edited it first
 * appends the new members to the project model and returns it as JSON.
 */
package com.obrenor.ui.add_member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.AddMembersAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.ui.invite_team_members.InviteTeamMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.List;

public class AddMembersActivity extends BaseActivity implements AddMembersView {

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
    @BindView(R.id.ivAddNewButton)
    ImageView ivAddNewButton;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private AddMembersPresenter presenter;
    private LinearLayoutManager mLayoutManager;
    private AddMembersAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced.
     */
    private List<Results> dataList = new ArrayList<>();
    /**
     * Launch mode. Single selection returns one member. Otherwise, isFirstTimeAddMember takes a
     * plain projectId, while the edit case parses the whole project from projectDetails.
     */
    private boolean isSingleSelection = false;
    private boolean isAddMemberFromDetails;
    private boolean isFirstTimeAddMember = false;
    private String projectId = "";
    /**
     * Set only in the edit case. In that case both successResponse and addMemberSuccessResponse
     * read its team.
     */
    private MyProjects projectModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_members);
        // Must come after setContentView so the views exist to bind, and before init, which uses
        // them.
        ButterKnife.bind(this);
        init();

    }

    @Override
    public void onNetworkConnected() {

    }

    private void init() {

        // The invite link is hidden, although its underline style is still set further down.
        tvInviteMembers.setVisibility(View.GONE);

        presenter = new AddMembersPresenterImpl(this);

        etSearch.setHint("Search Members");
        tvToolbarTitle.setText(R.string.add_members);
        tvButton2.setVisibility(View.VISIBLE);
        tvButton2.setText("DONE");

        rvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);

        presenter.getTeamMembers();

        tvInviteMembers.setPaintFlags(tvInviteMembers.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Each mode reads a different extra. projectId defaults to an empty string if none is set.
        isSingleSelection = getIntent().getBooleanExtra("isSingleSelection", false);
        if (!isSingleSelection) {

            isFirstTimeAddMember = getIntent().getBooleanExtra("isFirstTimeAddMember", false);
            if (isFirstTimeAddMember) {

                projectId = getIntent().getStringExtra("projectId");
            } else {

                String json = getIntent().getStringExtra("projectDetails");
                // If parsing fails, the exception is printed and projectId stays empty.
                // projectModel then stays null, or it holds whatever was parsed if only getId
                // failed.
                try {
                    projectModel = masterGson.createPOJOfromString(json, MyProjects.class);
                    projectId = projectModel.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            projectId = getIntent().getStringExtra("projectId");
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on the trimmed text. Before the first list arrives there is no adapter,
                // so typing has no effect.
                if (adapter != null) adapter.filter(etSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public void successResponse(List<Results> list) {
        // A null list and an empty list both take the no-data branch at the bottom.
        if (list != null && !list.isEmpty()) {

            llNoData.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            dataList.clear();

            // Single selection shows every member unchanged. The two add modes remove people who
            // should not be offered.
            if (isSingleSelection) {
                dataList.addAll(list);
            } else {

                if (isFirstTimeAddMember) {
                    for (int i = 0; i < list.size(); i++) {

                        // First-time mode hides the signed-in user, found by comparing the userId
                        // preference with each member id.
                        if (!sharedPref.getDataFromPref("userId").equals(list.get(i).getId())) {
                            dataList.add(list.get(i));
                        }
                    }
                } else {
                    // Edit mode drops anyone already on the project team. For n members and t team
                    // entries this makes n times t comparisons, and the inner loop keeps scanning
                    // after a match.
                    for (int i = 0; i < list.size(); i++) {

                        boolean isAlreadyAdded = false;
                        for (int j = 0; j < projectModel.getTeam().size(); j++) {
                            if (projectModel.getTeam().get(j).getId().equals(list.get(i).getId())) {
                                isAlreadyAdded = true;
                            }
                        }

                        if (!isAlreadyAdded) {
                            dataList.add(list.get(i));
                        }

                    }
                }
            }

            // Filtering can leave nothing even when the server returned members, for example a
            // first-time list that holds only the current user. So the empty state is checked
            // again here.
            if (dataList.size()==0) {

                rvList.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);

            } else {

                llNoData.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.VISIBLE);
                // A fresh adapter is created for every reply, built over the shared dataList, with
                // the selection mode.
                adapter = new AddMembersAdapter(this, dataList, isSingleSelection);
                rvList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            rvList.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);

            // Clearing dataList also makes DONE report that there is no member to add.
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addMemberSuccessResponse() {
        Toast.makeText(this, "Added successfully", Toast.LENGTH_SHORT).show();
        // DONE in single-selection mode finishes without calling the presenter, so this method
        // acts only in the two add modes.
        if (!isSingleSelection) {
            if (isFirstTimeAddMember) {
                finish();
            } else {
                // Starts from the project's existing team and appends each selected member as a
                // Team. This lets the caller receive the updated project without reloading it.
                List<Team> teamsList = new ArrayList<Team>();
                teamsList.addAll(projectModel.getTeam());

                for (int i = 0; i < dataList.size(); i++) {

                    if (dataList.get(i).isSelected()) {
                        Team team = new Team();
                        team.setId(dataList.get(i).getId());
                        team.setEmail(dataList.get(i).getEmail());
                        team.setFirstname(dataList.get(i).getFirstname());
                        // An empty or null last name is stored as an empty string.
                        if (TextUtils.isEmpty(dataList.get(i).getLastname())) {
                            team.setLastname("");
                        } else {
                            team.setLastname(dataList.get(i).getLastname());
                        }
                        team.setProfilePhotoUrl(dataList.get(i).getProfilePhotoUrl());

                        teamsList.add(team);

                    }

                }

                projectModel.setTeam(teamsList);

                // The caller receives the updated project JSON under the result extra with
                // RESULT_OK.
                String result = masterGson.toJsonString(projectModel);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", "" + result);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, including when this screen opens the invite or subscription
        // screens.
        if (presenter != null) presenter.cancelApiCall();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean isLoggedIn) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {

        // The plan amount from the presenter's reply is forwarded to the renewal screen.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @OnClick({R.id.ivBack, R.id.tvButton2, R.id.ivAddNewButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
            case R.id.tvButton2: {

                // An empty dataList means nothing was offered to pick. That is a different case
                // from nothing being selected, which is checked further down.
                if (dataList.isEmpty()) {
                    Toast.makeText(this, "Please add member first", Toast.LENGTH_SHORT).show();
                } else {

                    // Clearing the search fires the text watcher, which calls filter with an empty
                    // string. The keyboard is then hidden.
                    etSearch.setText("");
                    hideKeyBoard(etSearch);

                    if (isSingleSelection) {
                        Results model = null;
                        // Takes the first selected member. If none is selected, result is an empty
                        // string and is still returned with RESULT_OK.
                        for (int i = 0; i < dataList.size(); i++) {

                            if (dataList.get(i).isSelected()) {
                                model = dataList.get(i);
                                break;
                            }
                        }
                        String selectedData = "";
                        if (model != null) {
                            selectedData = masterGson.toJsonString(model);
                        }
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", selectedData);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {

                            if (dataList.get(i).isSelected()) {
                                list.add(dataList.get(i).getId());
                            }
                        }
                        if (list.isEmpty()) {
                            Toast.makeText(this, "Please select atleast one member", Toast.LENGTH_SHORT).show();
                        } else {
                            // Sends only the ids. The full member data stays in dataList, where
                            // addMemberSuccessResponse reads it to build Team entries.
                            presenter.addProjectMember(projectId, list);
                        }
                    }
                }
                break;
            }

            case R.id.ivAddNewButton: {
                // Opens the invite screen with isFromEdit set to true. getTeamMembers runs only in
                // init, so this list is not reloaded when that screen returns.
                startActivity(new Intent(this, InviteTeamMembersActivity.class).putExtra("isFromEdit", true));
                break;
            }
        }
    }
}
