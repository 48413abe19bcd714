// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.model;

/**
 * Only two values here. The SDK's QBDialogType also has PUBLIC_GROUP.
 */
public enum QBDialogType {
    PRIVATE, GROUP
}
