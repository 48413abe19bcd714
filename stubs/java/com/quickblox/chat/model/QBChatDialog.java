// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChat;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.core.Performer;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;

import org.jivesoftware.smack.SmackException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QBChatDialog implements Serializable, QBChat {
    private String dialogId;
    private QBDialogType type;
    private ArrayList<Integer> occupantsIds = new ArrayList<>();
    private String roomJid;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public QBDialogType getType() {
        return type;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }

    public List<Integer> getOccupants() {
        return occupantsIds;
    }

    public void setOccupantsIds(List<Integer> occupantsIds) {
        this.occupantsIds = new ArrayList<>(occupantsIds);
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        synchronized (QBServer.class) {
            if (QBServer.chatUser == null) throw new SmackException.NotConnectedException();
            message.setSenderId(QBServer.chatUser.getId());
            if (message.getDateSent() == 0) message.setDateSent(System.currentTimeMillis() / 1000);
            QBChatDialog stored = QBServer.dialogs.get(dialogId);
            if (message.saveToHistory) {
                if (!QBServer.messages.containsKey(dialogId)) QBServer.messages.put(dialogId, new ArrayList<QBChatMessage>());
                QBServer.messages.get(dialogId).add(message.copy());
            }
            for (Object[] entry : QBServer.listeners) {
                if (dialogId.equals(entry[1]) && (type == QBDialogType.GROUP || !message.getSenderId().equals(entry[0])) && (stored == null || stored.occupantsIds.contains(entry[0]))) {
                    final QBChatDialogMessageListener listener = (QBChatDialogMessageListener) entry[2];
                    final QBChatMessage received = message.copy();
                    QBServer.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.processMessage(dialogId, received, received.getSenderId());
                        }
                    });
                }
            }
        }
    }

    /**
     * In QuickBlox, joining a group dialog enters its XMPP multi-user room; this stub only checks
     * that a chat user is logged in and reports success or an error through the callback.
     */
    public void join(QBEntityCallback<Void> callback) {
        new Performer<Void>() {
            @Override
            protected Void call() throws QBResponseException {
                if (QBServer.chatUser == null) throw new QBResponseException("Chat is not logged in");
                return null;
            }
        }.performAsync(callback);
    }

    public void addMessageListener(QBChatDialogMessageListener listener) {
        QBServer.listen(QBServer.chatUser == null ? null : QBServer.chatUser.getId(), dialogId, listener);
    }

    public void removeMessageListener(QBChatDialogMessageListener listener) {
        synchronized (QBServer.class) {
            for (Iterator<Object[]> it = QBServer.listeners.iterator(); it.hasNext(); ) {
                Object[] entry = it.next();
                if (entry[2] == listener && dialogId.equals(entry[1])) it.remove();
            }
        }
    }

    public QBChatDialog copy() {
        QBChatDialog dialog = new QBChatDialog();
        dialog.dialogId = dialogId;
        dialog.type = type;
        dialog.occupantsIds = new ArrayList<>(occupantsIds);
        dialog.roomJid = roomJid;
        return dialog;
    }
}
