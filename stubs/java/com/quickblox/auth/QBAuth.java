// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.auth;

import com.quickblox.auth.model.QBSession;
import com.quickblox.core.Performer;
import com.quickblox.core.QBServer;

public class QBAuth {
    /**
     * No server request is made here, and the session carries no user id.
     */
    public static Performer<QBSession> createSession() {
        return new Performer<QBSession>() {
            @Override
            protected QBSession call() {
                QBServer.session = new QBSession(null);
                return QBServer.session;
            }
        };
    }
}
