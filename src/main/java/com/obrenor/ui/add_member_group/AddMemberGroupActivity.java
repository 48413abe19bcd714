/*
 * Lists the chat users who can still join a group, lets the user select some of them, and sends
 * the selected QuickBlox ids to AddMemberGroupPresenter. When the presenter reports success, the
 * selected users are added to the current member list, and a QuickBlox dialog is built for the
 * whole list. That dialog and the updated list are returned to the calling screen before this
 * screen finishes. selectedQuickbloxIds is filled when Add is tapped and read again when the
 * success callback arrives, so the success callback depends on the list built by the tap that
 * started the request. Subscription and free-trial errors open their own screens.
 */
package com.obrenor.ui.add_member_group;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.adapter.AddMemberToGroupAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.add_member_to_group.Result;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;

public class AddMemberGroupActivity extends BaseActivity implements AddMemberGroupView {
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
    @BindView(R.id.rv_add_member)
    RecyclerView rvAddMember;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_no_member)
    CustomTextView tvNoMember;


    private AddMemberToGroupAdapter addMemberToGroupAdapter;
    /**
     * Filled from the selected users each time Add is tapped, and read again by checkGroupMember
     * when the server confirms the addition.
     */
    private ArrayList<String> selectedQuickbloxIds = new ArrayList<>();
    private AddMemberGroupPresenter addMemberGroupPresenter;
    private static final String TAG = "AddMemberGroupActivity";
    /**
     * Users who can be added. The adapter is given this same list, so the selection flags that
     * onClick reads are the ones set in it.
     */
    private ArrayList<EventUserData> remainingList = new ArrayList<>();
    private ArrayList<QBUser> occupantsQB;
    /**
     * Current group members passed in by the caller. Newly added users are appended to it, and it
     * is sent back in the result intent.
     */
    private ArrayList<EventUserData> groupChatMemberList = new ArrayList<EventUserData>();

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_group);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getResources().getString(R.string.add_member));
        tvButton2.setText("Add");
        tvButton2.setVisibility(View.VISIBLE);

        // The caller must supply both lists under these keys; remainingList is dereferenced right
        // away, for example in the logging loop below.
        remainingList = getIntent().getParcelableArrayListExtra("reamingChatMemberList");
        groupChatMemberList = getIntent().getParcelableArrayListExtra("groupChatMemberList");

        for (int i = 0; i < remainingList.size(); i++) {
            Log.d(TAG, "Remaining Users Detail : " + remainingList.get(i).getQuickbloxId());
        }

        addMemberGroupPresenter = new AddMemberGroupPresenterImpl(this);

        // An empty list shows the "no member" text instead of the list, and no adapter is created.
        if (remainingList.size() > 0) {
            tvNoMember.setVisibility(View.GONE);
            rvAddMember.setVisibility(View.VISIBLE);
            addMemberToGroupAdapter = new AddMemberToGroupAdapter(AddMemberGroupActivity.this, remainingList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvAddMember.setLayoutManager(mLayoutManager);
            rvAddMember.setItemAnimator(new DefaultItemAnimator());
            rvAddMember.setAdapter(addMemberToGroupAdapter);
        }else{
            tvNoMember.setVisibility(View.VISIBLE);
            rvAddMember.setVisibility(View.GONE);
        }


    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    /**
     * ivBack simply goes back. tvButton2 collects the selected users and sends the request.
     */
    @OnClick({R.id.ivBack, R.id.tvButton2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvButton2:
                // Cleared first so ids from an earlier tap are not sent twice.
                selectedQuickbloxIds.clear();
                for (int i = 0; i < remainingList.size(); i++) {
                    if (remainingList.get(i).isSelected()) {
                        selectedQuickbloxIds.add(remainingList.get(i).getQuickbloxId());
                    }
                }

                // With nothing selected, no request is made and no message is shown.
                if (selectedQuickbloxIds.size() > 0) {
                    Log.e(TAG, "User Id : " + sharedPref.getDataFromPref("userId"));
                    Log.e(TAG, "Group Id : " + sharedPref.getDataFromPref("groupId"));
                    Log.e(TAG, "Project Id : " + sharedPref.getDataFromPref("projectId"));
                    // The user, group and project ids all come from shared preferences, not from
                    // the intent.
                    addMemberGroupPresenter.callApiOfAddMemberToGroup(sharedPref.getDataFromPref("userId"), selectedQuickbloxIds, sharedPref.getDataFromPref("groupId"), sharedPref.getDataFromPref("projectId"));
                }
                break;
        }
    }

    /**
     * The result argument is not used. The new members are found again from the local selection.
     */
    @Override
    public void returnToGroupChatWithNewMember(Result result) {
        // For example, with remaining users A, B and C and selected ids [A, C], users A and C are
        // appended to groupChatMemberList.
        for (int i = 0; i < remainingList.size(); i++) {
            if (checkGroupMember(remainingList.get(i).getQuickbloxId())) {
                groupChatMemberList.add(remainingList.get(i));
            }
        }
        initQBDialogGroup();
    }


    /**
     * A linear scan of the selected ids using string equality. It returns true when the id was
     * sent in the latest request.
     */
    private boolean checkGroupMember(String id){
        boolean isFriendAdd = false;
        for (int i = 0; i < selectedQuickbloxIds.size(); i++) {
            if (selectedQuickbloxIds.get(i).equals(id)){
                isFriendAdd = true;
                break;
            }
        }

        return isFriendAdd;
    }

    /**
     * Shows a progress dialog, then builds a QuickBlox user for every member in
     * groupChatMemberList. While the chat service is logged in, it asks ChatHelper for a dialog
     * with those users; otherwise it hides the progress dialog and shows an error toast.
     */
    private void initQBDialogGroup() {
        ChatCommonUtils.showProgressDialog(AddMemberGroupActivity.this);
        if (QBChatService.getInstance().isLoggedIn()) {
            occupantsQB = new ArrayList<>();
            for (int i = 0; i < groupChatMemberList.size(); i++) {
                QBUser qbUser = new QBUser();
                // Integer.parseInt throws NumberFormatException when an id is not a decimal
                // integer.
                qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getDatabaseId()));
                qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getQuickbloxId()));
                qbUser.setFullName(groupChatMemberList.get(i).getQuickbloxFirstName() + " " + groupChatMemberList.get(i).getQuickbloxLastName());
                qbUser.setExternalId(groupChatMemberList.get(i).getQuickbloxPhoto());
                occupantsQB.add(qbUser);
            }
            // An empty groupChatMemberList leaves occupantsQB empty, and no dialog is requested.
            if (occupantsQB != null && !occupantsQB.isEmpty()) {
                Log.d("QB", "initQBDialog: " + occupantsQB.toString());
                ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB, new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog dialog, Bundle args) {
                        ChatCommonUtils.hideProgressDialog();
                        // The dialog that comes back is given the stored group id and room JID, so
                        // the caller receives it under the existing group's identifiers.
                        dialog.setDialogId(sharedPref.getDataFromPref("groupId"));
                        dialog.setRoomJid(sharedPref.getDataFromPref("groupRoomId"));
                        // The extras contain the group id and name from preferences, the occupant
                        // users, an empty image value, the dialog, and the updated member list.
                        Intent intent = new Intent();
                        intent.putExtra("eventId", sharedPref.getDataFromPref("groupId"));
                        intent.putExtra("eventParticipantsId", occupantsQB);
                        intent.putExtra("eventName", sharedPref.getDataFromPref("groupName"));
                        intent.putExtra("eventImage", "");
                        intent.putExtra("quickbloxDialog", dialog);
                        intent.putExtra("groupChatMemberList", groupChatMemberList);
                        // RESULT_OK together with finish() hands these extras to whichever screen
                        // started this one for a result.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        ChatCommonUtils.hideProgressDialog();
                        Toast.makeText(AddMemberGroupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(AddMemberGroupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
