/*
 * Callback that receives an incoming QuickBlox chat message together with the chat it arrived on.
 */
package com.obrenor.quickblox.qbinterfaces;

import com.quickblox.chat.QBChat;
import com.quickblox.chat.model.QBChatMessage;

public interface QBChatMessageListener {

    void onQBChatMessageReceived(QBChat qbChat, QBChatMessage qbChatMessage);
}
