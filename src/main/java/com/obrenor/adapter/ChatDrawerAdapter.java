/*
 * Lists the user's projects, each with one tappable line per chat group, and turns a tap into an
 * open QuickBlox group chat. setupGroupChat inflates the group lines and stores each Groups object
 * as its title's tag; the click handler saves the selection to SharedPref, rebuilds the member
 * lists from the project's team and calls initQBDialogGroup. That method creates a dialog for team
 * members with a QuickBlox id and, on success, starts ChatActivity with the lists and dialog, then
 * finishes the hosting activity. The member and occupant lists are fields shared by all rows and
 * rebuilt on each tap.
 */
package com.obrenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.utils.SharedPref;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.model.get_project_model.Groups;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.chat_drawer.ChatDrawerActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatDrawerAdapter extends RecyclerView.Adapter<ChatDrawerAdapter.ViewHolder> {
    private SharedPref sharedPref;
    private Context mContext;
    private List<MyProjects> list;
    private static final String TAG = "ChatDrawerActivity";
    /**
     * Filled by initQBDialogGroup and read later inside its success callback, so it holds the
     * occupants of the most recent tap.
     */
    private ArrayList<QBUser> occupantsQB;
    /**
     * Both lists are cleared and rebuilt on every group tap and handed to ChatActivity as extras.
     */
    private ArrayList<EventUserData> projectMemberList = new ArrayList<>();
    private ArrayList<EventUserData> groupChatMemberList = new ArrayList<>();

    public ChatDrawerAdapter(Context context, List<MyProjects> list, SharedPref sharedPref) {
        this.list = list;
        this.mContext = context;
        this.sharedPref = sharedPref;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProjectName)
        CustomTextView tvProjectName;
        @BindView(R.id.llGroupName)
        LinearLayout llGroupName;
        @BindView(R.id.llGroupMemberList)
        LinearLayout llGroupMemberList;
        int position;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_drawer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyProjects model = list.get(position);

        holder.position = position;
        holder.tvProjectName.setText(model.getName());
        // Group lines are rebuilt on every bind, since the holder may be a recycled row of another
        // project.
        setupGroupChat(holder, model);
    }

    private boolean checkProjectMember(String qbId) {
        boolean isMember = false;
        for (int i = 0; i < projectMemberList.size(); i++) {
            if (projectMemberList.get(i).getQuickbloxId().equalsIgnoreCase(qbId)) {
                isMember = true;
                break;
            }
        }
        return isMember;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    private void setupGroupChat(final ViewHolder holder, final MyProjects model) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Without this clear, a recycled holder would keep the previous project's group lines and
        // add these after them.
        if (holder.llGroupName.getChildCount() > 0)
            holder.llGroupName.removeAllViews();

        Log.d(TAG, "model.getGroups().size(): " + model.getGroups().size());
        for (int i = 0; i < model.getGroups().size(); i++) {
            // Inflated with attachToRoot false and then added explicitly, one line per group.
            View inflatedLayout = inflater.inflate(R.layout.row_chat_drawer_group, holder.llGroupName, false);
            holder.llGroupName.addView(inflatedLayout);
            ImageView ivOnlineStatus = (ImageView) inflatedLayout.findViewById(R.id.ivOnlineStatus);
            CustomTextView tvHashTag = (CustomTextView) inflatedLayout.findViewById(R.id.tvHashTag);
            CustomTextView tvTitle = (CustomTextView) inflatedLayout.findViewById(R.id.tvTitle);

            ivOnlineStatus.setVisibility(View.GONE);
            tvHashTag.setVisibility(View.VISIBLE);
            // The empty-string concatenation turns a null group name into the text null.
            tvTitle.setText("" + model.getGroups().get(i).getGroupName());
            // The tag carries the Groups object so the click handler knows which group was tapped.
            tvTitle.setTag(model.getGroups().get(i));

            // Unread groups get 14sp semibold text, read ones 13sp regular; setTextSize without a
            // unit uses sp, and each font is loaded from assets on every bind.
            if (model.getGroups().get(i).isUnreadMessage()) {
                tvTitle.setTextSize(14);
                tvTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Semibold.ttf"));
            } else {
                tvTitle.setTextSize(13);
                tvTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf"));
            }
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventUserData projectMember;
                    // Clearing first keeps members from an earlier tap out of this tap's lists.
                    projectMemberList.clear();
                    groupChatMemberList.clear();
                    final Groups groups = (Groups) v.getTag();
                    Log.d(TAG, "Group Id : " + groups.getId());

                    // Saves the selected project and group under these keys; projectId and
                    // projectID both receive the project id.
                    sharedPref.setDataInPref("projectOwner", model.getCreatedBy());
                    sharedPref.setDataInPref("projectId", model.getId());
                    sharedPref.setDataInPref("groupId", groups.getId());
                    sharedPref.setDataInPref("groupName", groups.getGroupName());
                    sharedPref.setDataInPref("groupRoomId", groups.getXmppRoomJid());
                    sharedPref.setDataInPref("default_group", groups.getDefaultGroup());
                    sharedPref.setDataInPref("projectID", model.getId());

                    for (int teamIndex = 0; teamIndex < model.getTeam().size(); teamIndex++) {
                        // An empty or null last name is stored as an empty string, so a member
                        // with first name Ana and no last name later gets the QuickBlox full name
                        // Ana followed by a space.
                        if (TextUtils.isEmpty(model.getTeam().get(teamIndex).getLastname())) {
                            projectMember = new EventUserData(model.getTeam().get(teamIndex).getId(),
                                    model.getTeam().get(teamIndex).getQuickbloxUserId(), model.getTeam().get(teamIndex).getFirstname(),
                                    "", model.getTeam().get(teamIndex).getProfilePhotoUrl(), model.getTeam().get(teamIndex).getEmail());
                        } else {
                            projectMember = new EventUserData(model.getTeam().get(teamIndex).getId(),
                                    model.getTeam().get(teamIndex).getQuickbloxUserId(), model.getTeam().get(teamIndex).getFirstname(),
                                    model.getTeam().get(teamIndex).getLastname(), model.getTeam().get(teamIndex).getProfilePhotoUrl(),
                                    model.getTeam().get(teamIndex).getEmail());
                        }
                        projectMemberList.add(projectMember);
                    }

                    // Group chat members are the team members whose QuickBlox id exactly matches,
                    // case-sensitively, an entry of the group's member list.
                    for (int i = 0; i < projectMemberList.size(); i++) {
                        if (checkGroupMember(groups, projectMemberList.get(i).getQuickbloxId())) {
                            EventUserData groupChatMember = projectMemberList.get(i);
                            groupChatMemberList.add(groupChatMember);
                        }
                    }

                    // Zero or one team members shows a toast and opens no chat; two or more go on
                    // to create the dialog with the whole team, not only the group members.
                    if (projectMemberList.size() <= 1) {
                        Toast.makeText(mContext, "Please invite members to your project to start a chat. ", Toast.LENGTH_LONG).show();
                    } else {
                        initQBDialogGroup(groups, model.getId(), QBDialogType.GROUP);
                    }
                }
            });
        }
    }

    private boolean checkGroupMember(Groups groups, String qbId) {
        boolean isMember = false;
        for (int i = 0; i < groups.getGroupMembers().size(); i++) {
            if (groups.getGroupMembers().get(i).equals(qbId)) {
                isMember = true;
                break;
            }
        }
        return isMember;
    }

    private void initQBDialogGroup(final Groups group, final String projectId, final QBDialogType mDialogType) {
        try {
            // Any exception from showing the progress dialog is printed and ignored, so chat setup
            // still proceeds.
            ChatCommonUtils.showProgressDialog(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a logged-in chat session the progress dialog is hidden and nothing else happens.
        if (QBChatService.getInstance().isLoggedIn()) {
            // A new list each call, so the previous tap's occupants are not carried over.
            occupantsQB = new ArrayList<QBUser>();
            for (int i = 0; i < projectMemberList.size(); i++) {
                // Team members without a QuickBlox id are left out; the others must hold decimal
                // integers, since parseInt throws on anything else.
                if (TextUtils.isEmpty(projectMemberList.get(i).getQuickbloxId())) continue;
                QBUser qbUser = new QBUser();
                qbUser.setId(Integer.parseInt(projectMemberList.get(i).getQuickbloxId()));
                qbUser.setFullName(projectMemberList.get(i).getQuickbloxFirstName() + " " + projectMemberList.get(i).getQuickbloxLastName());
                // The external id field carries the member's photo value.
                qbUser.setExternalId(projectMemberList.get(i).getQuickbloxPhoto());
                occupantsQB.add(qbUser);
            }

            // If every id was empty the list is empty and no dialog is created.
            if (occupantsQB != null && !occupantsQB.isEmpty()) {
                Log.d("QB", "initQBDialog: " + occupantsQB.toString());
                ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB, new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog dialog, Bundle args) {
                        ChatCommonUtils.hideProgressDialog();

                        // The returned dialog takes the group's own id and room JID, so
                        // ChatActivity receives the group's identifiers instead of the ones the
                        // service returned.
                        dialog.setDialogId(group.getId());
                        dialog.setRoomJid(group.getXmppRoomJid());
                        // Finishes any ChatActivity still referenced by its static field before
                        // starting the new one.
                        if (ChatActivity.activity != null)
                            ChatActivity.activity.finish();
                        // The lists go as Serializable extras, so QBUser and EventUserData
                        // elements must be serializable when the intent is delivered.
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("eventId", group.getId());
                        intent.putExtra("eventParticipantsId", occupantsQB);
                        intent.putExtra("eventName", group.getGroupName());
                        intent.putExtra("eventImage", "");
                        intent.putExtra("quickbloxDialog", dialog);
                        intent.putExtra("projectMemberList", projectMemberList);
                        intent.putExtra("groupChatMemberList", groupChatMemberList);
                        intent.putExtra("projectId", projectId);
                        // The dialog type travels as its enum name, here GROUP.
                        intent.putExtra("dialogType", mDialogType.name());


                        // After the chat starts the drawer is finished by casting the context, so
                        // this adapter must be built with a ChatDrawerActivity.
                        mContext.startActivity(intent);
                        ChatCommonUtils.hideProgressDialog();

                        ((ChatDrawerActivity) mContext).finish();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        // On failure the user sees a short toast and stays in the drawer.
                        ChatCommonUtils.hideProgressDialog();
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            ChatCommonUtils.hideProgressDialog();
        }
    }
}
