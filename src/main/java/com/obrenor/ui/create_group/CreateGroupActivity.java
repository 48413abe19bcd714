/*
 * Shows a selectable list of project members taken from the launching intent and creates a group
 * chat from the selected ones. init reads the member list and shows either a RecyclerView or an
 * empty-state text. The Create button collects the QuickBlox ids of selected members, asks for a
 * group name in a dialog, then passes user id, name, project id and ids to the presenter. When the
 * presenter reports the created group through navigateToGroupChat, the group details go into
 * shared preferences. The result's members are matched back against the project list and a
 * QuickBlox group dialog is created before ChatActivity opens and this screen finishes.
 */
package com.obrenor.ui.create_group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.create_group.Result;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.adpter.create_group.CreateGroupAdapter;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;

public class CreateGroupActivity extends BaseActivity implements CreateGroupView {

    private static final String TAG = "CreateGroupActivity";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarLeftTitle)
    CustomTextView tvToolbarLeftTitle;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_create_list)
    RecyclerView rvCreateList;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.text_no_group_member)
    CustomTextView textNoGroupMember;

    private CreateGroupAdapter createGroupAdapter;
    /**
     * Replaced with an empty list when the intent has none, so the Create loop and
     * navigateToGroupChat can iterate it without a null check.
     */
    private ArrayList<EventUserData> projectMemberList;


    private CreateGroupPresenter createGroupPresenter;
    /**
     * Rebuilt on every Create tap. The dialog's Create listener reads this field when pressed, so
     * it sends the ids gathered by the latest tap.
     */
    private ArrayList<String> selectQuickbloxId;

    /**
     * Set in navigateToGroupChat and read by initQBDialogGroup, so it must be filled before the
     * QuickBlox dialog is built.
     */
    private ArrayList<EventUserData> groupChatMemberList;
    /**
     * Built in initQBDialogGroup and passed to ChatActivity as the participant list.
     */
    private ArrayList<QBUser> occupantsQB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Must follow setContentView and precede init, because init uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvToolbarTitle.setText("Create Group");
        tvButton2.setText("Create");
        tvButton2.setVisibility(View.VISIBLE);
        createGroupPresenter = new CreateGroupPresenterImpl(this);
        projectMemberList = new ArrayList<>();
        // This overwrites the empty list created above, and the result is null when the extra is
        // absent.
        projectMemberList = getIntent().getParcelableArrayListExtra("projectMemberList");
        // A null or empty list shows the empty-state text instead of the RecyclerView.
        if (projectMemberList != null && !projectMemberList.isEmpty()) {
            createGroupAdapter = new CreateGroupAdapter(this, projectMemberList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvCreateList.setLayoutManager(mLayoutManager);
            rvCreateList.setItemAnimator(new DefaultItemAnimator());
            rvCreateList.setAdapter(createGroupAdapter);
            rvCreateList.setVisibility(View.VISIBLE);
            textNoGroupMember.setVisibility(View.GONE);
        } else {
            projectMemberList = new ArrayList<>();
            rvCreateList.setVisibility(View.GONE);
            textNoGroupMember.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.ivBack, R.id.tvButton2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvButton2:
                // Ids are collected in list order. If members A, B and C exist and A and C are
                // selected, the list becomes [idA, idC]. With nothing selected, no dialog opens
                // and the tap does nothing.
                selectQuickbloxId = new ArrayList<>();
                for (int i = 0; i < projectMemberList.size(); i++) {
                    if (projectMemberList.get(i).isSelected()) {
                        selectQuickbloxId.add(projectMemberList.get(i).getQuickbloxId());
                    }
                }

                if (selectQuickbloxId.size() > 0) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_create_group);
                    // Not cancelable, so it closes only through Cancel or a Create with a
                    // non-blank name.
                    dialog.setCancelable(false);
                    final CustomEditView1 etGroupName = dialog.findViewById(R.id.et_group_name);
                    LinearLayout llCancel = dialog.findViewById(R.id.ll_cancel);
                    LinearLayout llCreate = dialog.findViewById(R.id.ll_create);
                    llCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    llCreate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A blank or whitespace-only name shows a toast and leaves the dialog
                            // open for another try.
                            if (!etGroupName.getText().toString().trim().isEmpty()) {
                                Log.e(TAG, "User id: " + sharedPref.getDataFromPref("userId"));
                                Log.e(TAG, "Group Name : " + etGroupName.getText().toString().trim());
                                Log.e(TAG, "Project Id : " + sharedPref.getDataFromPref("projectId"));
                                for (int i = 0; i < selectQuickbloxId.size(); i++) {
                                    Log.e(TAG, "Project Member : " + selectQuickbloxId.get(i).toString());
                                }
                                // The name is sent trimmed, so " Team " becomes "Team". The
                                // created group arrives later through navigateToGroupChat.
                                createGroupPresenter.createGroup(sharedPref.getDataFromPref("userId"), etGroupName.getText().toString().trim(), sharedPref.getDataFromPref("projectId"), selectQuickbloxId);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(CreateGroupActivity.this, "Please enter group name", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }

                break;
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void navigateToGroupChat(Result result) {
        // Stores the new group's id, name, room jid and default flag in shared preferences for
        // later screens.
        sharedPref.setDataInPref("groupId", result.getId());
        sharedPref.setDataInPref("groupName", result.getGroupName());
        sharedPref.setDataInPref("groupRoomId", result.getXmppRoomJid());
        sharedPref.setDataInPref("default_group", result.getDefaultGroup());
        groupChatMemberList = new ArrayList<>();
        // Keeps only project members whose QuickBlox id is listed in the result's group members,
        // preserving project list order.
        for (int i = 0; i < projectMemberList.size(); i++) {
            if (checkGroupMember(result, projectMemberList.get(i).getQuickbloxId())) {
                groupChatMemberList.add(projectMemberList.get(i));
            }
        }

        initQBDialogGroup(result);

    }


    /**
     * Scans result.getGroupMembers() linearly and compares ids ignoring case, so "AB12" matches
     * "ab12". It returns false for an empty member list and stops at the first match.
     */
    private boolean checkGroupMember(Result result, String quickbloxId) {
        boolean isExist = false;
        for (int i = 0; i < result.getGroupMembers().size(); i++) {
            if (result.getGroupMembers().get(i).equalsIgnoreCase(quickbloxId)) {
                isExist = true;
                break;
            }

        }
        return isExist;
    }

    private void initQBDialogGroup(final Result result) {
        // The progress dialog is shown before the login check. The not-logged-in branch and both
        // callbacks hide it.
        ChatCommonUtils.showProgressDialog(this);
        if (QBChatService.getInstance().isLoggedIn()) {
            occupantsQB = new ArrayList<>();
            for (int i = 0; i < groupChatMemberList.size(); i++) {
                QBUser qbUser = new QBUser();
                qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getDatabaseId()));
                qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getQuickbloxId()));
                // The full name is first and last name joined by one space, for example "Ann" and
                // "Lee" become "Ann Lee".
                qbUser.setFullName(groupChatMemberList.get(i).getQuickbloxFirstName() + " " + groupChatMemberList.get(i).getQuickbloxLastName());
                qbUser.setExternalId(groupChatMemberList.get(i).getQuickbloxPhoto());
                occupantsQB.add(qbUser);
            }
            if (occupantsQB != null && !occupantsQB.isEmpty()) {

                Log.d("QB", "initQBDialog: " + occupantsQB.toString());
                // The QuickBlox dialog is made from the matched members only, so selected ids
                // missing from the server result are left out.
                ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB, new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                        ChatCommonUtils.hideProgressDialog();
                        // The dialog is given the server group's id and room jid before being
                        // passed on, so ChatActivity addresses the group the presenter created.
                        qbChatDialog.setDialogId(result.getId());
                        qbChatDialog.setRoomJid(result.getXmppRoomJid());
                        startActivity(new Intent(CreateGroupActivity.this, ChatActivity.class)
                                .putExtra("eventId", result.getId())
                                .putExtra("eventParticipantsId", occupantsQB)
                                .putExtra("eventName", result.getGroupName())
                                .putExtra("eventImage", "")
                                .putExtra("quickbloxDialog", qbChatDialog)
                                .putExtra("projectMemberList", projectMemberList)
                                .putExtra("groupChatMemberList", groupChatMemberList)
                                .putExtra("projectId", sharedPref.getDataFromPref("projectId"))
                                .putExtra("dialogType", QBDialogType.GROUP.name())
                        );
                        // Finishing here means back from ChatActivity does not return to this
                        // selection screen.
                        finish();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        ChatCommonUtils.hideProgressDialog();
                        Toast.makeText(CreateGroupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } else {
            // Without a logged-in chat session, no dialog is created and the user only sees a
            // generic error toast.
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount from the presenter is forwarded so the renewal screen can show it.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }


    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
