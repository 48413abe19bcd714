// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.core;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBPresence;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QBServer {
    public static final Map<Integer, QBUser> users = new LinkedHashMap<>();
    public static final Map<String, QBChatDialog> dialogs = new LinkedHashMap<>();
    public static final Map<String, List<QBChatMessage>> messages = new HashMap<>();
    public static final List<Object[]> listeners = new ArrayList<>();
    public static final Map<Integer, Set<Integer>> rosters = new HashMap<>();
    public static final Map<Integer, QBPresence.Type> presences = new HashMap<>();
    public static final List<QBSubscription> subscriptions = new ArrayList<>();
    public static QBSession session;
    public static QBUser chatUser;
    private static int seq;

    public static synchronized void reset() {
        users.clear();
        dialogs.clear();
        messages.clear();
        listeners.clear();
        rosters.clear();
        presences.clear();
        subscriptions.clear();
        session = null;
        chatUser = null;
        seq = 0;
    }

    public static synchronized int nextId() {
        return ++seq;
    }

    public static int me() throws QBResponseException {
        if (session == null || session.getUserId() == null) throw new QBResponseException("Required user session");
        return session.getUserId();
    }

    public static Set<Integer> roster(int userId) {
        if (!rosters.containsKey(userId)) rosters.put(userId, new HashSet<Integer>());
        return rosters.get(userId);
    }

    public static List<Object> listeners(Integer owner, Class<?> type) {
        List<Object> result = new ArrayList<>();
        for (Object[] entry : listeners) {
            if (type.isInstance(entry[2]) && owner.equals(entry[0])) result.add(entry[2]);
        }
        return result;
    }

    public static synchronized void listen(Integer owner, Object key, Object listener) {
        for (Object[] entry : listeners) {
            if (entry[2] == listener && (key == null ? entry[1] == null : key.equals(entry[1]))) {
                entry[0] = owner;
                return;
            }
        }
        listeners.add(new Object[]{owner, key, listener});
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
