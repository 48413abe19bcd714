/*
 * Wraps QuickBlox chat calls behind one shared object: login signs in over REST and then logs into
 * chat, while the other methods create group dialogs, join them, page message history and upload
 * files as attachments. Results go to the caller's QBEntityCallback; login and upload put their
 * own callback in between to do extra work before forwarding.
 */
package com.obrenor.quickblox.qbchat;

import android.content.Context;
import android.os.Bundle;

import com.app.general.General;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.content.QBContent;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatHelper {

    public static final int CHAT_HISTORY_ITEMS_PER_PAGE = 50;
    /**
     * Set only after a successful sign-in in login; it stays null before that and is not cleared
     * on logout.
     */
    public static String token;
    private static ChatHelper instance;
    private QBChatService qbChatService;

    public ChatHelper(Context context) {
        qbChatService = QBChatService.getInstance();
        // Every construction replaces the shared instance, so a later new ChatHelper overrides
        // what getInstance returned before.
        instance = this;
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            // The constructor stores itself into instance, so the result need not be assigned.
            new ChatHelper(General.getInstance());
        }
        return instance;
    }

    public boolean isLogged() {
        return qbChatService.isLoggedIn();
    }

    public void login(final QBUser user, final QBEntityCallback<Void> callback) {
        // Already logged in: reports success at once, synchronously, with a null result and an
        // empty Bundle.
        if (qbChatService.isLoggedIn()) {
            callback.onSuccess(null, new Bundle());
            return;
        }
        QBUsers.signIn(user).performAsync(new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                token = QBSessionManager.getInstance().getToken();
                // Copies the server id onto the caller's user object, which is then used for the
                // chat login.
                user.setId(qbUser.getId());
                qbChatService.login(user, callback);
            }

            @Override
            public void onError(QBResponseException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Returns false only when the chat connection is already gone; not being logged in counts as
     * success.
     */
    public boolean logout() {
        try {
            if (qbChatService.isLoggedIn()) {
                qbChatService.logout();
            }
            return true;
        } catch (SmackException.NotConnectedException e) {
            return false;
        }
    }

    public void createDialogWithSelectedUsers(List<QBUser> users, QBEntityCallback<QBChatDialog> callback) {
        List<Integer> occupantIds = new ArrayList<>();
        for (QBUser user : users) {
            occupantIds.add(user.getId());
        }
        QBChatDialog dialog = new QBChatDialog();
        // Always a group dialog, even for a single occupant; an empty list gives no occupants.
        dialog.setType(QBDialogType.GROUP);
        dialog.setOccupantsIds(occupantIds);
        QBRestChatService.createChatDialog(dialog).performAsync(callback);
    }

    public void join(QBChatDialog dialog, QBEntityCallback<Void> callback) {
        dialog.join(callback);
    }

    public void loadChatHistory(QBChatDialog dialog, int skip, QBEntityCallback<ArrayList<QBChatMessage>> callback) {
        QBMessageGetBuilder builder = new QBMessageGetBuilder();
        // Skip is an item offset, not a page number: the third page of 50 starts at skip 100.
        builder.setSkip(skip);
        builder.setLimit(CHAT_HISTORY_ITEMS_PER_PAGE);
        // Newest first, so skip 0 returns the latest 50 messages.
        builder.sortDesc("date_sent");
        QBRestChatService.getDialogMessages(dialog, builder).performAsync(callback);
    }

    public void loadFileAsAttachment(File file, final String type, final QBEntityCallback<QBAttachment> callback) {
        QBContent.uploadFileTask(file, true, null).performAsync(new QBEntityCallback<QBFile>() {
            @Override
            public void onSuccess(QBFile qbFile, Bundle bundle) {
                // The attachment type comes from the caller; only the uploaded file's public URL
                // is filled in.
                QBAttachment attachment = new QBAttachment(type);
                attachment.setUrl(qbFile.getPublicUrl());
                callback.onSuccess(attachment, bundle);
            }

            @Override
            public void onError(QBResponseException e) {
                callback.onError(e);
            }
        });
    }
}
