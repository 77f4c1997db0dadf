/*
 * Receives location results from the AMap client and stores the latest coordinates in its public
 * fields. It then publishes a CityData through ZzApp.setUserBean and dispatches a
 * "location_eventsource" event with code 1025 and the city name. On success the city name has 市
 * removed. On a nonzero error code it publishes a fixed city with coordinates "0" and shows a
 * centered toast. A null result changes nothing.
 */
package com.solvitro.groupon.core.merchant.location;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.ui.CenterToast;

/**
 * 定位回调函数
 */
public final class LocationReceiver implements AMapLocationListener {
    /**
     * These stay 0 until the first successful callback, and keep their last good values when a
     * later callback reports an error.
     */
    public double latitude = 0;    //纬度
    public double longitude = 0;   //经度
    public ZzApp context;
    /**
     * Replaced with a new CityData on every non-null callback, whether it succeeds or fails.
     */
    public CityData location;

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation != null) {
            // An error code of 0 means success; any other code takes the fallback branch.
            if(aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                Bundle bundle = aMapLocation.getExtras();
                String rawLocationData = "";
                // A null address, or one of at most one character, leaves rawLocationData empty.
                if(aMapLocation.getAddress() != null && aMapLocation.getAddress().length() > 1) {
                    // indexOf returns -1 when the city text does not occur in the address, which
                    // sends control to the full-address branch below.
                    int indexOfCity = aMapLocation.getCity() != null ? aMapLocation.getAddress().indexOf(aMapLocation.getCity()) : -1;
                    if(aMapLocation.getCity() != null && indexOfCity >= 0) {
                        // When the address contains the city, the "desc" extra is split on single
                        // spaces and tokens 1 to 3 are kept, e.g. "a b c d e" gives "b c d"; with
                        // fewer than four tokens the full address is used.
                        String originData = bundle == null ? null : bundle.getString("desc");
                        // A missing extras bundle or a missing "desc" value gives an empty array,
                        // so the full address is used instead.
                        String[] spltAddress = originData == null ? new String[0] : originData.split(" ");
                        if(spltAddress.length >= 4) {
                            rawLocationData = "当前位置: " + spltAddress[1] + " " + spltAddress[2] + " " + spltAddress[3];
                        } else {
                            rawLocationData = "当前位置: " + aMapLocation.getAddress();
                        }
                    } else {
                        rawLocationData = "当前位置: " + aMapLocation.getAddress();
                    }
                }
                // Removes every 市 character, so "X市" becomes "X"; a null city gives an empty name.
                String cityName = aMapLocation.getCity() != null ? aMapLocation.getCity().replace("市", "") : "";
                location = new CityData();
                location.cityName = cityName;
                // Coordinates are stored as strings through String.valueOf, so 23.1 becomes
                // "23.1".
                location.lat = String.valueOf(latitude);
                location.lng = String.valueOf(longitude);
                ZzApp.getInstance().setUserBean(location);
                new StringBuilder("AMapLocation:").append(cityName).append(",rawLocation:").append(rawLocationData);
                //发送事件
                EventBus.getInstance().dispatchEvent(new EventData("location_eventsource",
                        1025,
                        cityName));
            } else {
                new StringBuilder("location Error, ErrCode:").append(aMapLocation.getErrorCode()).append(", errInfo:")
                        .append(aMapLocation.getErrorInfo());
                // The fallback CityData is published and dispatched with the same event code,
                // 1025, as a real fix, so listeners cannot tell the two apart by code.
                location = new CityData();
                location.cityName = "广州";
                location.lng = "0";
                location.lat = "0";
                ZzApp.getInstance().setUserBean(location);
                EventBus.getInstance().dispatchEvent(new EventData("location_eventsource",
                        1025,
                        "广州"));
                CenterToast.makeCenterToast(context, "定位失败，请手动更换城市", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private double getLatitude() {
        return latitude;
    }

    private double getLongitude() {
        return longitude;
    }
}
