// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.auth.session;

import com.quickblox.core.QBServer;

public class QBSessionManager {
    private static final QBSessionManager INSTANCE = new QBSessionManager();

    public static QBSessionManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return QBServer.session == null ? null : QBServer.session.getToken();
    }
}
