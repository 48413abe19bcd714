/*
 * Extends QBChatMessage with one boolean flag that defaults to false. The flag is read and written
 * only through its getter and setter.
 */
package com.obrenor.model.chat_model;

import com.quickblox.chat.model.QBChatMessage;

public class ChatModel extends QBChatMessage {
    private boolean isFirstMessageReceive;

    public boolean isFirstMessageReceive() {
        return isFirstMessageReceive;
    }

    public void setFirstMessageReceive(boolean firstMessageReceive) {
        isFirstMessageReceive = firstMessageReceive;
    }
}
