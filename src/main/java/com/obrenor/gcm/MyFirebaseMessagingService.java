package com.obrenor.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Pair;

import com.jalvono.generalbase.DebugLog;
import com.app.general.General;
import com.app.general.retrofit.BaseApiConfig;
import com.app.general.utils.SharedPref;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.events.OnCountChanged;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.model.MessageCountModel;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.splash.SplashActivity;
import com.obrenor.ui.webview.WebviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private String senderId = "";
    private String senderName = "";
    private String senderQId = "";
    private String senderPhoto = "";
    private String message = "";
    private String dialogId = "";
    private String aps = "";
    private String currentDialogId = "";
    private String groupNme = "";
    private String xmppRoomJid = "";
    private Context mContext;
    private SharedPref sharedPref;
    private ArrayList<QBUser> occupantsQB;
    private ArrayList<EventUserData> projectMemberList = new ArrayList<>();
    private ArrayList<EventUserData> groupChatMemberList = new ArrayList<>();

    /***
      * Called when message is received.
      *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mContext = this;
        sharedPref = new SharedPref(mContext);
        currentDialogId = General.getInstance().getInjector().provideMeDataToPref().getSharedPreferanceData(MyFirebaseMessagingService.this, "dialogID");

        Log.e(TAG, "---->>>> onMessageReceived");
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        try {
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            Log.d(TAG, "Message Body: " + new JSONObject(remoteMessage.getData()));

            //=================================== Notification from Server =======================================================
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            if (jsonObject.has("message") && jsonObject.has("aps")) {
                Log.d(TAG, "Quickblox Notification");
                message = jsonObject.optString("message");
                aps = jsonObject.optString("aps");

                aps = aps.replaceAll("=>", ":");
                JSONObject apsJsonObject = new JSONObject(aps);

                dialogId = apsJsonObject.optString("dialog_id");
                senderId = apsJsonObject.optString("sender_id");
                senderName = apsJsonObject.optString("title_name");
                senderQId = apsJsonObject.optString("sender_quickblox_id");
                senderPhoto = apsJsonObject.optString("sender_image");
                groupNme = apsJsonObject.optString("group_name");
                xmppRoomJid = apsJsonObject.optString("xmpp_room_jid");
                String mProjectId = apsJsonObject.optString("project_Id");
                String chatType = apsJsonObject.optString("chat_type");

                //------------------- for messageCount ----------------------
                setMessageCount(dialogId, mProjectId, chatType);

                //=======================Press notification for Personal or Group chat ====================================================
                if (apsJsonObject.optString("chat_type").equalsIgnoreCase("PRIVATE"))
                    initQBDialog(message, senderId, senderName, senderQId, senderPhoto, dialogId, mProjectId, chatType);
                else
                    initQBDialogGroup(message, senderId, senderName, senderQId, senderPhoto, dialogId, groupNme, xmppRoomJid, mProjectId, chatType);

            } else if (jsonObject.has("message") && jsonObject.has("type")) {//for info and payment notification
                String message = jsonObject.optString("message");
                String mType = jsonObject.optString("type");
                String strAmount = jsonObject.optString("amount");

                if (mType.equalsIgnoreCase("info")) {
                    Log.d(TAG, "Info Notification");
                    sendInfoNotification(message);
                } else if (mType.equalsIgnoreCase("payment")) {
                    Log.d(TAG, "Payment Notification");
                    sendPaymentNotification(message, strAmount);
                }

            } else if (jsonObject.has("message")) { //for server notifications
                Log.d(TAG, "Server Notification");

                //---------------- Notification from Server ---------------------------------
                String message = jsonObject.optString("message");
                String mTeamCode = jsonObject.optString("team_code");
                sendNotification(message,mTeamCode);

            } else { //other types of notifications
                Log.d(TAG, "Normal Notification");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error try : " + e.getMessage());
        }
    }

    //------------------- This notification is used for info notification ----------------------
    private void sendInfoNotification(String message) {
        Log.d(TAG, "Info Notification");

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int notificationID = NotificationID.getID();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    //------------------- This notification is used for payment notification ----------------------
    private void sendPaymentNotification(String message, String strAmount) {
        Log.d(TAG, "Payment Notification");

        if (sharedPref.getDataFromPref("isOwner").equalsIgnoreCase("1")) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            int notificationID = NotificationID.getID();
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //button for purchase plan
            Intent intentAction = new Intent(this, WebviewActivity.class);
            intentAction.putExtra("url", BaseApiConfig.getPurchasePlanUrl());
            intentAction.setAction("PURCHASE PLAN");

            PendingIntent pendingIntentAction = PendingIntent.getActivity(this, notificationID, intentAction, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .addAction(R.drawable.ic_credit_card, "PURCHASE PLAN", pendingIntentAction)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSound(defaultSoundUri)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
            notificationManager.notify(notificationID, notificationBuilder.build());
        }
    }

    /** Unique NotificationID **/
    public static class NotificationID {
        private final static AtomicInteger lastId = new AtomicInteger(0);

        public static int getID() {
            return lastId.incrementAndGet();
        }
    }

    //----------------- This notification used for server notification -----------------
    private void sendNotification(String message, String mTeamCode) {
        Log.d(TAG, "Server Notification message : " + message);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("teamCode", mTeamCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int notificationID = NotificationID.getID();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    //------------------------ This method is used for personal chat notification ---------------------------------------
    private void initQBDialog(final String message, final String senderId, final String senderName, final String senderQId, final String senderPhoto, final String dialogId, final String mProjectId, final String mChatType) {
        if (ChatCommonUtils.isNetworkAvailable(mContext)) {
            final int oppId = Integer.parseInt(senderQId);
            Log.d(TAG, "oppId : " + oppId);


            if (QBChatService.getInstance().isLoggedIn()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        createQbDialog(message, senderId, senderName, senderQId, senderPhoto, oppId, mProjectId, mChatType);
                    }
                });
            } else {
                Log.e("QB", "initQBDialog: QB Dialog not created chat service not loggedin");
                sendChatNotification(message, senderId, senderName, senderQId, senderPhoto, String.valueOf(oppId), mProjectId, mChatType);
                ChatHelper.getInstance().login(QBPreferences.getQbUser(), new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        Log.d(TAG, "onSuccess: joined in adapter");
                        initQBDialog(message, senderId, senderName, senderQId, senderPhoto, dialogId, mProjectId, mChatType);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        Log.d(TAG, "onError: failed in adapter");
                    }
                });
            }
        } else {
            Log.d(TAG, "Please check your internet connection and try again");
        }
    }

    //----------------- This notification used for personal chat notification -----------------
    private void sendChatNotification(String message, String senderId, String senderName, String senderQId, String senderPhoto, String oppId, String mProjectId, String mChatType) {
        Log.d(TAG, "Send Chat Notification message : " + message);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("openChat", "personal");
        intent.putExtra("message", message);
        intent.putExtra("senderId", senderId);
        intent.putExtra("senderName", senderName);
        intent.putExtra("senderQId", senderQId);
        intent.putExtra("senderPhoto", senderPhoto);
        intent.putExtra("oppId", oppId);
        intent.putExtra("mProjectId", mProjectId);
        intent.putExtra("mChatType", mChatType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationID = NotificationID.getID();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    //------------------- This method is used for create personal chat ----------------------------
    private void createQbDialog(final String message, final String senderId, final String senderName, final String senderQId, final String senderPhoto, int oppId, final String mProjectId, final String mChatType) {
        List<Integer> occupantIds = new ArrayList<>();
        occupantIds.add(oppId);
        QBChatDialog dialog = new QBChatDialog();
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(occupantIds);

        QBRestChatService.createChatDialog(dialog).performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                Log.e("QB Dialog", "onSuccess: ");
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("FromNotification", "FromNotification");
                intent.putExtra("friendsUserId", senderId);
                intent.putExtra("friendName", senderName);
                intent.putExtra("friendImg", senderPhoto);
                intent.putExtra("friendsQBId", senderQId);
                intent.putExtra("quickbloxDialog", qbChatDialog);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("dialogType", mChatType);
                sharedPref.setDataInPref("OppQuickbloxId", senderQId);
                sharedPref.setDataInPref("OppQuickbloxName", senderName);
                sharedPref.setDataInPref("OppQuickbloxPic", senderPhoto);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                //------------------ if chat screen is in foreground then not notification show and chat receive normal---------------
                if (!currentDialogId.equalsIgnoreCase(dialogId)) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, NotificationID.getID(), intent, PendingIntent.FLAG_ONE_SHOT);
                    notificationFromQB(message, pendingIntent);
                }
            }

            @Override
            public void onError(QBResponseException errors) {
                Log.e("QB Dialog", "onError: " + errors.getMessage());
            }
        });
    }

    //------------------- This method is used for group chat open before notification ----------------------
    private void initQBDialogGroup(String message, String senderId, final String senderName, String senderQId, final String senderPhoto, final String dialogId, final String groupNme, final String xmppRoomJid, final String mProjectId, final String mChatType) {

        projectMemberList.clear();
        groupChatMemberList.clear();

        //--------------- Call method for get data -----------------------------------
        final Pair<ArrayList<EventUserData>, ArrayList<EventUserData>> pair = ProjectsFragment.returnProjectListAndGroupList(dialogId);
        projectMemberList = pair.first;
        groupChatMemberList = pair.second;


        if (ChatHelper.getInstance().isLogged()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //------------- Create the QB group dialog -------------------
                    createQbGroupDialog(senderName, senderPhoto, dialogId, groupNme, xmppRoomJid, mProjectId, mChatType);
                }
            });
        } else {
            Log.d(TAG, "Something went wrong");
            sendGroupChatNotification(senderName, senderPhoto, dialogId, groupNme, xmppRoomJid, mProjectId, mChatType);
        }
    }

    //----------------- This notification used for group chat  -----------------
    private void sendGroupChatNotification(String senderName, String senderPhoto, String dialogId, String groupNme, String xmppRoomJid, String mProjectId, String mChatType) {
        Log.d(TAG, "Send Chat Notification message : " + message);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("openChat", "group");
        intent.putExtra("senderName", senderName);
        intent.putExtra("senderPhoto", senderPhoto);
        intent.putExtra("dialogId", dialogId);
        intent.putExtra("groupName", groupNme);
        intent.putExtra("xmppRoomJid", xmppRoomJid);
        intent.putExtra("mProjectId", mProjectId);
        intent.putExtra("mChatType", mChatType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int notificationID = NotificationID.getID();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    //------------------- This method is used for get all data and created dialog for group chat ----------------------
    private void createQbGroupDialog(String senderName, String senderPhoto, final String dialogId, final String groupName, final String xmppRoomJid, final String mProjectId, final String mChatType) {
        occupantsQB = new ArrayList<>();

        for (int i = 0; i < projectMemberList.size(); i++) {
            QBUser qbUser = new QBUser();
            qbUser.setId(Integer.parseInt(projectMemberList.get(i).getQuickbloxId()));
            qbUser.setFullName(projectMemberList.get(i).getQuickbloxFirstName() + " " + projectMemberList.get(i).getQuickbloxLastName());
            qbUser.setExternalId(projectMemberList.get(i).getQuickbloxPhoto());
            occupantsQB.add(qbUser);
        }
        if (occupantsQB != null && !occupantsQB.isEmpty()) {
            Log.d("QB", "initQBDialog: " + occupantsQB.toString());
            ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB, new QBEntityCallback<QBChatDialog>() {
                @Override
                public void onSuccess(QBChatDialog dialog, Bundle args) {

                    dialog.setDialogId(dialogId); // use the dialog id from the notification for the group chat
                    dialog.setRoomJid(xmppRoomJid);  // use the room jid from the notification for the group chat

                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("eventId", dialogId);
                    intent.putExtra("eventParticipantsId", occupantsQB);
                    intent.putExtra("eventName", groupName);
                    intent.putExtra("eventImage", "");
                    intent.putExtra("quickbloxDialog", dialog);
                    intent.putExtra("projectMemberList", projectMemberList);
                    intent.putExtra("groupChatMemberList", groupChatMemberList);
                    intent.putExtra("projectId", mProjectId);
                    intent.putExtra("dialogType", mChatType);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    //------------------ if chat screen is in foreground then not notification show and chat receive normal---------------
                    if (currentDialogId.equalsIgnoreCase(dialogId)) {
                        Log.d(TAG, "Chat Screen is open");

                    } else {
                        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, NotificationID.getID(), intent, PendingIntent.FLAG_ONE_SHOT);
                        notificationFromQB(message, pendingIntent);
                    }
                }

                @Override
                public void onError(QBResponseException e) {
                    Log.d(TAG, "Something went wrong");
                }
            });
        }
    }

    //----------------- This notification used for quickblox chat message ---------------------------
    private void notificationFromQB(String message, PendingIntent pendingIntent) {
        Log.d(TAG, "Quickblox Notification message : " + message);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationID = NotificationID.getID();
        DebugLog.e("MyFirebaseMsgService NotificationID == " + notificationID);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    //----------------- This method is used for setting the count---------------------------
    private void setMessageCount(String dialogId, String mProjectId, String chatType) {
        if (!currentDialogId.equalsIgnoreCase(dialogId)) {
            MessageCountModel messageCountModel = new MessageCountModel();

            if (chatType.equalsIgnoreCase(String.valueOf(QBDialogType.GROUP))) {
                messageCountModel.setUnRead(true);
                messageCountModel.setProjectId(mProjectId);
                messageCountModel.setDialogId(dialogId);

                General.getInstance().getInjector().provideMeDataToPref().setSharedPreferanceData(MyFirebaseMessagingService.this, mProjectId + "_" + chatType + "_" + dialogId, General.getInstance().getInjector().provideMasterGson().toJsonString(messageCountModel));

                General.getInstance().getInjector().provideBus().post(new OnCountChanged(mProjectId + "_" + chatType + "_" + dialogId, true));

            } else if (chatType.equalsIgnoreCase(String.valueOf(QBDialogType.PRIVATE))) {
                messageCountModel.setUnRead(true);
                messageCountModel.setProjectId(mProjectId);
                messageCountModel.setDialogId(dialogId);
                messageCountModel.setMemberId(senderQId);

                General.getInstance().getInjector().provideMeDataToPref().setSharedPreferanceData(MyFirebaseMessagingService.this, "senderId", senderQId);
                General.getInstance().getInjector().provideMeDataToPref().setSharedPreferanceData(MyFirebaseMessagingService.this, chatType + "_" + senderQId, General.getInstance().getInjector().provideMasterGson().toJsonString(messageCountModel));
                General.getInstance().getInjector().provideBus().post(new OnCountChanged(chatType + "_" + senderQId, false));
            }

        }
    }
}
