// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat;

import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.listeners.QBSubscriptionListener;
import com.quickblox.chat.model.QBPresence;
import com.quickblox.core.Performer;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;

import java.util.Map;
import java.util.Set;

public class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return QBServer.chatUser != null;
    }

    public QBUser getUser() {
        return QBServer.chatUser;
    }

    public void login(final QBUser user, QBEntityCallback<Void> callback) {
        new Performer<Void>() {
            @Override
            protected Void call() throws QBResponseException {
                QBUser stored = QBUsers.find(user);
                QBServer.chatUser = stored.copy(false);
                if (QBServer.session == null || !stored.getId().equals(QBServer.session.getUserId())) QBServer.session = new QBSession(stored.getId());
                presence(stored.getId(), QBPresence.Type.online);
                return null;
            }
        }.performAsync(callback);
    }

    public void logout() throws SmackException.NotConnectedException {
        synchronized (QBServer.class) {
            if (QBServer.chatUser == null) throw new SmackException.NotConnectedException();
            presence(QBServer.chatUser.getId(), QBPresence.Type.offline);
            QBServer.chatUser = null;
        }
    }

    private static void presence(int userId, QBPresence.Type type) {
        QBServer.presences.put(userId, type);
        for (Map.Entry<Integer, Set<Integer>> roster : QBServer.rosters.entrySet()) {
            if (roster.getValue().contains(userId)) QBRoster.changed(roster.getKey(), userId, false);
        }
    }

    public QBRoster getRoster() {
        return QBServer.chatUser == null ? null : new QBRoster(QBServer.chatUser.getId());
    }

    /**
     * The mode argument is ignored in this stub, while the QuickBlox SDK uses it to decide how
     * subscription requests are handled.
     */
    public QBRoster getRoster(QBRoster.SubscriptionMode mode, QBSubscriptionListener listener) {
        QBRoster roster = getRoster();
        QBServer.listen(QBServer.chatUser.getId(), null, listener);
        return roster;
    }
}
