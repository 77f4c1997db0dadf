/*
 * Holds the logged-in user's seven columns; the no-argument constructor suits filling through
 * setters, while UserBeanDao.readEntity builds instances with the full constructor in column
 * order.
 */
package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table USER_BEAN.
 * The logged-in user, copied from UserInfo by UserCache.
 */
public class UserBean {

    /**
     * Null until the row is inserted; UserBeanDao then writes the new rowid back through setId.
     */
    private Long id;
    private String uid;
    private String nick;
    private String sid;
    private String avatar;
    private String phone;
    private String signature;

    public UserBean() {
    }

    /**
     * Argument order matches the USER_BEAN column order, so swapping two of the String parameters
     * would silently swap two columns.
     */
    public UserBean(Long id, String uid, String nick, String sid, String avatar, String phone, String signature) {
        this.id = id;
        this.uid = uid;
        this.nick = nick;
        this.sid = sid;
        this.avatar = avatar;
        this.phone = phone;
        this.signature = signature;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
