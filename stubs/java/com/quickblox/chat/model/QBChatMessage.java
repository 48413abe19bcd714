// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class QBChatMessage implements Serializable {
    private String body;
    private Integer senderId;
    private long dateSent;
    boolean saveToHistory;
    private ArrayList<QBAttachment> attachments = new ArrayList<>();

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public void setSaveToHistory(boolean saveToHistory) {
        this.saveToHistory = saveToHistory;
    }

    public Collection<QBAttachment> getAttachments() {
        return attachments;
    }

    public void addAttachment(QBAttachment attachment) {
        attachments.add(attachment);
    }

    public QBChatMessage copy() {
        QBChatMessage message = new QBChatMessage();
        message.body = body;
        message.senderId = senderId;
        message.dateSent = dateSent;
        message.saveToHistory = saveToHistory;
        message.attachments = new ArrayList<>(attachments);
        return message;
    }
}
