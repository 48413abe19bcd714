// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.model;

public class QBPresence {
    public enum Type {
        online, offline
    }

    private final Integer userId;
    private final Type type;

    public QBPresence(Integer userId, Type type) {
        this.userId = userId;
        this.type = type;
    }

    public Integer getUserId() {
        return userId;
    }

    public Type getType() {
        return type;
    }
}
