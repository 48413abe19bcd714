// Stand-in for Firebase Cloud Messaging (not served): one received push message, its sender and data, see README.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            // Firebase's getData also leaves out its google. and gcm. keys.
            if (value != null && !key.equals("from")) data.put(key, value);
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
