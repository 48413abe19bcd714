/*
 * Runs a one-to-one or group chat over a QuickBlox dialog. onCreate reads the dialog and member
 * lists from the intent, treats the chat as a group when an eventName extra is present, registers
 * the message listener and, for groups, joins the room before loading history. Incoming messages
 * are appended through showMessage, and older history is put in front of them page by page.
 * Attachments are copied to the cache, uploaded (a video also with a thumbnail) and then sent as a
 * message. Static fields expose the live instance and its title, and shared preferences record
 * which dialog is open.
 */
package com.obrenor.quickblox;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.utils.FileUtils;
import com.app.general.views.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.quickblox.constant.MimeType;
import com.obrenor.quickblox.fragment.VideoSourcePickDialogFragment;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbinterfaces.PaginationHistoryListener;
import com.obrenor.quickblox.qbinterfaces.SaveImageInterface;
import com.obrenor.quickblox.qbutils.VideoUtils;
import com.obrenor.ui.add_member_group.AddMemberGroupActivity;
import com.obrenor.ui.create_group.CreateGroupActivity;
import com.obrenor.ui.remove_member_from_group.RemoveMemberFromGroupActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import org.jivesoftware.smack.SmackException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener, PaginationHistoryListener, SaveImageInterface {

    /**
     * Both member screens report back under this code, so their results are handled alike.
     */
    private static final int REQUEST_GROUP_MEMBERS = 101;
    /**
     * Checked before the VideoUtils codes in onActivityResult, so it must differ from them to keep
     * image and video picks apart.
     */
    private static final int REQUEST_IMAGE = 102;

    /**
     * Static handle to the live chat screen; onDestroy clears it only if it still points at that
     * instance, so destroying an older screen does not erase a newer one.
     */
    public static ChatActivity activity;
    /**
     * Also true when the intent lacks a project member list.
     */
    public static boolean isComeFromNotification;
    public static String chatTitle;
    /**
     * Title and image come from the event extras for groups and from the friend extras otherwise.
     */
    public static String chatImg;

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
    @BindView(R.id.messagesContainer)
    LinearLayout messagesContainer;
    @BindView(R.id.iv_add)
    AppCompatImageView ivAdd;
    @BindView(R.id.messageEdit)
    AppCompatEditText messageEdit;
    @BindView(R.id.chatSendButton)
    ImageView chatSendButton;
    @BindView(R.id.lv_msg)
    ListView lvMsg;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private QBChatDialog qbChatDialog;
    private boolean isGroupChat;
    /**
     * Preference key for this dialog's unread marker, blanked in onResume.
     */
    private String unreadKey;
    private ArrayList<EventUserData> projectMemberList;
    private ArrayList<EventUserData> groupChatMemberList;
    /**
     * Shared with ChatAdapter; history pages are inserted straight into this list before the
     * adapter is notified.
     */
    private List<QBChatMessage> chatMessages = new ArrayList<>();
    private ChatAdapter chatAdapter;

    private QBChatDialogMessageListener messageListener = new QBChatDialogMessageListener() {
        @Override
        public void processMessage(String dialogId, QBChatMessage chatMessage, Integer senderId) {
            showMessage(chatMessage);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        activity = this;
        Intent intent = getIntent();
        qbChatDialog = (QBChatDialog) intent.getSerializableExtra("quickbloxDialog");
        projectMemberList = intent.getParcelableArrayListExtra("projectMemberList");
        groupChatMemberList = intent.getParcelableArrayListExtra("groupChatMemberList");
        // Group mode depends only on the eventName extra, not on the dialog's own type.
        isGroupChat = intent.hasExtra("eventName");
        isComeFromNotification = intent.hasExtra("FromNotification") || projectMemberList == null;
        chatTitle = intent.getStringExtra(isGroupChat ? "eventName" : "friendName");
        chatImg = intent.getStringExtra(isGroupChat ? "eventImage" : "friendImg");
        tvToolbarTitle.setText(chatTitle);
        if (isGroupChat) {
            // Joins the project id, the group dialog type and the dialog id with underscores; a
            // private chat uses the private type and the friend's QuickBlox id instead.
            unreadKey = intent.getStringExtra("projectId") + "_" + QBDialogType.GROUP + "_" + qbChatDialog.getDialogId();
            // Stores the open group's id, name and room JID in shared preferences.
            sharedPref.setDataInPref("groupId", qbChatDialog.getDialogId());
            sharedPref.setDataInPref("groupName", chatTitle);
            sharedPref.setDataInPref("groupRoomId", qbChatDialog.getRoomJid());
            // projectId is overwritten only when the extra is present; otherwise the value stored
            // earlier remains.
            if (intent.hasExtra("projectId")) {
                sharedPref.setDataInPref("projectId", intent.getStringExtra("projectId"));
            }
            tvButton2.setText("Create Group");
            tvButton2.setVisibility(View.VISIBLE);
            tvButton2.setOnClickListener(this);
            // The member-management button appears only when the stored default_group flag is not
            // "1".
            if (!"1".equals(sharedPref.getDataFromPref("default_group"))) {
                ivToolbarButton2.setVisibility(View.VISIBLE);
                ivToolbarButton2.setOnClickListener(this);
            }
        } else {
            unreadKey = QBDialogType.PRIVATE + "_" + intent.getStringExtra("friendsQBId");
        }
        chatAdapter = new ChatAdapter(this, isGroupChat, chatMessages, sharedPref, projectMemberList, this);
        // The adapter calls downloadMore through this listener to fetch older messages.
        chatAdapter.setPaginationHistoryListener(this);
        lvMsg.setAdapter(chatAdapter);
        // Registered before history loads so messages arriving in the meantime are not lost;
        // removed again in onDestroy.
        qbChatDialog.addMessageListener(messageListener);
        if (isGroupChat) {
            // A group room must be joined before its history is loaded; if joining fails, only a
            // toast is shown and no history loads.
            ChatHelper.getInstance().join(qbChatDialog, new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void result, Bundle bundle) {
                    loadChatHistory();
                }

                @Override
                public void onError(QBResponseException e) {
                    Toast.makeText(ChatActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            loadChatHistory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the open dialog id while the screen is visible and blanks this dialog's unread
        // marker; onPause resets dialogID to empty.
        mDataToPref.setSharedPreferanceData(this, "dialogID", qbChatDialog.getDialogId());
        mDataToPref.setSharedPreferanceData(this, unreadKey, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDataToPref.setSharedPreferanceData(this, "dialogID", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qbChatDialog.removeMessageListener(messageListener);
        if (activity == this) {
            activity = null;
        }
    }

    private void loadChatHistory() {
        // Passes the count of messages already held, so repeated calls from downloadMore send a
        // growing count as pages are added.
        ChatHelper.getInstance().loadChatHistory(qbChatDialog, chatMessages.size(), new QBEntityCallback<ArrayList<QBChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatMessage> messages, Bundle bundle) {
                // Each page is reversed and put in front of the existing messages, so a page
                // received as [c, b, a] shows as a, b, c above what was already there.
                Collections.reverse(messages);
                chatMessages.addAll(0, messages);
                chatAdapter.notifyDataSetChanged();
                // Moves to the last row of the new page, e.g. row 19 after 20 older messages
                // arrive, keeping the boundary with the earlier view in sight.
                lvMsg.setSelection(messages.size() - 1);
            }

            @Override
            public void onError(QBResponseException e) {
                Toast.makeText(ChatActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void downloadMore() {
        loadChatHistory();
    }

    private void showMessage(QBChatMessage chatMessage) {
        chatAdapter.add(chatMessage);
        chatAdapter.notifyDataSetChanged();
        lvMsg.setSelection(chatMessages.size() - 1);
    }

    private void sendChatMessage(String body, QBAttachment... attachments) {
        QBChatMessage chatMessage = new QBChatMessage();
        chatMessage.setBody(body);
        for (QBAttachment attachment : attachments) {
            chatMessage.addAttachment(attachment);
        }
        // Asks the server to keep the message in the dialog history, so it appears in later
        // history loads.
        chatMessage.setSaveToHistory(true);
        // The send time is in whole seconds since the epoch; the millisecond remainder is dropped.
        chatMessage.setDateSent(System.currentTimeMillis() / 1000);
        try {
            qbChatDialog.sendMessage(chatMessage);
            if (!isGroupChat) { // a group room sends the message back to its listener
                showMessage(chatMessage);
            }
        } catch (SmackException.NotConnectedException e) {
            Toast.makeText(this, "Can't send a message, You are not connected to chat", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendAttachment(final String body, Uri uri, String type) {
        // Both are final so the nested upload callbacks can use them.
        final File file;
        final File thumbnail;
        try {
            // The content is copied to a cache file first, and a video also gets a thumbnail file.
            // Any IO failure here ends the call before the progress dialog opens.
            file = FileUtils.copyToCache(this, uri);
            thumbnail = type.equals("video") ? VideoUtils.createThumbnail(file) : null;
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays open across both uploads; every success or error path below hides it.
        ChatCommonUtils.showProgressDialog(this);
        ChatHelper.getInstance().loadFileAsAttachment(file, type, new QBEntityCallback<QBAttachment>() {
            @Override
            public void onSuccess(final QBAttachment attachment, Bundle bundle) {
                // Photos have no thumbnail and go out with the single uploaded attachment.
                if (thumbnail == null) {
                    ChatCommonUtils.hideProgressDialog();
                    sendChatMessage(body, attachment);
                    return;
                }
                // For a video, the thumbnail is uploaded only after the main file succeeds, then
                // both attachments are sent in one message.
                ChatHelper.getInstance().loadFileAsAttachment(thumbnail, "image", new QBEntityCallback<QBAttachment>() {
                    @Override
                    public void onSuccess(QBAttachment image, Bundle bundle) {
                        ChatCommonUtils.hideProgressDialog();
                        sendChatMessage(body, attachment, image);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        onAttachmentError(e);
                    }
                });
            }

            @Override
            public void onError(QBResponseException e) {
                onAttachmentError(e);
            }
        });
    }

    /**
     * Shared failure handler for either upload: it closes the progress dialog and shows the error
     * text.
     */
    private void onAttachmentError(QBResponseException e) {
        ChatCommonUtils.hideProgressDialog();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickOfSaveImage(String imageToBeDownloaded) {
        // Downloads the image as a bitmap and inserts it into the device gallery, titled with the
        // chat title.
        Glide.with(this).load(imageToBeDownloaded).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                MediaStore.Images.Media.insertImage(getContentResolver(), resource, chatTitle, "");
                Toast.makeText(ChatActivity.this, "Image saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Linear scan matching by QuickBlox id, so a project member counts as in the group even if the
     * objects differ.
     */
    private boolean isGroupMember(EventUserData member) {
        for (EventUserData groupMember : groupChatMemberList) {
            if (groupMember.getQuickbloxId().equals(member.getQuickbloxId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back, send and the attach area are bound here; tvButton2 and ivToolbarButton2 reach this
     * method only through the listeners set in onCreate for group chats.
     */
    @OnClick({R.id.ivBack, R.id.chatSendButton, R.id.ll_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.chatSendButton:
                // Surrounding spaces are trimmed and a blank message is ignored; the field is
                // cleared after the send attempt, even if the send failed to connect.
                String text = messageEdit.getText().toString().trim();
                if (!text.isEmpty()) {
                    sendChatMessage(text);
                    messageEdit.setText("");
                }
                break;
            case R.id.ll_add:
                new AlertDialog.Builder(this).setItems(new String[]{"Image", "Video"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Images come back as REQUEST_IMAGE; videos are handled in
                            // onActivityResult under the VideoUtils request codes.
                            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(MimeType.IMAGE_MIME), REQUEST_IMAGE);
                        } else {
                            VideoSourcePickDialogFragment.show(getSupportFragmentManager(),
                                    new VideoSourcePickDialogFragment.LoggableActivityVideoSourcePickedListener(ChatActivity.this));
                        }
                    }
                }).show();
                break;
            case R.id.tvButton2:
                // Creating a group starts from the full project member list.
                startActivity(new Intent(this, CreateGroupActivity.class).putExtra("projectMemberList", projectMemberList));
                break;
            case R.id.ivToolbarButton2:
                new AlertDialog.Builder(this).setItems(new String[]{"Add Member", "Group Members"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Offers only project members not already in the group, e.g. project
                            // members A, B, C with group A, C yields B.
                            ArrayList<EventUserData> remainingList = new ArrayList<>();
                            for (EventUserData member : projectMemberList) {
                                if (!isGroupMember(member)) {
                                    remainingList.add(member);
                                }
                            }
                            startActivityForResult(new Intent(ChatActivity.this, AddMemberGroupActivity.class)
                                    .putExtra("reamingChatMemberList", remainingList)
                                    .putExtra("groupChatMemberList", groupChatMemberList), REQUEST_GROUP_MEMBERS);
                        } else {
                            // The removal screen gets the group name and the current members.
                            startActivityForResult(new Intent(ChatActivity.this, RemoveMemberFromGroupActivity.class)
                                    .putExtra("GroupName", chatTitle)
                                    .putExtra("groupChatMemberList", groupChatMemberList), REQUEST_GROUP_MEMBERS);
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so their data is never read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GROUP_MEMBERS) {
            // The member screens return the updated member list and group name, which replace the
            // local copies and the toolbar title.
            groupChatMemberList = data.getParcelableArrayListExtra("groupChatMemberList");
            chatTitle = data.getStringExtra("eventName");
            tvToolbarTitle.setText(chatTitle);
        } else if (requestCode == REQUEST_IMAGE) {
            // Images are uploaded with type "photo" and videos with type "video", which also
            // triggers the thumbnail upload.
            sendAttachment("Attachment image", data.getData(), "photo");
        } else if (requestCode == VideoUtils.GALLERY_REQUEST_CODE || requestCode == VideoUtils.CAMERA_REQUEST_CODE) {
            sendAttachment("Attachment video", data.getData(), "video");
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return llRoot;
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
