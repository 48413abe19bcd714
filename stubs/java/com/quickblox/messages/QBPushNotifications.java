// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.messages;

import com.quickblox.core.Performer;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.model.QBSubscription;

import java.util.ArrayList;
import java.util.Iterator;

public class QBPushNotifications {
    /**
     * Unlike QuickBlox, which calls its server, this stub keeps subscriptions in memory, replacing
     * any with the same device and channel.
     */
    public static Performer<ArrayList<QBSubscription>> createSubscription(final QBSubscription subscription) {
        return new Performer<ArrayList<QBSubscription>>() {
            @Override
            protected ArrayList<QBSubscription> call() throws QBResponseException {
                int me = QBServer.me();
                if (subscription.getDeviceUdid() == null) throw new QBResponseException("Device udid is required");
                for (Iterator<QBSubscription> it = QBServer.subscriptions.iterator(); it.hasNext(); ) {
                    QBSubscription s = it.next();
                    if (s.getDeviceUdid().equals(subscription.getDeviceUdid()) && s.getNotificationChannel() == subscription.getNotificationChannel()) it.remove();
                }
                subscription.setUserId(me);
                QBServer.subscriptions.add(subscription);
                ArrayList<QBSubscription> result = new ArrayList<>();
                result.add(subscription);
                return result;
            }
        };
    }
}
