/*
 * Renders one row per Team member in a direct-message list, showing the member's name, a
 * read-dependent font and an online icon. Tapping a name rebuilds projectMemberList from every
 * row, records the member's QuickBlox id in mReceiverId, and calls initQBDialog. initQBDialog
 * creates a private QuickBlox chat dialog with that member and, on success, starts ChatActivity
 * with the dialog, member details and the member list, and saves the counterpart in SharedPref. If
 * the chat service is not logged in, it logs in with the stored user and then retries itself. The
 * success callback casts mContext to ChatDrawerActivity, so the adapter needs that activity as its
 * context.
 */
package com.obrenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.utils.SharedPref;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.ui.chat_drawer.ChatDrawerActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectMessageAdapter extends BaseAdapter {
    private static final String TAG = "DirectMessageAdapter";
    private Context mContext;
    /**
     * The constructor swaps this empty list for the caller's list reference itself, so the rows
     * read whatever that list holds when they are bound.
     */
    private List<Team> mDirectMessageList = new ArrayList<>();
    /**
     * Shared by all rows and rebuilt on each tap. It is read again later, inside the asynchronous
     * success callback, when it is put into the ChatActivity intent.
     */
    private ArrayList<EventUserData> projectMemberList = new ArrayList<>();
    /**
     * QuickBlox id of the most recently tapped member, passed to ChatActivity as "receiverId".
     */
    private String mReceiverId;
    private SharedPref sharedPref;
    private ArrayList<QBUser> qbUsers;

    public DirectMessageAdapter(Context context, List<Team> list, SharedPref sharedPref) {
        this.mContext = context;
        this.mDirectMessageList = list;
        this.sharedPref = sharedPref;

    }

    @Override
    public int getCount() {
        return mDirectMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDirectMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not tied to a
        // particular member.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled view. The holder is kept in the view's tag, so a
        // recycled row reuses its bound views instead of binding them again.
        DirectMessageViewHolder directMessageViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_chat_drawer_group, parent, false);
            directMessageViewHolder = new DirectMessageViewHolder(convertView);
            convertView.setTag(directMessageViewHolder);
        } else {
            directMessageViewHolder = (DirectMessageViewHolder) convertView.getTag();
        }

        // This row layout also carries a hash tag view, which is hidden for direct messages while
        // the online icon is shown.
        directMessageViewHolder.ivOnlineStatus.setVisibility(View.VISIBLE);
        directMessageViewHolder.tvHashTag.setVisibility(View.GONE);
        // A null or empty last name shows the first name alone, with no trailing space.
        if (TextUtils.isEmpty(mDirectMessageList.get(position).getLastname())) {
            directMessageViewHolder.tvTitle.setText(mDirectMessageList.get(position).getFirstname());
        } else {
            directMessageViewHolder.tvTitle.setText(mDirectMessageList.get(position).getFirstname() + " " + mDirectMessageList.get(position).getLastname());
        }
        // Read rows get 14 size semibold text and unread rows get 13 size regular. Both the size
        // and the typeface are set on every bind, so a recycled row never keeps the previous
        // member's style.
        if (mDirectMessageList.get(position).isRead()) {
            directMessageViewHolder.tvTitle.setTextSize(14);
            directMessageViewHolder.tvTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Semibold.ttf"));
        } else {
            directMessageViewHolder.tvTitle.setTextSize(13);
            directMessageViewHolder.tvTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf"));
        }
        // The click handler reads the member back from this tag.
        directMessageViewHolder.tvTitle.setTag(mDirectMessageList.get(position));
        directMessageViewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first stops repeated taps from piling up entries. For example, with 3
                // rows, two taps still leave 3 members, not 6.
                projectMemberList.clear();
                sharedPref.setDataInPref("default_group", "1");
                for (int i = 0; i < mDirectMessageList.size(); i++) {
                    EventUserData projectMember;
                    // A null or empty last name is stored as "", matching the name shown in the
                    // row.
                    if (TextUtils.isEmpty(mDirectMessageList.get(i).getLastname())) {
                        projectMember = new EventUserData(mDirectMessageList.get(i).getId(), mDirectMessageList.get(i).getQuickbloxUserId(), mDirectMessageList.get(i).getFirstname(), "", mDirectMessageList.get(i).getProfilePhotoUrl(), mDirectMessageList.get(i).getEmail());

                    } else {
                        projectMember = new EventUserData(mDirectMessageList.get(i).getId(), mDirectMessageList.get(i).getQuickbloxUserId(), mDirectMessageList.get(i).getFirstname(), mDirectMessageList.get(i).getLastname(), mDirectMessageList.get(i).getProfilePhotoUrl(), mDirectMessageList.get(i).getEmail());
                    }
                    projectMemberList.add(projectMember);
                }
                Team team = (Team) v.getTag();
                mReceiverId = team.getQuickbloxUserId();
                // Direct messages always open a PRIVATE dialog, using the project id of the tapped
                // row.
                initQBDialog(team, mDirectMessageList.get(position).getProjectId(), QBDialogType.PRIVATE);
            }
        });
        if (mDirectMessageList.get(position).isOnline()) {
            directMessageViewHolder.ivOnlineStatus.setImageResource(R.drawable.select);
        } else {
            directMessageViewHolder.ivOnlineStatus.setImageResource(R.drawable.unselect);
        }
        return convertView;
    }

    // row_chat_drawer_group layout holder
    static class DirectMessageViewHolder {
        @BindView(R.id.tvHashTag)
        CustomTextView tvHashTag;
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.ivOnlineStatus)
        ImageView ivOnlineStatus;
        DirectMessageViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Takes one of three paths. With no network it only shows a toast. When logged in it creates
     * the dialog and launches the chat. When not logged in it logs in and then calls itself again.
     */
    private void initQBDialog(final Team member, final String mProjectId, final QBDialogType mDialogType) {
        if (ChatCommonUtils.isNetworkAvailable(mContext)) {
            // The progress dialog is shown before the login check, and every exit path below hides
            // it.
            ChatCommonUtils.showProgressDialog(mContext);
            if (QBChatService.getInstance().isLoggedIn()) {
                // Without a QuickBlox id there is no occupant to add, so it stops here and tells
                // the user instead of calling parseInt.
                if (TextUtils.isEmpty(member.getQuickbloxUserId())) {
                    ChatCommonUtils.hideProgressDialog();
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                int oppId = Integer.parseInt(member.getQuickbloxUserId());
                Log.d(TAG, "oppId : "+oppId);
                // The occupant list holds only the other user's id.
                List<Integer> occupantIds = new ArrayList<>();
                occupantIds.add(oppId);

                QBChatDialog dialog = new QBChatDialog();
                dialog.setType(QBDialogType.PRIVATE);
                dialog.setOccupantsIds(occupantIds);

                // The request runs asynchronously. The callbacks run after getView has returned,
                // so they read the current projectMemberList and mReceiverId at that later moment.
                QBRestChatService.createChatDialog(dialog).performAsync(new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                        Log.e("QB Dialog", "onSuccess: ");
                        // This cast throws ClassCastException unless the adapter was built with a
                        // ChatDrawerActivity.
                        ChatCommonUtils.hideProgressDialog((ChatDrawerActivity) mContext);
                        // A ChatActivity still held in the static field is finished before the new
                        // one is started.
                        if (ChatActivity.activity != null) {
                            ChatActivity.activity.finish();
                        }
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        // The member's id, name, photo and QuickBlox id are passed so that
                        // ChatActivity can show the counterpart without looking it up again.
                        intent.putExtra("friendsUserId", member.getId());
                        if (TextUtils.isEmpty(member.getLastname())) {
                            intent.putExtra("friendName", member.getFirstname());
                        } else {
                            intent.putExtra("friendName", member.getFirstname() + " " + member.getLastname());
                        }
                        intent.putExtra("friendImg", member.getProfilePhotoUrl());
                        intent.putExtra("friendsQBId", member.getQuickbloxUserId());
                        intent.putExtra("quickbloxDialog", qbChatDialog);
                        intent.putExtra("projectMemberList", projectMemberList);
                        intent.putExtra("projectId", mProjectId);
                        intent.putExtra("dialogType", mDialogType.name());
                        intent.putExtra("receiverId", mReceiverId);
                        // The project and counterpart are also stored in SharedPref under fixed
                        // keys, so they outlive this intent.
                        sharedPref.setDataInPref("projectID", mProjectId);
                        sharedPref.setDataInPref("OppQuickbloxId", member.getQuickbloxUserId());
                        if (TextUtils.isEmpty(member.getLastname())) {
                            sharedPref.setDataInPref("OppQuickbloxName", member.getFirstname());
                        } else {
                            sharedPref.setDataInPref("OppQuickbloxName", member.getFirstname() + " " + member.getLastname());
                        }
                        sharedPref.setDataInPref("OppQuickbloxPic", member.getProfilePhotoUrl());
                        // The drawer activity is finished right after the chat starts.
                        mContext.startActivity(intent);
                        ((ChatDrawerActivity) mContext).finish();
                    }

                    @Override
                    public void onError(QBResponseException errors) {
                        // On failure the user stays in the drawer and can tap again. Nothing is
                        // saved to SharedPref.
                        ChatCommonUtils.hideProgressDialog();
                        Log.e("QB Dialog", "onError: " + errors.getMessage());
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                Log.e("QB", "initQBDialog: QB Dialog not created chat service not loggedin");
                // Logs in with the user stored in QBPreferences. On success it calls initQBDialog
                // again, which shows a new progress dialog and repeats the logged-in check.
                ChatHelper.getInstance().login(QBPreferences.getQbUser(), new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.d(TAG, "onSuccess: joined in adapter");

                        // The retry passes PRIVATE, which is the same type the click handler uses.
                        initQBDialog(member, mProjectId, QBDialogType.PRIVATE);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.d(TAG, "onError: failed in adapter");
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        } else {
            // With no network it hides any progress dialog and shows the no-internet message,
            // without retrying.
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(mContext, mContext.getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();

        }

    }
}
