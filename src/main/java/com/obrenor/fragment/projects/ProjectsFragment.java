/*
 * Shows the user's projects in an expandable list, where each project is a group header that is
 * expanded on load and has one child row for the same project. Each resume asks the presenter for
 * the project list, and each pause calls its cancelApiCall. successResponse writes the plan flags
 * into the stored user details, copies the projects into the static dataList and binds the
 * adapter, or shows the empty view when there are none. The static returnProjectListAndGroupList
 * reads that shared dataList, so it returns empty lists until a fetch has succeeded after the last
 * onCreateView. The subscription callbacks open the renewal or free-trial screen.
 */
package com.obrenor.fragment.projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.adapter.ExpandableListAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.model.get_project_model.Groups;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Response;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.ui.add_project.AddProjectActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectsFragment extends BaseFragment implements ProjectsView {

    public static final int REQUEST_CODE_ADD_NEWPROJECT = 201;

    /**
     * Static, so these lists are shared by every instance and by the static lookup; the Pair it
     * returns holds these same list objects, so a later lookup or a new view clears what a caller
     * still holds.
     */
    private static ArrayList<EventUserData> projectMemberList = new ArrayList<>();
    private static ArrayList<EventUserData> groupChatMemberList = new ArrayList<>();

    /**
     * Filled only in successResponse and emptied in onCreateView; it is the only source
     * returnProjectListAndGroupList searches.
     */
    private static List<MyProjects> dataList = new ArrayList<MyProjects>();
    List<MyProjects> listDataHeader;

    HashMap<MyProjects, List<MyProjects>> listDataChild;

    ExpandableListAdapter listAdapter;

    private ProjectsPresenter presenter;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.lvExpandable)
    ExpandableListView lvExpandable;

    @BindView(R.id.ivAddNewButton)
    ImageView ivAddNewButton;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoDataSubTitle)
    CustomTextView tvNoDataSubTitle;

    public static int totalMembers;
    public static int allowedMembers;

    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_projects, container, false);
        // Binding must come before init() and successResponse touch the views.
        ButterKnife.bind(this, rootView);

        // Emptying the shared lists here keeps data from an earlier view out of lookups made
        // before the new fetch completes.
        projectMemberList.clear();
        groupChatMemberList.clear();
        dataList.clear();

        return rootView;
    }


    @Override
    public void setTitleForFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created here, so onResume, which calls presenter.getProjectList(),
        // depends on onActivityCreated having run first.
        init();
    }

    private void init() {

        presenter = new ProjectsPresenterImpl(this);

        lvExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unconsumed, so the list's default handling
                // still applies.
                return false;
            }
        });

        // Groups stay expanded: consume group clicks
        lvExpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                return true;
            }
        });


    }


    /**
     * For every group whose id matches chatId ignoring case, adds every team member of that
     * group's project to the project list. It then keeps those whose Quickblox id is in the last
     * matched group's member list. Example: team A, B, C and group "g1" with members of A and C;
     * chatId "G1" gives ([A,B,C], [A,C]). If two groups match, the team is added twice.
     */
    public static Pair<ArrayList<EventUserData>, ArrayList<EventUserData>> returnProjectListAndGroupList(String chatId) {
        Groups groups = null;
        projectMemberList.clear();
        groupChatMemberList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getGroups().size(); j++) {
                if (dataList.get(i).getGroups().get(j).getId().equalsIgnoreCase(chatId)) {
                    groups = dataList.get(i).getGroups().get(j);
                    for (int k = 0; k < dataList.get(i).getTeam().size(); k++) {
                        EventUserData projectMemberModel;
                        // A null or empty last name is stored as "" so EventUserData never gets a
                        // null last name.
                        if (TextUtils.isEmpty(dataList.get(i).getTeam().get(k).getLastname()))
                            projectMemberModel = new EventUserData(dataList.get(i).getTeam().get(k).getId(), dataList.get(i).getTeam().get(k).getQuickbloxUserId(),
                                    dataList.get(i).getTeam().get(k).getFirstname(), "",
                                    dataList.get(i).getTeam().get(k).getProfilePhotoUrl(),
                                    dataList.get(i).getTeam().get(k).getEmail());
                        else
                            projectMemberModel = new EventUserData(dataList.get(i).getTeam().get(k).getId(), dataList.get(i).getTeam().get(k).getQuickbloxUserId(),
                                    dataList.get(i).getTeam().get(k).getFirstname(), dataList.get(i).getTeam().get(k).getLastname(),
                                    dataList.get(i).getTeam().get(k).getProfilePhotoUrl(),
                                    dataList.get(i).getTeam().get(k).getEmail());

                        projectMemberList.add(projectMemberModel);
                    }
                }
            }
        }
        // With no matching group, projectMemberList is empty, so this loop never runs and the null
        // groups is never passed to checkGroupMember.
        for (int i = 0; i < projectMemberList.size(); i++) {
            if (checkGroupMember(groups, projectMemberList.get(i).getQuickbloxId())) {
                groupChatMemberList.add(projectMemberList.get(i));
            }
        }
        return new Pair<ArrayList<EventUserData>, ArrayList<EventUserData>>(projectMemberList, groupChatMemberList);
    }

    private static boolean checkGroupMember(Groups groups, String quickbloxId) {
        // Member ids are compared case-sensitively with equals, unlike the case-insensitive group
        // id match above.
        for (int i = 0; i < groups.getGroupMembers().size(); i++) {
            if (groups.getGroupMembers().get(i).equals(quickbloxId))
                return true;
        }
        return false;
    }

    @OnClick({R.id.ivAddNewButton})
    public void onClick() {
        Intent i = new Intent(getActivity(), AddProjectActivity.class);
        // Started on the activity, so the result reaches the hosting activity's onActivityResult;
        // this fragment's onActivityResult sees it only if the activity passes it on.
        getActivity().startActivityForResult(i, REQUEST_CODE_ADD_NEWPROJECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the outcome; the list is reloaded by onResume when this fragment comes back to
        // the foreground.
        if (requestCode == REQUEST_CODE_ADD_NEWPROJECT) {
            if (resultCode == Activity.RESULT_OK) {
                DebugLog.e("====>>>>> RESULT_OK");
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                DebugLog.e("====>>>>> RESULT_CANCELED");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from AddProjectActivity fetches the list again; it is
        // paired with cancelApiCall in onPause.
        presenter.getProjectList();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.cancelApiCall();
    }

    @Override
    public void successResponse(Response response) {
        LoginResultsModel userDetailsModel = null;
        try {
            // The stored user JSON is read, given the two plan flags from this response, and saved
            // back under the same "userDetails" key.
            userDetailsModel = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        userDetailsModel.setIsPurchasedPlan(response.getResults().getIspurchasedPlan());
        userDetailsModel.setIsPlanCancelled(response.getResults().getIsplanCancelled());

        Gson gson = new Gson();
        String jsonCurrent = gson.toJson(userDetailsModel);
        sharedPref.setDataInPref("userDetails", "" + jsonCurrent);

        List<MyProjects> list = response.getMyProjects();
        // A null or empty list stores "" as the dashboard's project data and hides its add button;
        // otherwise the list is stored there as JSON.
        if (list != null && !list.isEmpty()) {
            ((DashboardActivity) getActivity()).projectDataList = masterGson.toJsonString(list);

            llNoData.setVisibility(View.GONE);
            lvExpandable.setVisibility(View.VISIBLE);

            DebugLog.e("sizeee " + list.size());
            // The shared list is replaced rather than appended to, so lookups only see the latest
            // response.
            dataList.clear();
            dataList.addAll(list);
            prepareListData(dataList);

            listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);


            // setting list adapter
            lvExpandable.setAdapter(listAdapter);
            // Group clicks are consumed, so these calls are the only way groups become expanded.
            for (int i = 0; i < listDataHeader.size(); i++)
                lvExpandable.expandGroup(i);
            try {
                ((DashboardActivity) getActivity()).ivAddNew.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((DashboardActivity) getActivity()).projectDataList = "";
            ((DashboardActivity) getActivity()).ivAddNew.setVisibility(View.INVISIBLE);
            llNoData.setVisibility(View.VISIBLE);
            lvExpandable.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both collections on each call. Each header maps to a one-element list holding
     * itself; for example, [P1, P2] gives headers [P1, P2] and children {P1: [P1], P2: [P2]}.
     */
    private void prepareListData(List<MyProjects> dataList) {
        listDataHeader = new ArrayList<MyProjects>();
        listDataChild = new HashMap<MyProjects, List<MyProjects>>();

        // Each project is its own header and its single child
        for (int i = 0; i < dataList.size(); i++) {
            listDataHeader.add(dataList.get(i));
            List<MyProjects> listChilds = new ArrayList<>();
            for (int j = 0; j < 1; j++)
                listChilds.add(dataList.get(i));
            listDataChild.put(listDataHeader.get(i), listChilds);
        }
    }

    @Override
    public void onPermissionResult(boolean isSuccess) {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(getContext(), SubscriptionRenewActivity.class);
        // The renewal screen receives the amount under the "planAmount" extra.
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(getContext(), SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
