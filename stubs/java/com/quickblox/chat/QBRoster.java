// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBRosterListener;
import com.quickblox.chat.listeners.QBSubscriptionListener;
import com.quickblox.chat.model.QBPresence;
import com.quickblox.core.QBServer;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.Collections;

public class QBRoster {
    public enum SubscriptionMode {
        mutual
    }

    private final int owner;

    QBRoster(int owner) {
        this.owner = owner;
    }

    public void addRosterListener(QBRosterListener listener) {
        QBServer.listen(owner, null, listener);
    }

    public boolean contains(int userId) {
        synchronized (QBServer.class) {
            return QBServer.roster(owner).contains(userId);
        }
    }

    /**
     * In QuickBlox this sends a subscription request through the XMPP chat server; this stub only
     * posts subscriptionRequested to listeners registered for userId in the same process, and
     * returns normally even when there are none.
     */
    public void subscribe(int userId) throws SmackException.NotConnectedException {
        synchronized (QBServer.class) {
            if (QBServer.chatUser == null) throw new SmackException.NotConnectedException();
            for (Object listener : QBServer.listeners(userId, QBSubscriptionListener.class)) {
                final QBSubscriptionListener l = (QBSubscriptionListener) listener;
                QBServer.post(new Runnable() {
                    @Override
                    public void run() {
                        l.subscriptionRequested(owner);
                    }
                });
            }
        }
    }

    public void confirmSubscription(int userId) throws SmackException.NotConnectedException, SmackException.NotLoggedInException, XMPPException, SmackException.NoResponseException {
        synchronized (QBServer.class) {
            if (QBServer.chatUser == null) throw new SmackException.NotConnectedException();
            QBServer.roster(owner).add(userId);
            QBServer.roster(userId).add(owner);
            changed(owner, userId, true);
            changed(userId, owner, true);
        }
    }

    static void changed(int rosterOwner, final int userId, final boolean added) {
        QBPresence.Type type = QBServer.presences.get(userId);
        final QBPresence presence = new QBPresence(userId, type == null ? QBPresence.Type.offline : type);
        for (Object listener : QBServer.listeners(rosterOwner, QBRosterListener.class)) {
            final QBRosterListener l = (QBRosterListener) listener;
            QBServer.post(new Runnable() {
                @Override
                public void run() {
                    if (added) l.entriesAdded(Collections.singletonList(userId));
                    l.presenceChanged(presence);
                }
            });
        }
    }
}
