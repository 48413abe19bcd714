package com.obrenor.ui.chat_drawer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomTextView;
import com.quickblox.chat.model.QBDialogType;
import com.squareup.otto.Subscribe;
import com.obrenor.R;
import com.obrenor.adapter.ChatDrawerAdapter;
import com.obrenor.adapter.DirectMessageAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.events.OnCountChanged;
import com.obrenor.events.OnUserStatusChanged;
import com.obrenor.model.get_project_model.Groups;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists each project's group chats plus one direct-message row per distinct teammate across all
 * projects.
 */
public class ChatDrawerActivity extends BaseActivity implements ChatDrawerView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.rvChatDrawer)
    RecyclerView rvChatDrawer;
    @BindView(R.id.lvDirectMessage)
    ListView lvDirectMessage;

    private List<MyProjects> projectList = new ArrayList<>();
    private List<Team> directMessageList = new ArrayList<>();
    private ChatDrawerAdapter chatDrawerAdapter;
    private DirectMessageAdapter directMessageAdapter;
    private ChatDrawerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_drawer);
        ButterKnife.bind(this);
        tvToolbarTitle.setText("Chat");
        chatDrawerAdapter = new ChatDrawerAdapter(this, projectList, sharedPref);
        rvChatDrawer.setLayoutManager(new LinearLayoutManager(this));
        rvChatDrawer.setAdapter(chatDrawerAdapter);
        directMessageAdapter = new DirectMessageAdapter(this, directMessageList, sharedPref);
        lvDirectMessage.setAdapter(directMessageAdapter);
        presenter = new ChatDrawerPresenterImpl(this);
        presenter.getProjectList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on return, since counts or presence may have changed while another screen was
        // in front.
        refreshChatStatus();
    }

    @Override
    public void successResponse(List<MyProjects> myProjects) {
        // Lists are cleared and refilled rather than replaced, because both adapters hold these
        // same list instances.
        projectList.clear();
        directMessageList.clear();
        if (myProjects != null) {
            projectList.addAll(myProjects);
        }
        // Seeding with the current user's id keeps that user out of direct messages; a teammate in
        // two projects appears once, from the first project.
        Set<String> memberIds = new HashSet<>();
        memberIds.add(sharedPref.getDataFromPref("userQuickbloxId"));
        for (MyProjects project : projectList) {
            for (Team team : project.getTeam()) {
                if (memberIds.add(team.getQuickbloxUserId())) {
                    directMessageList.add(team);
                }
            }
        }
        refreshChatStatus();
    }

    /**
     * Flags come from stored preferences: any non-empty value under the group or private dialog
     * key means unread, and the boolean stored under the user id means online.
     */
    private void refreshChatStatus() {
        for (MyProjects project : projectList) {
            for (Groups group : project.getGroups()) {
                group.setUnreadMessage(!TextUtils.isEmpty(mDataToPref.getSharedPreferanceData(this,
                        project.getId() + "_" + QBDialogType.GROUP + "_" + group.getId())));
            }
        }
        for (Team team : directMessageList) {
            team.setRead(!TextUtils.isEmpty(mDataToPref.getSharedPreferanceData(this, QBDialogType.PRIVATE + "_" + team.getQuickbloxUserId())));
            team.setOnline(mDataToPref.geBooleanPrefData(this, team.getQuickbloxUserId()));
        }
        chatDrawerAdapter.notifyDataSetChanged();
        directMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Event bus callbacks re-read every flag instead of applying the event's contents.
     */
    @Subscribe
    public void onCountChanged(OnCountChanged event) {
        refreshChatStatus();
    }

    @Subscribe
    public void onUserStatusChanged(OnUserStatusChanged event) {
        refreshChatStatus();
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void setError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessResponse() {
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onSessionCreated(boolean success) {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        startActivity(new Intent(this, SubscriptionFreeTrialActivity.class));
    }
}
