/*
 * Lazily creates one shared instance under the class lock; getCurrentUser simply reads the user
 * held by QBChatService's own singleton.
 */
package com.obrenor.quickblox;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;

public class ChatService {

    private static ChatService instance;

    public static synchronized ChatService getInstance() {
        if (instance == null) {
            instance = new ChatService();
        }
        return instance;
    }

    public QBUser getCurrentUser() {
        return QBChatService.getInstance().getUser();
    }
}
