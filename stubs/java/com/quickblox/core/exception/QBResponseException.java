// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {
    public QBResponseException(String message) {
        super(message);
    }
}
