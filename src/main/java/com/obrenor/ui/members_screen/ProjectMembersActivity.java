/*
 * Shows a project's team members in a swipeable list, lets the project's creator remove members
 * after a confirmation dialog, and returns the possibly edited project to the caller as JSON.
 * Startup binds the views, parses the project from the launching intent, attaches the delete swipe
 * menu only for the creator, then asks the presenter for the members. The presenter reports back
 * through the view callbacks: the member list, a deletion at a given row, or an expired
 * subscription or trial. The parsed project and the row list are both updated on deletion, and any
 * pending presenter call is cancelled when the screen pauses.
 */
package com.obrenor.ui.members_screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.ProjectMemberSwipeAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.project_team.Results;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenu;
import com.obrenor.widget.swipemenulistview.SwipeMenuCreator;
import com.obrenor.widget.swipemenulistview.SwipeMenuItem;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ProjectMembersActivity extends BaseActivity implements ProjectMembersView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeMenuListView)
    SwipeMenuListView swipeMenuListView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Backing list the adapter wraps; it is cleared and refilled in place, so every adapter built
     * here shares this one instance.
     */
    private List<Results> dataList = new ArrayList<>();
    private ProjectMemberSwipeAdapter adapter;
    private String projectId;
    /**
     * Parsed from the intent; its team list is edited on each deletion and serialized back in
     * onBackPressed.
     */
    private MyProjects projectModel;
    private ProjectMembersPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        presenter = new ProjectMembersPresenterImpl(this);

        tvToolbarTitle.setText(R.string.project_member);
        // Expected to hold a MyProjects object as a JSON string.
        String projectDetails = getIntent().getStringExtra("projectDetails");
        try {
            projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
            projectId = projectModel.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the project creator may remove members
        if (projectModel.getCreatedBy().equalsIgnoreCase(sharedPref.getDataFromPref("userId"))) {
            initSwipeMenu();
        }
        presenter.getTeamMembers(projectId);
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void successResponse(List<Results> results) {
        // A null or empty result empties the list; the adapter is only notified if an earlier load
        // created one.
        if (results != null && !results.isEmpty()) {
            DebugLog.e("size : " + results.size());
            dataList.clear();
            dataList.addAll(results);
            // A fresh adapter is created on each non-empty load, always over the same dataList.
            adapter = new ProjectMemberSwipeAdapter(this, dataList);
            swipeMenuListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void deleteSuccessResponse(int position) {
        // Removes the deleted member from the project's team as well, so the JSON returned on back
        // matches the list. Team ids are turned into strings before comparing, e.g. a team id of
        // 42 becomes "42" and matches a row whose id is "42".
        if (projectModel != null) {
            for (int i = 0; i < projectModel.getTeam().size(); i++) {
                if (dataList.get(position).getId().equals("" + projectModel.getTeam().get(i).getId())) {
                    projectModel.getTeam().remove(i);
                }
            }
        }
        // The row is removed only after the team lookup, because that lookup reads dataList at
        // this position.
        dataList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here means a response is not delivered to this screen once it has been
        // paused.
        if (presenter != null) {
            presenter.cancelApiCall();
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The project is sent back with RESULT_OK whether or not anything was deleted; the caller
        // reads it from the "result" extra.
        String result = masterGson.toJsonString(projectModel);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "" + result);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Builds a menu with a single delete item, so that item is index 0 in the click listener.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set background
                deleteItem.setBackground(R.color.red_light);
                // set item width
                deleteItem.setWidth(CommonUtils.dp2px(ProjectMembersActivity.this, 90));
                deleteItem.setIcon(R.drawable.swipe_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setCloseInterpolator(new BounceInterpolator());
        // set MenuItemClickListener
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds; any other index does nothing.
                switch (index) {
                    case 0:

                        deleteAlert(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Nothing is removed locally here: the row is only dropped once the presenter reports success
     * through deleteSuccessResponse with the same position.
     */
    public void deleteAlert(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to remove this member from the project?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The member is looked up when YES is tapped, using the row position captured when
                // the swipe item was clicked.
                Results model = dataList.get(position);
                presenter.deleteMember(projectId, model.getId(), position);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onSessionCreated(boolean isCreated) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount from the presenter is forwarded to the renewal screen unchanged; this
        // screen stays open underneath.
        Intent intentReNew = new Intent(ProjectMembersActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Opens the free-trial screen; this activity is not finished.
        Intent intentFreeTrial = new Intent(ProjectMembersActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
