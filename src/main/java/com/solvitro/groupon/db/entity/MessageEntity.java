/*
 * Holds one row of the chat partner list as a nullable Long id plus six String fields, set by the
 * constructor in the order id, senderId, content, sentTime, messageType, status, extra; each
 * getter and setter reads or replaces its field without any check.
 */
package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table CHAT_USER_LIST_BEAN.
 * One chat partner row: senderId is USER_ID, content USER_AVATAR, sentTime USER_NAME,
 * messageType LAST_CONTENT, status LAST_TIME and extra UN_READ_COUNT (see ChatUserListBeanDao).
 */
public class MessageEntity {

    /**
     * Boxed, so it can be null when no row id is known.
     */
    private Long id;
    private String senderId;
    private String content;
    private String sentTime;
    private String messageType;
    private String status;
    /**
     * Held as text, so any numeric use of the unread count needs parsing by the caller.
     */
    private String extra;

    /**
     * The only constructor, so every instance receives all seven values at once; each argument is
     * stored as given, null included.
     */
    public MessageEntity(Long id, String senderId, String content, String sentTime, String messageType, String status, String extra) {
        this.id = id;
        this.senderId = senderId;
        this.content = content;
        this.sentTime = sentTime;
        this.messageType = messageType;
        this.status = status;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
