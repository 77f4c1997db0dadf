/*
 * Keeps one lazily created instance per process whose three text values any caller may read and
 * overwrite; the values live only in memory, so a new process starts again from the defaults.
 */
package com.solvitro.groupon.base;

/**
 * The position and city found by the first location of this run. "0", "0" and "1" mean nothing was
 * located.
 */
public final class UserSession {
    private static UserSession instance;
    private String latitude = "0";
    private String longitude = "0";
    private String cityId = "1";

    private UserSession() {
    }

    /**
     * Synchronized so that two threads calling first cannot create two instances.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
