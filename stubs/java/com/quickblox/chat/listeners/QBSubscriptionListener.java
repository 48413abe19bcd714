// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.listeners;

public interface QBSubscriptionListener {
    void subscriptionRequested(int userId);
}
