package com.solvitro.groupon.base;

/**
 * The position and city found by the first location of this run: uid holds the latitude, token the
 * longitude and phone the city id. "0", "0" and "1" mean nothing was located.
 */
public final class UserSession {
    private static UserSession instance;
    private String uid = "0";
    private String token = "0";
    private String phone = "1";

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
