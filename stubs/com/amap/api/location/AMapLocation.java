// Stand-in for the AMap location SDK's location fix (a service that can't be had here).
package com.amap.api.location;

import android.location.Location;

/** One fix: the position plus the error code, address and city that the client fills in. */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String address;
    String city;
    String cityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 means the fix succeeded. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
