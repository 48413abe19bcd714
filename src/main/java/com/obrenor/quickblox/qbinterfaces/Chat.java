/*
 * Contract for a chat session: send a QuickBlox chat message, which may fail with XMPP or
 * not-connected errors, and then release the session.
 */
package com.obrenor.quickblox.qbinterfaces;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public interface Chat {
    void sendMessage(QBChatMessage chatMessage) throws XMPPException, SmackException.NotConnectedException;

    void release() throws XMPPException;
}
