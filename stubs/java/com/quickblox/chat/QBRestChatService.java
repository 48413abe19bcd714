// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.Performer;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class QBRestChatService {
    public static Performer<QBChatDialog> createChatDialog(final QBChatDialog dialog) {
        return new Performer<QBChatDialog>() {
            @Override
            protected QBChatDialog call() throws QBResponseException {
                int me = QBServer.me();
                List<Integer> occupants = new ArrayList<>(new HashSet<>(dialog.getOccupants()));
                if (!occupants.contains(me)) occupants.add(me);
                if (dialog.getType() == QBDialogType.PRIVATE) {
                    if (occupants.size() != 2) throw new QBResponseException("Private dialog must have 2 occupants");
                    for (QBChatDialog d : QBServer.dialogs.values()) {
                        if (d.getType() == QBDialogType.PRIVATE && new HashSet<>(d.getOccupants()).equals(new HashSet<>(occupants))) return d.copy();
                    }
                }
                QBChatDialog stored = dialog.copy();
                // Ids come from a local counter padded to 24 hex digits in this stub, unlike
                // QuickBlox, where its server assigns them.
                stored.setDialogId(String.format("%024x", QBServer.nextId()));
                stored.setOccupantsIds(occupants);
                QBServer.dialogs.put(stored.getDialogId(), stored);
                return stored.copy();
            }
        };
    }

    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(final QBChatDialog dialog, final QBMessageGetBuilder builder) {
        return new Performer<ArrayList<QBChatMessage>>() {
            @Override
            protected ArrayList<QBChatMessage> call() throws QBResponseException {
                QBServer.me();
                List<QBChatMessage> messages = new ArrayList<>();
                if (QBServer.messages.containsKey(dialog.getDialogId())) {
                    for (QBChatMessage m : QBServer.messages.get(dialog.getDialogId())) messages.add(m.copy());
                }
                Collections.sort(messages, new Comparator<QBChatMessage>() {
                    @Override
                    public int compare(QBChatMessage a, QBChatMessage b) {
                        return Long.compare(a.getDateSent(), b.getDateSent());
                    }
                });
                // Paging is done in memory over the whole sorted list in this stub, unlike
                // QuickBlox, which pages on its server.
                return builder.page(messages);
            }
        };
    }
}
