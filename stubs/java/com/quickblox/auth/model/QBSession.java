// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.auth.model;

import java.util.UUID;

public class QBSession {
    /**
     * The token is a random UUID, not one issued by QuickBlox.
     */
    private final String token = UUID.randomUUID().toString();
    private final Integer userId;

    public QBSession(Integer userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
