// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat;

public interface QBChat {
}
